/*
 * Enumerates human player ship types, encoded by ordinal, each holding mutable public drawables
 * and a ship spec; the static block gives defaultShip the builder's default spec when the enum
 * class initializes.
 */
package fr.zallatia.spacecorsaJJ.business.multi;

import fr.zallatia.spacecorsaJJ.business.loot.stuff.playerShip.PlayerShipSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.playerShip.PlayerShipSpecBuilder;
import fr.zallatia.spacecorsaJJ.display.Drawable;

public enum HumainPlayerType {
	defaultShip

	;

	public Drawable shipDrawable;
	public Drawable shipMiniDrawable;
	public Drawable shieldDrawable;
	public Drawable[] gazDrawable;
	public PlayerShipSpec shipSpec;

	public static HumainPlayerType fromInt(int index) {
		return values()[index];
	}


	public int toInt() {
		return ordinal();
	}

	static{
		defaultShip.shipSpec = PlayerShipSpecBuilder.getDefaultPlayerShip();
	}

}
