/*
 * A non-colliding element positioned and spun by init and drawn with one drawable shared by all
 * instances from setTexture. When withGlow is set, doPhysic pulses its alpha between mingGlow and
 * 1; otherwise alpha stays at 1.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class Fleche extends Element {

	private static Drawable mainDrawable;
	public static Texture MAIN_TEXTURE;

	public Fleche() {
		doesColideWithOthers = false;
	}

	public static Vector2 drawableDimension = Vector2.VECTOR_256;

	public static void setTexture(Texture texture) {
		MAIN_TEXTURE = texture;
		mainDrawable = new Drawable(drawableDimension, texture);

	}

	@Override
	public Drawable getDrawableObject() {
		return mainDrawable;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return drawableDimension;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	public Fleche init(Vector2 position, int spin) {
		setPosition(position);
		this.spin = spin;
		return this;
	}

	boolean glow = false;
	int glowcount = 0;
	int glowFrequency = 1200;
	float mingGlow = 0.1f;
	int sens = 1;

	@Override
	public void doPhysic(long tick) {
		super.doPhysic(tick);
		if (glow) {

			// glowcount moves by tick in the direction sens, is clamped at 0 and glowFrequency,
			// and flips direction at either end, giving a back-and-forth pulse.
			glowcount += sens * tick;
			if (glowcount >= glowFrequency) {
				glowcount = glowFrequency;
				sens *= -1;
			}
			if (glowcount <= 0) {
				glowcount = 0;
				sens *= -1;
			}
			// Maps the count onto an alpha between mingGlow and 1, e.g. glowcount 600 of 1200
			// gives 0.1 + 0.9 * 0.5 = 0.55.
			a = mingGlow + (1 - mingGlow) * glowcount / glowFrequency;
		} else
			a = 1;
	}

	public Fleche withGlow() {
		glow = true;
		// A random starting count means arrows made at the same time start at different points of
		// the pulse.
		glowcount = (int) (Math.random() * glowFrequency);
		return this;
	}

	@Override
	public void remove() {
		// The removed flag keeps the arrow from being queued for draw-only deletion more than
		// once.
		if (removed == false) {
			ObjectRegistry.INSTANCE.game.currentLevel.toDeleteDrawOnly.add(this);
			removed = true;
		}
	}

}
