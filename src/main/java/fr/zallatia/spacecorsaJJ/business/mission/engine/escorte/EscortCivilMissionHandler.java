/*
 * Declares the hooks an escort mission uses: supply the civil ship to add to the level, react when
 * the player abandons it or it arrives, and build enemy waves for a level and difficulty.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine.escorte;

import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public abstract class EscortCivilMissionHandler {

	public abstract CivilShip gimmeTargetToAddToLevel();

	public abstract void onPlayerAbandonTarget(CivilShip target);

	public abstract void onTargetReached();

	public void onEscortReachFinalSector() {

	}

	public abstract void onEscortArrivedToFinalPosition(CivilShip escort);
	
	public abstract EscortWaves getEscortWaves(LevelId maxLevel, int dif);

}
