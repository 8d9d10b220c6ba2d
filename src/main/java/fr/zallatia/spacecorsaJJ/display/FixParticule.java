/*
 * A non-colliding element placed at a fixed position and drawn with one drawable shared by all
 * instances, built by setTexture. Until setTexture runs, getDrawableObject returns null.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class FixParticule extends Element {

	private static Drawable mainDrawable;
	public static Texture MAIN_TEXTURE;

	public FixParticule(Vector2 position) {
		doesColideWithOthers = false;
		setPosition(position);
	}

	/**
	 * This also serves as the physics dimension, and setTexture reads it, so a change takes effect
	 * for drawing only after the next setTexture call.
	 */
	public static Vector2 drawableDimension = Vector2.VECTOR_2;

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

}
