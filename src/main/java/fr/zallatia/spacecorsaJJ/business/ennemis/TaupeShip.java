/*
 * Small fighter enemy that waits hidden, with a larger 53x53 hitbox, a 64x64 sprite and no thrust.
 * It reveals itself when an attack starts or when the player damages it. It then turns toward the
 * target, thrusts when roughly facing it, and fires laser bursts from two alternating cannons.
 * Laser timing uses two counters: nextShootAllowed, counted down in doPhysic and set by
 * requestLaserShoot, and curRafale, which counts shots in the current burst. Gas frames and
 * sprites are shared statics that setGazTextures and setTexture must fill before drawing.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class TaupeShip extends Ennemis {

	/**
	 * Three thrust flame frames, cycled one per draw call while thrusting.
	 */
	private static Drawable[] gazDrawables = null;

	public static final int GAZ_TEXTURE_COUNT = 3;

	public static final Vector2 physicalDim = new Vector2(40, 40);
	public static final Vector2 physicalDimHidden = new Vector2(53, 53);
	public static final Vector2 drawableDim = new Vector2(50, 50);
	public static final Vector2 drawableDimHidden = new Vector2(64, 64);
	public static final Vector2 drawableGazDimension = new Vector2(60, 60);

	public static void setGazTextures(Texture t1, Texture t2, Texture t3) {
		gazDrawables = new Drawable[3];
		gazDrawables[0] = new Drawable(drawableGazDimension, t1);
		gazDrawables[1] = new Drawable(drawableGazDimension, t2);
		gazDrawables[2] = new Drawable(drawableGazDimension, t3);
	}

	public static Drawable drawable;
	public static Drawable drawableHidden;

	public static void setTexture(Texture t, Texture thidden) {

		drawable = new Drawable(drawableDim, t);
		drawableHidden = new Drawable(drawableDimHidden, thidden);
	}

	public TaupeShip() {
		// The bar sits 30 above the centre and is 45 wide.
		lifeBar = InfoBarEnnemis.newRed(new Vector2(0, -drawableDim.y / 2 - 5), (int) drawableDim.x - 5, 6);
	}

	// missiles
	public int missileCount = 0;
	/**
	 * initLevelConfig replaces these missile defaults (reload, count, minimum distance) from the
	 * spec.
	 */
	public long missileReloadTimeInMilli = 30000;
	public long currentMissileReload = 0;
	public long miniDistanceForMissile = 1000;

	// canon laser
	public int nextShootAllowed = 0;

	/**
	 * Burst state: curRafale counts shots so far out of rafaleCount, with timeBewteenShootInMilli
	 * between shots inside a burst.
	 */
	public int curRafale = 0;
	public int rafaleCount = 6;
	public int timeBewteenShootInMilli = 125;

	public int cur_gaz_texture = 0;
	public MissileSpec missileSpec;

	public boolean isHiddenMode;

	/**
	 * Starts hidden with a low speed loss factor of 1.004, which onPopVisible raises to 1.014. The
	 * missile reload starts full at missileReloadTime.
	 */
	public Ennemis initLevelConfig(EnnemisSpec config, int level) {

		super.init(level);
		this.isHiddenMode = true;
		setMitigedDistance(500);
		this.maxLife = config.life;
		this.life = config.life;
		this.xp = config.xp;
		milleSecBetweenShots = config.shootReload;
		bulletDamage = config.shootDamage;
		this.missileCount = config.missileCount;
		this.missileReloadTimeInMilli = config.missileReloadTime;
		this.currentMissileReload = config.missileReloadTime;
		this.miniDistanceForMissile = config.missileMinDistance;
		this.lootConfig = config.lootConfig;
		this.maxTurnFactor = config.maxTurnFactor;
		missileSpec = config.missileSpec;

		this.distanceShoot = 4000;

		this.mass = 350f;

		pouseeForce = 0.45f;

		speedDeperditionfactor = 1.004f;

		lifeBar.setValue(100f);

		desengagementDistance = 2500f;

		this.shootPrecision = 3;
		this.mass = 35;

		this.drawOnRadar = true;
		radarColorB = 0;
		radarColorG = 1;
		radarColorR = 1;
		radarPointSize = 2f;
		distanceToPlayer = 15000;

		return this;
	}

	@Override
	public Vector2 getPhysicDimension() {
		// Both the hitbox and the sprite are larger while hidden.
		return isHiddenMode ? physicalDimHidden : physicalDim;
	}

	@Override
	public Drawable getDrawableObject() {

		return isHiddenMode ? drawableHidden : drawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {

		return null;
	}

	/**
	 * Alternates the muzzle offset between x=10 and x=-10, so consecutive shots come from opposite
	 * cannons.
	 */
	private void processShoot() {

		if (shootCanon) {
			shootEnergyBullet(10, -5);
		} else {
			shootEnergyBullet(-10, -5);
		}
		shootCanon = !shootCanon;

	}

	boolean shootCanon = true;

	@Override
	public void applyAsteroidCollision(float damage) {

	}

	@Override
	public void onDestroyed(boolean playerKill) {
		super.onDestroyed(playerKill);
		ExplosionAnim anim = GamePools.newRandomExplode().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(anim);

		ParticuleFactory.addWhite(this, 2);
		ParticuleFactory.addRed(this, 4);
		ParticuleFactory.addYellow(this, 7);
	}

	@Override
	public void applyDamage(float amount, Element target, Projectile bullet) {
		super.applyDamage(amount, target, bullet);

		lifeBar.setValue(lifeInPourc);

		// Only damage from the player reveals the ship; initAttackTarget receives the damaging
		// element.
		if (this.isHiddenMode && target.isPlayer) {
			this.initAttackTarget(target);
		}
	}

	@Override
	public void doPhysic(long interval) {

		// Thrust is cleared before the base physics so a hidden ship never propels itself.
		if (this.isHiddenMode) {
			this.isPousee = false;

		}

		super.doPhysic(interval);

		// Counters run while not negative, so they end at zero or slightly below; callers test for
		// <= 0.
		if (this.currentMissileReload >= 0) {
			this.currentMissileReload -= interval;

		}

		if (this.nextShootAllowed >= 0) {
			this.nextShootAllowed -= interval;
		}
	}

	@Override
	protected void doAttackIa(long interval, long distanceToTarget) {
		// After the later block, the net rule is to thrust only when the gap is under 80 degrees
		// and the target is farther than 250. At distance 500 with a 30 degree gap, this line
		// gives false and the later block sets true.
		isPousee = distanceToTarget > 75 * 10;

		float requestedSpin = (float) Math.toDegrees(position.getAngularWithInRad(attackTarget.position)) % 360 + 90;

		requestedSpin = normalizeSpin(requestedSpin);

		// The gap is an integer, so firing under 1 degree needs an exact match. The snap under 1.5
		// covers gaps of 0 and 1.
		int normalizedDesiredAngle = Math.abs((int) (requestedSpin - spin));

		if (normalizedDesiredAngle < 1 && distanceToTarget < distanceShoot) {
			requestLaserShoot();
		}

		if (normalizedDesiredAngle < 1.5f) {
			// Snapping spin to the wanted heading stops it swinging back and forth once it is
			// within a degree.
			spin = requestedSpin;
			spinSpeed = 0;
		} else {

			// Over 180 degrees the shorter turn crosses the 0/360 boundary, so the direction is
			// flipped.
			if (normalizedDesiredAngle <= 180) {
				if (spin > requestedSpin)
					spinSpeed = -maxTurnFactor;
				else
					spinSpeed = maxTurnFactor;
			} else {
				if (spin < requestedSpin)
					spinSpeed = -maxTurnFactor;
				else
					spinSpeed = maxTurnFactor;
			}

		}

		// accelerate if far
		if (normalizedDesiredAngle < 80) {
			if (distanceToTarget > 25 * 10) {
				isPousee = true;
			}
		} else {
			isPousee = false;
		}

		if (currentMissileReload <= 0) {

			if (missileCount > 0) {
				if (distanceToTarget > miniDistanceForMissile) {

				}
			}

		}
	}

	@Override
	protected void onAttackTargetStart() {

		if (this.isHiddenMode) {
			this.onPopVisible();
		}

	}

	@Override
	protected void onAttackTargetStop() {
	}

	public void onPopVisible() {

		ParticuleFactory.addWhite(this, 5);
		ParticuleFactory.addBrown(this, 5);

		this.isHiddenMode = false;

		this.radarColorB = 0;
		this.radarColorG = 0;
		this.radarColorR = 1;
		this.radarPointSize = 3f;

		speedDeperditionfactor = 1.014f;
		// Gives a one-second delay before the first laser after revealing. Spin is also set at
		// once from the target-to-ship angle minus 90.
		nextShootAllowed = 1000;

		spin = (float) Math.toDegrees(attackTarget.position.getAngularWithInRad(position)) - 90;
	}

	public void requestLaserShoot() {

		if (this.nextShootAllowed <= 0) {

			// Sound plays only when Util reports it audible from the target; the shot fires either
			// way.
			if (Util.isLaserOrMissileSoundEarable(this, attackTarget)) {
				ObjectRegistry.INSTANCE.soundManager.playLaserEnnemis();
			}

			processShoot();
			this.curRafale++;
			// After the sixth shot the long reload applies. With shootReload 2000 and alteration
			// 1, shots go out at 0, 125 and so on up to 625 ms, then 2000 ms pass before the next
			// burst.
			if (curRafale == this.rafaleCount) {
				this.curRafale = 0;

				this.nextShootAllowed = (int) (this.milleSecBetweenShots * this.alterationReloadValue);
			} else {
				this.nextShootAllowed = (int) (timeBewteenShootInMilli * this.alterationReloadValue);
			}
		}

	}

	@Override
	public Ennemis setElite() {
		super.setElite();

		// Elite: xp times 4, damage times 1.7, thrust times 1.2, and life and maxLife tripled
		// together so their ratio is kept.
		this.xp *= 4;
		this.life *= 3;
		this.maxLife *= 3;
		this.bulletDamage *= 1.7f;
		this.pouseeForce *= 1.2f;

		return this;
	}

	@Override
	public void registerYourselfToDrawQueue() {

		// Colors are saved so hidden drawing can force white for the base call and restore them
		// afterwards.
		float savedR = r, savedG = g, savedB = b;

		if (this.isHiddenMode) {
			r = 1f;
			g = 1f;
			b = 1f;
		}

		super.registerYourselfToDrawQueue();

		if (this.isHiddenMode) {

			r = savedR;
			g = savedG;
			b = savedB;
			return;
		}

		// draw gaz
		if (this.isPousee) {
			// Advances the flame frame on each draw in the order 0, 1, 2, 0.
			cur_gaz_texture++;
			if (cur_gaz_texture == GAZ_TEXTURE_COUNT) {
				cur_gaz_texture = 0;
			}
			// The flame sits 22 units along the ship's local +y, rotated by spin. That is behind
			// the ship, since lasers leave along local -y.
			tempVector.set(0, 22).applyRotatation(Math.toRadians(spin)).add(position);

			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin, 1, false);

		}

		tempVector.setSameAs(position);
		// Levels of 10 and above have two digits, so the text shifts 8 further left.
		tempVector.add(-drawable.dimensions.x / 2 - (level < 10 ? 10 : 18), drawable.dimensions.y / 2 + 7);

		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 1.0f, TextSize.LITTLE);
		tempVector.setSameAs(position);
		tempVector.add(5, 10);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);

		if (specificName != null) {

			// -1 means not yet measured; half the name width is cached to centre it.
			if (specificNameDecalX == -1)
				specificNameDecalX = (int) (GameRenderer.glTextNormal.getLength(specificName) / 2f);

			tempVector.setSameAs(position).add(-specificNameDecalX, drawable.dimensions.y / 2f + 24);
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g,
					MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.NORMAL);

		}

		if (this.elite) {
			tempVector.setSameAs(position).add(drawable.dimensions.x / 2f + 17, drawable.dimensions.y / 2f + 17);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, ELITE_MARK_SIZE_NORMAL, 180, 1, 1, 1, 1);
		}

	}

	protected void shootEnergyBullet(float dx, float dy) {

		// Spin is jittered uniformly in [spin - shootPrecision, spin + shootPrecision), so ±3
		// degrees with the configured precision of 3.
		double impreciseSpin = spin - shootPrecision + (2 * shootPrecision * Math.random());
		tempVector.set(dx, dy);

		double angle = Math.toRadians(impreciseSpin);

		EnergyLaser bullet = GamePools.newEnergyLaser().init(bulletDamage, bulletLifeTime, this, specialLaserAlteration);
		// The muzzle offset is rotated by the jittered angle, so each cannon stays on its side of
		// the ship.
		bullet.position.setSameAs(this.position).add(tempVector.applyRotatation(angle));

		// Laser velocity (0, -8) is rotated to the shot heading, then the ship's own velocity is
		// added.
		bullet.speed.set(0, -8);
		bullet.speed.applyRotatation(angle);
		bullet.speed.add(speed);

		bullet.spin = (float) impreciseSpin;

		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(bullet);

		nextShootAlowed = (long) (milleSecBetweenShots * this.alterationReloadValue);

	}

}
