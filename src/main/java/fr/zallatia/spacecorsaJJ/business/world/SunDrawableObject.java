package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

/**
 * A sun in the background, sharing one drawable with every other sun.
 */
public class SunDrawableObject extends BackgroundDrawableObject {

	public static Vector2 DEFAULT_DRAWABLE_DIM = new Vector2(1000, 1000);

	private static Drawable drawable;

	public SunDrawableObject() {
	}

	/**
	 * getDrawableObject returns null until this is called.
	 */
	public static void setTexture(Texture t) {
		drawable = new Drawable(DEFAULT_DRAWABLE_DIM, t);
	}

	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}

}
