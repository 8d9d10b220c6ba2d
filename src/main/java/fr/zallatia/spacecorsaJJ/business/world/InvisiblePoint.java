/*
 * Non-colliding marker with no sprite and zero size that can still show on the radar. When
 * overrideRadarAndMissionMode is set, doPhysic shows it on the radar and marks it as a mission
 * objective only while the player is farther away than minDistanceForRadarActivation.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class InvisiblePoint extends Element {

	public long minDistanceForRadarActivation = 0;
	public boolean overrideRadarAndMissionMode = false;

	public InvisiblePoint init(Vector2 newPosition) {
		position.setSameAs(newPosition);
		distanceToPlayer = 50000f;
		speed.set(0f, 0f);
		drawOnRadar = true;
		doesColideWithOthers = false;

		// Default : no activation
		minDistanceForRadarActivation = 0;
		overrideRadarAndMissionMode = false;
		
		return this;
	}

	@Override
	public Drawable getDrawableObject() {
		return null;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return Vector2.ZERO;
	}
	
	@Override
	public void doPhysic(long timeElapsed) {
		super.doPhysic(timeElapsed);
		if (overrideRadarAndMissionMode) {
			// Example: with a threshold of 1000, both flags are false at distance 800 and true at
			// 1200.
			drawOnRadar = distanceToPlayer>minDistanceForRadarActivation;
			isMissionObjective = distanceToPlayer>minDistanceForRadarActivation;
		}
	}
}
