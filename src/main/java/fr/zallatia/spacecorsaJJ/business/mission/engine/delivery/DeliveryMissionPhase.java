/*
 * Describes one mission phase: its type, sector, good, station or loot positions, dialogs, enemy
 * wave sets and excluded levels. The constructor is private, so phases come from the three type
 * factories and are then configured through chained methods that return this.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine.delivery;

import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.CharacterDialog;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class DeliveryMissionPhase {

	public enum Type{
		LOOT,
		BUY,
		SELL
	}
	
	public List<DeliveryEnemiesWaves> dynamicWavesList =  new ArrayList<DeliveryEnemiesWaves>();
	public CharacterDialog phaseEndDialog;
	public CharacterDialog phaseStartDialog;
	/**
	 * The BUY default is always overwritten by the constructor.
	 */
	public Type type = Type.BUY;
	public LevelId sector;
	public SpaceObject good;
	public String stationName;
	/**
	 * Only LOOT phases set these; BUY and SELL phases leave the field null.
	 */
	public Vector2[] lootPositions;
	
	/**
	 * Levels on which the engine spawns neither static nor dynamic waves for this phase.
	 */
	public List<LevelId>  excludedLevels = new ArrayList<LevelId>();

	public DeliveryEnemiesWaves staticWaves = null;
	
	private DeliveryMissionPhase(Type t, LevelId sec, String stationName, SpaceObject good,  Vector2[] lootPositions){
		this.type = t;
		this.sector = sec;
		this.good = good;
		this.stationName = stationName;
		this.lootPositions = lootPositions;
	}
	
	public static DeliveryMissionPhase newBuy(LevelId sec, String stationName, SpaceObject good){
		return new DeliveryMissionPhase(Type.BUY, sec, stationName, good, null);
	}
	
	public static DeliveryMissionPhase newSell(LevelId sec, String stationName, SpaceObject good){
		return new DeliveryMissionPhase(Type.SELL, sec, stationName, good, null);
	}
	
	public static  DeliveryMissionPhase newLoot(LevelId sec, Vector2 [] lootPositions, SpaceObject good){
		return new DeliveryMissionPhase(Type.LOOT, sec, null, good, lootPositions);
	}
	
	public DeliveryMissionPhase addDynamicWave(DeliveryEnemiesWaves wave) {
		this.dynamicWavesList.add(wave);
		return this;
	}
	
	
	public DeliveryMissionPhase addEndDialog(CharacterDialog dialog){
		this.phaseEndDialog = dialog;
		return this;
	}
	
	public DeliveryMissionPhase addStartDialog(CharacterDialog dialog){
		this.phaseStartDialog = dialog;
		return this;
	}
	
	public DeliveryMissionPhase excludeLevel(LevelId level) {
		this.excludedLevels.add(level);
		return this;
	}

	/**
	 * Picks one wave set uniformly at random. It returns null when the list is empty, and the
	 * engine then runs no timed waves.
	 */
	public DeliveryEnemiesWaves pickWavesConfig() {
		if (dynamicWavesList.isEmpty()) {
			return null;
		}
		int index = (int)(Math.random() * dynamicWavesList.size());
		if (index == dynamicWavesList.size()) {
			index --;
		}
		return dynamicWavesList.get(index);
	}

	public DeliveryMissionPhase setStaticWave(DeliveryEnemiesWaves staticMission) {
		this.staticWaves = staticMission;
		return this;
	}
	
	
}
