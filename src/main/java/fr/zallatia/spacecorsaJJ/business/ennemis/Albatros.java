/*
 * A large enemy ship that carries three rotating turrets, paired homing missiles and anti-missile
 * shots, and keeps its distance from its target. The ship is built, then configured with
 * initLevelConfig and optionally setElite. Each frame, doAttackIa steers and shoots, doPhysic
 * advances the turrets, missile reload and proximity shockwave, and registerYourselfToDrawQueue
 * draws the hull, turrets, exhaust and labels. When destroyed, onDestroyed only starts a timed
 * explosion sequence. doPhysic later calls realDestroy, which hands the stored loot flag to the
 * base destruction.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.ColidePoint;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class Albatros extends Ennemis {
	public static final String OBJECT_NAME = "Albatros";

	public static Drawable drawable;
	public static Drawable drawableTourelle;
	public static Drawable miniDrawable;
	public static Vector2 physicalDim = new Vector2(512, 512);
	public static Vector2 drawableDim = new Vector2(512, 512);
	public static Vector2 drawableGazDimension = new Vector2(150, 150);
	public static int COLIDE_POINT_COUNT = 4;
	public static final int GAZ_TEXTURE_COUNT = 3;
	public static final int timeDestroyInMilli = 6000;
	public static final int timeBetweenExplodesInMilli = 200;
	/**
	 * Shared by every instance and filled by the static block. Each point is an offset along the
	 * ship's axis in ship-local coordinates, plus a radius. pruneColide and addRandomExplode
	 * rotate these offsets by spin at use.
	 */
	public static ColidePoint[] colidePoints = new ColidePoint[COLIDE_POINT_COUNT];

	// ia et déplacements
	public static final int minDistanceToTarget = 1000;
	public static final int maxDistanceToTarget = 1600;

	/**
	 * Turret offsets in ship-local coordinates; they are rotated by the ship's spin when the
	 * turrets are drawn.
	 */
	private final static Vector2 tourelleCenterPos = new Vector2(0, 6);
	private final static Vector2 tourelleProuePos = new Vector2(0, -115);
	private final static Vector2 tourellePoupePos = new Vector2(0, 115);

	static {
		colidePoints[0] = new ColidePoint(new Vector2(0, -180), 70);
		colidePoints[1] = new ColidePoint(new Vector2(0, -60), 70);
		colidePoints[2] = new ColidePoint(new Vector2(0, 30), 70);
		colidePoints[3] = new ColidePoint(new Vector2(0, 145), 150);
	}

	public int antiMissileCount = 0;
	public MissileSpec missileSpec;
	public EnnemisCanon canonCenter;
	public EnnemisCanon canonProue;
	public EnnemisCanon canonPoupe;
	public int missileCount = 0;
	/**
	 * True from the first onDestroyed call until the 6000 ms explosion sequence ends in doPhysic.
	 * While it is true, missiles, shockwaves and turret updates are suppressed.
	 */
	public boolean isDestroyAnimation;
	public long missileReloadTimeInMilli;
	public long currentMissileReload;
	public long miniDistanceForMissile;
	public float pouseeForceAbimed;
	public Vector2 fixedTarget;
	/**
	 * Set on the first frame the target is closer than minDistanceToTarget, so a single escape
	 * point is picked and kept until the ship is back in its distance band.
	 */
	boolean escaping;
	public int curNextExpldeTime;
	public int remainingDestroytime;
	private boolean wasPlayerLootable;
	/**
	 * Counts down only while the player stays within SHOCKWAVE_MINI_DISTANCE; otherwise it is
	 * reset to TIME_BETWEEN_SHOCKWAVE. The player must therefore stay within 350 units for 1500 ms
	 * in a row before a shockwave fires.
	 */
	public int nextShockWaveInMilli;
	public static final int SHOCKWAVE_MINI_DISTANCE = 350;
	public static final int TIME_BETWEEN_SHOCKWAVE = 1500;
	public int cur_gaz_texture = 0;

	public Albatros() {
		super();
		canonCenter = new EnnemisCanon(tourelleCenterPos, this);
		canonProue = new EnnemisCanon(tourelleProuePos, this);
		canonPoupe = new EnnemisCanon(tourellePoupePos, this);
		// Placeholder values; initLevelConfig overwrites the reload, the missile distance and the
		// damaged thrust from the spec and its defaults.
		missileReloadTimeInMilli = 30 * 1000;
		currentMissileReload = 0;
		miniDistanceForMissile = 1000;
		pouseeForceAbimed = 0.25f;
		fixedTarget = new Vector2(0, 0);
		escaping = false;
		objectName = OBJECT_NAME;
		curNextExpldeTime = -1;
		remainingDestroytime = 0;
		// The bar sits just above the 512-pixel sprite: y = -256 - 5 = -261, width 512 - 40 = 472,
		// height 15.
		lifeBar = InfoBarEnnemis.newRed(new Vector2(0, -drawableDim.y / 2 - 5), (int) drawableDim.x - 40, 15);
		disableCollisionForBigShip = true;
	}

	/**
	 * Picks a whole-degree angle and places fixedTarget that far from the current position. For
	 * example, 0° with distance 3000 gives (x + 3000, y).
	 */
	private void getNewRandomTarget(final long distance) {
		int randomAngle = (int) (Math.random() * 360);
		double angleRad = Math.toRadians(randomAngle);
		double cosA = Math.cos(angleRad);
		double sinA = Math.sin(angleRad);
		fixedTarget.setSameAs(position);
		fixedTarget.x += cosA * distance;
		fixedTarget.y += sinA * distance;
	}

	/**
	 * Fires a pair of missiles at +30° and -30°. shootMissile resets the reload after the first
	 * one, but the second still fires because the reload is only checked here. Each missile uses
	 * one of missileCount.
	 */
	private void requestMissileShot() {
		if (currentMissileReload <= 0) {
			shootMissile(30);
			shootMissile(-30);
		}
	}

	/**
	 * Fills the static gazDrawables shared by all instances. It must run before any Albatros is
	 * drawn while thrusting, because gazDrawables starts as null.
	 */
	public static void setGazTextures(final Texture texture1, final Texture texture2, final Texture texture3) {
		gazDrawables = new Drawable[]{
				new Drawable(drawableGazDimension, texture1),
				new Drawable(drawableGazDimension, texture2),
				new Drawable(drawableGazDimension, texture3)
		};
	}

	public static void setTexture(final Texture texture, final Texture textureTurret) {
		drawable = new Drawable(drawableDim, texture);
		drawableTourelle = new Drawable(Vector2.VECTOR_64, textureTurret);
	}

	/**
	 * Spawns the missile 200 units ahead of the ship along its spin, heading at spin + deltaAngle
	 * at base speed 3 plus the ship's own velocity. The reload is the base reload scaled by
	 * alterationReloadValue, e.g. 30000 ms × 1.0 = 30000 ms.
	 */
	private void shootMissile(final int deltaAngle) {
		if (missileCount <= 0 || isDestroyAnimation || removed) {
			return;
		}
		Missile missile = GamePools.newMissile().//
				initWithSpecs(missileSpec, this, attackTarget, specialMissileAlteration);
		if (elite) {
			missile.damage = missile.damage * 2.5f;
			missile.radiusDamage = missile.radiusDamage * 2.5f;
		}
		tempVector.set(0, -200);
		double angleRad = Math.toRadians(spin);
		tempVector.applyRotatation(angleRad);
		missile.position.setSameAs(position) //
				.add(tempVector);
		missile.speed.set(0, -3);
		missile.timeAllume = 1200;
		missile.speed.applyRotatation(Math.toRadians(spin + deltaAngle));
		missile.speed.add(speed);
		missile.spin = spin + deltaAngle;
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
		currentMissileReload = (long) (missileReloadTimeInMilli * alterationReloadValue);
		missileCount--;
	}

	/**
	 * Chooses one collision circle at random and jitters its centre by up to ±70% of its radius.
	 * For point 3 (radius 150), each axis moves within ±105 before rotation by spin and
	 * translation to world space.
	 */
	public void addRandomExplode() {
		int randomColItem = (int) (COLIDE_POINT_COUNT * Math.random());
		int randomRange = (int) (0.7 * colidePoints[randomColItem].size);
		tempVector.setSameAs(colidePoints[randomColItem].point);
		tempVector.x += -randomRange + 2 * (((double) randomRange) * Math.random());
		tempVector.y += -randomRange + 2 * (((double) randomRange) * Math.random());
		tempVector.applyRotatation(Math.toRadians(spin));
		tempVector.add(position);

		ExplosionAnim explode = GamePools.newRandomExplode().//
				init(tempVector, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explode);
	}

	@Override
	public void applyAsteroidCollision(final float speedgap) {
		// immunisé aux astéroides
	}

	@Override
	public void applyDamage(final float amount, final Element causer, final Projectile projectile) {
		super.applyDamage(amount, causer, projectile);
		lifeBar.setValue(lifeInPourc);
		if (lifeInPourc < 15) {
			pouseeForce = pouseeForceAbimed;
		}
	}

	@Override
	protected void doAttackIa(final long deltaTime, final long distance) {
		canonCenter.doIa();
		canonProue.doIa();
		canonPoupe.doIa();
		if (distance < distanceShoot) {
			canonProue.requestShoot();
			canonCenter.requestShoot();
			canonPoupe.requestShoot();
		}
		if (distance > miniDistanceForMissile) {
			requestMissileShot();
		}

		// The ship holds a band strictly between 1000 and 1600 units, where thrust stops. At
		// exactly 1000 or 1600, thrust is on but neither steering branch below runs.
		if ((distance > minDistanceToTarget) && (distance < maxDistanceToTarget)) {
			escaping = false;
			isPousee = false;
		} else {
			isPousee = true;
		}

		// le vaiseau avance s'il est trop loin du joueur ou s'il l'a cigné
		if ((distance < minDistanceToTarget)) {
			// When too close, the first frame only picks an escape point 3000 units away in a
			// random direction, and later frames steer toward it. At a distance of 800, for
			// instance, the ship flees until it re-enters the band.
			if (!escaping) {
				escaping = true;
				getNewRandomTarget(3000);
			} else {
				alignToPoint(fixedTarget);
			}
		}
		if ((distance > maxDistanceToTarget)) {
			alignToPoint(attackTarget.position);
		}
	}

	@Override
	public void doPhysic(final long deltaTime) {
		super.doPhysic(deltaTime);

		if (isDestroyAnimation) {
			curNextExpldeTime -= deltaTime;
			remainingDestroytime -= deltaTime;
			// realDestroy runs before the explosion check, so the final frame can still queue one
			// more explosion.
			if (remainingDestroytime <= 0) {
				isDestroyAnimation = false;
				realDestroy();
			}
			// les canons ont été détruits
			if (curNextExpldeTime < 0) {
				addRandomExplode();
				curNextExpldeTime = timeBetweenExplodesInMilli;
			}
		} else {
			canonCenter.doPhysic(deltaTime);
			canonProue.doPhysic(deltaTime);
			canonPoupe.doPhysic(deltaTime);
		}
		// The reload only counts down while it is non-negative, so it stops just below zero and
		// requestMissileShot then treats it as ready.
		if (currentMissileReload >= 0) {
			currentMissileReload -= deltaTime;
		}

		// bouclier destructeur
		if (!removed && !isDestroyAnimation && distanceToPlayer < SHOCKWAVE_MINI_DISTANCE) {
			nextShockWaveInMilli -= deltaTime;
			if (nextShockWaveInMilli <= 0) {
				Util.applyShockWaveOnPlayer(this, 300, 1000, 800);
				nextShockWaveInMilli = TIME_BETWEEN_SHOCKWAVE;
			}
		} else {
			nextShockWaveInMilli = TIME_BETWEEN_SHOCKWAVE;
		}
	}

	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return miniDrawable;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicalDim;
	}

	/**
	 * Must follow construction and precede setElite, because it reassigns life, xp, missileCount
	 * and turret settings from the spec. These assignments come after super.init(level), so they
	 * take precedence over anything it sets for the same fields.
	 */
	public Albatros initLevelConfig(final EnnemisSpec ennemisSpec, final int level) {
		super.init(level);
		disableCollisionForBigShip = true;
		maxLife = ennemisSpec.life;
		life = ennemisSpec.life;
		xp = ennemisSpec.xp;
		milleSecBetweenShots = ennemisSpec.shootReload;
		bulletDamage = ennemisSpec.shootDamage;
		missileCount = ennemisSpec.missileCount;
		missileReloadTimeInMilli = ennemisSpec.missileReloadTime;
		// The reload starts full, so the first missile pair comes only after one whole reload
		// period. onAttackTargetStart resets it the same way.
		currentMissileReload = ennemisSpec.missileReloadTime;
		miniDistanceForMissile = ennemisSpec.missileMinDistance;
		lootConfig = ennemisSpec.lootConfig;
		maxTurnFactor = ennemisSpec.maxTurnFactor;
		antiMissileCount = ennemisSpec.antiMissileCount;
		missileSpec = ennemisSpec.missileSpec;

		// par défaut:
		distanceShoot = 4000;
		mass = 1850;
		pouseeForce = 0.1f;
		speedDeperditionfactor = 1.01f;
		pouseeForceAbimed = 0.04f;
		setMitigedDistance(2500);
		desengagementDistance = 8000;
		shootPrecision = 8;
		isDestroyAnimation = false;
		lifeBar.setValue(100f);
		drawOnRadar = true;
		radarPointSize = 6;
		// Starting far beyond the 350-unit shockwave range keeps the shockwave timer from counting
		// down until the real distance is measured.
		distanceToPlayer = 15000;
		canonCenter.init(ennemisSpec.shootReload, ennemisSpec.shootDamage, 5, 13, .5f, 5, 3);
		canonProue.init(ennemisSpec.shootReload, ennemisSpec.shootDamage, 5, 13, .5f, 5, 3);
		canonPoupe.init(ennemisSpec.shootReload, ennemisSpec.shootDamage, 5, 13, .5f, 5, 3);

		precisionToTarget = 1000;
		lootDispersion = 200;
		return this;
	}

	@Override
	protected void onAttackTargetStart() {
		canonProue.initChasseTarget(attackTarget);
		canonCenter.initChasseTarget(attackTarget);
		canonPoupe.initChasseTarget(attackTarget);
		currentMissileReload = missileReloadTimeInMilli;
	}

	@Override
	protected void onAttackTargetStop() {
		canonCenter.initReset();
		canonProue.initReset();
		canonPoupe.initReset();
	}

	@Override
	public void onDestroyed(final boolean playerLootable) {
		// on ne detruit pas tout de suite, il y a une animation!
		if (!isDestroyAnimation) {
			this.wasPlayerLootable = playerLootable;
			isPousee = false;
			// on commence l'animation de detruit
			remainingDestroytime = timeDestroyInMilli;
			curNextExpldeTime = timeBetweenExplodesInMilli;
			isDestroyAnimation = true;
			// les animations
			ExplosionAnim explode = GamePools.newRandomExplode() //
					.init(position, this);
			ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explode);
			ParticuleFactory.addWhite(this, 10);
			ParticuleFactory.addRed(this, 4);
			ParticuleFactory.addYellow(this, 3);
		}
	}

	@Override
	public void onMissileLockedOnMe(final Missile missile) {
		shootAntiMissile(missile);
		if (!canonCenter.inMissileMode) {
			canonCenter.lockMissile(missile);
		} else if (!canonProue.inMissileMode) {
			canonProue.lockMissile(missile);
		}
	}

	@Override
	public boolean pruneColide(final Element other) {
		double spinRadian = Math.toRadians(spin);

		boolean colide = false;
		for (int i = 0; i < COLIDE_POINT_COUNT; i++) {
			tempVector.setSameAs(colidePoints[i].point);
			tempVector.applyRotatation(spinRadian);
			tempVector.add(position);
			// Distance between centres minus the sum of the radii. For point 0 (radius 70) against
			// a 64-wide element, they collide when the centres are within 70 + 32 = 102 units.
			double minusRayon = Math.sqrt(tempVector.distance2(other.position)) - (colidePoints[i].size + other.getPhysicDimension().x / 2);
			if (minusRayon <= 0) {
				colide = true;
				break;
			}
		}
		return colide;
	}

	/**
	 * Called by doPhysic when the sequence ends; passes on the loot flag saved at the first
	 * onDestroyed call.
	 */
	public void realDestroy() {
		super.onDestroyed(wasPlayerLootable);
		// les animations
		ParticuleFactory.addWhite(this, 15);
		ParticuleFactory.addRed(this, 9);
		ParticuleFactory.addYellow(this, 9);
	}

	@Override
	public void registerYourselfToDrawQueue() {
		super.registerYourselfToDrawQueue();
		double spinRadian = Math.toRadians(spin);

		// les canons
		tempVector.setSameAs(canonCenter.shipPosition);
		tempVector.applyRotatation(spinRadian);
		tempVector.add(position);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin
				- canonCenter.currentDeltaSpinWithShip, a, 1, 0.7f, 0.7f);

		tempVector.setSameAs(canonProue.shipPosition);
		tempVector.applyRotatation(spinRadian);
		tempVector.add(position);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonProue.currentDeltaSpinWithShip,
				a, 1, 0.7f, 0.7f);

		tempVector.setSameAs(canonPoupe.shipPosition);
		tempVector.applyRotatation(spinRadian);
		tempVector.add(position);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonPoupe.currentDeltaSpinWithShip,
				a, 1, 0.7f, 0.7f);

		// le gaz
		if (isPousee) {
			// Advances the exhaust frame once per draw while thrusting, cycling 0, 1, 2.
			cur_gaz_texture++;
			if (cur_gaz_texture == GAZ_TEXTURE_COUNT) {
				cur_gaz_texture = 0;
			}
			// Two exhaust plumes sit at ±15 units beside the stern, 230 units back, with a ±2°
			// spread.
			tempVector.set(-15, 230).applyRotatation(spinRadian).add(position);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin + 2, 1, false);
			tempVector.set(15, 230).applyRotatation(spinRadian).add(position);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin - 2, 1, false);
		}

		// le level
		tempVector.setSameAs(position).add(-drawable.dimensions.x / 2 - 10, drawable.dimensions.y / 2 + 12);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 0.8f, TextSize.MEDIUM);

		// la barre de vie
		tempVector.setSameAs(position).add(15, 30);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);

		// le specificName
		if (specificName != null) {
			// -1 means not yet measured; half the text width is computed once and reused to centre
			// the name.
			if (specificNameDecalX == -1) {
				specificNameDecalX = (int) (GameRenderer.glTextMedium.getLength(specificName) / 2f);
			}
			tempVector.setSameAs(position).add(-specificNameDecalX, (drawable.dimensions.y / 2 + 42));
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.ORANGE.r,
					MissionObjectiveColor.ORANGE.g, MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.MEDIUM);
		}
		// l'elite
		if (elite) {
			tempVector.setSameAs(position).add(drawable.dimensions.x / 2 + 30, (drawable.dimensions.y / 2 + 35));
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, ELITE_MARK_SIZE_BIG, 180, 1, 1, 1, 1);
		}
	}

	@Override
	public Ennemis setElite() {
		super.setElite();
		xp *= 2.4f;
		life *= 3f;
		maxLife *= 3f;
		bulletDamage *= 1.7f;
		canonCenter.shootDamage = (int) bulletDamage;
		canonProue.shootDamage = (int) bulletDamage;
		canonPoupe.shootDamage = (int) bulletDamage;
		missileReloadTimeInMilli *= 0.5f;
		missileCount *= 3f;
		pouseeForce *= 1.4f;
		radarPointSize += 2;

		return this;
	}

	/**
	 * The anti-missile has no blast radius. It launches 25 units ahead with high thrust, a short
	 * 400 ms burn and sharp turning, and homes on the incoming missile. Each shot uses one of
	 * antiMissileCount.
	 */
	public void shootAntiMissile(final Missile missile) {
		if (antiMissileCount > 0) {
			final Missile antiMissile = GamePools.newMissile().//
					init(level, 250, 25, this, missile, AlterationSpecs.DEFAULT);
			antiMissile.radiusDamage = 0;
			antiMissile.b = .8f;
			antiMissile.r = 1f;
			antiMissile.g = .8f;
			antiMissile.alumedMaxTurnFactor = 1;
			tempVector.set(0, -25);
			double angleRadians = Math.toRadians(spin);
			tempVector.applyRotatation(angleRadians);
			antiMissile.position.setSameAs(position) //
					.add(tempVector);
			antiMissile.pouseeForce = 6;
			antiMissile.speedDeperditionFactorPostAlumed = 1.14f;
			antiMissile.alumedMaxTurnFactor = 5;
			antiMissile.timeAllume = 400;
			antiMissile.speed.set(0, -1.4f);
			antiMissile.speed.applyRotatation(Math.toRadians(spin));
			antiMissile.speed.add(speed);
			antiMissile.spin = spin;
			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(antiMissile);
			antiMissileCount--;
		}
	}

	@Override
	public Ennemis withLaserAlterations(AlterationSpecs alterationSpecs) {
		super.withLaserAlterations(alterationSpecs);
		canonCenter.alterationSpecs = alterationSpecs;
		canonPoupe.alterationSpecs = alterationSpecs;
		canonProue.alterationSpecs = alterationSpecs;
		return this;
	}

	/**
	 * Shared by all instances; it stays null until setGazTextures is called.
	 */
	private static Drawable[] gazDrawables = null;
}
