/*
 * Runs one docking point of a station as a small state machine, ticked by its parent station.
 * While the point is FREE and the player is inside the pull radius, each tick adds a push to the
 * player's speed. The player docks once closer than the ship's dockDistance and slower than 2.0,
 * which notifies both the ship and the station. undock switches to RELOADING, and after 4000 ms
 * the point becomes FREE again. The docking flag is recomputed every tick and tells the station's
 * draw code whether to show the pull effect.
 */
package fr.zallatia.spacecorsaJJ.business.world.station;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class DockPoint {

	public static final float DOCK_MAX_SPEED = 2.0f;
	public static final int DOCK_DISTANCE = 20;
	public static final int DOCK_RELOAD_TIME = 4000;

	public Station parent;
	public Vector2 positionRelative = new Vector2();

	public DockStatus status = DockStatus.FREE;
	public Element takenBy = null;

	/**
	 * Starts far beyond any pull radius, so a fresh point does not pull before its first distance
	 * check.
	 */
	public int distanceToPlayer = 5000;
	public int applyForceMiniDistance = 5000;
	public int reloadCounter = 0;

	public boolean docking = false;

	public Vector2 anchorPoint1 = new Vector2();
	public Vector2 anchorPoint2 = new Vector2();

	private Vector2 tempVector = new Vector2();

	public DockPoint() {
	}

	public void doPhysic(Long elapsedTime) {
		// Reset every tick; only the FREE branch inside the radius sets it again, so DOCKED or
		// RELOADING points never show the effect.
		docking = false;
		switch (status) {
			case FREE:
				PlayerShip playerShip = ObjectRegistry.INSTANCE.playerShip;

				tempVector.setSameAs(parent.position).add(positionRelative);
				distanceToPlayer = (int) tempVector.distance(playerShip.position);

				if (distanceToPlayer <= applyForceMiniDistance) {
					docking = true;

					// The angle from the dock to the player is converted to degrees, turned by 90
					// and normalized; it then rotates the vector (0, force) to aim the push.
					float angleToPlayer = (float) Math.toDegrees(tempVector.getAngularWithInRad(playerShip.position)) % 360;
					angleToPlayer += 90;

					angleToPlayer = Element.normalizeSpin(angleToPlayer);
					// Pull the player towards the dock, stronger when closer
					float force = 0.1f * elapsedTime / (distanceToPlayer + 200) * playerShip.attractionFactor;
					// Example: a 16 ms tick with the player 50 units away and an attractionFactor
					// of 1 gives 0.1 * 16 / 250 = 0.0064 added to the ship's speed.
					tempVector.set(0, force);
					tempVector.applyRotatation(Math.toRadians(angleToPlayer));
					playerShip.speed.add(tempVector);

					// Player Action
					if (distanceToPlayer < playerShip.dockDistance && playerShip.speed.length() < DOCK_MAX_SPEED)
						initDocked(playerShip);
				}

				break;
			case RELOADING:
				// Counts down the 4000 ms set by undock, then frees the point for the next
				// docking.
				reloadCounter -= elapsedTime;

				if (reloadCounter <= 0)
					status = DockStatus.FREE;
				break;
			default:
				break;
		}
	}

	public DockPoint init(Station station, Vector2 positionRelative, int applyForceMiniDistance) {
		parent = station;
		this.positionRelative.setSameAs(positionRelative);
		status = DockStatus.FREE;
		takenBy = null;
		distanceToPlayer = 5000;
		this.applyForceMiniDistance = applyForceMiniDistance;
		docking = false;
		return this;
	}

	public void initDocking(Element ennemis) {
	}

	public void initDocked(Element element) {
		// Zeroing the speed and leaving FREE stop this point from pulling or docking again until
		// undock is called.
		element.isDocked = true;
		element.speed.set(0, 0);
		takenBy = element;
		status = DockStatus.DOCKED;

		if (element.isPlayer) {
			((PlayerShip) element).onDock(this);
			parent.onPlayerDock();
		}
	}

	public void undock() {
		if (takenBy != null)
			takenBy.isDocked = false;
		// RELOADING blocks new dockings for DOCK_RELOAD_TIME ms, and the countdown runs in
		// doPhysic.
		status = DockStatus.RELOADING;
		reloadCounter = DOCK_RELOAD_TIME;
	}
}
