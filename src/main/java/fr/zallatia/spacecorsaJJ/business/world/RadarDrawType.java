/*
 * Radar marker kinds. Only POINT sets isPoint. The other kinds carry a drawable assigned through
 * setRadarDrawables, one per constant and shared wherever that constant is used.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public enum RadarDrawType {

	POINT(true),
	STATION_S,
	STATION_M,
	STATION_P,
	PORTAL;

	public Drawable radar_drawable;
	/**
	 * False unless the boolean constructor sets it, which only POINT uses.
	 */
	public boolean  isPoint = false;

	RadarDrawType() {
	}

	RadarDrawType(boolean point) {
		this.isPoint = point;
	}

	public void setRadarDrawables(Vector2 size, Texture t) {
		radar_drawable = new Drawable(size, t);
	}

}
