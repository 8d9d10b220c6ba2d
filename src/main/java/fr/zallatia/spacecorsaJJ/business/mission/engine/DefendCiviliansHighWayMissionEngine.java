/*
 * Runs a three-phase mission. The player is first sent to the target zone and its general store.
 * Coming within 1400 of that store starts a defence in which alien waves spawn on a countdown
 * while civil ship losses are counted. Once the waves are cleared, the player is sent to dock at a
 * station in the reward zone. The game drives it through the overridden callbacks: onDoPhysic
 * advances the current phase each tick, onZoneChanged tracks the player's zone and refreshes
 * objective markers, and the destruction and death callbacks count losses or reset to the first
 * phase. init must run before onDoPhysic or onZoneChanged, because currentPhase starts null and a
 * switch or equals on it would throw.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivitySequence;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.CharacterDialog;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class DefendCiviliansHighWayMissionEngine extends MissionListener {
	/**
	 * Phases advance in the listed order; every failure path calls init, which puts the mission
	 * back to FAKE_DELIVERY.
	 */
	enum Phase {
		FAKE_DELIVERY, DEFEND_CIVILIANS, GATHER_RECOMP
	};

	static final Vector2 blattePopPoint = new Vector2(5000, 0);
	private static final Vector2 ALIEN_POP_TOP_EST = new Vector2(-10000, 16000);
	private static final Vector2 ALIEN_POP_BOTTOM_CENER = new Vector2(0, -16000);
	private static final EnnemisActivitySequence alienTopSequenceBlate = new EnnemisActivitySequence()
			.addActivity(new EnnemisActivity().initGotoRandom(0, 2000, 1000));
	/**
	 * Every enemy of waves one to five follows this sequence, including those spawned at the
	 * bottom point in wave five: a move with detection turned off, then four random civil attacks,
	 * then a jump.
	 */
	private static final EnnemisActivitySequence alienTopEastSequence = new EnnemisActivitySequence()
			.addActivity(
					new EnnemisActivity().initGotoRandom(-8000, 1500, 2000)
							.withoutDetection())
			.addActivity(
					new EnnemisActivity().initRandomCivilAttack(4000))
			.addActivity(
					new EnnemisActivity().initRandomCivilAttack(4000))
			.addActivity(
					new EnnemisActivity().initRandomCivilAttack(4000))
			.addActivity(
					new EnnemisActivity().initRandomCivilAttack(4000))
			.addActivity(
					new EnnemisActivity().initJumpTo(0));

	private static final int maxWave = 7;
	LevelId targetZoneId;
	LevelId recompenceZoneId;
	Station fakeDeliveryStation;
	public Phase currentPhase;
	private String textGotoTargetZone;
	private String stationGiveBackName;
	private String textGotoRecompZone;
	private String textDefendCivilian;
	private String textDockToStation;
	private String textDockToFakeStation;
	boolean completed = false;
	int maxNumberOfCivilanToBeKilled = 10;
	/**
	 * Allowed civil losses left. It drops by one for each civil ship destroyed during the defence,
	 * and reaching zero fails the mission.
	 */
	int remainingNumberOfCivilToBeKilled = maxNumberOfCivilanToBeKilled;
	private boolean isPlayerInTargetZone = false;
	private boolean isPlayerInRecompenceZone = false;

	/**
	 * Countdown to the next wave, reduced by elapsedTime on each defence tick. Each wave reloads
	 * it, and it is set to 3000 when the defence starts.
	 */
	int remainingTimeNextWaveAlien = 1500;
	/**
	 * Values 1 to 6 pick the wave to spawn; 7 and above mean every wave is out and only the
	 * success check runs.
	 */
	int currentWaveIndex = 1;

	public DefendCiviliansHighWayMissionEngine(LevelId targetLevel, LevelId zoneRecompenceId,
			String stationGiveBackId) {
		this.targetZoneId = targetLevel;
		this.recompenceZoneId = zoneRecompenceId;
		this.stationGiveBackName = stationGiveBackId;

		initStrings();
	}

	/**
	 * Reached once the wave index passes 6. If enemies remain, the check is retried after a 5000
	 * wait, and the ever-growing index keeps later calls on this same check.
	 */
	private void checkMissionSuccess() {
		if (!ObjectRegistry.INSTANCE.game.currentLevel.isThereMoreEnnemiesThan(0)) {
			onSuccess();
		} else {
			remainingTimeNextWaveAlien = 5000;
		}

	}

	/**
	 * The countdown only spawns while the player is in the target zone, since onAlienWavePop does
	 * nothing elsewhere. Example with no enemies left: it falls from 80000 by 16 per tick, and at
	 * 79008 the remainder 8 is below 16, so it is halved to 39504.
	 */
	private void doIaAttack(long elapsedTime) {
		remainingTimeNextWaveAlien -= elapsedTime;
		// Once per second, halve the wait when no enemy is left
		if (remainingTimeNextWaveAlien % 1000 < elapsedTime) {
			if (!ObjectRegistry.INSTANCE.game.currentLevel
					.isThereMoreEnnemiesThan(0)) {
				remainingTimeNextWaveAlien = remainingTimeNextWaveAlien / 2;
			}
		}
		if (remainingTimeNextWaveAlien <= 0) {
			onAlienWavePop();
		}

	}

	private void initStrings() {
		textGotoTargetZone = ObjectRegistry.INSTANCE
				.getStringRessource(R.string.missionGotos)
				+ " "
				+ targetZoneId.levelName;

		textGotoRecompZone = ObjectRegistry.INSTANCE
				.getStringRessource(R.string.missionReturs)
				+ " "
				+ recompenceZoneId.levelName;

		textDockToStation = ObjectRegistry.INSTANCE
				.getStringRessource(R.string.missionDockTo)
				+ " "
				+ stationGiveBackName;
		textDockToFakeStation = ObjectRegistry.INSTANCE
				.getStringRessource(R.string.missionDockTo)
				+ " general store";
		textDefendCivilian = ObjectRegistry.INSTANCE
				.getStringRessource(R.string.missionProtectCivilianHighWayObjective);
	}

	/**
	 * Exactly one wave method runs per call, because the index is compared before it is
	 * incremented at the end.
	 */
	private void onAlienWavePop() {
		if (isPlayerInTargetZone) {
			if (currentWaveIndex == 1) {
				popWaveOne();
			}
			if (currentWaveIndex == 2) {
				popWaveTwo();
			}
			if (currentWaveIndex == 3) {
				popWaveThree();
			}
			if (currentWaveIndex == 4) {
				popWaveFour();
			}
			if (currentWaveIndex == 5) {
				popWaveFive();
			}
			if (currentWaveIndex == 6) {
				popWaveSix();
			}
			if (currentWaveIndex >= 7) {
				checkMissionSuccess();
			}

			// The index moves only while the player is in the target zone, so leaving the zone
			// holds the wave sequence back.
			currentWaveIndex++;
		}

	}

	/**
	 * The store no longer needs a marker once the ambush starts. The wave index is reset so a
	 * retried mission starts again from wave one, and the first wave comes 3000 after the alert
	 * dialog.
	 */
	private void onDeclencheAttackPhase() {
		if (fakeDeliveryStation != null) {
			fakeDeliveryStation.isMissionObjective = false;
		}
		currentPhase = Phase.DEFEND_CIVILIANS;
		currentWaveIndex = 1;
		ObjectRegistry.INSTANCE.game.gameThread
				.showDialog(new CharacterDialog(
						R.drawable.character_police_force,
						R.string.missionProtectCivilianHighWayOmicronSecurityForce,
						R.string.missionProtectCivilianHighWayAlertAttack, 0));
		remainingTimeNextWaveAlien = 3000;

	}

	/**
	 * completed is what isCompleted reports. The reward-phase markers are raised at once for the
	 * zone the player is in now.
	 */
	private void onSuccess() {
		WelcomeMessage.setText(
				ObjectRegistry.INSTANCE
						.getStringRessource(R.string.missionSuccess), "");
		completed = true;
		currentPhase = Phase.GATHER_RECOMP;
		setPhaseGateAndStationTarget(true);
	}

	/**
	 * Regular, non-elite variant of the overload below.
	 */
	private void popEnemy(Vector2 spawnAround, EnnemisActivitySequence sequence, EnnemisType type,
			int minLevel, int maxLevel) {
		popEnemy(spawnAround, sequence, type, minLevel, maxLevel, false);
	}

	private void popEnemy(Vector2 spawnAround, EnnemisActivitySequence sequence, EnnemisType type,
			int minLevel, int maxLevel, boolean elite) {
		Ennemis enemy = EnnemisFactory.newEnnemis(type, minLevel,
				maxLevel);
		// Each enemy lands at a random offset within 500 of the spawn point, so a wave does not
		// stack on one spot.
		enemy.initPositionWithRandom(spawnAround, 500);
		// Written as 300 squared.
		enemy.desengagementDistance = 300 * 300;
		enemy.setActivitySequence(sequence);
		// Marking every spawned enemy red lets the player pick out the wave among the level's
		// other ships.
		enemy.isMissionObjective = true;
		enemy.missionObjectiveColor = MissionObjectiveColor.RED;
		if (elite) {
			enemy.setElite();
		}
		// Only the blatte spawn asks the level to send the player towards the last position of the
		// elements.
		if (type.equals(EnnemisType.ALIEN_BLATTE)) {
			ObjectRegistry.INSTANCE.game.currentLevel
					.requestPlayerGotoLastPosOfElements();

		}
		// Queued rather than added straight to the level, so a wave spawned during a physics tick
		// joins the level afterwards.
		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(enemy);
	}

	/**
	 * Four level-15 rats from the top-east point and four level-15 UFOs from the bottom point,
	 * with 30000 before the next wave.
	 */
	private void popWaveFive() {
		for (int i = 0; i < 4; i++) {
			popEnemy(ALIEN_POP_TOP_EST, alienTopEastSequence, EnnemisType.ALIEN_RAT, 15,
					15, false);
		}
		for (int i = 0; i < 4; i++) {
			popEnemy(ALIEN_POP_BOTTOM_CENER, alienTopEastSequence, EnnemisType.UFO_ALIEN,
					15, 15, false);
		}
		remainingTimeNextWaveAlien = 30000;
	}

	private void popWaveFour() {
		for (int i = 0; i < 6; i++) {
			popEnemy(ALIEN_POP_TOP_EST, alienTopEastSequence, EnnemisType.ALIEN_RAT, 14,
					14);
		}
		for (int i = 0; i < 3; i++) {
			popEnemy(ALIEN_POP_TOP_EST, alienTopEastSequence, EnnemisType.UFO_ALIEN, 14,
					14);
		}
		remainingTimeNextWaveAlien = 70000;
	}

	/**
	 * Four UFOs at levels 15 to 16, then the longest pause of 80000.
	 */
	private void popWaveOne() {
		popEnemy(ALIEN_POP_TOP_EST, alienTopEastSequence, EnnemisType.UFO_ALIEN, 15, 16);
		popEnemy(ALIEN_POP_TOP_EST, alienTopEastSequence, EnnemisType.UFO_ALIEN, 15, 16);
		popEnemy(ALIEN_POP_TOP_EST, alienTopEastSequence, EnnemisType.UFO_ALIEN, 15, 16);
		popEnemy(ALIEN_POP_TOP_EST, alienTopEastSequence, EnnemisType.UFO_ALIEN,  15, 16);
		remainingTimeNextWaveAlien = 80000;
	}

	/**
	 * Sets no new delay, so the countdown stays at or below zero and the next defence tick moves
	 * on to the wave-7 success check while the blatte is still on the field.
	 */
	private void popWaveSix() {
		for (int i = 0; i < 1; i++) {
			popEnemy(blattePopPoint, alienTopSequenceBlate, EnnemisType.ALIEN_BLATTE, 13, 13);
		}

	}

	/**
	 * Two elite level-15 UFOs.
	 */
	private void popWaveThree() {

		for (int i = 0; i < 2; i++) {
			popEnemy(ALIEN_POP_TOP_EST, alienTopEastSequence, EnnemisType.UFO_ALIEN, 15, 15, true);
		}
		remainingTimeNextWaveAlien = 80000;
	}

	private void popWaveTwo() {
		for (int i = 0; i < 10; i++) {
			popEnemy(ALIEN_POP_TOP_EST, alienTopEastSequence, EnnemisType.ALIEN_RAT,12, 13);
		}
		remainingTimeNextWaveAlien = 90000;
	}

	/**
	 * Raises objective markers with true and clears them with false, always for the targets of the
	 * current phase. During the delivery the store is only looked up inside the target zone, while
	 * the portal towards it is looked up in any zone. The defence phase marks nothing.
	 */
	private void setPhaseGateAndStationTarget(boolean isMissionObjective) {
		Station station;
		Portal portal;
		switch (currentPhase) {
		case FAKE_DELIVERY:
			if (isPlayerInTargetZone) {
				station = ObjectRegistry.INSTANCE.game.currentLevel
						.findStationByName("general store");
				if (station != null) {
					station.isMissionObjective = isMissionObjective;
					station.missionObjectiveColor = MissionObjectiveColor.GREEN;
				}
			}
			portal = ObjectRegistry.INSTANCE.game.currentLevel
					.findPortalByName(PathFinder
							.getPortalNameToGoTo(targetZoneId));
			if (portal != null) {
				portal.isMissionObjective = isMissionObjective;
				portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
			}
			break;
		case DEFEND_CIVILIANS:

			break;
		case GATHER_RECOMP:
			if (isPlayerInRecompenceZone) {
				station = ObjectRegistry.INSTANCE.game.currentLevel
						.findStationByName(stationGiveBackName);
				if (station != null) {
					station.isMissionObjective = isMissionObjective;
					station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			} else {
				portal = ObjectRegistry.INSTANCE.game.currentLevel
						.findPortalByName(PathFinder
								.getPortalNameToGoTo(recompenceZoneId));
				if (portal != null) {
					portal.isMissionObjective = isMissionObjective;
					portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}

			break;
		}
	}

	/**
	 * Picks the text for the current phase and zone, all of it built once by initStrings. Every
	 * enum case returns, so the empty result is never reached for a non-null phase.
	 */
	@Override
	public String getCurrentInstruction() {
		String res = "";
		switch (currentPhase) {
		case FAKE_DELIVERY:
			if (isPlayerInTargetZone) {
				return textDockToFakeStation;
			}
			return textGotoTargetZone;
		case DEFEND_CIVILIANS:
			if (isPlayerInTargetZone) {
				return textDefendCivilian;
			}
			return textGotoTargetZone;
		case GATHER_RECOMP:
			if (isPlayerInRecompenceZone) {
				return textDockToStation;
			}
			return textGotoRecompZone;

		}
		return res;
	}

	@Override
	public void giveUp() {
		terminate();
	}

	@Override
	public void init() {
		remainingNumberOfCivilToBeKilled = maxNumberOfCivilanToBeKilled;
		currentPhase = Phase.FAKE_DELIVERY;
	}

	@Override
	public boolean isCompleted() {
		return completed;
	}

	/**
	 * Only the defence and the delivery do work per tick; the reward phase waits for zone changes
	 * and docking.
	 */
	@Override
	public void onDoPhysic(long elapsedTime) {
		switch (currentPhase) {
		case DEFEND_CIVILIANS:
			doIaAttack(elapsedTime);
			break;
		case FAKE_DELIVERY:

			if (fakeDeliveryStation != null) {
				// The defence starts here, without any docking, as soon as the player comes within
				// 1400 of the store found on entering the target zone.
				if (fakeDeliveryStation.distanceToPlayer < 1400) {
					onDeclencheAttackPhase();
				}
			}
			break;

		}

	}

	@Override
	public void onElementDestroyed(Element elementDestroyed) {
		if (elementDestroyed instanceof CivilShip && currentPhase == Phase.DEFEND_CIVILIANS) {
			// Every civil ship destroyed during the defence counts, whoever destroyed it. The tenth loss fails the
			// mission, reloads the level after 6000 ms and returns to the fake delivery.
			remainingNumberOfCivilToBeKilled--;
			if (remainingNumberOfCivilToBeKilled <= 0) {
				WelcomeMessage
						.setText(
								ObjectRegistry.INSTANCE
										.getStringRessource(R.string.missionFailure),
								ObjectRegistry.INSTANCE
										.getStringRessource(R.string.missionProtectCivilianHighWayFailure));
				ObjectRegistry.INSTANCE.game.gameThread
						.requestReloadLevelIn(6000);
				// Back in FAKE_DELIVERY, doIaAttack no longer runs and further civil losses no
				// longer count.
				init();

			}
		}
	}

	@Override
	public void onElementDestroyedByPlayer(Element elementDestroyed) {

	}

	/**
	 * A death elsewhere, or in another phase, leaves the mission as it is, and no level reload is
	 * requested here.
	 */
	@Override
	public void onPlayerDeath() {
		if (isPlayerInTargetZone && currentPhase.equals(Phase.DEFEND_CIVILIANS)) {
			WelcomeMessage
					.setText(
							ObjectRegistry.INSTANCE
									.getStringRessource(R.string.missionFailure),
							ObjectRegistry.INSTANCE
									.getStringRessource(R.string.missionProtectCivilianYouDiedFailure));
			init();
		}

	}

	@Override
	public void onZoneChanged(String currentZoneName, String oldZone) {
		// The store is looked up again on each entry into the target zone, because stations belong
		// to the level that is loaded.
		if (currentZoneName.equals(targetZoneId.levelName)) {
			isPlayerInTargetZone = true;
			fakeDeliveryStation = ObjectRegistry.INSTANCE.game.currentLevel
					.findStationByName("general store");
		} else {
			isPlayerInTargetZone = false;
			if (currentPhase.equals(Phase.DEFEND_CIVILIANS)) {
				WelcomeMessage
						.setText(
								ObjectRegistry.INSTANCE
										.getStringRessource(R.string.missionFailure),
								ObjectRegistry.INSTANCE
										.getStringRessource(R.string.missionProtectCivilianHighWayFailure));
				// Leaving the target zone during the defence counts as abandoning the civilians.
				init();
			}
		}

		if (currentZoneName.equals(recompenceZoneId.levelName)) {
			isPlayerInRecompenceZone = true;
		} else {
			isPlayerInRecompenceZone = false;
		}
		// Runs after any init above, so the markers follow the phase the mission is in now.
		setPhaseGateAndStationTarget(true);

	}

	/**
	 * Unlike init, this also clears completed, so a finished mission can be played again.
	 */
	@Override
	public void restoreState() {
		remainingNumberOfCivilToBeKilled = maxNumberOfCivilanToBeKilled;
		completed = false;
		currentPhase = Phase.FAKE_DELIVERY;

	}

	@Override
	public void saveState() {

	}

	/**
	 * Clears only the markers of the current phase, since the phase picks which station or portal
	 * is cleared.
	 */
	@Override
	public void terminate() {
		setPhaseGateAndStationTarget(false);
	}
}
