package fr.zallatia.spacecorsaJJ.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * The typefaces of the font assets, created once per process by Main.
 */
public final class Fonts {

	public static Typeface roboto;
	public static Typeface starjedi;
	public static Typeface spaceAge;
	public static Typeface scoreboard;

	private Fonts() {
	}

	public static void load(AssetManager assets) {
		roboto = create(assets, "fonts/Roboto-Regular.ttf");
		starjedi = create(assets, "fonts/Starjedi.ttf");
		spaceAge = create(assets, "fonts/space_age.ttf");
		scoreboard = create(assets, "fonts/scoreboard.ttf");
	}

	/**
	 * Falls back to the default typeface if the asset is missing or unreadable.
	 */
	private static Typeface create(AssetManager assets, String file) {
		try {
			return Typeface.createFromAsset(assets, file);
		} catch (RuntimeException e) {
			Logs.d("Font not loaded: " + file);
			return Typeface.DEFAULT;
		}
	}
}
