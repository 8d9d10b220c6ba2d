/*
 * Homing missile: it drifts until an ignition countdown ends, then thrusts toward its target at a
 * limited turn rate, and when destroyed it spawns explosion effects and deals falloff blast damage
 * and knockback around it. Each frame, doPhysic runs doIa first (the ignition countdown, then
 * doChasse steering), then the base physics, then the nozzle animation. applyAcceleration adds
 * thrust along the nose only while isPousee is set. init or initWithSpecs must run before use;
 * each resets every flight field, so an instance can be reused. The static drawables must be set
 * through the texture setters before any missile is drawn.
 */
package fr.zallatia.spacecorsaJJ.business.projectiles;

import android.os.SystemClock;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameThread;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;

import java.util.List;

public class Missile extends Projectile {

	/**
	 * Blast radius that onDestroyed passes to applyRadiusDamage; elements at 350 units or more
	 * take no blast.
	 */
	public static final int MAX_MISSILE_EXPLODE_RANGE = 350;

	/**
	 * Shared by every missile and built by the static setters below.
	 */
	public static Drawable drawable;
	public static Drawable miniDrawable;
	public static final Vector2 physicalDim = new Vector2(30, 30);
	public static final Vector2 drawableDim = new Vector2(50, 50);

	/**
	 * Nozzle flame frames; registerYourselfToDrawQueue indexes this array whenever isPousee is
	 * set, so setTuyereDrawable must run first.
	 */
	public static Drawable[] tuyereDrawable;
	public static Vector2 tuyereDim = new Vector2(40, 40);
	/**
	 * Current flame frame and the milliseconds left before the next frame.
	 */
	public int curAnimIndex = 0;
	public int animCountDown = 40;
	public static final int intervalBetwenTuyereAnim = 40;
	/**
	 * Milliseconds before thrust may resume after doChasse cuts it; it counts down only while
	 * isPousee is false.
	 */
	int nextPouseeIn;
	/**
	 * Set by init when the target is itself a Missile; such a missile destroys itself once its
	 * target is removed.
	 */
	public boolean isAntiMissile;

	/**
	 * alumed becomes true when timeAllume, in milliseconds, has counted down to zero or below.
	 */
	public boolean alumed;
	public int timeAllume = 2000;
	public Element target;
	public float radiusDamage;
	public long lifeTime;
	/**
	 * When true, a player missile does not pick a new target after its current one is removed.
	 */
	public boolean sendAndForget = false;
	public float pouseeForce = 0;
	/**
	 * Turn rate in use: 0 before ignition, then copied from alumedMaxTurnFactor at ignition.
	 */
	public float maxTurnFactor = 0;
	public float alumedMaxTurnFactor = 0;
	/**
	 * Drag factor that replaces speedDeperditionfactor at ignition.
	 */
	public float speedDeperditionFactorPostAlumed = 1.021f;
	public boolean isPousee = false;
	/**
	 * When true, thrust is never cut by the close-range correction in doChasse.
	 */
	public boolean neverCutGaz = false;
	public boolean dontDisplayAlertMignature = false;
	/**
	 * When true, the blast also applies alteration effects to each element it hits.
	 */
	public boolean radiusAfflection = true;

	/**
	 * Reused each frame by applyAcceleration so thrust does not allocate a new vector.
	 */
	public Vector2 accelVector = new Vector2(0, 0);

	public static void setMiniTexture(Texture texture, Vector2 dim) {
		miniDrawable = new Drawable(dim, texture);
	}

	public static void setTexture(Texture texture) {
		drawable = new Drawable(drawableDim, texture);
	}

	public static void setTuyereDrawable(Texture... textures) {
		tuyereDrawable = new Drawable[textures.length];
		for (int i = 0; i < textures.length; i++) {
			tuyereDrawable[i] = new Drawable(tuyereDim, textures[i]);
		}
	}

	/**
	 * Steers toward the target by setting isPousee and spinSpeed; called from doIa only after
	 * ignition and only while target is non-null.
	 */
	private void doChasse(long elapsedTime) {
		if (target.removed) {
			if (isAntiMissile) {
				onDestroyed(false);
			}

			// very bad to have to do that on each missile, todo with a
			// registry...
			if (sender instanceof PlayerShip && !sendAndForget) {
				// A player missile asks PlayerShip.fetchEnnemisTarget for a replacement and tells
				// the new target it is locked.
				target = PlayerShip.fetchEnnemisTarget(this, 5000);
				if (target != null) {
					target.onMissileLockedOnMe(this);
				} else {
					// No replacement was found: target is now null, so doIa stops calling this
					// method and the missile keeps flying without steering.
					return;
				}
			} else {
				target = null;
				return;
			}
		}
		// we need the angular from 0 and not the classic 90+ (missile
		// drawableObject is 90 by default)
		float currentAngularDegInMap = Element
				.normalizeSpin((float) Math.toDegrees(position.getAngularWithInRad(target.position)) % 360 + 90);

		// Truncated to whole degrees; this can exceed 180 when the two angles straddle the 0/360
		// wrap, which the turn branches below handle.
		int currentAbsdiff = Math.abs((int) (currentAngularDegInMap - spin));
		float distance = position.distance(target.position);

		if (!isPousee) {
			nextPouseeIn -= elapsedTime;
			// Thrust restarts once the nose is within 5 degrees of the target bearing or the pause
			// has run out.
			if (currentAbsdiff < 5 || nextPouseeIn <= 0) {
				isPousee = true;
			}
		} else {
			// mid course correction logic
			if (distance < 200 && currentAbsdiff > 75 && !neverCutGaz) {
				isPousee = false;
				nextPouseeIn = 1000; // pause free on a period
			}
		}

		// Within 2 degrees, stop turning. Up to 180 degrees, turn straight toward the bearing.
		// Beyond 180, the short way crosses the wrap, so the sign flips: spin 350 and bearing 10
		// give a difference of 340, and since spin is not less than the bearing, spinSpeed becomes
		// +maxTurnFactor, turning through 360 toward 10.
		if (currentAbsdiff < 2) {
			spinSpeed = 0;
		} else if (currentAbsdiff <= 180) {
			if (spin > currentAngularDegInMap) {
				spinSpeed = -maxTurnFactor;
			} else {
				spinSpeed = maxTurnFactor;
			}
		} else {
			if (spin < currentAngularDegInMap) {
				spinSpeed = -maxTurnFactor;
			} else {
				spinSpeed = maxTurnFactor;
			}
		}
	}

	
	/**
	 * Adding the interval instead of resetting keeps the 40 ms cadence. A countdown of 5 with 16
	 * ms elapsed goes to -11, then to 29, and the frame advances. At most one frame advances per
	 * call, and the index wraps to 0.
	 */
	private void updateAnimTuyere(long elapsedTime) {
		animCountDown -= elapsedTime;
		if (animCountDown < 0) {
			animCountDown += intervalBetwenTuyereAnim;
			curAnimIndex++;
			if (curAnimIndex >= tuyereDrawable.length) {
				curAnimIndex = 0;
			}
		}
	}

	@Override
	public void applyAcceleration(long elapsedTime) {
		if (isPousee) {
			accelVector.x = pouseeForce * alterationSnareValue * elapsedTime / 100;
			accelVector.y = 0;
			accelVector.applyRotatation(Math.toRadians(spin - 90));
			speed.add(accelVector);
		}
	}

	@Override
	public void applyDamage(float amount, Element sender, Projectile projectile) {
		super.applyDamage(amount, sender, projectile);
	}

	/**
	 * Damage falls off linearly and reaches at most half of radiusDamage: (radius - d) *
	 * radiusDamage / (2 * radius). With radius 350, radiusDamage 200 and d = 100, that is 250 *
	 * 200 / 700 ≈ 71.4. The missile itself, removed elements, energy lasers and energy bullets are
	 * skipped.
	 */
	public void applyRadiusDamage(float radius) {
		int killedTarget = 0;
		List<Element> elements = ObjectRegistry.INSTANCE.game.currentLevel.elements;
		for (int i = 0, leng = elements.size(); i < leng; i++) {
			Element element = elements.get(i);
			if (element != this && !element.removed
					&& !(element instanceof EnergyLaser || element instanceof EnergyBullet)) {
				float distance = element.position.distance(position);
				if (distance < 1)
					distance = 1;

				if (distance < radius) {
					float damageFactor = ((radius - distance) * radiusDamage) / (radius * 2);
					boolean wasAlivePrevTime = !element.removed;
					element.applyDamage(damageFactor, sender, this);
					if (radiusAfflection) {
						element.applyAlterationDamage(this);
					}
					// A kill is counted only when this blast's damage removed the element.
					if (wasAlivePrevTime && element.removed) {
						killedTarget++;
						if (sender.isPlayer) {
							AchievementEventListener.onPlayerMissileKillSomething(element);
						}

					}
					if (!element.removed) {
						float currentAngularDegInMap = Element.normalizeSpin(
								(float) Math.toDegrees(element.position.getAngularWithInRad(position)) % 360 + 90);
						// Knockback shrinks with distance and mass: a mass of 5 at d = 100 with
						// radius 350 gives 9 * 250 / 365 ≈ 6.16, applied along the bearing between
						// the element and the blast center.
						float pushMultiplicator = 9 * (radius - distance) / (3 * element.mass + radius);
						tempVector.set(0, pushMultiplicator);
						tempVector.applyRotatation(Math.toRadians(currentAngularDegInMap));
						element.speed.add(tempVector);
					}

				}
			}
		}
		// The achievement for a multi-kill blast fires only for player blasts that removed at
		// least two elements.
		if (sender.isPlayer) {
			if (killedTarget > 1)
				AchievementEventListener.onMissileBlastKillEnnemies(killedTarget);
		}

	}

	/**
	 * Before ignition, counts timeAllume down. At ignition, it switches drag and turn rate to
	 * their post-ignition values, starts thrust, and plays the start sound only if the missile is
	 * visible.
	 */
	public void doIa(Long elapsedTime) {
		if (!alumed) {
			timeAllume -= elapsedTime;
			if (timeAllume <= 0) {
				alumed = true;
				speedDeperditionfactor = speedDeperditionFactorPostAlumed;
				maxTurnFactor = alumedMaxTurnFactor;
				isPousee = true;
				if (GameThread.isElementVisible(this)) {
					ObjectRegistry.INSTANCE.soundManager.playMissileStart();
				}
			}
		} else {
			if (target != null)
				doChasse(elapsedTime);
		}
	}

	/**
	 * Steering runs before the base physics so the thrust and spin flags set this frame are used
	 * in this frame's movement.
	 */
	@Override
	public void doPhysic(long elapsedTime) {
		doIa(elapsedTime);
		super.doPhysic(elapsedTime);
		updateAnimTuyere(elapsedTime);
	}

	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}

	/**
	 * The minimap icon appears only for non-player missiles that aim at the player or have no
	 * target, unless dontDisplayAlertMignature is set; otherwise this returns null.
	 */
	@Override
	public Drawable getMiniDrawableObject() {
		if (!isPlayerMissile() && (target == null || target.isPlayer) && !dontDisplayAlertMignature)
			return miniDrawable;
		return null;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicalDim;
	}

	/**
	 * Sets fixed default stats. radius is passed to Projectile.init as the base damage, and time
	 * is in seconds there, while lifeTime is set here to a separate 10000.
	 */
	public Missile init(int startSpin, float radius, int time, Element sender, Element target,
			AlterationSpecs alteration) {
		super.init(radius, time, sender, alteration);
		isAntiMissile = target instanceof Missile;
		doesColideWithOthers = true;
		this.mass = 5;
		this.life = 300;
		radiusDamage = 200;
		this.maxLife = 50;
		pouseeForce = 0.9f;
		maxTurnFactor = 0;
		speedDeperditionfactor = 1f;
		this.alumed = false;
		isPousee = false;
		lifeTime = 10000;
		this.target = target;
		timeAllume = 1500;
		drawOnRadar = true;
		hasSpeedDeperdition = true;
		alumedMaxTurnFactor = 0.82f;
		speedDeperditionFactorPostAlumed = 1.021f;
		neverCutGaz = false;
		a = 1;
		r = 1;
		b = 1;
		a = 1;
		sendAndForget = false;
		dontDisplayAlertMignature = false;
		radiusAfflection = true;
		ignoreLevelOnDamage = true;

		// Player missiles get a small green radar dot. Others get a larger red one, and a
		// non-anti-missile aimed at the player starts the lock-on sound; this branch reads
		// target.isPlayer, so target must be non-null here.
		if (sender instanceof PlayerShip) {
			radarColorR = 0;
			radarColorG = 1;
			radarColorB = 0;
			radarPointSize = 3;
			drawDistanceOnMiniature = false;

		} else {
			radarColorR = 1;
			radarColorG = 0;
			radarColorB = 0;
			radarPointSize = 4;
			if (this.target.isPlayer && !isAntiMissile) {
				drawDistanceOnMiniature = true;
				ObjectRegistry.INSTANCE.soundManager.onMissileLockedOnPlayerStarted();
			}

		}
		return this;
	}

	/**
	 * Shared by all missiles: the uptime in milliseconds before which the lock-on sound is not
	 * replayed.
	 */
	private static long lastMissileStartedSound = 0;

	/**
	 * Uses the spec's own alteration.
	 */
	public Missile initWithSpecs(MissileSpec specs, Element sender, Element target) {
		return initWithSpecs(specs, sender, target, null);
	}

	/**
	 * Like init, but takes its stats from the spec; an explicit alterationSpecs overrides the
	 * spec's alteration.
	 */
	public Missile initWithSpecs(MissileSpec specs, Element sender, Element target, AlterationSpecs alterationSpecs) {
		super.init(specs.damage, specs.lifeTime, sender, alterationSpecs == null ? specs.alteration : alterationSpecs);
		isAntiMissile = target instanceof Missile;
		doesColideWithOthers = true;
		this.mass = 5;
		this.life = specs.life;
		this.maxLife = specs.life;
		pouseeForce = specs.pousseeForce;
		maxTurnFactor = 0;
		speedDeperditionfactor = 1f;
		this.alumed = false;
		isPousee = false;
		lifeTime = specs.lifeTime;
		this.target = target;
		// isCrit was rolled in super.init. A crit adds the multiplied bonus, truncated to int:
		// radiusDamage 200 with factor 0.5 becomes 300.
		this.radiusDamage = specs.radiusDamage + (int) (isCrit ? (specs.radiusDamage * this.alterationSpecs.critique.multiplicationFactor) : 0);
		timeAllume = specs.timeAllume;
		drawOnRadar = true;
		hasSpeedDeperdition = true;
		alumedMaxTurnFactor = specs.maxTurnFactor;
		speedDeperditionFactorPostAlumed = specs.speedDeperdition;
		sendAndForget = specs.sendAndForget;
		a = 1;
		r = specs.r;
		b = specs.b;
		g = specs.g;
		dontDisplayAlertMignature = false;
		neverCutGaz = specs.neverCutGaz;
		radiusAfflection = specs.radiusAfflection;
		ignoreLevelOnDamage = true;
		if (sender instanceof PlayerShip) {
			radarColorR = 0;
			radarColorG = 1;
			radarColorB = 0;
			radarPointSize = 3;
			drawDistanceOnMiniature = false;

		} else {
			radarColorR = 1;
			radarColorG = 0;
			radarColorB = 0;
			radarPointSize = 4;
			if (this.target.isPlayer && !isAntiMissile) {
				drawDistanceOnMiniature = true;
				// Throttled across all missiles, so the lock-on sound starts at most once every 4
				// s.
				long now = SystemClock.uptimeMillis();
				if (now > lastMissileStartedSound) {
					ObjectRegistry.INSTANCE.soundManager.onMissileLockedOnPlayerStarted();
					lastMissileStartedSound = now + 4000; // 4s interval
				}
			}
		}

		return this;
	}

	public boolean isPlayerMissile() {
		return (sender.isPlayer);
	}

	/**
	 * Queues an explosion animation and particles, runs the base destruction, then applies the
	 * blast over MAX_MISSILE_EXPLODE_RANGE.
	 */
	@Override
	public void onDestroyed(boolean force) {
		ExplosionAnim newExplose = GamePools.newRandomExplode().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(newExplose);
		ParticuleFactory.addWhite(this, 2, true);
		ParticuleFactory.addRed(this, 4, true);
		ParticuleFactory.addYellow(this, 3, true);
		super.onDestroyed(force);
		applyRadiusDamage(MAX_MISSILE_EXPLODE_RANGE);
	}

	@Override
	public void registerYourselfToDrawQueue() {
		super.registerYourselfToDrawQueue();
		if (isPousee) {
			tempVector.set(0, 35);
			// The offset (0, 35) is rotated to spin - spinSpeed and saved into posX and posY
			// before tempVector is overwritten with the position plus that offset.
			tempVector.applyRotatation(Math.toRadians(spin - spinSpeed));
			float posX = tempVector.x;
			float posY = tempVector.y;
			tempVector.setSameAs(position).add(posX, posY);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative,
					tuyereDrawable[curAnimIndex], spin - spinSpeed);
		}
	}
}
