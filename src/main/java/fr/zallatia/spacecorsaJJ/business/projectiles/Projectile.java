/*
 * Base for shots: it holds damage, the sender, a millisecond lifetime countdown and alteration
 * flags rolled once per init. Each doPhysic counts the lifetime down. On expiry the shot is only
 * removed in multiplayer, and onDestroyed runs otherwise. Subclasses call init to reset state for
 * reuse, and resolveAlteration needs a non-null alterationSpecs. The localized messages are
 * resolved when the class loads, so ObjectRegistry must be ready before that.
 */
package fr.zallatia.spacecorsaJJ.business.projectiles;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;

//todo override a proj manager who cap the number of proj on screen
public abstract class Projectile extends Element {

	public float damage;
	public long lifeTimeInMilli;
	public boolean destroyedOnImpact = true;
	/**
	 * Origin of the shot; collisions with it produce no rebound, and its level and spin are copied
	 * in init.
	 */
	public Element sender;
	public AlterationSpecs alterationSpecs;
	public boolean isCrit = false;
	public boolean isReloadLonger = false;
	public boolean isAgilityTaker = false;
	public boolean isSnare = false;
	public boolean isPoisoned = false;
	public boolean ignoreImactDecalOnTarget = false;

	/**
	 * Only the crit label is fixed; the others are read from resources through ObjectRegistry at
	 * class initialization.
	 */
	final public static String CRIT_MESSAGE = "crit"; // not localized
	final public static String RELOAD_MESSAGE = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationReload);
	final public static String SNARE_MESSAGE = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationSnare);
	final public static String ROOT_MESSAGE = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationRoot);
	final public static String POISON_MESSAGE = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationPoison);
	final public static String AGILITY_MESSAGE = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationAgility);

	public Projectile() {

	}

	public Projectile(float baseDamage, int lifeTime, Element sender, AlterationSpecs alterationSpecs) {
		super();
		init(baseDamage, lifeTime, sender, alterationSpecs);
	}

	@Override
	public void applyAsteroidCollision(float impact) {
		// shoot are never destroyed by asteroid
	}

	/**
	 * Returns 0 and skips the rebound when colliding with its own sender.
	 */
	@Override
	protected float applyRebound(Element collider, int delay) {
		if (sender != collider) {
			return super.applyRebound(collider, delay);
		} else
			return 0;
	}

	/**
	 * The base physics runs first, then the lifetime drops, and an expired shot ends on the same
	 * frame.
	 */
	@Override
	public void doPhysic(long elapsedTime) {
		super.doPhysic(elapsedTime);
		lifeTimeInMilli -= elapsedTime;

		if (!isAlive()) {
			if (MultiplayerGame.isInMulti) {
				remove();
			} else {
				onDestroyed(false);
			}
		}

	}

	/**
	 * lifeTime is given in seconds: 3 becomes 3000 ms. A null sender gives level 1 and leaves spin
	 * unchanged. resolveAlteration runs last because a crit multiplies the damage set above.
	 */
	protected Projectile init(float baseDamage, int lifeTime, Element sender, AlterationSpecs alterationSpecs) {
		// we just init some attribute that can be bind in converter
		if (sender == null) {
			level = 1;
		} else {
			level = sender.getLevel();
			spin = sender.spin;
		}
		this.doesColideWithOthers = true;
		this.damage = baseDamage;
		hasSpeedDeperdition = false;
		this.lifeTimeInMilli = lifeTime * 1000;
		this.sender = sender;
		removed = false;
		r = 1;
		g = 1;
		b = 1;
		this.alterationSpecs = alterationSpecs;
		ignoreImactDecalOnTarget = false;
		resolveAlteration();
		return this;
	}

	/**
	 * A shot is alive while any milliseconds remain.
	 */
	public boolean isAlive() {
		return lifeTimeInMilli > 0;
	}

	public void onImpactWithElement(Element other) {

	}

	@Override
	public void reset() {
		super.reset();
		lifeTimeInMilli = 0;
		damage = 0;
		sender = null;
		destroyedOnImpact = true;
	}

	/**
	 * Each alteration is rolled independently against Math.random. A crit raises damage by its
	 * factor, so 40 with factor 0.5 becomes 60. Each call applies the multiplier again, so it
	 * belongs once per init.
	 */
	public void resolveAlteration() {
		isPoisoned = alterationSpecs.poison.enabled() && (alterationSpecs.poison.probability > Math.random());
		isReloadLonger = alterationSpecs.reload.enabled() && (alterationSpecs.reload.probability > Math.random());
		isAgilityTaker = alterationSpecs.agility.enabled() && (alterationSpecs.agility.probability > Math.random());
		isSnare = alterationSpecs.snare.enabled() && (alterationSpecs.snare.probability > Math.random());
		isCrit = false;
		if (alterationSpecs.critique.enabled() && (alterationSpecs.critique.probability > Math.random())) {
			isCrit = true;
			damage += damage * alterationSpecs.critique.multiplicationFactor;
			if (this instanceof Missile) {
				// update resolveDmg on missile
			}
		}
	}

}
