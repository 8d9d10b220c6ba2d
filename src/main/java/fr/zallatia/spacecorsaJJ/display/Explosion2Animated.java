/*
 * Explosion animation whose sprites and frame times are static and shared by all instances. load
 * must run before any instance is drawn.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class Explosion2Animated extends ExplosionAnim{

	public static Drawable [] sprites;
	public static long[] animTimeReference;


	public static void load(Texture[] textureAnim, long[] timeReference, Vector2 dimension){
		// Each sprite needs exactly one frame time, so differing counts raise a RuntimeException
		// before anything is stored.
		if(timeReference.length != textureAnim.length)
			throw new RuntimeException("Animation texture array size and time array size are different !");
		sprites = new Drawable[textureAnim.length];
		for(int i=0;i<textureAnim.length;i++)
			sprites[i] = new Drawable(dimension, textureAnim[i]);

		// Times are kept as offsets from the animation start; AnimatedDrawable adds the start time
		// to them.
		animTimeReference = timeReference;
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
