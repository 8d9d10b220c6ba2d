/*
 * Two exhaust drawing styles, each carrying a texture array that starts null.
 */
package fr.zallatia.spacecorsaJJ.business.player;

import fr.zallatia.spacecorsaJJ.display.Texture;

public enum PlayerGazDrawable {
	standard,simpleGaz
	;
	public Texture[] gazDrawables;
}
