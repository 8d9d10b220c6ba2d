/*
 * Static, indestructible track markers that show green on the radar and whose sprite blinks once
 * per second, offset per instance so neighbouring markers blink out of phase. setTexture must run
 * first so every instance shares one Drawable. init resets the pooled element and pins it in
 * place. registerYourselfToDrawQueue picks the tint for the current half-second, then hands off to
 * the base draw.
 */
package fr.zallatia.spacecorsaJJ.business.speedway;

import android.os.SystemClock;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class FixedTrackElement extends Element {
	
	private static Drawable mainDrawable;
	public static Vector2 physicDimension = new Vector2(60,60);
	public static Vector2 drawableDimension = Vector2.VECTOR_64;
	
	int blinckId =0;

	public static void setTexture(Texture texture) {
		mainDrawable = new Drawable(drawableDimension, texture);
	}

	@Override
	public Drawable getDrawableObject() {
		return mainDrawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicDimension;
	}
	
	public FixedTrackElement init(Vector2 newPosition, int blinckId) {
		reset();
		// Keeps the phase offset within one 1000 ms period; e.g. 1250 becomes 250.
		this.blinckId = blinckId % 1000;
		
		// Physique
		invincible = true;
		life = 100f;
		mass = Integer.MAX_VALUE;
		setPosition(newPosition);
		speed.set(0f, 0f);
		spinSpeed = 0f;
		
		// Radar
		drawOnRadar = true;
		radarColorB = 0f;
		radarColorG = 1f;
		radarColorR = 0f;
		radarPointSize = 2f;
		
		hasSpeedDeperdition = true;
		
		// Element update/proximity trigger
		distanceToPlayer = 500000f;
		immobile = true;

		return this;
	}

	@Override
	public void registerYourselfToDrawQueue() {
		// Example: offset 250 at uptime 1300 gives 1550 % 1000 = 550 > 500, so red and blue drop
		// to 0.2 and the sprite looks green for that half-second.
		if ( (SystemClock.uptimeMillis()+blinckId)%1000>500L ) {
			b = 0.2f;
			r = 0.2f;
		}
		else {
			b = 1f;
			r = 1f;
		};
		
		super.registerYourselfToDrawQueue();
	}
}
