/*
 * Runs a boss-kill mission: on entering the target zone the player faces a defender boss
 * surrounded by fixed turrets, and after destroying it is sent to dock at a station in the reward
 * zone. The phase has two values. onZoneChanged spawns the boss and turrets during DESTROY_TARGET
 * and updates the zone flags, and either destruction callback moves to GATHER_RECOMP and sets
 * completed. setPhaseGateTarget flags the next portal or station in orange, and every spawned
 * object is tracked in spawnedEnnemis so giveUp can take it back out of the level.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import java.util.ArrayList;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

/**
 * GENESIS
 */
public class KillPillardBossMissionEngine extends MissionListener {	

	// Strings
	public String textGotoTargetZone;
	public String textGotoRecompZone;
	public String textDestroyTarget;
	public String textDockToStation;
	
	public boolean completed = false;
	
	/**
	 * Set once the boss dialogue has been shown. Only init and restoreState clear it, so the
	 * dialogue appears once per attempt even across repeated zone entries.
	 */
	boolean hasDialogueChefDone = false;

	// Gate
	private boolean isPlayerInTargetZone;
	private boolean isPlayerInRecompenceZone;
	
	// Current ennemis
	public Ennemis missionTarget = null;
	
	// data
	public Vector2 zonePosition = new Vector2(0, 0);
	
	public boolean configAddTourelle = false;
	/**
	 * Scratch position reused for every turret; it must be set right before each spawnTourelle
	 * call.
	 */
	private Vector2 tempVector = new Vector2();
	/**
	 * Holds the objects from the most recent addTargetToLevel call, the boss first and then the
	 * turrets.
	 */
	private final ArrayList<Ennemis> spawnedEnnemis = new ArrayList<Ennemis>();
	public LevelId targetZoneId;
	public LevelId recompenceZoneId;
	public int level;

	public int targetLevel;

	public EnnemisType targetType;

	public String targetName;
	public String stationGiveBackName;
	
	enum Phase {
		DESTROY_TARGET,
		GATHER_RECOMP,
	};
	public Phase currentPhase;
	
	public KillPillardBossMissionEngine(LevelId targetZoneId,
			LevelId recompenceZoneId, int level, int targetLevel, EnnemisType targetType, Vector2 zonePosition, String targetName, String stationGiveBackName) {
		
		this.targetZoneId = targetZoneId;
		this.recompenceZoneId = recompenceZoneId;
		this.level = level;
		this.targetLevel = targetLevel;
		this.targetType = targetType;
		this.targetName = targetName;
		
		this.zonePosition.setSameAs(zonePosition);
		this.stationGiveBackName = stationGiveBackName;
		
		initStrings();
		
		currentPhase = Phase.DESTROY_TARGET;
	}

	/**
	 * Records the element for giveUp and places it in the level's toAdd list.
	 */
	private void spawn(Ennemis e) {
		spawnedEnnemis.add(e);
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(e);
	}

	/**
	 * Creates a fixed turret at tempVector's current value, so callers set tempVector first.
	 */
	private void spawnTourelle(int tourelleLevel) {
		Ennemis t = EnnemisFactory.newFixedTourelle(tourelleLevel);
		t.initPosition(tempVector);
		spawn(t);
	}

	private void addTargetToLevel() {
		
		// Clearing first means only the latest batch is tracked.
		spawnedEnnemis.clear();
		missionTarget = EnnemisFactory.newDefensor(targetLevel);
		missionTarget.setPosition(zonePosition);
		missionTarget.isMissionObjective = true;
		missionTarget.missionObjectiveColor = MissionObjectiveColor.RED;
		
		missionTarget.specificName = targetName;
		
		// Everything spawned here goes through the level's toAdd list. giveUp removes these
		// objects when the target is still present.
		spawn(missionTarget);
		
		// Add tourelles
		for (int i = -1500; i < 1500; i+= 500) {
			tempVector.setSameAs(zonePosition).add(-1500, i);
			spawnTourelle(targetLevel - 1);
		}
		
		// Four weaker turrets, two levels below the boss, placed on the diagonals 500 units from
		// where the player is at spawn time.
		Vector2 pos = PlayerShip.instance().position;
		tempVector.setSameAs(pos).add(500,500);
		spawnTourelle(targetLevel - 2);
		tempVector.setSameAs(pos).add(-500,500);
		spawnTourelle(targetLevel - 2);
		tempVector.setSameAs(pos).add(500,-500);
		spawnTourelle(targetLevel - 2);
		tempVector.setSameAs(pos).add(-500,-500);
		spawnTourelle(targetLevel - 2);
		 
		// Twenty more turrets at random points with x in [0, 10000) and y in [-4000, 4000). With
		// the boss, one call spawns 31 elements in total.
		for (int i = 0; i < 20; i++) {
			tempVector.set((float)(Math.random() * 10000), (float)(-4000 + Math.random() * 8000));
			spawnTourelle(targetLevel - 1);
		}
		
	}

	private void initStrings() {
		textGotoTargetZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + targetZoneId.levelName;
		textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;

		textDestroyTarget = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDestroy) 
				+ " " +  ObjectRegistry.INSTANCE.getStringRessource(R.string.missionThe) + " " + targetName;
		
		textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " "  + stationGiveBackName;
	}

	/**
	 * In GATHER_RECOMP the return station is flagged when the player is in the reward zone, and
	 * the portal toward the reward zone is flagged in every case. The null checks cover levels
	 * without such a portal or station, and passing false clears the flags, as terminate does.
	 */
	private void setPhaseGateTarget(boolean targetMissionobjective) {
		switch (currentPhase) {
		case DESTROY_TARGET:
			if (!this.isPlayerInTargetZone) {
				// Set Portal to Mission Active
				Portal targetPortalToMission = ObjectRegistry.INSTANCE.game.currentLevel
						.findPortalByName(PathFinder.getPortalNameToGoTo(targetZoneId));
				if (targetPortalToMission != null) {
					targetPortalToMission.isMissionObjective = targetMissionobjective;
					targetPortalToMission.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			} 
			break;
		case GATHER_RECOMP:
			if (this.isPlayerInRecompenceZone) {
				Station s = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
				if (s!=null) {
					s.isMissionObjective = targetMissionobjective;
					s.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			} 
			
			// Set Portal to Mission Active
			Portal targetPortalToMission = ObjectRegistry.INSTANCE.game.currentLevel
					.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
			if (targetPortalToMission!=null) {
				targetPortalToMission.isMissionObjective = targetMissionobjective;
				targetPortalToMission.missionObjectiveColor = MissionObjectiveColor.ORANGE;
			}
			break;
		}
	}
	
	@Override
	public String getCurrentInstruction() {
		
		String missionInstruction = "";
		
		switch (currentPhase) {
		case DESTROY_TARGET:
			// Inside the target zone with no boss reference, the instruction is empty.
			if (!isPlayerInTargetZone) {
				missionInstruction = textGotoTargetZone;
			} else if (missionTarget != null) {
				missionInstruction = textDestroyTarget;
			}
			break;
		case GATHER_RECOMP:
			if (!isPlayerInRecompenceZone) {
				missionInstruction = textGotoRecompZone;
			} else {
				missionInstruction = textDockToStation;
			}
			break;
		}
		
		return missionInstruction;
	}

	/**
	 * Cleanup runs only while the boss exists and is not removed. All tracked objects are then
	 * pulled from toAdd, removed and forgotten, and commitChanges applies that before terminate
	 * unflags the objectives.
	 */
	@Override
	public void giveUp() {
		
		// Remove all ennemis added
		if (missionTarget!=null && !missionTarget.removed) {
			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.removeAll(spawnedEnnemis);
			for (Ennemis e : spawnedEnnemis) {
				e.remove();
			}
			spawnedEnnemis.clear();
			ObjectRegistry.INSTANCE.game.currentLevel.commitChanges();
		}
		terminate();
	}

	@Override
	public void init() {
		// Replays onZoneChanged for the current level so the boss spawns at once if the player is
		// already in the target zone.
		currentPhase = Phase.DESTROY_TARGET;
		completed = false;
		missionTarget = null;
		hasDialogueChefDone = false;
		onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
	}

	@Override
	public boolean isCompleted() {
		return completed;
	}

	@Override
	public void onBeforePlayerDock() {
	}
	


	@Override
	public void onDoPhysic(long elapsedTime) {
		// Fires once per attempt, when the boss is closer than 1200 to the player during
		// DESTROY_TARGET.
		if (!hasDialogueChefDone && currentPhase == Phase.DESTROY_TARGET) {
			if (missionTarget != null) {
				if (missionTarget.distanceToPlayer < 1200) {
					ObjectRegistry.INSTANCE.game.gameThread.showDialog(
							R.drawable.character_chef_pillard, 
							R.string.missionGenesisTuerChefPillardNameChef, 
							R.string.missionGenesisTuerChefPillardDialogue, 
							5);		
					hasDialogueChefDone = true;
				}
			}
		}
	}

	@Override
	public void onElementDestroyed(Element element) {
		// Either destruction callback ends the fight the same way. Completion is set here, before
		// any docking, and the reward portal or station is flagged.
		if (element.equals(missionTarget)) {
			currentPhase = Phase.GATHER_RECOMP;
			setPhaseGateTarget(true);
			this.completed = true;
			
			WelcomeMessage.setText( ObjectRegistry.INSTANCE.getStringRessource(  R.string.missionSuccess), "" );
		}
	}
	@Override
	public void onElementDestroyedByPlayer(Element element) {
		if (element.equals(missionTarget)) {
			currentPhase = Phase.GATHER_RECOMP;
			this.completed = true;
			
			WelcomeMessage.setText( ObjectRegistry.INSTANCE.getStringRessource(  R.string.missionSuccess), "" );
			
			setPhaseGateTarget(true);
		}
	}
	

	@Override
	public void onEveryMinute() {
	}


	@Override
	public void onEveryTenGameSec() {
	}

	@Override
	public void onPlayerBuyItem(SpaceObject object) {

	}

	@Override
	public void onPlayerDeath() {

	}

	@Override
	public boolean onPlayerLoot(LootElement lootElementToLoot) {
		return true;
	}

	@Override
	public void onPlayerSellItem(SpaceObject object) {}

	@Override
	public void onPlayerUndock() {}

	@Override
	public void onZoneChanged(String zoneName, String oldZoneName) {
		
		// The boss and turrets are spawned on every entry into the target zone while the
		// target is not yet destroyed.
		missionTarget = null;
		
		// Re-entering the target zone during DESTROY_TARGET spawns a fresh boss and turret set and
		// resets spawnedEnnemis.
		if (zoneName.equals(targetZoneId.levelName)) {
			isPlayerInTargetZone = true;
			if (currentPhase == Phase.DESTROY_TARGET) {
				addTargetToLevel();
			}
		} else {
			isPlayerInTargetZone = false;
		}

		if (zoneName.equals(recompenceZoneId.levelName)) {
			isPlayerInRecompenceZone = true;
		} else {
			isPlayerInRecompenceZone = false;
		}
		
		// Runs after both zone flags are updated, so the portal and station lookups match the new
		// zone.
		setPhaseGateTarget(true);
	}

	/**
	 * Resets the phase, completion, boss reference and dialogue flag without replaying
	 * onZoneChanged or touching the portal and station flags.
	 */
	@Override
	public void restoreState() {
		currentPhase = Phase.DESTROY_TARGET;
		completed = false;
		missionTarget = null;
		hasDialogueChefDone = false;
	}

	@Override
	public void saveState() { }

	@Override
	public void terminate() {
		completed = false;
		missionTarget = null;
		
		// Unflagging runs while the phase still holds its current value, since setPhaseGateTarget
		// chooses what to clear from it; the phase is reset only afterwards.
		setPhaseGateTarget(false);
		currentPhase = Phase.DESTROY_TARGET;		
	}

}
