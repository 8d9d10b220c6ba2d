/*
 * Keeps one set of explosion frames and frame timings, shared by every instance through static
 * fields. load must run before any instance is drawn, because the two getters only return those
 * fields to the animation base class.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class Explosion3Animated extends ExplosionAnim {

	public static Drawable sprites[];
	public static long animTimeReference[];

	public static void load(Texture textures[], long animTimeReference[], Vector2 dimension) {
		// Rejects arrays of different lengths so that each frame has exactly one timing entry;
		// every frame is built with the same dimension.
		if (animTimeReference.length != textures.length)
			throw new RuntimeException("Animation texture array size and time array size are different !");

		sprites = new Drawable[textures.length];
		for (int i = 0; i < textures.length; i++) {
			sprites[i] = new Drawable(dimension, textures[i]);
		}
		Explosion3Animated.animTimeReference = animTimeReference;
	}

	@Override
	public Drawable[] getDrawables() {
		return sprites;
	}

	@Override
	public long[] getRefAnimTime() {
		return animTimeReference;
	}

}
