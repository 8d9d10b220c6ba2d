/*
 * Holds the camera centre and a zoom depth, curZDecal, that eases toward targetZDecal. In play the
 * target depth grows with the target element's speed. The map and galaxy modes instead raise the
 * depth to a fixed level, and backToPlayerMapMode lowers it again; each returns true once its goal
 * is reached. Pinches change the depth directly within limits.
 */
package fr.zallatia.spacecorsaJJ.engine;

import fr.zallatia.spacecorsaJJ.business.Element;

public class Camera {

	public static final int MAX_PINCH_VALUE = 7900;
	public static final int MAX_PINCH_VALUE_GALACTIC = 2000;
	public static final int MIN_PINCH_VALUE = 100;
	public static final float defaultGalaxyModeZoom = 1000f;
	public static final float defaultMapModeZoom = 3000f;
	public static final int zommSpeed = 25;
	public static final int zommSpeedGalaxy = 10;
	public static final float decalSpeedFactor = 130f;
	public static final float minimumSpeedZDecal = 1f;
	public static float MINIDECAL = 0f;
	/**
	 * Scales every rate of depth change; each step is this times the elapsed milliseconds times a
	 * mode speed.
	 */
	public static float cameraSpeed = 0.2f;

	public Vector2 centerPosition = new Vector2(0f, 0f);
	public float targetZDecal = 0f;
	public float curZDecal = 0f; //current 3D decal according to center
	public Element target;

	public boolean backToPlayerMapMode(Long elapsedTime, boolean fullBrake) {
		// Speed below 1 keeps the minimum depth; otherwise, e.g. speed 3 gives (3 - 1) * 130 =
		// 260. target must be non-null here.
		if (this.target.speed.length() < minimumSpeedZDecal) {
			this.targetZDecal = MINIDECAL;
		} else {
			this.targetZDecal = MINIDECAL + (this.target.speed.length() - minimumSpeedZDecal) * decalSpeedFactor;
		}
		if (this.curZDecal <= this.targetZDecal) {
			this.curZDecal = this.targetZDecal;
			return true;
		} else {
			// The depth only moves down; at 16 ms a step is 25 * 16 * 0.2 = 80, or 32 with
			// fullBrake. A depth already below the target snaps up to it.
			this.curZDecal -= (fullBrake ? (zommSpeedGalaxy) : zommSpeed) * ((elapsedTime) * cameraSpeed);
			return false;
		}
	}

	public void requestMapPinch(float pinch, boolean galaxy) {
		this.curZDecal += pinch;
		// The depth is clamped to [100, 2000] in galaxy mode or to [100, 7900] otherwise.
		int maxSize = galaxy ? MAX_PINCH_VALUE_GALACTIC : MAX_PINCH_VALUE;
		if (this.curZDecal > maxSize) {
			this.curZDecal = maxSize;
		}
		if (this.curZDecal < MIN_PINCH_VALUE) {
			this.curZDecal = MIN_PINCH_VALUE;
		}
	}

	public void setToMax() {
		this.curZDecal = MINIDECAL + decalSpeedFactor;
		this.targetZDecal = MINIDECAL + decalSpeedFactor;
	}

	public void snapToTarget(Long elapsedTime) {
		if (this.target != null) {
			// Shares the target's Vector2, so the centre follows the target as it moves.
			this.centerPosition = this.target.position;
			if (this.target.speed.length() < minimumSpeedZDecal) {
				this.targetZDecal = MINIDECAL;
			} else {
				this.targetZDecal = MINIDECAL + (this.target.speed.length() - minimumSpeedZDecal) * decalSpeedFactor;
			}
		}
		float delta = this.curZDecal - this.targetZDecal;

		if (Math.abs(delta) < 0.1) {
			this.curZDecal = this.targetZDecal;
		} else {
			// Steps are 1.05 * 0.2 * elapsed down and 0.2 * elapsed up, e.g. 3.36 and 3.2 at 16
			// ms; within 0.1 of the target it snaps.
			this.curZDecal += (delta > 0) ? -1.05 * (cameraSpeed * elapsedTime) : 1 * (cameraSpeed * elapsedTime);
		}
	}

	public boolean snapToTargetMapGalaxyMode(Long elapsedTime) {
		// Rises 2 units per ms (32 at 16 ms) and returns true only on the call after it passes
		// 1000, clamping there.
		if (this.curZDecal > defaultGalaxyModeZoom) {
			this.curZDecal = defaultGalaxyModeZoom;
			return true;
		} else {
			this.curZDecal += (cameraSpeed * (elapsedTime)) * zommSpeedGalaxy;
			return false;
		}
	}

	public boolean snapToTargetMapMode(Long elapsedTime) {
		if (this.curZDecal > defaultMapModeZoom) {
			this.curZDecal = defaultMapModeZoom;
			return true;
		} else {
			this.curZDecal += (cameraSpeed * (elapsedTime)) * zommSpeed;
			return false;
		}
	}

}
