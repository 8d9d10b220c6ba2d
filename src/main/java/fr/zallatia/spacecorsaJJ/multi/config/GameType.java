/*
 * Game modes sent on the wire as one byte holding the ordinal, each with a string resource looked
 * up for its display name.
 */
package fr.zallatia.spacecorsaJJ.multi.config;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public enum GameType {
	FFA(R.string.gameTypeFFA), TEAM_DEATHMATCH(R.string.gameTypeTeamDm), COOP_ARENA(
	R.string.gameTypeCoopArena);
	
	private int resId;
	
	private GameType(int resId) {
		this.resId = resId;
	}
	
	/**
	 * Reordering the constants changes what each byte means; a byte outside 0 to 2 throws from the
	 * array lookup.
	 */
	public static GameType fromByte(byte b) {
		return values()[b];
	}
	
	public String getLocalizedName() {
		return ObjectRegistry.INSTANCE.getLocalizedString(resId);
	}
	
	public byte toByte() {
		return (byte) ordinal();
	}
}
