/*
 * A background object whose picture depends on its planet kind. Each Kind holds one shared 700x700
 * Drawable, built by Kind.setTexture. getDrawableObject returns the drawable of the instance's
 * current kind, which is null for any kind whose texture has not been set. The default kind is
 * blue_planet.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class PlanetDrawableObject extends BackgroundDrawableObject {

	public enum Kind {
		blue_planet,
		red_planet,
		green_planet,
		transparent_blue;

		public Drawable drawable;	

		/**
		 * Every object of this kind shares the drawable built here.
		 */
		public void setTexture(Texture t) {
			drawable = new Drawable(DEFAULT_DRAWABLE_DIM, t);
		}
	}

	/**
	 * Read only when a Kind's texture is set, so later changes affect only later setTexture calls.
	 */
	public static Vector2 DEFAULT_DRAWABLE_DIM = new Vector2(700, 700);

	public Kind planetKind = Kind.blue_planet;

	public PlanetDrawableObject() {
	}

	@Override
	public Drawable getDrawableObject() {
		return planetKind.drawable;
	}

	public BackgroundDrawableObject init(Kind planeKind, Vector2 position, float spinSpeed) {
		super.init(position, spinSpeed);
		this.planetKind= planeKind;

		return this;
	}

}
