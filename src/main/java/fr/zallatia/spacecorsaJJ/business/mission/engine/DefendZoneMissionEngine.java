/*
 * Runs a "defend the zone" mission as three phases: WAIT_GOTO_ZONE, DEFEND_ZONE, then REWARD. Zone
 * changes set which portal or station is outlined, and they place a red objective point at the
 * spawn location once the player reaches the attack zone. The ten-second check starts the attack
 * when the player is within 2000 units of that point and fails the mission beyond 8000. During the
 * attack, onDoPhysic counts down the attack time and asks the DefendZoneSpecificConfHandler to pop
 * enemies one at a time. Portals stay disabled until the timer runs out, and then the REWARD phase
 * points the player to the reward station.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.InvisiblePoint;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class DefendZoneMissionEngine extends MissionListener {
	/**
	 * Enemies still to pop in the current wave: it counts down from waveEnnemisCount and is
	 * refilled once it reaches zero.
	 */
	public int curWavePopNumber;

	public Phase currentPhase;

	public InvisiblePoint invisiblePoint;
	/**
	 * Recomputed in onZoneChanged by comparing level names, and read by the phase checks and
	 * target outlining.
	 */
	private boolean isPlayerInAttackZone;

	private boolean isPlayerInRecompenceZone;

	public String textDockToStation;

	public String textGotoRecompZone;

	public boolean completed;

	public Vector2 attackSpawnPoint;

	/**
	 * Attack length in ms, converted from seconds in the constructor.
	 */
	public int attackDuration;

	/**
	 * In ms
	 */
	public int waveFrequency;

	public int waveEnnemisCount;

	/**
	 * null if no 'goto attack zone' phase
	 */
	public String textGotoAttackZone;

	public String textDefendZone;

	public String missionId;
	public LevelId attackZoneId;
	public LevelId recompenceZoneId;
	public String stationRewardName;

	/**
	 * Ms left before the attack succeeds; onDoPhysic decreases it and ends the attack at zero or
	 * below.
	 */
	public int remainingAttacktime;

	/**
	 * Ms until the next enemy pops: inWavePopSpeed between enemies of one wave, waveFrequency
	 * after a wave's last enemy.
	 */
	public int remainingNextWave;

	/**
	 * In ms
	 */
	public int inWavePopSpeed;

	/**
	 * 1-based index of the current wave, passed to the pop handler.
	 */
	public int statWaveNumber;

	/**
	 * 1-based index of the enemy within the current wave, passed to the pop handler.
	 */
	public int statCurWaveEnnemis;

	public int textDefendZoneRessourceId;

	public DefendZoneSpecificConfHandler popHandler;

	/**
	 * 
	 * @param missionId
	 *            unique id of mission
	 * @param attackDurationSeconds
	 *            in seconds
	 * @param waveFrequencySeconds
	 *            in seconds
	 * @param inWavePopSpeed
	 *            in milliseconds
	 */
	public DefendZoneMissionEngine(final String missionId,
			final LevelId attackZoneId, final LevelId recompenceZoneId,
			final String stationRewardName, int textDefendZoneRessourceId,
			final Vector2 attackSpawnPoint, int attackDurationSeconds,
			int waveFrequencySeconds, int waveEnnemisCount,
			DefendZoneSpecificConfHandler popHandler, int inWavePopSpeed) {
		super();
		completed = false;
		// The field keeps its own Vector2 instance and takes the argument's coordinates through
		// setSameAs below, instead of holding the caller's object.
		this.attackSpawnPoint = new Vector2(0, 0);
		this.attackDuration = 0;
		this.waveFrequency = 0;
		this.waveEnnemisCount = 4;
		this.textGotoAttackZone = null;
		this.textDefendZone = null;
		this.stationRewardName = null;
		this.remainingAttacktime = 0;
		this.remainingNextWave = 0;
		this.inWavePopSpeed = 2000;
		this.statWaveNumber = 1;
		this.statCurWaveEnnemis = 1;
		this.missionId = missionId;
		this.attackZoneId = attackZoneId;
		this.recompenceZoneId = recompenceZoneId;
		this.stationRewardName = stationRewardName;
		this.textDefendZoneRessourceId = textDefendZoneRessourceId;
		this.attackSpawnPoint.setSameAs(attackSpawnPoint);
		// Seconds become ms, so 120 gives 120000; an int overflows above about 2147483 seconds.
		this.attackDuration = attackDurationSeconds * 1000;
		this.waveFrequency = waveFrequencySeconds * 1000;
		this.waveEnnemisCount = waveEnnemisCount;
		this.popHandler = popHandler;
		this.inWavePopSpeed = inWavePopSpeed;

		// Needs recompenceZoneId to be non-null and the string resources to be available, because
		// initStrings dereferences both.
		this.initStrings();
	}

	/**
	 * Add an invisible point as mission objective at given spawn point
	 */
	private void addInvisiblePoint() {
		// The point is queued on the level's toAdd list rather than inserted at once;
		// removeInvisiblePoint relies on this when it clears that list too.
		this.invisiblePoint = GamePools.newInvisiblePoint();
		this.invisiblePoint.init(this.attackSpawnPoint);
		this.invisiblePoint.isMissionObjective = true;
		this.invisiblePoint.missionObjectiveColor = MissionObjectiveColor.RED;
		// add it to current level
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd
				.add(this.invisiblePoint);
	}

	/**
	 * Called once per popped enemy, not once per wave, with the current wave and enemy indices.
	 */
	private void onNextWave() {
		this.popHandler.onEnnemisOfWave(this.statWaveNumber,
				this.statCurWaveEnnemis, this.waveEnnemisCount,
				this.attackSpawnPoint);
	}

	private void onStopAttack() {
		ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
		// reactivate portals for everyone
		ObjectRegistry.INSTANCE.game.currentLevel.enableAllPortals();
		// update attack phase
		this.currentPhase = Phase.REWARD;
		// The phase is set to REWARD before setPhaseGateAndStationTarget, so that method outlines
		// the reward station or portal, not the attack portal.
		this.completed = true;
		WelcomeMessage.setText(
				ObjectRegistry.INSTANCE.getStringRessource(
						R.string.missionSuccess), "");
		// update portal / station objective outline
		this.setPhaseGateAndStationTarget(true);
		// detroy mission objective
		this.removeInvisiblePoint();
		// restore level music
		if (ObjectRegistry.INSTANCE.game.started) {
			ObjectRegistry.INSTANCE.musicManager
					.playMusicResource(ObjectRegistry.INSTANCE.game.currentLevel.musicResourceId);
		}
	}

	private void removeInvisiblePoint() {
		// The point is removed from the pending toAdd list in case it was never committed, then
		// removed and committed; the field is nulled in every case.
		if (this.invisiblePoint != null && !this.invisiblePoint.removed) {
			// if not null, still on current level for sure
			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.remove(this.invisiblePoint);
			this.invisiblePoint.remove();
			ObjectRegistry.INSTANCE.game.currentLevel.commitChanges();
		}
		this.invisiblePoint = null;
	}

	/**
	 * Passing true outlines the current phase's target and passing false clears it. DEFEND_ZONE
	 * outlines nothing, and WAIT_GOTO_ZONE outlines only while the player is outside the attack
	 * zone.
	 */
	private void setPhaseGateAndStationTarget(boolean isMissionObjective) {
		final Portal portal;
		switch (this.currentPhase) {
		case DEFEND_ZONE:
			break;
		case WAIT_GOTO_ZONE:
			if (!this.isPlayerInAttackZone) {
				portal = ObjectRegistry.INSTANCE.game.currentLevel
						.findPortalByName(PathFinder
								.getPortalNameToGoTo(this.attackZoneId));
				if (portal != null) {
					portal.isMissionObjective = isMissionObjective;
					portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
			break;
		case REWARD:
			if (this.isPlayerInRecompenceZone) {
				// dock to station
				final Station station = ObjectRegistry.INSTANCE.game.currentLevel
						.findStationByName(this.stationRewardName);
				if (station != null) {
					station.isMissionObjective = isMissionObjective;
					station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			} else {
				// go with portal to recomp zone
				portal = ObjectRegistry.INSTANCE.game.currentLevel
						.findPortalByName(PathFinder
								.getPortalNameToGoTo(this.recompenceZoneId));
				if (portal != null) {
					portal.isMissionObjective = isMissionObjective;
					portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
			break;
		default:
			break;
		}
	}

	private void startAttack() {
		this.currentPhase = Phase.DEFEND_ZONE;
		// disable all portals for everyone !
		ObjectRegistry.INSTANCE.game.currentLevel.disableAllPortals();
		this.remainingAttacktime = this.attackDuration;
		// The first enemy pops inWavePopSpeed ms after the attack starts, for example 2000 ms,
		// rather than at once.
		this.remainingNextWave = this.inWavePopSpeed;
		// Timers and the wave counter are reset here, so an attack restarted after restoreState
		// begins with full values.
		this.curWavePopNumber = this.waveEnnemisCount;
		ObjectRegistry.INSTANCE.soundManager.onMissileLockedOnPlayerStarted();
		// update music
		if (ObjectRegistry.INSTANCE.game.started) {
			ObjectRegistry.INSTANCE.musicManager
					.playMusicResource(R.raw.voyager);
		}
	}

	@Override
	public String getCurrentInstruction() {
		switch (this.currentPhase) {
		case DEFEND_ZONE:
			return this.textDefendZone;
		case REWARD:
			return this.isPlayerInRecompenceZone ? this.textDockToStation
					: this.textGotoRecompZone;
		case WAIT_GOTO_ZONE:
			// Inside the attack zone the defend text already shows while the attack has not yet
			// started.
			return this.isPlayerInAttackZone ? this.textDefendZone
					: this.textGotoAttackZone;
		default:
			return "";
		}
	}

	@Override
	public void giveUp() {
		// same a terminate
		this.terminate();
	}

	@Override
	public void init() {
		this.statWaveNumber = 1;
		this.statCurWaveEnnemis = 1;
		this.completed = false;
		// init phase
		this.currentPhase = Phase.WAIT_GOTO_ZONE;
		// simulate zone changed to init phase targets
		this.onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name,
				null);
	}

	public void initStrings() {
		// instructions
		if (this.attackZoneId != null) {
			this.textGotoAttackZone = ObjectRegistry.INSTANCE.getStringRessource(
					R.string.missionGotos) + " " + this.attackZoneId.levelName;
		}
		this.textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(
				R.string.missionReturs)
				+ " " + this.recompenceZoneId.levelName;
		this.textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(
				R.string.missionDockTo)
				+ " " + this.stationRewardName;
		this.textDefendZone = ObjectRegistry.INSTANCE.getStringRessource(
				this.textDefendZoneRessourceId);
	}

	@Override
	public boolean isCompleted() {
		return this.completed;
	}

	@Override
	public void onBeforePlayerDock() {

	}

	@Override
	/**
	 * called by game engine with the elapsed time in ms
	 */
	public void onDoPhysic(long elapsedTime) {
		if (this.currentPhase.equals(Phase.DEFEND_ZONE)) {
			// decrease timer of mission
			this.remainingAttacktime -= elapsedTime;
			// check if end attack phase
			if (this.remainingAttacktime <= 0) {
				// success !
				this.onStopAttack();
			} else {
				// continue phase
				// check next wave
				this.remainingNextWave -= elapsedTime;
				// Trace with inWavePopSpeed 2000, waveEnnemisCount 3 and waveFrequency 30000: pops
				// happen at 2, 4 and 6 s as wave 1 enemies 1 to 3. The counter then hits zero, so
				// the next pop comes 30 s later as wave 2 enemy 1. Any time by which a frame
				// overshot zero is discarded, because the timer is reset rather than added to.
				if (this.remainingNextWave <= 0) {
					this.onNextWave();
					this.curWavePopNumber--;
					if (this.curWavePopNumber <= 0) {
						this.remainingNextWave = this.waveFrequency;
						this.curWavePopNumber = this.waveEnnemisCount;
						this.statWaveNumber++;
						this.statCurWaveEnnemis = 1;
					} else {
						this.statCurWaveEnnemis += 1;
						this.remainingNextWave = this.inWavePopSpeed;
					}
				}
			}
		}
	}

	@Override
	public void onElementDestroyed(Element element) {

	}

	@Override
	public void onElementDestroyedByPlayer(Element element) {
	}

	@Override
	public void onEveryMinute() {
		// TODO SHOW TIME LEFT INFO NO ?
	}

	@Override
	/**
	 * set attack phases + check player position
	 */
	public void onEveryTenGameSec() {
		// check player in attack zone
		if (this.isPlayerInAttackZone
				&& this.currentPhase.equals(Phase.WAIT_GOTO_ZONE)
				&& this.invisiblePoint != null
				&& this.invisiblePoint.distanceToPlayer < 2000) {
			// start attack
			this.startAttack();
		}
		// check player too far from invisible point
		if (this.currentPhase.equals(Phase.DEFEND_ZONE)
				&& this.invisiblePoint != null
				&& this.invisiblePoint.distanceToPlayer > 8000) {
			// fail mission
			Mission.setMissionFailure(ObjectRegistry.INSTANCE.getStringRessource(
					R.string.missionGenesisDefensePillardEchecPart));
		}
	}

	@Override
	public void onPlayerBuyItem(SpaceObject object) {

	}

	@Override
	public void onPlayerDeath() {
		// Only a death during the attack sends the mission back to waiting; the objective point is
		// kept, so coming back within 2000 units restarts the attack.
		if (this.currentPhase.equals(Phase.DEFEND_ZONE)) {
			// same as saved
			this.restoreState();
		}
	}

	@Override
	public boolean onPlayerLoot(LootElement element) {
		return true;
	}

	@Override
	public void onPlayerSellItem(SpaceObject object) {

	}

	@Override
	public void onPlayerUndock() {

	}

	@Override
	/**
	 * Used to update phase targets on zone change
	 */
	public void onZoneChanged(String zoneName, String previousZoneName) {
		// The player's zones are matched by level name equality, so zoneName must be non-null;
		// init passes the current level's name.
		this.isPlayerInAttackZone = zoneName
				.equals(this.attackZoneId.levelName);
		this.isPlayerInRecompenceZone = zoneName
				.equals(this.recompenceZoneId.levelName);
		// update phase
		this.setPhaseGateAndStationTarget(true);
		// for attack zone init
		if (this.currentPhase.equals(Phase.WAIT_GOTO_ZONE)
				&& this.isPlayerInAttackZone) {
			this.addInvisiblePoint();
		}
	}

	@Override
	public void restoreState() {
		// got back to starting inst, no complete, no phase
		this.statWaveNumber = 1;
		this.statCurWaveEnnemis = 1;
		this.completed = false;
		// init phase
		this.currentPhase = Phase.WAIT_GOTO_ZONE;
	}

	/**
	 * Nothing
	 */
	@Override
	public void saveState() {

	}

	@Override
	public void terminate() {
		// reactivate portals
		ObjectRegistry.INSTANCE.game.currentLevel.enableAllPortals();
		this.completed = false;
		// remove invisiblePoint
		this.removeInvisiblePoint();
		// remove objective outline
		this.setPhaseGateAndStationTarget(false);
		this.currentPhase = Phase.WAIT_GOTO_ZONE;
	}

	public enum Phase {
		WAIT_GOTO_ZONE, DEFEND_ZONE, REWARD
	}
}
