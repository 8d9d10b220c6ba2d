/*
 * Projectile that, while flying, emits an expanding ShockWave ring at a fixed interval, tinted
 * with its own color. init sets the ring timing and size and a light drag. Each doPhysic counts
 * down to the next ring and queues it on the current level.
 */
package fr.zallatia.spacecorsaJJ.business.projectiles;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ShockWave;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class VortexProjectile extends Projectile {

	public static Drawable drawable;

	private static final Vector2 physicDimensions = new Vector2(40, 40);
	private static final Vector2 displayDimensions = new Vector2(32, 32);

	/**
	 * Milliseconds until the next ring; init sets it to vortexFrequency, so the first ring appears
	 * after one interval.
	 */
	public int nextVortexTick = 0;
	public int vortexFrequency;
	public int vortexMinSize;
	public int vortexMaxSize;
	public int vortexSpeed;

	public static void setTexture(Texture texture) {
		drawable = new Drawable(displayDimensions, texture);
	}

	/**
	 * The countdown resets to the full frequency, so a late frame delays the following rings. Each
	 * ring starts at the current position and is queued on the level's toAddDrawOnly list.
	 */
	@Override
	public void doPhysic(long elapsedTime) {
		super.doPhysic(elapsedTime);
		nextVortexTick -= elapsedTime;
		if (nextVortexTick <= 0) {
			nextVortexTick = vortexFrequency;
			ShockWave endMask = GamePools.newShockWave().init(position, vortexMinSize, vortexMaxSize, vortexSpeed);
			endMask.a = a;
			endMask.r = r;
			endMask.g = g;
			endMask.b = b;
			ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(endMask);
		}
	}

	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}

	/**
	 * Never shown on the minimap.
	 */
	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicDimensions;
	}

	/**
	 * Defaults: a ring every 500 ms, passed min 4, max 110 and speed 60, with drag 1.004 and a
	 * small white radar dot.
	 */
	@Override
	public VortexProjectile init(float baseDamage, int lifeTime, Element sender, AlterationSpecs alterationSpecs) {
		super.init(baseDamage, lifeTime, sender, alterationSpecs);
		vortexFrequency = 500;
		vortexMaxSize = 110;
		vortexMinSize = 4;
		vortexSpeed = 60;
		this.nextVortexTick = vortexFrequency;
		hasSpeedDeperdition = true;
		speedDeperditionfactor = 1.004f;
		drawOnRadar = true;
		radarPointSize = 2;
		radarColorR = 1;
		radarColorG = 1;
		radarColorB = 1;
		return this;
	}

}
