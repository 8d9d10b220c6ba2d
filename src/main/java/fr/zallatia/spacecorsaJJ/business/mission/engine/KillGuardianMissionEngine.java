/*
 * Runs a multi-step mission in which the player destroys a scripted guardian ship, picks up the
 * electronic chip it drops and carries it to a reward zone. Progress is a four-value phase moved
 * forward by callbacks. onElementDestroyed goes from DESTROY_GUARDIAN to RECUP_LOOT, looting a
 * chip goes to ESCAPE, and entering the reward zone goes to GATHER_RECOMP and marks the mission
 * completed. onZoneChanged also spawns the guardian on entry to the target zone and fails the
 * attempt if the player leaves before looting. It then refreshes, through setPhaseGateTarget,
 * which portal or station is flagged as the next objective.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.LootProbability;
import fr.zallatia.spacecorsaJJ.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.UniverseName;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilFactory;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.GuardianCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class KillGuardianMissionEngine extends MissionListener {

	/**
	 * Patrol route handed to each spawned guardian. Its first waypoint equals the spawn point set
	 * in addTargetToLevel, so the ship starts on its route, and the static array is shared by
	 * every instance.
	 */
	static final CivilActivity[] cruserActivity = {
		CivilActivity.newMoove(-7000, -6000),
		CivilActivity.newMoove(-12000, -8000),
		CivilActivity.newMoove(5000, -18000),
		CivilActivity.newMoove(0, -9000)};
	
	// Strings
	private String destroyGuardianMessage;
	private String gotoRecompenseZoneMessage;
	private String gotoTargetMessage;
	private String textDockToStation;
	private String textFailedEvidence;
	private String textGatherLoot;
	
	// Gate
	private boolean isPlayerInTargetZone = false;
	private boolean isPlayerInRecompenceZone = false;
	
	private boolean completed = false;
	/**
	 * Makes the officer dialogue in onCivilAttackedByPlayer appear once per attempt; init and
	 * restoreState clear it.
	 */
	private boolean hasShownALertMessage = false;
	
	// Current ennemis
	GuardianCivilShip target = null;
	
	// data	
	LevelId targetZoneId;
	LevelId recompenceZoneId;

	private String stationGiveBackName;

	public enum Phase {
		DESTROY_GUARDIAN,
		RECUP_LOOT,
		ESCAPE,
		GATHER_RECOMP
	}
	public Phase currentPhase;
	
	/**
	 * The zone ids and station name are stored before initStrings runs, because it builds the
	 * instruction texts from them.
	 */
	public KillGuardianMissionEngine(LevelId targetZoneId, LevelId recompenceZoneId, String stationGiveBackName) {		
		this.targetZoneId = targetZoneId;
		this.recompenceZoneId = recompenceZoneId;
		this.stationGiveBackName = stationGiveBackName;
		
		
		currentPhase = Phase.DESTROY_GUARDIAN;
		
		initStrings();
	}

	private void addTargetToLevel() {
		// The guardian follows the player's level but never drops below 8: a level 5 player meets
		// a level 8 guardian, a level 12 player a level 12 one.
		int targetLevel = ObjectRegistry.INSTANCE.game.playerInfo.level;
		if (targetLevel <= 8)
			targetLevel = 8;
		
		target = CivilFactory.newGuardianCivilShip(targetLevel);
		// CUSTOM
		target.neverEscapeWhenInjured = true;
		target.amountOfDamageAllowedInRatioByPlayerBeforeRebelion = 40;
		target.setActivity(cruserActivity);
		
		target.specificName = UniverseName.GUARDIAN_SHIP_NAME;
	    // The only loot configured is a basic electronic chip, which onPlayerLoot treats as the
	    // evidence that ends RECUP_LOOT.
	    target.lootConfig = 
    			new LootConfig(LootProbability.MISSION, 
    					new LootRangeBuilder()
    						.add(LootRarety.BASIC, SpaceObjectType.electonicChip)
    						.build());
	    
	    // PUT TO MISSION POS
		target.setPosition(-7000, -6000);
		
		// MISSION OBJTIVE
		target.isMissionObjective = true;
		target.missionObjectiveColor = MissionObjectiveColor.RED;
		
		// The guardian is queued here. giveUp later pulls it from currentLevel.toAdd as well as
		// calling remove() on it.
		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(target);

		ObjectRegistry.INSTANCE.game.currentLevel.requestPlayerGotoLastPosOfElements();
	}

	private void initStrings() {
		gotoTargetMessage = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + targetZoneId.levelName;
		gotoRecompenseZoneMessage = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
		destroyGuardianMessage = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSpartanDestroyGuardianDestoyText);
		
		textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " "  + stationGiveBackName;
		textGatherLoot = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSpartanDestroyGuardianGatherEventtext);
		textFailedEvidence = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSpartanDestroyGuardianFailureEvidence);
	}
	
	private void onEvidenceLooted() {
		ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_spartan_boss, R.string.characterSpartanCeo, R.string.missionSpartanDestroyGuardianBringBackDialogue, 3000);
		
		currentPhase = Phase.ESCAPE;
		setPhaseGateTarget(true);
	}

	private void onTargetDestroyed() {
		currentPhase = Phase.RECUP_LOOT;
		setPhaseGateTarget(true);
	}

	private void setMissionFailed(String msg) {
		WelcomeMessage.setText(
				ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailure),
				msg);
		
		init();
	}

	/**
	 * Flags in orange the portal or station the player should head to next for the current phase.
	 * Passing false clears the same flag, which terminate relies on. A lookup that finds nothing
	 * in the current level leaves nothing flagged, and RECUP_LOOT flags nothing.
	 */
	private void setPhaseGateTarget(boolean bool) {
		switch (currentPhase) {
		case DESTROY_GUARDIAN:
			if (!this.isPlayerInTargetZone) {
				// Set Portal to Mission Active
				Portal targetPortalToMission = ObjectRegistry.INSTANCE.game.currentLevel
						.findPortalByName(PathFinder.getPortalNameToGoTo(targetZoneId));
				if (targetPortalToMission != null) {
					targetPortalToMission.isMissionObjective = bool;
					targetPortalToMission.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			} 
			break;
		case ESCAPE:
			// Set Portal to Mission Active
			if (!this.isPlayerInRecompenceZone) {
				Portal targetPortalToMission = ObjectRegistry.INSTANCE.game.currentLevel
						.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
				if (targetPortalToMission != null) {
					targetPortalToMission.isMissionObjective = bool;
					targetPortalToMission.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
			break;
		// Outside the reward zone the portal toward it is flagged; inside it the return station is
		// flagged instead.
		case GATHER_RECOMP:
			if (!this.isPlayerInRecompenceZone) {
				Portal targetPortalToMission = ObjectRegistry.INSTANCE.game.currentLevel
						.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
				if (targetPortalToMission!=null) {
					targetPortalToMission.isMissionObjective = bool;
					targetPortalToMission.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			} 
			if (this.isPlayerInRecompenceZone) {
				Station s = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
				if (s!=null) {
					s.isMissionObjective = bool;
					s.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
			break;
		case RECUP_LOOT:
			break;
		}
	}
	
	@Override
	public String getCurrentInstruction() {
		String missionInstruction = "";
		// In DESTROY_GUARDIAN inside the target zone with no guardian reference, the empty string
		// is returned.
		switch (currentPhase) {
		case DESTROY_GUARDIAN:
			if (!isPlayerInTargetZone) {
				missionInstruction = gotoTargetMessage;
			} else if (target != null) {
				missionInstruction = destroyGuardianMessage;
			}
			break;
		case RECUP_LOOT:
			missionInstruction = textGatherLoot;
			break;
		case ESCAPE:
		case GATHER_RECOMP:
			if (!isPlayerInRecompenceZone) {
				missionInstruction = gotoRecompenseZoneMessage;
			} else {
				missionInstruction = textDockToStation;
			}
			break;
		}
		return missionInstruction;
	}

	/**
	 * The guardian may still be sitting in toAdd, so it is taken out of there as well as removed.
	 * commitChanges applies this before terminate clears the objective flags.
	 */
	@Override
	public void giveUp() {
		// Remove all ennemis added
		if (target!=null && !target.removed) {
			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.remove(target);
			target.remove();		
			ObjectRegistry.INSTANCE.game.currentLevel.commitChanges();
		}
		terminate();
	}

	/**
	 * Restarts from DESTROY_GUARDIAN and replays onZoneChanged for the current level, which
	 * respawns the guardian if the player is already in the target zone. The phase is reset before
	 * that call, so the failure branch in onZoneChanged cannot fire again and loop back through
	 * setMissionFailed. Chips are removed so a restarted attempt begins without evidence.
	 */
	@Override
	public void init() {
		currentPhase = Phase.DESTROY_GUARDIAN;
		completed = false;
		target = null;
		onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(SpaceObjectType.electonicChip);
		hasShownALertMessage  =false;
	}

	@Override
	public boolean isCompleted() {
		return completed;
	}

	@Override
	public void onBeforePlayerDock() {
	}
	
	@Override
	public void onCivilAttackedByPlayer(CivilShip civilShip) {
		// Only attacks on the current guardian count.
		if (civilShip!=null && civilShip.equals(target) && !hasShownALertMessage) {
			ObjectRegistry.INSTANCE.game.gameThread.showDialog(
					R.drawable.character_police_force, 
					R.string.deckOfficier, 
					R.string.missionSpartanDestroyGuardianOfficerDialogue, 300);	
			hasShownALertMessage = true;
		}
	}

	@Override
	public void onDoPhysic(long elasedTime) {
	}

	@Override
	public void onElementDestroyed(Element element) {
		// The guardian's destruction by any cause opens RECUP_LOOT.
		if (element.equals(target)) {
			onTargetDestroyed();
		}

	}


	@Override
	public void onElementDestroyedByPlayer(Element element) {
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
		// Only a chip picked up during RECUP_LOOT moves the phase forward; chips looted at other
		// times change nothing. true is returned for every loot element.
		if (lootElementToLoot.spaceObjectType.equals(SpaceObjectType.electonicChip) 
				&& currentPhase.equals(Phase.RECUP_LOOT)) 
		{
			onEvidenceLooted();
		}
		return true;
	}

	@Override
	public void onPlayerSellItem(SpaceObject object) {}

	@Override
	public void onPlayerUndock() {}

	@Override
	public void onZoneChanged(String zoneName, String oldZoneName) {
		// target is cleared on every zone change and set again only by addTargetToLevel.
		// getCurrentInstruction therefore shows the destroy text only while a guardian has been
		// spawned for this visit.
		target = null;
		
		if (zoneName.equals(targetZoneId.levelName)) {
			isPlayerInTargetZone = true;
			if (currentPhase.equals(Phase.DESTROY_GUARDIAN))
				addTargetToLevel();
		} else {
			isPlayerInTargetZone = false;
		}

		if (zoneName.equals(recompenceZoneId.levelName)) {
			isPlayerInRecompenceZone = true;
			// Arriving with the evidence completes the mission. ESCAPE becomes GATHER_RECOMP, so
			// the next block flags the return station at once.
			if (currentPhase.equals(Phase.ESCAPE))
			{
					currentPhase = Phase.GATHER_RECOMP;
				WelcomeMessage.setText( ObjectRegistry.INSTANCE.getStringRessource(  R.string.missionSuccess), "" );
			
				completed = true;
			} 
			if (currentPhase.equals(Phase.GATHER_RECOMP) ) {
				Station s = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
				if (s!=null) {
					s.isMissionObjective = true;
					s.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
		} else {
			isPlayerInRecompenceZone = false;
		}
		
		// Runs after both zone flags are updated, so it sees the new zone. Leaving the target zone
		// during RECUP_LOOT, before the chip is taken, fails the attempt and restarts it through
		// init.
		if (currentPhase.equals(Phase.RECUP_LOOT) && !isPlayerInTargetZone) {
			setMissionFailed(textFailedEvidence);
		} else {
			setPhaseGateTarget(true);
		}
	}

	/**
	 * Same reset as init, but without replaying onZoneChanged, so the zone flags and the portal
	 * and station flags are left as they were.
	 */
	@Override
	public void restoreState() {
		currentPhase = Phase.DESTROY_GUARDIAN;
		completed = false;
		target = null;
		
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(SpaceObjectType.electonicChip);
		hasShownALertMessage  =false;
	}

	@Override
	public void saveState() { }

	/**
	 * setPhaseGateTarget(false) must run before the phase is reset, because it picks which portal
	 * or station to unflag from the current phase and zone flags.
	 */
	@Override
	public void terminate() {
		// Remove mission objective
		setPhaseGateTarget(false);
		
		completed = false;
		target = null;
		currentPhase = Phase.DESTROY_GUARDIAN;		
		 
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(SpaceObjectType.electonicChip);
	}

}
