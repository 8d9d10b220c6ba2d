package fr.zallatia.spacecorsaJJ.game.levels;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;

/**
 * Hooks for level animation, used for levels that need hardcoded logic.
 */
public abstract class LevelAnimator {

	// animator that does nothing
	public static final LevelAnimator NOP = new NopLevelAnimator();

	/**
	 * Every hook has an empty default, so a subclass overrides only the events it needs. Calls
	 * arrive for every level, whether or not it needs hardcoded logic.
	 */
	public void onCivilAttackedByPlayer(final CivilShip ship) {
	}

	/**
	 * callled before do physic call.
	 */
	public void onDoPhysic(final long timeMs) {
	}

	/**
	 * called when an element was destroyed
	 */
	public void onElementDestroyed(final Element element) {
	}

	/**
	 * called when an element was killed by the player
	 */
	public void onElementKilledByPlayer(final Element element) {

	}

	/**
	 * called every second
	 */
	public void onEverySecond() {
	}

	/**
	 * callend on each ten seconds
	 */
	public void onEveryTenSec() {
	}

	public void onEveryThirtySec() {
	}

	public void onPlayerDeath() {
	}

	public void onPlayerEnterInZone() {
	}

	/**
	 * called when a secret map is revealed
	 */
	public void onSecretMapReveleaed(final SpaceObjectType sot) {

	}
}
