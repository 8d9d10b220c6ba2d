/*
 * Colours for mission markers, stored as alpha then red, green and blue in 0–1. The constructor's
 * first argument is alpha.
 */
package fr.zallatia.spacecorsaJJ.business.mission;

public enum MissionObjectiveColor {
	RED(1f,1f, 0.2f, 0.2f), ORANGE(1f,1f, 0.7882353f, 0.21960784f), WHITE(1f,1f, 1f, 1f), GREEN(1f,0.2f,1f, 0.2f), BLUE(1f, 0.7f, 0.7f, 1f), GREY(1f, 0.77f, 0.77f, 0.77f), TREASURE(1f,1f, 1f, 0f);

	MissionObjectiveColor(float alpha, float r, float g, float b){
		this.a = alpha;
		this.r = r;
		this.g =g;
		this.b = b;
	}
	public final float r;
	public final float g;
	public final float b;
	public final float a;
	/**
	 * Inside [min, max] gives GREEN. Below the range gives RED if more than 3 under, else ORANGE;
	 * above gives GREY if more than 2 over, else GREEN. For a 5–7 range: player 1 gives RED, 3
	 * ORANGE, 9 GREEN and 10 GREY.
	 */
	public static MissionObjectiveColor getOfLevelDifference(int minLevel, int maxLevel, int playerLevel){
		if(playerLevel <= maxLevel && playerLevel >= minLevel) {
			return MissionObjectiveColor.GREEN;
		} else if(playerLevel < minLevel) {
			return minLevel - playerLevel > 3 ? RED: ORANGE;
		} else if(playerLevel > maxLevel) {
			return playerLevel - maxLevel > 2 ? GREY: GREEN;
		}
		return GREEN;
	}
}
