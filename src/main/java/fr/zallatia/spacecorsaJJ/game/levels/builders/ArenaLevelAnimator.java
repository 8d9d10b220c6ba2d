/*
 * Runs the arena level: entering the zone picks an arena level and loads its list of waves. Each
 * physics step turns the three spawn portals around the centre and spawns the current wave's
 * enemies one at a time on a countdown. Once a second it punishes a player who has flown too far
 * out, and checks whether the current wave's condition allows the next wave. After the last wave
 * it opens the exit portal, pays the credit reward and reports the finish to achievements. It
 * moves and re-enables the static portals and pop points that ArenaLevelBuilder.addPortals
 * creates, so those must exist before this class runs.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.arena.ArenaLevelConfig;
import fr.zallatia.spacecorsaJJ.game.levels.arena.ArenaLevelRepository;
import fr.zallatia.spacecorsaJJ.game.levels.arena.ArenaWave;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

final class ArenaLevelAnimator extends LevelAnimator {

	public static final int PORTAL_DISTANCE_TO_CENTER = 2000;
	/**
	 * Milliseconds left before a TIMING condition is met; reset from timingInSeconds * 1000 on
	 * each wave and lowered every physics step, so it can go negative.
	 */
	int remainingTimeBeforeWave = 0;

	/**
	 * Stays -1 until initArena first picks a level.
	 */
	int arenaLevel = -1;
	int arenaEnteredLevel = 0;
	boolean arenaStarted = false;
	boolean playerHasLeftArena = false;
	/**
	 * Grows by 20 each second the player is outside the arena (20, 40, 60, ...) and drops back to
	 * 0 once they return.
	 */
	int punishmentDamage = 0;

	public ArenaLevelConfig currentArenaLevel;

	public ArenaWave curWave;
	/**
	 * Index into currentArenaLevel.waves; initArena sets it to -1 so the first initNextWave lands
	 * on 0.
	 */
	int waveIndex = 0;

	public int wavePopIndex = 0;
	/**
	 * Countdown to the next enemy spawn of the current wave, refilled from wavePopDelayInMilli
	 * after each spawn.
	 */
	public int nextPopInMilli = 0;

	public float DEFAULT_PORTAL_ROTATION_SPEED = 10;
	public float portalRotatonSpeed = DEFAULT_PORTAL_ROTATION_SPEED;
	public float AREA_FINISHED_PORTAL_ROTATION_SPEED = 5;

	@Override
	public void onEveryTenSec() {

	}

	@Override
	public void onElementDestroyed(Element elem) {

	}

	@Override
	public void onElementKilledByPlayer(Element elem) {
		super.onElementKilledByPlayer(elem);
	}

	@Override
	public void onSecretMapReveleaed(SpaceObjectType spaceObjectType) {
		super.onSecretMapReveleaed(spaceObjectType);
	}

	private void checkWaveCondition() {
		// Only checked once every enemy of the wave has spawned; curWave is null after the last
		// wave, so nothing happens then.
		if (curWave != null && wavePopIndex >= curWave.waveSize) {
			switch (curWave.nextWaveCondition.conditionType) {
			case TIMING:
				if (remainingTimeBeforeWave <= 0)
					initNextWave();
				break;
			case ENEMIS_COUNT:
				// Moves on once the level holds no more than ennmisCount enemies.
				if (!ObjectRegistry.INSTANCE.game.currentLevel.isThereMoreEnnemiesThan(curWave.nextWaveCondition.ennmisCount))
					initNextWave();
				break;
			case TIMING_OR_ENNEMIS:
				if (remainingTimeBeforeWave <= 0
						|| !ObjectRegistry.INSTANCE.game.currentLevel.isThereMoreEnnemiesThan(curWave.nextWaveCondition.ennmisCount))
					initNextWave();
				break;
			}
		}

	}

	private void ensurePlayerInArena() {
		// Distance from the origin, which is the arena centre where the exit portal sits.
		if (PlayerShip.instance().position.length() > 10000) {
			WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.arenaLeaved), "");
			// The damage rises each second spent outside, so staying out grows costlier: 20, then
			// 40, then 60.
			punishmentDamage += 20;
			PlayerShip.instance().applyDamage(punishmentDamage, null, null);
		} else {
			punishmentDamage = 0;
		}
	}

	private void initArena() {
		portalRotatonSpeed = DEFAULT_PORTAL_ROTATION_SPEED;
		playerHasLeftArena = false;
		// arenaStarted still true means the player came back through the next-level gate, so the
		// level goes up by one; otherwise it is derived from the ship level. For example, ship
		// level 4 gives 2, clamped up to 5, and ship level 20 gives 18, clamped down to 13.
		if (arenaStarted) {
			arenaLevel++;
		} else {
			arenaLevel = PlayerShip.instance().getLevel() - 2;
			if (arenaLevel < ArenaLevelBuilder.MIN_ARENA_LEVEL)
				arenaLevel = ArenaLevelBuilder.MIN_ARENA_LEVEL;
			if (arenaLevel > ArenaLevelBuilder.MAX_ARENA_LEVEL)
				arenaLevel = ArenaLevelBuilder.MAX_ARENA_LEVEL;
			// Remembers the starting level so the achievement call can compare it with the level
			// reached.
			arenaEnteredLevel = arenaLevel;
			arenaStarted = true;
		}
		currentArenaLevel = ArenaLevelRepository.getLevelConfig(arenaLevel);
		waveIndex = -1;
		initNextWave();

		ObjectRegistry.INSTANCE.levelProperties.ensureArenaWelcomeMessage();
	}

	float angleRef = 0;

	private void rotatePortals(long deltaMillis) {
		// portalRotatonSpeed is in degrees per second; at 10 and a 50 ms step the angle grows by
		// 0.5, and it wraps once it passes 360.
		angleRef += deltaMillis * portalRotatonSpeed / 1000;
		if (angleRef > 360)
			angleRef -= 360;
		// The three portals sit 120 degrees apart on a circle of radius 2000; at angle 0 they are
		// at (2000, 0), (-1000, -1732) and (-1000, 1732).
		ArenaLevelBuilder.POP1_PORTAL_POS.set((float) (PORTAL_DISTANCE_TO_CENTER * Math.cos(Math.toRadians(angleRef))),
				(float) (PORTAL_DISTANCE_TO_CENTER * Math.sin(Math.toRadians(angleRef))));
		ArenaLevelBuilder.POP2_PORTAL_POS.set(
				(float) (PORTAL_DISTANCE_TO_CENTER * Math.cos(Math.toRadians(angleRef - 120))),
				(float) (PORTAL_DISTANCE_TO_CENTER * Math.sin(Math.toRadians(angleRef - 120))));
		ArenaLevelBuilder.POP3_PORTAL_POS.set(
				(float) (PORTAL_DISTANCE_TO_CENTER * Math.cos(Math.toRadians(angleRef - 240))),
				(float) (PORTAL_DISTANCE_TO_CENTER * Math.sin(Math.toRadians(angleRef - 240))));

		ArenaLevelBuilder.pop1Portal.setPosition(ArenaLevelBuilder.POP1_PORTAL_POS);
		ArenaLevelBuilder.pop2Portal.setPosition(ArenaLevelBuilder.POP2_PORTAL_POS);
		ArenaLevelBuilder.pop3Portal.setPosition(ArenaLevelBuilder.POP3_PORTAL_POS);

		// The pop points copy the portal positions so enemies spawn at where the portals are now.
		ArenaLevelBuilder.POP1.position.setSameAs(ArenaLevelBuilder.POP1_PORTAL_POS);
		ArenaLevelBuilder.POP2.position.setSameAs(ArenaLevelBuilder.POP2_PORTAL_POS);
		ArenaLevelBuilder.POP3.position.setSameAs(ArenaLevelBuilder.POP3_PORTAL_POS);

	}

	public void initNextWave() {
		waveIndex++;
		// Past the last wave, curWave becomes null, which stops spawning and wave checks, and the
		// level is completed.
		if (waveIndex < currentArenaLevel.waves.size()) {
			curWave = currentArenaLevel.waves.get(waveIndex);
			wavePopIndex = 0;
			nextPopInMilli = curWave.wavePopDelayInMilli;
			remainingTimeBeforeWave = curWave.nextWaveCondition.timingInSeconds * 1000;
		} else {
			curWave = null;
			onArenaLevelCompleted();
		}
	}

	public void onArenaLevelCompleted() {
		// No reward or exit if the player ship has already been removed.
		if (!ObjectRegistry.INSTANCE.playerShip.removed) {
			ArenaLevelBuilder.arenaPortal.showAndEnable();
			ArenaLevelBuilder.arenaPortal.isMissionObjective = true;
			ArenaLevelBuilder.arenaPortal.missionObjectiveColor = MissionObjectiveColor.GREEN;

			portalRotatonSpeed = AREA_FINISHED_PORTAL_ROTATION_SPEED;
			// At the top level the exit portal leads out to another level and arenaStarted is
			// cleared, so the next entry derives the level from the ship again.
			if (arenaLevel == ArenaLevelBuilder.MAX_ARENA_LEVEL) {
				WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.arenaCompletedfinal),
						ObjectRegistry.INSTANCE.getStringRessource(R.string.arenaCompleted2));
				ArenaLevelBuilder.arenaPortal.jumpLevelName = "heliostat";
				ArenaLevelBuilder.arenaPortal.jumpPortalName = "> galactic arena <";
				ArenaLevelBuilder.arenaPortal.updatePortalName(ObjectRegistry.INSTANCE.getStringRessource(R.string.arenaLeave));

				arenaStarted = false;
			} else {
				// Otherwise arenaStarted stays true and the portal is labelled with the next
				// level, which initArena will load on re-entry.
				WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.arenaCompleted1) + " " + arenaLevel,
						ObjectRegistry.INSTANCE.getStringRessource(R.string.arenaCompleted2));
				ArenaLevelBuilder.arenaPortal.updatePortalName(
						ObjectRegistry.INSTANCE.getStringRessource(R.string.arenaCompleted1) + " " + (arenaLevel + 1));
			}
			ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addCredit(currentArenaLevel.moneyReward);
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevelDrawOnly(
					GamePools.newGoldMessage().init("+" + currentArenaLevel.moneyReward + " credits", ObjectRegistry.INSTANCE.playerShip)
							.withTextSize(TextSize.NORMALPLUS).withLifeTimeInSec(6));

			AchievementEventListener.onPlayerFinishArena(arenaEnteredLevel, arenaLevel);

			ObjectRegistry.INSTANCE.soundManager.playPhaseComplete();
		}

	}

	@Override
	public void onDoPhysic(long deltaMillis) {
		rotatePortals(deltaMillis);

		// Counts down even while spawning is not finished, so TIMING is measured from the start of
		// the wave.
		remainingTimeBeforeWave -= deltaMillis;
		if (curWave != null && wavePopIndex < curWave.waveSize) {
			nextPopInMilli -= deltaMillis;
			// At most one enemy per step, even if deltaMillis exceeds the delay; the first spawn
			// comes one full delay after the wave starts.
			if (nextPopInMilli <= 0) {
				wavePopIndex++;
				onWavePop();
				nextPopInMilli = curWave.wavePopDelayInMilli;
			}
		}
	}

	@Override
	public void onEverySecond() {
		super.onEverySecond();
		ensurePlayerInArena();
		checkWaveCondition();
	}

	@Override
	public void onEveryThirtySec() {
		super.onEveryThirtySec();
	}

	@Override
	public void onPlayerEnterInZone() {
		super.onPlayerEnterInZone();
		initArena();
	}

	@Override
	public void onPlayerDeath() {
		super.onPlayerDeath();
		// Cleared so that re-entering after death starts again from the ship level.
		arenaStarted = false;
	}

	public void onWavePop() {
		Ennemis nextEnnemis = EnnemisFactory.newEnnemis(curWave.enemisType, curWave.ennemisLevelMin,
				curWave.ennemisLevelMax);

		// A huge disengage distance keeps arena enemies chasing the player wherever they go.
		nextEnnemis.desengagementDistance = 9.99E7f;
		if (curWave.isElite)
			nextEnnemis.setElite();
		if (curWave.extraConfig.disableMisile) {
		}
		if (curWave.extraConfig.name != null) {
			nextEnnemis.setSpecificName(curWave.extraConfig.name);
		}
		nextEnnemis.withLaserAlterations(curWave.alterationLaserSpecs);
		nextEnnemis.withMissileAlterations(curWave.alterationMissileSpecs);

		// Turret types are placed at random within 1500 units of the centre on each axis instead
		// of at a portal.
		if (curWave.enemisType == EnnemisType.TOURELLE || curWave.enemisType == EnnemisType.ROCKET_TOURELLE
				|| curWave.enemisType == EnnemisType.ALIEN_TOURELLE) {
			nextEnnemis.setPosition((float) (Math.random() * 3000 - 1500), (float) (Math.random() * 3000 - 1500));
		} else {
			switch (curWave.popConfig) {
			case POP1:
				nextEnnemis.applyPopPoint(ArenaLevelBuilder.POP1);
				break;
			case POP2:
				nextEnnemis.applyPopPoint(ArenaLevelBuilder.POP2);
				break;
			case POP3:
				nextEnnemis.applyPopPoint(ArenaLevelBuilder.POP3);
				break;
			case RANDOM:
				double rand = Math.random();
				// Each portal gets about a third: below 0.33, below 0.66, or the rest.
				if (rand < 0.33) {
					nextEnnemis.applyPopPoint(ArenaLevelBuilder.POP1);
				} else if (rand < 0.66) {
					nextEnnemis.applyPopPoint(ArenaLevelBuilder.POP2);
				} else {
					nextEnnemis.applyPopPoint(ArenaLevelBuilder.POP3);
				}
				break;
			}
		}
		// Plays a sound only when the spawn is within 1800 units of the player.
		if (nextEnnemis.position.distance(ObjectRegistry.INSTANCE.playerShip.position) <= 1800) {
			ObjectRegistry.INSTANCE.soundManager.playMissileStart();
		}

		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(nextEnnemis);
		// For these two enemy types the current level is also asked to run
		// requestPlayerGotoLastPosOfElements.
		if (curWave.enemisType.equals(EnnemisType.ALBATROS) || curWave.enemisType.equals(EnnemisType.ALIEN_BLATTE)) {
			ObjectRegistry.INSTANCE.game.currentLevel.requestPlayerGotoLastPosOfElements();
		}
		nextEnnemis.initChasePlayer();
	}
}
