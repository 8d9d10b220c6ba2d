/*
 * A proximity mine. Contact with the player, an enemy or a civil ship while the player is within
 * 2500 engages it. Once engaged, it counts down loadingTimeInMilli and then explodes. The
 * explosion spawns an animation, a shockwave and particles, and applies falloff damage plus a push
 * to every nearby element. Within 400 of the player the mine accelerates toward the player while
 * the player is pulled back toward it, harder. The protected disabled flag stops the countdown,
 * the attraction and new engagement.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.MineSpec;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.ShockWave;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.util.List;

public class Mine extends Element {
	private static Drawable mainDrawable;

	public static Vector2 physicDimension   = new Vector2(100, 100);
	public static Vector2 drawableDimension = Vector2.VECTOR_128;

	/**
	 * Distance below which the mine and player pull on each other.
	 */
	private static int MOOVETOPLAYER_RANGE = 400;

	public MineSpec mineSpec;
	public float remainingBeforeExplode;

	/**
	 * Set only by subclasses; when true, the countdown, attraction and activation are all skipped.
	 */
	protected boolean disabled = false;
	public boolean engaged = false;

	public Mine() {
	}

	public static void setTexture(Texture t) {
		mainDrawable = new Drawable(drawableDimension, t);
	}

	public void activate() {
		engaged = true;

		if (distanceToPlayer < 2000) {
			ObjectRegistry.INSTANCE.soundManager.playMineEngaged();
		}
	}

	@Override
	public void applyAsteroidCollision(float amount) {
	}

	/**
	 * Damage falls off quadratically: (R-d)²·damage_per_pixel/(2R). Example: R=400, d=200, rate 1
	 * gives 40000/800 = 50. The distance is clamped to at least 1.
	 */
	public void applyRadiusDamage() {
		List<Element> elements = ObjectRegistry.INSTANCE.game.currentLevel.elements;
		int size = elements.size();
		for (int i = 0; i < size; i++) {
			Element element = elements.get(i);

			if (element != this && !element.removed) {
				float distance = element.position.distance(position);
				if (distance < 1) {
					distance = 1;
				}
				if (distance < mineSpec.damageRange) {
					element.applyDamage((mineSpec.damageRange - distance) * (mineSpec.damageRange - distance) * mineSpec.damage_per_pixel
							/ (mineSpec.damageRange * 2), this, null);
					// Elements killed by the damage get no push.
					if (!element.removed) {
						float angle = Element.normalizeSpin((float) Math.toDegrees(element.position.getAngularWithInRad(position)) % 360 + 90);
						// The push is force·(R-d)/(R+3·mass), so heavier elements move less.
						// Example: R=400, d=200, mass 1000 gives force·200/3400.
						float speedPowerForce = mineSpec.mouvement_force * (mineSpec.damageRange - distance) / (mineSpec.damageRange + element.mass * 3);
						tempVector.set(0, speedPowerForce);
						tempVector.applyRotatation(Math.toRadians(angle));
						element.speed.add(tempVector);
					}
				}
			}
		}

	}

	@Override
	public void doPhysic(long elapsedTimeInMiliSec) {
		super.doPhysic(elapsedTimeInMiliSec);

		if (engaged && !disabled) {
			// The countdown is in milliseconds and advances only while engaged and not disabled.
			remainingBeforeExplode -= elapsedTimeInMiliSec;
			if (remainingBeforeExplode <= 0) {
				onDestroyed(false);
			}
		}

		if (distanceToPlayer < MOOVETOPLAYER_RANGE && !disabled) {
			speedDeperditionfactor = 1.000f;

			float angle = Element.normalizeSpin((float) Math.toDegrees(PlayerShip.instance().position.getAngularWithInRad(position)) % 360 + 90);

			// The pull grows as the player nears. Example: dt=16, d=350 gives 7.2/400 = 0.018. The
			// player then receives the same vector flipped and scaled by 1.25.
			float forceAmount = 0.45f * elapsedTimeInMiliSec / (distanceToPlayer + 50);
			tempVector.set(0, forceAmount);
			tempVector.applyRotatation(Math.toRadians(angle));
			speed.add(tempVector);
			tempVector.multiply(-1.25f);
			ObjectRegistry.INSTANCE.playerShip.speed.add(tempVector);
		} else {
			speedDeperditionfactor = 1.004f;
		}

	}

	@Override
	public Drawable getDrawableObject() {
		return mainDrawable;
	}

	@Override
	public LootConfig getLootConfig() {
		// This element has no loot config and no mini drawable; both return null.
		return null;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicDimension;
	}

	public Mine init(Vector2 position, Vector2 speed, float spinSpeed, MineSpec mineSpec) {
		// reset() clears pooled state before reuse.
		reset();

		ignoreLevelOnDamage = true;
		life = mineSpec.life;
		mass = 1400;

		setPosition(position);
		setSpeedVector(speed);
		this.spinSpeed = spinSpeed;

		drawOnRadar = false;

		r = 1;
		g = 0.7f;
		b = 0.7f;

		// The mine takes the player's current level.
		level = ObjectRegistry.INSTANCE.playerShip.getLevel();

		hasSpeedDeperdition = true;

		// Starts far above the 400 and 2500 thresholds until the real distance is computed.
		distanceToPlayer = 500000;

		this.mineSpec = mineSpec;

		engaged = false;
		speedDeperditionfactor = 1.000001f;
		// The countdown starts full but runs only once the mine is engaged.
		remainingBeforeExplode = mineSpec.loadingTimeInMilli;
		disabled = false;

		return this;
	}

	public void onContactWithElement(Element element) {
		// Engagement needs the mine not disabled and not yet engaged, the player within 2500, and
		// a qualifying element.
		if (!disabled && !engaged && !(distanceToPlayer > 2500) && (element.isPlayer || element instanceof Ennemis || element instanceof CivilShip)) {
			activate();
		}
	}

	@Override
	public void onDestroyed(boolean playerContact) {
		// The parent destruction runs first. Radius damage skips this mine, since it excludes
		// itself.
		super.onDestroyed(playerContact);

		ExplosionAnim explode = GamePools.newRandomExplode().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explode);

		ShockWave shockwave = GamePools.newShockWave().init(position, 100, 750, 650);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(shockwave);

		applyRadiusDamage();

		ParticuleFactory.addYellow(this, 10);
		ParticuleFactory.addRed(this, 5);
		ParticuleFactory.addWhite(this, 8);

	}

}
