/*
 * Lists multiplayer game event kinds, decoded from a short by ordinal, so reordering the constants
 * changes how values decode.
 */
package fr.zallatia.spacecorsaJJ.business.multi;

public enum GameEventKind {
	PLAYER_JOIN, PLAYER_KILLED_BY, PLAYER_DECO, PLAYER_SWITCHED_TEAM, TEAM_FFA_SCORE_CHANGED, TEAM_WON, SERVER_TEXT, AWAY_FROM_CENTER, PLAYER_DEATH, SWIPE_LEVEL_DATA;

	public static GameEventKind of(short kindValue) {
		return GameEventKind.values()[kindValue];
	}

}
