/*
 * Base class for mission engines. Subclasses must supply lifecycle methods (init, save and
 * restore, terminate, giveUp), the instruction text, completion and the core game events. Optional
 * hooks default to doing nothing, and onPlayerLoot and canHyperdriveJump default to true.
 * cancellMission gives a subclass a way to abort itself: it calls giveUp and then clears both the
 * saved and the current mission.
 */
package fr.zallatia.spacecorsaJJ.business.mission;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.world.ReprogramableMine;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public abstract class MissionListener {

	public abstract void init();

	public abstract String getCurrentInstruction();

	public abstract boolean isCompleted();

	public abstract void saveState();

	public abstract void restoreState();

	public abstract void terminate();

	public boolean onPlayerLoot( LootElement element){
		return true;
	}

	public void onPlayerBuyItem( SpaceObject object) {

	}

	public void onPlayerDestroyInventory( SpaceObject object) {}

	public void onPlayerSellItem( SpaceObject object) {

	}

	public abstract void onZoneChanged(String fromLevelId, String newLevelId);

	public abstract void onElementDestroyedByPlayer( Element element);

	public abstract void onElementDestroyed( Element element);

	public abstract void onPlayerDeath();

	public void onBeforeJump(){};


	public boolean canHyperdriveJump() {
		return true;
	}

	/**
	 * Same clearing steps as Mission.setMissionFailure, but without showing a failure message.
	 */
	protected void cancellMission() {
		giveUp();

		ObjectRegistry.INSTANCE.missionRepository.saveNoCorrentMission();
		ObjectRegistry.INSTANCE.currentMission = null;
	}

	public abstract void giveUp();

	public abstract void onDoPhysic(long elapsed);

	public void onEveryTenGameSec() {

	}

	public void onEveryMinute() {

	}
	public void onBeforePlayerDock() {
	};
	public void onPlayerUndock() {};

	public void onCivilAttackedByPlayer(CivilShip civilShip) {}

	public void onMineDisabled( ReprogramableMine pirateMine) {}
}
