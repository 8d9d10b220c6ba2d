/*
 * Runs a delivery mission made of phases taken one at a time from the descriptor, where each phase
 * asks the player to loot, buy or sell a quantity of one good in one sector. A counter of
 * remaining goods is moved by the player's buy, sell and loot callbacks, and when it reaches zero
 * the next phase is loaded. Once no phase is left, the mission is marked completed and the player
 * is pointed to the reward zone and station. Every zone change recomputes the zone flags, prepares
 * the phase's goods or station lists, marks the target gate or station, may spawn a static wave
 * and picks timed enemy waves that onDoPhysic counts down. Losing delivery goods by death or
 * destruction restarts the mission through init.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine.delivery;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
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
import fr.zallatia.spacecorsaJJ.game.levels.arena.ArenaWave;
import fr.zallatia.spacecorsaJJ.utils.Logs;

public class DeliveryMissionEngine extends MissionListener {

	public static final int DYNA_POP_DISTANCE = 3000;
	public static final int DYNA_POP_RANGE = 800;

	public static final int STATIC_WAVE_DISPERTION = 1100;
	private static final int LOOT_RANGE = 1000;

	/**
	 * Static scratch vector shared by every engine instance and returned by both pop-point
	 * methods, so a result must be used before the next call overwrites it.
	 */
	static Vector2 temp = new Vector2();

	/**
	 * Wave whose timer is running; while it is null, onDoPhysic does no countdown.
	 */
	DeliveryEnemiesWave curDeliveryWave;
	public DeliveryEnemiesWaves curEnnemiesWaves;

	public int currentDeliveryPhaseIndex = 0;

	public DeliveryMissionPhase currentPhase;

	public boolean completed = false;
	public boolean isPlayerInRecompenceZone = false;
	public boolean isPlayerInCurPhaseZone = false;

	int nextWaveIndex;
	/**
	 * Starts at the phase good's quantity on each phase load and is clamped back to that quantity
	 * when the player undoes progress.
	 */
	public int remainingGoodCounter = 0;

	/**
	 * Milliseconds left before curDeliveryWave spawns, set from the wave's timing and decreased
	 * each physics frame.
	 */
	int remainingTimeNextWaveInMilli;
	public DeliveryMissionDescriptor missionDescriptor;
	public LevelId recompenceZoneId;
	public String stationGiveBackName;

	// ui
	public String textGotoNextPhaseZone;
	public String textAchieveNextPhaseObjective;
	public String textDockToRecompStation;
	public String textGotoRecompZone;
	public String textFailureGoodsDestroyed;

	public DeliveryMissionEngine(DeliveryMissionDescriptor missionDescriptor, LevelId recompenceZoneId,
			String stationGiveBackName) {
		super();

		this.missionDescriptor = missionDescriptor;
		this.recompenceZoneId = recompenceZoneId;
		this.stationGiveBackName = stationGiveBackName;

		initString();
	}

	/**
	 * Spawns one loot element per unit of the phase good. Positions cycle through lootPositions by
	 * c % length, so 3 positions and quantity 4 use indexes 1, 2, 0, 1. Each loot is then moved by
	 * a random offset on each axis.
	 */
	private void addGoodstoLoot() {
		for (int c = 1; c <= currentPhase.good.getQuantity(); c++) {
			Vector2 lootPos = new Vector2();
			lootPos.setSameAs(currentPhase.lootPositions[c % currentPhase.lootPositions.length]);
			// Math.random() * 2000 - 1000 gives an offset in [-1000, 1000) around the base
			// position.
			lootPos.x += Math.random() * LOOT_RANGE * 2 - LOOT_RANGE;
			lootPos.y += Math.random() * LOOT_RANGE * 2 - LOOT_RANGE;

			LootElement newLoot = GamePools.newLoot().missionInit(lootPos, currentPhase.good.getSpaceObjectType());
			newLoot.isMissionObjective = true;
			newLoot.missionObjectiveColor = MissionObjectiveColor.GREEN;
			newLoot.stayForEver = true;
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(newLoot);
		}
	}

	/**
	 * Places the dynamic wave DYNA_POP_DISTANCE from the player, at an angle taken from
	 * player.spin in degrees: POP1 at spin-135, POP2 at spin-45, PLAYER_INTERCEPT and AREA_END at
	 * spin-90, POP3 at spin+90, which is opposite the intercept point. A popConfig matched by no
	 * case leaves temp at its previous value.
	 */
	private Vector2 extractNextDynaWavePopPoint(ArenaWave curWave) {
		PlayerShip player = ObjectRegistry.INSTANCE.playerShip;
		double radian;

		switch (curWave.popConfig) {
		case POP1:
			temp.setSameAs(player.position);
			radian = Math.toRadians(player.spin - 90 - 45);
			temp.add((float) (Math.cos(radian) * DYNA_POP_DISTANCE), (float) (Math.sin(radian) * DYNA_POP_DISTANCE));
			break;
		case POP2:
			temp.setSameAs(player.position);
			radian = Math.toRadians(player.spin - 90 + 45);
			temp.add((float) (Math.cos(radian) * DYNA_POP_DISTANCE), (float) (Math.sin(radian) * DYNA_POP_DISTANCE));
			break;
		case POP3:
			temp.setSameAs(player.position);
			radian = Math.toRadians(player.spin + 90);
			temp.add((float) (Math.cos(radian) * DYNA_POP_DISTANCE), (float) (Math.sin(radian) * DYNA_POP_DISTANCE));
			break;
		case AREA_END:
		case PLAYER_INTERCEPT:
			temp.setSameAs(player.position);
			radian = Math.toRadians(player.spin - 90);
			temp.add((float) (Math.cos(radian) * DYNA_POP_DISTANCE), (float) (Math.sin(radian) * DYNA_POP_DISTANCE));
			break;
		case RANDOM:
			// Each branch has about a one-in-three chance and puts the point on a diagonal corner
			// 3000 away on both axes: (-,-), (+,+) or (+,-).
			double rand = Math.random();
			if (rand < 0.33) {
				temp.set(player.position.x - DYNA_POP_DISTANCE, player.position.y - DYNA_POP_DISTANCE);
			} else if (rand < 0.66) {
				temp.set(player.position.x + DYNA_POP_DISTANCE, player.position.y + DYNA_POP_DISTANCE);
			} else {
				temp.set(player.position.x + DYNA_POP_DISTANCE, player.position.y - DYNA_POP_DISTANCE);
			}
			break;

		}

		return temp;
	}

	/**
	 * Inside the phase sector, static waves appear at the phase station; elsewhere, at the portal
	 * leading toward that sector. Returns null when the station or portal is not found, and the
	 * caller then spawns nothing.
	 */
	private Vector2 getNextStaticPopPoint() {
		if (isPlayerInCurPhaseZone) {
			Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(currentPhase.stationName);
			if (station != null) {
				temp.setSameAs(station.position);
				return temp;
			}
		} else {
			Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(currentPhase.sector));
			if (portal != null) {
				temp.setSameAs(portal.position);
				return temp;
			}
		}
		return null;
	}

	/**
	 * Spawns one enemy near the pop point and queues it for the level.
	 */
	private void popEnemy(Vector2 wavePopPoint, ArenaWave curWave, boolean isStatic) {
		int lvlMin = curWave.ennemisLevelMin;
		int lvlMax = curWave.ennemisLevelMax;

		// Relative levels are offsets from the player level, clamped at 0: offsets -2 and 1 with
		// player level 1 give -1, which becomes 0, and 2.
		if (curWave.isEnnemyLevelRelativeToPlayer) {
			lvlMin += ObjectRegistry.INSTANCE.game.playerInfo.level;
			lvlMax += ObjectRegistry.INSTANCE.game.playerInfo.level;

			if (lvlMin < 0) {
				lvlMin = 0;
			}
			if (lvlMax < 0) {
				lvlMax = 0;
			}
		}

		Ennemis newEnnemis = EnnemisFactory.newEnnemis(curWave.enemisType, lvlMin, lvlMax);
		newEnnemis.desengagementDistance = 10000;

		if (curWave.isElite) {
			newEnnemis.setElite();
		}

		// A name set on the wave takes precedence over the mission-wide enemy name.
		if (curWave.extraConfig.name != null) {
			newEnnemis.setSpecificName(curWave.extraConfig.name);
		} else if (missionDescriptor.enemiesName != null) {
			newEnnemis.setSpecificName(missionDescriptor.enemiesName);
		}

		newEnnemis.withLaserAlterations(curWave.alterationLaserSpecs);
		newEnnemis.withMissileAlterations(curWave.alterationMissileSpecs);

		// Each axis is drawn uniformly in [point - d, point + d), with d 1100 for static waves and
		// 800 for dynamic ones.
		int currentWaveDispertion = isStatic ? STATIC_WAVE_DISPERTION : DYNA_POP_RANGE;

		newEnnemis.position.set(
				(float) (-currentWaveDispertion + wavePopPoint.x + Math.random() * 2 * currentWaveDispertion),
				(float) (-currentWaveDispertion + wavePopPoint.y + Math.random() * 2 * currentWaveDispertion));
		// Only dynamic-wave enemies are set to chase the player; static ones are placed near the
		// station or portal.
		if (!isStatic) {
			newEnnemis.initChasePlayer();
		}
		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(newEnnemis);

		// Runs once for each ALBATROS enemy spawned, because popEnemy is called per enemy.
		if (curWave.enemisType.equals(EnnemisType.ALBATROS)) {
			ObjectRegistry.INSTANCE.game.currentLevel.requestPlayerGotoLastPosOfElements();
		}
	}

	/**
	 * Builds "<verb> <remaining count> <good label>"; BUY and LOOT share the fetch verb and SELL
	 * uses the deliver verb.
	 */
	private void updateNextObjectiveText() {
		textAchieveNextPhaseObjective = null;
		switch (currentPhase.type) {
		case BUY:
			textAchieveNextPhaseObjective = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDeliveryFetch)
					+ " ";
			break;
		case LOOT:
			textAchieveNextPhaseObjective = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDeliveryFetch)
					+ " ";
			break;
		case SELL:
			textAchieveNextPhaseObjective = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDeliveryDeliver)
					+ " ";
			break;
		}

		textAchieveNextPhaseObjective += remainingGoodCounter + " "
				+ currentPhase.good.getSpaceObjectType().getLocalizedLabel();
	}

	/**
	 * Prepares the phase's requirements when the player enters its sector: LOOT scatters the
	 * goods, BUY stocks a clone of the good at the station and adds its type to the buy list, and
	 * SELL only adds the type to the buy list.
	 */
	public void addCurrentDeliveryConditions() {
		Station station;
		switch (currentPhase.type) {
		case LOOT:
			addGoodstoLoot();
			break;
		case BUY:
			station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(currentPhase.stationName);
			station.inventory.addObject(currentPhase.good.clone());
			station.buyList.add(currentPhase.good.getSpaceObjectType());
			break;
		case SELL:
			station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(currentPhase.stationName);
			station.buyList.add(currentPhase.good.getSpaceObjectType());
			break;
		}
	}

	/**
	 * Refuses the jump while the ship inventory holds any delivery item, and shows the droid
	 * dialog explaining why.
	 */
	@Override
	public boolean canHyperdriveJump() {
		boolean cannotJump = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.containsDeliveryItem();
		if (cannotJump) {
			ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp,
					R.string.missionDeliveryCannotJump, 2000);
		}
		return !cannotJump;
	}

	/**
	 * Picks one static wave at random, unless the current level is excluded for this phase.
	 * rollDice then decides whether it spawns, and its waveSize enemies are all placed around the
	 * same static pop point.
	 */
	public void enableStaticWave() {
		if (currentPhase != null && currentPhase.staticWaves != null) {
			if (!currentPhase.excludedLevels.contains(ObjectRegistry.INSTANCE.game.currentLevel.id)) {
				int index = (int) (Math.random() * currentPhase.staticWaves.waves.size());
				// Clamps the index to the last wave should the product ever reach the list size.
				if (index == currentPhase.staticWaves.waves.size()) {
					index--;
				}

				DeliveryEnemiesWave staticWave = currentPhase.staticWaves.waves.get(index);
				if (staticWave.rollDice()) {
					Vector2 popPoint = getNextStaticPopPoint();

					if (popPoint != null) {
						ArenaWave wave = staticWave.wave;
						for (int c = 0; c < wave.waveSize; c++) {
							popEnemy(popPoint, wave, true);
						}
					}
				}
			}
		}
	}

	/**
	 * Past the last phase, clears currentPhase and completes the mission. Otherwise it loads the
	 * phase, resets the counter and rebuilds both instruction texts. init and
	 * onCurrentPhaseCompleted follow it with onZoneChanged so that the new phase's zone setup
	 * runs.
	 */
	public void fetchNextDeliveryAction() {
		if (currentDeliveryPhaseIndex >= missionDescriptor.phases.size()) {
			currentPhase = null;
			onCompleted();
		} else {
			currentPhase = missionDescriptor.phases.get(currentDeliveryPhaseIndex);
			remainingGoodCounter = currentPhase.good.getQuantity();
			textGotoNextPhaseZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " "
					+ currentPhase.sector.levelName;
			updateNextObjectiveText();

			if (currentPhase.phaseStartDialog != null) {
				ObjectRegistry.INSTANCE.game.gameThread.showDialog(currentPhase.phaseStartDialog);
			}
		}
	}

	/**
	 * Chooses a random dynamic wave set for the phase and arms its first wave. On an excluded
	 * level, after completion, or when the phase has no dynamic waves, curDeliveryWave stays null
	 * and no timed waves run.
	 */
	public void fetchNextEnnemyWaves() {
		curDeliveryWave = null;
		if (currentPhase != null) {
			if (!currentPhase.excludedLevels.contains(ObjectRegistry.INSTANCE.game.currentLevel.id)) {

				curEnnemiesWaves = currentPhase.pickWavesConfig();
				if (curEnnemiesWaves != null) {
					nextWaveIndex = 0;
					initNextWave();
				}
			}
		}

	}

	/**
	 * Selects one of four texts from two flags: completed and in the reward zone, completed
	 * elsewhere, in the phase zone, or elsewhere.
	 */
	@Override
	public String getCurrentInstruction() {
		if (completed) {
			if (isPlayerInRecompenceZone) {
				return textDockToRecompStation;
			}
			return textGotoRecompZone;
		} else {
			if (isPlayerInCurPhaseZone) {
				return textAchieveNextPhaseObjective;
			}
			return textGotoNextPhaseZone;
		}
	}

	@Override
	public void giveUp() {
		terminate();
	}

	@Override
	public void init() {
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllDeliveryItems();
		currentDeliveryPhaseIndex = 0;
		completed = false;

		fetchNextDeliveryAction();
		onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);

	}

	/**
	 * When the current set is exhausted, a new set is picked, which may be the same one, so waves
	 * keep coming for as long as the phase lasts. A timing of 15 seconds gives 15000 ms.
	 */
	public void initNextWave() {
		if (nextWaveIndex >= curEnnemiesWaves.waves.size()) {
			fetchNextEnnemyWaves();
		} else {
			this.curDeliveryWave = curEnnemiesWaves.waves.get(nextWaveIndex);
			remainingTimeNextWaveInMilli = this.curDeliveryWave.wave.nextWaveCondition.timingInSeconds * 1000;
			nextWaveIndex++;
		}
	}

	public void initString() {
		textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " "
				+ recompenceZoneId.levelName;
		textDockToRecompStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " "
				+ stationGiveBackName;
		textFailureGoodsDestroyed = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDeliveryFailureDestroy);
	}

	@Override
	public boolean isCompleted() {
		return completed;
	}

	public void onCompleted() {
		completed = true;
		WelcomeMessage.setText(
				ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess), 
				"");
		ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
	}

	/**
	 * Unmarks the old targets while currentPhase and completed still describe the finished phase,
	 * because setPhaseGateAndStationTarget reads both. Only then does it advance and let
	 * onZoneChanged mark the new targets.
	 */
	public void onCurrentPhaseCompleted() {
		setPhaseGateAndStationTarget(false);

		currentDeliveryPhaseIndex++;
		if (currentPhase.phaseEndDialog != null) {
			ObjectRegistry.INSTANCE.game.gameThread.showDialog(currentPhase.phaseEndDialog);
		}

		this.fetchNextDeliveryAction();
		onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
	}

	@Override
	public void onDoPhysic(long elapsedSinceLastFrameMilli) {
		if (curDeliveryWave != null) {
			remainingTimeNextWaveInMilli -= elapsedSinceLastFrameMilli;
			if (remainingTimeNextWaveInMilli <= 0) {
				onNextWave();
			}
		}
	}

	@Override
	public void onElementDestroyed(Element element) {
	}

	@Override
	public void onElementDestroyedByPlayer(Element element) {
	}

	/**
	 * When the level already has more enemies attacking the player than the mission maximum, this
	 * wave is skipped but the sequence still advances. Otherwise all its enemies spawn around one
	 * shared pop point.
	 */
	public void onNextWave() {
		Logs.d("new vave !");
		if (ObjectRegistry.INSTANCE.game.currentLevel
				.isThereMoreAttackingPlayerEnemiesThan(missionDescriptor.maxAttackingPlayerEnemis)) {
			initNextWave();
			Logs.d("trop d'ennemis vague ignoré");
			return;
		}

		ArenaWave curWave = curDeliveryWave.wave;
		Vector2 wavePopPoint = extractNextDynaWavePopPoint(curWave);

		for (int c = 0; c < curWave.waveSize; c++) {
			popEnemy(wavePopPoint, curWave, false);
		}

		initNextWave();
	}

	/**
	 * In a BUY phase, purchases of the good count down; needing 10 and buying 4 then 7 gives 6,
	 * then -1, which completes the phase. In a SELL phase, buying the good back undoes a sale,
	 * capped at the phase quantity.
	 */
	@Override
	public void onPlayerBuyItem(SpaceObject item) {
		super.onPlayerBuyItem(item);
		if (isPlayerInCurPhaseZone && item.getSpaceObjectType().equals(currentPhase.good.getSpaceObjectType())) {
			switch (currentPhase.type) {
			case BUY:
				remainingGoodCounter -= item.getQuantity();
				if (remainingGoodCounter <= 0) {
					this.onCurrentPhaseCompleted();
					return;
				}
				break;
			case SELL:
				remainingGoodCounter += item.getQuantity();
				if (remainingGoodCounter > currentPhase.good.getQuantity()) {
					remainingGoodCounter = currentPhase.good.getQuantity();
				}
				break;

			}
			updateNextObjectiveText();
		}
	}

	@Override
	public void onPlayerDeath() {
		if (ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.containsDeliveryItem()) {
			WelcomeMessage.setText(
					ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailure), 
					textFailureGoodsDestroyed);

			this.init();
		}

	}

	@Override
	public void onPlayerDestroyInventory(SpaceObject item) {
		if (item.getSpaceObjectType().isDeliveryItem) {
			WelcomeMessage.setText(
					ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailure), 
					textFailureGoodsDestroyed);

			this.init();
		}
	}

	/**
	 * Each matching loot counts as one unit, whatever its quantity. The method returns true in
	 * every case.
	 */
	@Override
	public boolean onPlayerLoot(LootElement loot) {
		if (isPlayerInCurPhaseZone && loot.spaceObjectType.equals(currentPhase.good.getSpaceObjectType())
				&& currentPhase.type.equals(DeliveryMissionPhase.Type.LOOT)) {
			remainingGoodCounter--;
			if (remainingGoodCounter <= 0) {
				this.onCurrentPhaseCompleted();
				return true;
			}
			updateNextObjectiveText();
		}

		return true;
	}

	/**
	 * Mirrors onPlayerBuyItem. In a SELL phase, selling 8 when 5 are needed leaves -3, and that
	 * overshoot is passed to item.addQuantity before the phase completes.
	 */
	@Override
	public void onPlayerSellItem(SpaceObject item) {
		super.onPlayerSellItem(item);
		if (isPlayerInCurPhaseZone && item.getSpaceObjectType().equals(currentPhase.good.getSpaceObjectType())) {
			switch (currentPhase.type) {
			case BUY:
				remainingGoodCounter += item.getQuantity();
				if (remainingGoodCounter > currentPhase.good.getQuantity()) {
					remainingGoodCounter = currentPhase.good.getQuantity();
				}
				break;
			case SELL:
				remainingGoodCounter -= item.getQuantity();
				if (remainingGoodCounter <= 0) {
					item.addQuantity(remainingGoodCounter);
					this.onCurrentPhaseCompleted();
					return;
				}
				break;

			}
			updateNextObjectiveText();
		}
	}

	@Override
	public void onZoneChanged(String newLevelName, String oldLevelName) {
		curEnnemiesWaves = null;
		isPlayerInCurPhaseZone = false;
		isPlayerInRecompenceZone = newLevelName.equals(recompenceZoneId.levelName);
		if (currentPhase != null && newLevelName.equals(currentPhase.sector.levelName)) {
			isPlayerInCurPhaseZone = true;
			addCurrentDeliveryConditions();
		}

		setPhaseGateAndStationTarget(true);
		enableStaticWave();
		fetchNextEnnemyWaves();
	}

	@Override
	public void restoreState() {
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllDeliveryItems();
		currentDeliveryPhaseIndex = 0;
		completed = false;

		fetchNextDeliveryAction();
	}

	@Override
	public void saveState() {
	}

	/**
	 * Sets or clears the orange objective mark. After completion, the mark goes on the reward
	 * station in the reward zone, or on the portal toward that zone elsewhere. Before completion,
	 * it goes on the phase station for BUY and SELL phases inside the sector, or on the portal
	 * toward the sector outside it. A station or portal that is not found is skipped.
	 */
	public void setPhaseGateAndStationTarget(boolean isMissionObjective) {
		// update target
		if (completed) {
			if (isPlayerInRecompenceZone) {
				Station station = ObjectRegistry.INSTANCE.game.currentLevel
						.findStationByName(stationGiveBackName);
				if (station != null) {
					station.isMissionObjective = isMissionObjective;
					station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			} else {
				Portal portal = ObjectRegistry.INSTANCE.game.currentLevel
						.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
				if (portal != null) {
					portal.isMissionObjective = isMissionObjective;
					portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
		} else {
			if (isPlayerInCurPhaseZone) {
				switch (currentPhase.type) {
				case BUY:
				case SELL:
					Station station = ObjectRegistry.INSTANCE.game.currentLevel
							.findStationByName(currentPhase.stationName);
					if (station != null) {
						station.isMissionObjective = isMissionObjective;
						station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
					}
					break;
				}
			} else {
				Portal portal = ObjectRegistry.INSTANCE.game.currentLevel
						.findPortalByName(PathFinder.getPortalNameToGoTo(currentPhase.sector));
				if (portal != null) {
					portal.isMissionObjective = isMissionObjective;
					portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
		}

	}

	@Override
	public void terminate() {
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllDeliveryItems();
	}


}
