package fr.zallatia.spacecorsaJJ.business.world.civil;

/**
 * Told each time a civil ship completes one step of its activity list, and just before a
 * diseapear step removes the ship.
 */
public interface CivilActivityCompletedListener {
	public void onActivityCompleted(CivilShip ship, CivilActivity activity);
}
