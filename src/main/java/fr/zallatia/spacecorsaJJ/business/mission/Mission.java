/*
 * Describes one mission: its text resource ids, level, reward, repeat flag and the MissionListener
 * engine that tracks progress. Completion checks and reward handling are delegated to that engine
 * and to MissionReward. The target, radar and treasure drawables are static and shared by all
 * missions. They stay null until setTargetTexture and setTreasureTexture are called.
 * setMissionFailure acts on ObjectRegistry.INSTANCE.currentMission, so a current mission must
 * exist when it runs.
 */
package fr.zallatia.spacecorsaJJ.business.mission;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.util.List;

public class Mission {

	public static Drawable targetRadarDrawable;
	public static Drawable targetDrawable;
	public static Drawable treasureDrawable;
	public String missionId;
	public int missionDescId;
	public int missionNameId;
	public int missionDescCompletedId;
	public int level;
	public String localizedName;
	public MissionReward reward;

	public boolean repeatable = false;

	public String restrictedMissionId =null;
	// missionEngine
	public MissionListener missionEngine;

	public boolean isPrimaryMission;

	/**
	 * The engine's giveUp runs first, while currentMission is still set; then the saved mission is
	 * cleared, the current one is nulled and the failure banner is shown.
	 */
	public static void setMissionFailure(String faillureMessage){
		ObjectRegistry.INSTANCE.currentMission.missionEngine.giveUp();

		ObjectRegistry.INSTANCE.missionRepository.saveNoCorrentMission();
		ObjectRegistry.INSTANCE.currentMission = null;
		WelcomeMessage.setText( ObjectRegistry.INSTANCE.getStringRessource( R.string.missionFailure),faillureMessage);
	}

	public static void setTargetTexture(Texture targetTexture, Texture targetRadarTexture) {
		targetDrawable =   new Drawable(Vector2.VECTOR_32, targetTexture);
		targetRadarDrawable = new Drawable(Vector2.VECTOR_8, targetRadarTexture);
	}

	public static void setTreasureTexture(Texture texture) {
		treasureDrawable = new Drawable(Vector2.VECTOR_32, texture);
	}

	public enum MissionKind {
		DESTROY_TARGET;
		public int resourceID;
	}

	public Mission(String missionId, int missionNameId, int missionDescId, int missionDescCompletedId,
			boolean isPrimaryMission, int level, MissionListener missionEngine, MissionReward reward,
			boolean repeatable) {
		this.missionId = missionId;
		this.level = level;

		this.missionNameId = missionNameId;
		this.missionDescId = missionDescId;
		// Only the name is resolved to text here, once and in the current locale; description ids
		// stay as resource ids.
		localizedName = ObjectRegistry.INSTANCE.game.context.getResources().getString(missionNameId);
		this.isPrimaryMission = isPrimaryMission;
		this.missionEngine = missionEngine;
		this.reward = reward;
		this.repeatable = repeatable;
		this.missionDescCompletedId = missionDescCompletedId;
	}

	public LootRarety getBestReward() {
		return reward.getBestReward();
	}

	public List<SpaceObject> getRewards() {
		return reward.rewardLoot;
	}

	public void grantRewardToPlayer() {
		reward.grantToPlayer();
	}

	public void markAbandonedOrValidated() {
	}

	public boolean isCompleted() {
		return missionEngine.isCompleted();
	}


	public boolean isTutorial() {
		return GenesisMissions.TUTORIAL.equals( missionId);
	}

	/**
	 * Non-repeatable missions always pass. Repeatable ones pass while the player is at most 3
	 * levels above the mission, e.g. mission level 4 passes at player level 7 but fails at 8;
	 * lower-level players always pass.
	 */
	public boolean levelAcceptable() {
		if(!repeatable){
			return true;
		}
		return ObjectRegistry.INSTANCE.game.playerInfo.level - level <= 3;
	}
}
