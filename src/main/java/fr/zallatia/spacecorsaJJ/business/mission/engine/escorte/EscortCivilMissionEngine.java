/*
 * Runs a mission in which the player meets a civil ship, escorts it sector by sector through
 * portals toward the delivery sector, waits for it to reach a final point, then goes to a reward
 * station. The Phase field moves from MEETING_POINT to ESCORT when the player gets close, to
 * DOCK_DESTINATION on entering the delivery sector, and to GATHER_RECOMP when the ship finishes
 * its last scripted wait. Each time the player enters the sector where the escort currently is,
 * the handler supplies a new ship, which gets a scripted CivilActivity route, and the wave
 * settings are reloaded. onDoPhysic counts down to the next wave. Before a player jump, the ship
 * either counts as jumping too or has its position and life saved for its return.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine.escorte;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivityCompletedListener;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class EscortCivilMissionEngine extends MissionListener {
	enum Phase {
		MEETING_POINT, ESCORT, DOCK_DESTINATION, GATHER_RECOMP
	}

	public boolean completed;
	public Phase currentPhase = Phase.MEETING_POINT;
	public boolean isPlayerInMeetingZone;
	public boolean isPlayerInRecompenceZone;

	LevelId meetingZoneId;

	LevelId deliverZoneId;
	LevelId recompenceZoneId;
	/**
	 * Wave settings for the escort's current sector; while null, onDoPhysic spawns nothing.
	 */
	public EscortWaves curEscortWave = null;
	/**
	 * True makes the next ship appear near its arrival portal; false makes it appear at
	 * lastEscortPosition.
	 */
	private boolean escortPopOnLastPortal = true;
	/**
	 * Life carried from sector to sector so a rebuilt ship keeps its damage; it is also passed to
	 * getEscortWaves as an int.
	 */
	private float lastEscortShipLife = 0;
	/**
	 * Set once the ship has left the player's sector; it stops waves, abandon checks and the
	 * jump-time save until addEscortToLevel runs again.
	 */
	private boolean escortLeftSector = false;
	private Vector2 lastEscortPosition = new Vector2(0, 0);
	private boolean playerInEscortSector = false;

	private EscortCivilMissionHandler missionHandler;
	private String stationGiveBackName;
	/**
	 * This field, nextPortalPopName and nextSectorPortal describe the escort's next jump; after
	 * the jump, nextPortalPopName is looked up in the new level to place the ship.
	 */
	private LevelId nextEscortSector;
	private String nextPortalPopName;
	private Portal nextSectorPortal;
	private String targetName;
	private int approachTargetLocResourceId;
	private int targetNameResourceId;
	private String getCloserFromTargetMessage;
	private String gotoTargetSectorMessage;
	private String gotoRecompenseZoneMessage;
	private String textDockToStation;
	private String textEscortTarget;
	/**
	 * Where the ship flies in the delivery sector; also the heading used when no exit portal
	 * toward the delivery zone is found.
	 */
	private Vector2 finalEscortPosition = new Vector2(0, 0);
	/**
	 * The ship is rebuilt only when the player enters this sector.
	 */
	private LevelId currentEscortSector;

	public CivilShip escortTarget;
	/**
	 * Milliseconds left before the next wave check, decreased by the physics delta.
	 */
	public int nextTimeWaveInMilli = 0;

	public EscortCivilMissionEngine(LevelId meetingZoneId,
			LevelId deliverZoneId, LevelId recompenceZoneId,
			String stationGiveBackName, int targetNameResourceId,
			EscortCivilMissionHandler missionHandler,
			int approachTargetLocResourceId, Vector2 finalEscortPosition) {
		this.meetingZoneId = meetingZoneId;
		this.deliverZoneId = deliverZoneId;
		this.recompenceZoneId = recompenceZoneId;
		this.stationGiveBackName = stationGiveBackName;
		this.targetNameResourceId = targetNameResourceId;
		this.missionHandler = missionHandler;
		this.targetNameResourceId = targetNameResourceId;
		this.approachTargetLocResourceId = approachTargetLocResourceId;
		this.finalEscortPosition = finalEscortPosition;
		initStrings();
	}

	/**
	 * Builds a fresh ship for the current phase, places it, gives it a route, then loads that
	 * sector's wave settings.
	 */
	private void addEscortToLevel() {
		escortLeftSector = false;
		switch (currentPhase) {
		case MEETING_POINT:
			// In the meeting sector the ship keeps the position and life the handler gave it.
			escortTarget = missionHandler.gimmeTargetToAddToLevel();
			escortTarget.neverEscapeWhenInjured = true;
			escortTarget.allowPlayerDamage = true;
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(escortTarget);
			Portal nextPortal = ObjectRegistry.INSTANCE.game.currentLevel
					.findPortalByName(PathFinder
							.getPortalNameToGoTo(deliverZoneId));
			if (nextPortal != null) {
				nextSectorPortal = nextPortal;
				nextEscortSector = LevelId.getByLevelName(nextPortal.jumpLevelName);
				nextPortalPopName = nextPortal.jumpPortalName;
				// The player-proximity wait triggers onEscortMeeting; the ship then waits 2, flies
				// to the exit portal, waits 0.5 and disappears, which triggers onEscortJumped.
				escortTarget
						.setActivity(new CivilActivity[] {
								CivilActivity.newWaitUntilPlayerClose(500, 4)
										.withCompleteListener(
												playerArriveNextToTargetListener),
								CivilActivity.newWait(2).enableSelfDefense(),
								CivilActivity.newMoove(nextPortal.position)
										.enableSelfDefense(),
								CivilActivity.newWait(0.5f)
										.enableSelfDefense(),
								CivilActivity.newDiseapear()
										.withCompleteListener(targetJumpedListener) });
			} else {
				// Returning here skips initWaveConfig, so the ship is queued without a route and
				// the wave settings stay as they were.
				return;
			}
			break;
		case ESCORT:
			escortTarget = missionHandler.gimmeTargetToAddToLevel();
			escortTarget.neverEscapeWhenInjured = true;
			escortTarget.allowPlayerDamage = true;
			// Restores the carried-over life; for example, 300 of a maxLife of 400 gives a
			// lifeInPourc of 75.
			escortTarget.life = lastEscortShipLife;
			escortTarget.lifeInPourc = escortTarget.life * 100f
					/ escortTarget.maxLife;
			escortTarget.lifeBar
					.setValue(escortTarget.lifeInPourc);
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(escortTarget);

			Portal currentPortal = ObjectRegistry.INSTANCE.game.currentLevel
					.findPortalByName(nextPortalPopName);

			Portal destPortal = ObjectRegistry.INSTANCE.game.currentLevel
					.findPortalByName(PathFinder
							.getPortalNameToGoTo(deliverZoneId));

			// The ship is aimed at the exit portal, or at finalEscortPosition when no portal leads
			// on.
			Vector2 objPos = (destPortal == null ? finalEscortPosition
					: destPortal.position);

			float secu = 500f;
			if (escortPopOnLastPortal) {
				// No arrival portal was found in this level, so the ship is placed beside the
				// player's ship, offset along x.
				if (currentPortal == null) {
					escortTarget.setPosition(
							ObjectRegistry.INSTANCE.playerShip.position.x
									+ secu,
							ObjectRegistry.INSTANCE.playerShip.position.y);
					escortTarget.position.x += secu;

				} else {
					escortTarget.setPosition(currentPortal.position.x + secu,
							currentPortal.position.y);
					// Final spot is 600 units from the arrival portal along the angle toward
					// objPos, then 500 more along x; with the portal at (1000, 0) and an angle of
					// 0, this gives (1600, 0), then (2100, 0).
					double ang = currentPortal.position
							.getAngularWithInRad(objPos);
					temp.set((float) Math.cos(ang), (float) Math.sin(ang));
					temp.multiply(600f);
					escortTarget.setPosition(currentPortal.position.x
							+ temp.x, currentPortal.position.y + temp.y);
					escortTarget.position.x += secu;
				}
			} else {
				// The player left before the ship jumped, so the ship reappears where onBeforeJump
				// saved it.
				escortTarget.setPosition(lastEscortPosition);
			}
			Portal nextPortal2 = ObjectRegistry.INSTANCE.game.currentLevel
					.findPortalByName(PathFinder
							.getPortalNameToGoTo(deliverZoneId));
			if (nextPortal2 != null) {
				nextSectorPortal = nextPortal2;
				nextEscortSector = LevelId.getByLevelName(nextPortal2.jumpLevelName);
				nextPortalPopName = nextPortal2.jumpPortalName;

				// Waits 3, flies to the exit portal, waits 0.5 and disappears, which triggers
				// onEscortJumped.
				escortTarget
						.setActivity(new CivilActivity[] {
								CivilActivity.newWait(3).enableSelfDefense(),
								CivilActivity.newMoove(nextPortal2.position)
										.enableSelfDefense(),
								CivilActivity.newWait(0.5f)
										.enableSelfDefense(),
								CivilActivity.newDiseapear()
										.withCompleteListener(
												targetJumpedListener)
										.enableSelfDefense() });
			} else {
				return;
			}
			break;
		case DOCK_DESTINATION:
			escortTarget = missionHandler.gimmeTargetToAddToLevel();
			escortTarget.neverEscapeWhenInjured = true;
			escortTarget.allowPlayerDamage = true;
			escortTarget.life = lastEscortShipLife;
			escortTarget.lifeInPourc = escortTarget.life * 100f
					/ escortTarget.maxLife;
			escortTarget.lifeBar
					.setValue(escortTarget.lifeInPourc);
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(escortTarget);

			Portal currentPortal2 = ObjectRegistry.INSTANCE.game.currentLevel
					.findPortalByName(nextPortalPopName);

			// In the delivery sector the heading is finalEscortPosition, not an exit portal.
			Vector2 objPos3 = finalEscortPosition;

			secu = 500f;
			if (escortPopOnLastPortal) {
				if (currentPortal2 == null) {
					escortTarget.setPosition(
							ObjectRegistry.INSTANCE.playerShip.position.x
									+ secu,
							ObjectRegistry.INSTANCE.playerShip.position.y);
					escortTarget.position.x += secu;
				} else {
					escortTarget.setPosition(currentPortal2.position.x + secu,
							currentPortal2.position.y);
					double angb = currentPortal2.position
							.getAngularWithInRad(objPos3);
					temp.set((float) Math.cos(angb), (float) Math.sin(angb));
					temp.multiply(600f);
					escortTarget.setPosition(currentPortal2.position.x
							+ temp.x, currentPortal2.position.y + temp.y);
					escortTarget.position.x += secu;
				}
			} else {
				escortTarget.setPosition(lastEscortPosition);
			}
			// There is no further jump, so onBeforeJump, which needs nextSectorPortal, always
			// saves position and life from here on.
			nextEscortSector = null;
			nextPortalPopName = null;
			nextSectorPortal = null;
			// After flying to finalEscortPosition, completing the second 3-unit wait calls
			// onEscortReachedDestinationPoint through escortDockedListener.
			escortTarget
					.setActivity(new CivilActivity[] {
							CivilActivity.newWait(3).enableSelfDefense(),
							CivilActivity.newMoove(finalEscortPosition)
									.enableSelfDefense(),
							CivilActivity.newWait(3).withCompleteListener(
									escortDockedListener).enableSelfDefense(),
							CivilActivity.newWait(300000000) });
			break;
		case GATHER_RECOMP:
			break;
		}

		// Selects waves by the current level id and the carried-over life, and resets the
		// countdown.
		initWaveConfig(missionHandler.getEscortWaves(
				ObjectRegistry.INSTANCE.game.currentLevel.id,
				(int) lastEscortShipLife));
	}

	/**
	 * Spawns one randomly picked pack around the escort ship; a null pick spawns nothing.
	 */
	private void addWaveEnnemies() {
		EnemyPack waveEnnemies = curEscortWave.pickRandomPack();
		if (waveEnnemies != null) {

			// Centre angle in degrees: random for mobile types; for the three turret types it is
			// the ship's spin minus 90.
			int minAng = (int) (Math.random() * 360);
			if (waveEnnemies.enemyType.equals(EnnemisType.ROCKET_TOURELLE)
					|| waveEnnemies.enemyType.equals(EnnemisType.TOURELLE)
					|| waveEnnemies.enemyType.equals(EnnemisType.ALIEN_TOURELLE)) {
				minAng = ((int) escortTarget.spin) - 90;
			}
			for (int i = 0; i < waveEnnemies.number; i++) {
				Ennemis x = EnnemisFactory.newEnnemis(waveEnnemies.enemyType,
						waveEnnemies.levelMin, waveEnnemies.levelMax);
				// Each enemy gets the centre angle plus or minus 50 degrees and a distance of 2500
				// to 3100; for example, a centre of 30 and a random value of 0.5 give 30 degrees.
				double ang = Math.toRadians(Element
						.normalizeSpin((float) (minAng - 50 + Math.random()
								* 100)));
				temp.set((float) Math.cos(ang), (float) Math.sin(ang));
				temp.multiply((float) (2500 + Math.random() * 600));
				temp.add(escortTarget.position);
				x.setPosition(temp);
				x.desengagementDistance = 7000;
				// About 70% of spawned enemies chase the escort ship and the rest chase the
				// player.
				if (Math.random() < 0.7) {
					x.initChase(escortTarget);
				} else {
					x.initChasePlayer();
				}
				if (waveEnnemies.elite) {
					x.setElite();
				}
				ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(x);
			}
		}
	}

	/**
	 * Sets or clears the markers for the current phase only, so callers clear with false before
	 * changing phase and set with true after it.
	 */
	private void displayMissionObjectives(boolean display) {
		switch (currentPhase) {
		case MEETING_POINT:
			if (!this.isPlayerInMeetingZone) {
				Portal gotoPortal = ObjectRegistry.INSTANCE.game.currentLevel
						.findPortalByName(PathFinder
								.getPortalNameToGoTo(meetingZoneId));
				if (gotoPortal != null) {
					gotoPortal.isMissionObjective = display;
					gotoPortal.missionObjectiveColor = MissionObjectiveColor.GREEN;
				}
			}
			break;
		case ESCORT:
			break;
		case DOCK_DESTINATION:
			break;
		case GATHER_RECOMP:
			// The station is marked only inside the reward sector; the portal toward that sector
			// is marked whenever one is found in the current level.
			if (isPlayerInRecompenceZone) {
				Station station = ObjectRegistry.INSTANCE.game.currentLevel
						.findStationByName(stationGiveBackName);
				if (station != null) {
					station.isMissionObjective = display;
					station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}

			Portal gotoPortal2 = ObjectRegistry.INSTANCE.game.currentLevel
					.findPortalByName(PathFinder
							.getPortalNameToGoTo(recompenceZoneId));
			if (gotoPortal2 != null) {
				gotoPortal2.isMissionObjective = display;
				gotoPortal2.missionObjectiveColor = MissionObjectiveColor.ORANGE;
			}
			break;
		}
	}

	/**
	 * Called from the constructor, so string resources must already be available through
	 * ObjectRegistry when the engine is built.
	 */
	private void initStrings() {
		this.getCloserFromTargetMessage = ObjectRegistry.INSTANCE
				.getStringRessource(approachTargetLocResourceId);

		this.gotoTargetSectorMessage = ObjectRegistry.INSTANCE
				.getStringRessource(R.string.missionGotos)
				+ " "
				+ meetingZoneId.levelName;

		this.gotoRecompenseZoneMessage = ObjectRegistry.INSTANCE
				.getStringRessource(R.string.missionReturs)
				+ " "
				+ recompenceZoneId.levelName;
		this.textDockToStation = ObjectRegistry.INSTANCE
				.getStringRessource(R.string.missionDockTo)
				+ " "
				+ stationGiveBackName;
		targetName = ObjectRegistry.INSTANCE
				.getStringRessource(targetNameResourceId);
		textEscortTarget = ObjectRegistry.INSTANCE
				.getStringRessource(R.string.escort)
				+ " " + targetName;
	}

	/**
	 * The phase check lets the meeting advance the mission only once, out of MEETING_POINT.
	 */
	public CivilActivityCompletedListener playerArriveNextToTargetListener = new CivilActivityCompletedListener() {

		public void onActivityCompleted(CivilShip ship, CivilActivity activity) {
			if (currentPhase.equals(Phase.MEETING_POINT)) {
				onEscortMeeting();
			}
		}
	};

	public CivilActivityCompletedListener targetJumpedListener = new CivilActivityCompletedListener() {

		@Override
		public void onActivityCompleted(CivilShip ship, CivilActivity activity) {
			onEscortJumped();
		}
	};

	public CivilActivityCompletedListener escortDockedListener = new CivilActivityCompletedListener() {

		@Override
		public void onActivityCompleted(CivilShip ship, CivilActivity activity) {
			onEscortReachedDestinationPoint();
		}
	};

	/**
	 * A single scratch vector shared by every instance, reused for ship placement and enemy
	 * spawning.
	 */
	private static Vector2 temp = new Vector2();

	/**
	 * Runs before addEscortToLevel in onZoneChanged, so the ship built there gets the docking
	 * route.
	 */
	private void onDeliverZoneEnteredWithEscort() {
		currentPhase = Phase.DOCK_DESTINATION;
		missionHandler.onEscortReachFinalSector();
	}

	/**
	 * completed is set first so that a later destruction of the ship is not treated as failure;
	 * markers are cleared under the old phase and set under GATHER_RECOMP.
	 */
	final void onEscortReachedDestinationPoint() {
		completed = true;
		displayMissionObjectives(false);
		currentPhase = Phase.GATHER_RECOMP;
		displayMissionObjectives(true);
		missionHandler.onEscortArrivedToFinalPosition(escortTarget);
		WelcomeMessage.setText(ObjectRegistry.INSTANCE
				.getStringRessource(R.string.missionSuccess), "");

	}

	/**
	 * If enough enemies already attack the ship, the wave is delayed by one interval added to the
	 * current value; for example, -16 with an interval of 20000 becomes 19984. After a spawn the
	 * countdown restarts at a full 20000.
	 */
	private void onWavePop() {
		if (ObjectRegistry.INSTANCE.game.currentLevel
				.hasMoreThanEnnemiesAttackingTargetThan(
						curEscortWave.maxNumberOfEnemiesBeforeSendingWave,
						escortTarget)) {
			nextTimeWaveInMilli += curEscortWave.millisecBetweenWaves;
		} else {
			addWaveEnnemies();
			nextTimeWaveInMilli = curEscortWave.millisecBetweenWaves;
		}
	}

	@Override
	public String getCurrentInstruction() {
		String instruction = "";
		switch (currentPhase) {
		case MEETING_POINT:
			if (isPlayerInMeetingZone) {
				instruction = getCloserFromTargetMessage;
			} else {
				instruction = gotoTargetSectorMessage;
			}
			break;
		case ESCORT:
		case DOCK_DESTINATION:
			instruction = textEscortTarget;
			break;
		case GATHER_RECOMP:
			if (isPlayerInRecompenceZone) {
				instruction = textDockToStation;
			} else {
				instruction = gotoRecompenseZoneMessage;
			}
			break;
		}
		return instruction;
	}

	@Override
	public void giveUp() {
		if (escortTarget != null) {
			escortTarget.remove();
		}
		terminate();
	}

	@Override
	public void init() {
		currentPhase = Phase.MEETING_POINT;
		completed = false;
		escortTarget = null;
		currentEscortSector = meetingZoneId;
		onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
	}

	/**
	 * A null config sets the countdown to Integer.MAX_VALUE; onDoPhysic also checks for null.
	 */
	public void initWaveConfig(EscortWaves curEscortWave) {
		this.curEscortWave = curEscortWave;
		if (curEscortWave != null) {
			nextTimeWaveInMilli = curEscortWave.millisecBeforeStart;
		} else {
			nextTimeWaveInMilli = Integer.MAX_VALUE;
		}
	}

	@Override
	public boolean isCompleted() {
		return completed;
	}

	@Override
	public void onBeforeJump() {
		if ((currentPhase.equals(Phase.ESCORT) || (currentPhase
				.equals(Phase.DOCK_DESTINATION) && playerInEscortSector))
				&& !escortLeftSector) {
			if (nextSectorPortal != null
					&& escortTarget.position.distance(nextSectorPortal.position) < 1200) {
				onEscortJumped();
			} else {
				lastEscortPosition.setSameAs(escortTarget.position);
				lastEscortShipLife = escortTarget.life;
				escortPopOnLastPortal = false;
			}
		}

	}

	@Override
	public void onDoPhysic(long delta) {
		if (curEscortWave != null
				&& (currentPhase.equals(Phase.ESCORT) || currentPhase
						.equals(Phase.DOCK_DESTINATION))
				&& playerInEscortSector
				&& !escortLeftSector) {
			nextTimeWaveInMilli -= delta;
			if (nextTimeWaveInMilli <= 0) {
				onWavePop();
			}
		}
	}

	@Override
	public void onElementDestroyed(Element e) {
		if (e.equals(escortTarget) && !completed) {
			WelcomeMessage.setText(ObjectRegistry.INSTANCE
					.getStringRessource(R.string.missionFailure),
					ObjectRegistry.INSTANCE
							.getStringRessource(R.string.missionOmicronEscortFailureGeneric));
			init();
		}
	}

	@Override
	public void onElementDestroyedByPlayer(Element element) {

	}

	/**
	 * Needs nextSectorPortal to be set; both callers reach it only after addEscortToLevel found an
	 * exit portal. The exit portal is marked green so the player follows, and the next ship
	 * appears near its arrival portal.
	 */
	public void onEscortJumped() {
		currentEscortSector = nextEscortSector;
		lastEscortShipLife = escortTarget.life;
		nextSectorPortal.isMissionObjective = true;
		nextSectorPortal.missionObjectiveColor = MissionObjectiveColor.GREEN;
		escortPopOnLastPortal = true;
		escortLeftSector = true;
	}

	/**
	 * The ship keeps its meeting-sector route toward the exit portal; the new phase enables waves
	 * and abandon checks.
	 */
	public void onEscortMeeting() {
		currentPhase = Phase.ESCORT;
		escortPopOnLastPortal = false;
		missionHandler.onTargetReached();
	}

	@Override
	public void onEveryTenGameSec() {
		super.onEveryTenGameSec();
		if ((currentPhase.equals(Phase.ESCORT) || currentPhase
				.equals(Phase.DOCK_DESTINATION))
				&& playerInEscortSector
				&& !escortLeftSector
				&& !escortTarget.removed) {
			missionHandler.onPlayerAbandonTarget(escortTarget);
		}
	}

	@Override
	public void onPlayerDeath() {

	}

	@Override
	public void onZoneChanged(String levelName, String previousLevelName) {
		if (levelName.equals(meetingZoneId.levelName)) {
			isPlayerInMeetingZone = true;
		} else {
			isPlayerInMeetingZone = false;
		}
		if (levelName.equals(recompenceZoneId.levelName)) {
			isPlayerInRecompenceZone = true;
		} else {
			isPlayerInRecompenceZone = false;
		}
		if (currentEscortSector.levelName.equals(levelName)
				&& !currentPhase.equals(Phase.GATHER_RECOMP)) {
			playerInEscortSector = true;

			if (levelName.equals(deliverZoneId.levelName)) {
				onDeliverZoneEnteredWithEscort();
			}
			addEscortToLevel();
		} else {
			playerInEscortSector = false;
		}
		displayMissionObjectives(true);
	}

	@Override
	public void restoreState() {
		this.currentPhase = Phase.MEETING_POINT;
		this.completed = false;
		this.escortTarget = null;
		currentEscortSector = meetingZoneId;
	}

	@Override
	public void saveState() {

	}

	@Override
	public void terminate() {
		displayMissionObjectives(false);
		completed = false;
		escortTarget = null;
		currentPhase = Phase.MEETING_POINT;
	}

}
