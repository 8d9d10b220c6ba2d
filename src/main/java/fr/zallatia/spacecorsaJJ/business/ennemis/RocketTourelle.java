/*
 * Heavy turret enemy that starts hidden and appears when it gains an attack target, then turns
 * toward that target at up to maxTurnFactor and fires missiles alternately from a left and a right
 * launch point. Its mass of 10000 and zero thrust keep it in place. A player who stays within 400
 * units gets a shockwave every 2000 ms. The drawables are shared statics, so setTexture must run
 * before any instance is drawn. onAttackTargetStop hides it again, and while hidden only the base
 * drawing runs, with a forced white tint.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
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

public class RocketTourelle extends Ennemis {

	/**
	 * Collision size is 180x180, a little smaller than the 200x200 sprite.
	 */
	public static Vector2 physicalDim = new Vector2(180, 180);
	public static Vector2 drawableDim = new Vector2(200, 200);
	public static Vector2 baseDrawableDim = new Vector2(200, 200);
	public static Vector2 drawableDimHidden = new Vector2(128, 128);

	public static Drawable drawable;
	public static Drawable drawableFix;
	public static Drawable drawableHidden;
	public static Drawable miniDrawable;
	public boolean hidden 						= false;

	public static final int SHOCKWAVE_MINI_DISTANCE 	= 400;
	public static final int TIME_BETWEEN_SHOCKWAVE 	= 2000;

	/**
	 * Countdown to the next shockwave; doPhysic resets it to TIME_BETWEEN_SHOCKWAVE whenever the
	 * player is out of range.
	 */
	public int nextShockWaveInMilli;

	public static void setTexture(Texture txt, Texture fixTxt, Texture hiddenTxt) {

		drawable = new Drawable(drawableDim, txt);
		drawableFix = new Drawable(baseDrawableDim, fixTxt);
		miniDrawable = new Drawable(Vector2.VECTOR_32, txt);
		drawableHidden = new Drawable(drawableDimHidden, hiddenTxt);

	}

	public RocketTourelle() {

		// The bar sits half the sprite height plus 5 above the centre (y = -105) and is 175 wide.
		lifeBar = InfoBarEnnemis.newRed(new Vector2(0, -drawableDim.y / 2 - 5), (int) drawableDim.x - 25, 6);
		lifeBar.extR = .75f;
		lifeBar.extG = .75f;
		lifeBar.extB = .75f;
	}

	public MissileSpec missileSpec;

	/**
	 * Copies the level spec, then sets values specific to the turret. It ends hidden with
	 * nextShootAlowed at 0, so it can fire as soon as it is revealed and aligned.
	 */
	public RocketTourelle initLevelConfig(EnnemisSpec config, int level) {
		super.init(level);

		life = config.life;
		maxLife = life;
		this.maxTurnFactor = config.maxTurnFactor;
		this.milleSecBetweenShots = config.shootReload;
		bulletDamage = config.shootDamage;
		xp = config.xp;
		lootConfig = config.lootConfig;
		missileSpec = config.missileSpec;

		lifeBar.setValue(100f);

		mass = 10000f;

		pouseeForce = 0f;
		setMitigedDistance(500);
		desengagementDistance = 2500f;

		this.shootPrecision = 0;

		this.distanceShoot = 3000;

		bulletLifeTime = 5;
		bulletSpeed = 12.5f;
		drawOnRadar = true;
		radarPointSize = 2f;
		distanceToPlayer = 15000;

		nextShootAlowed = 0;
		
		setHidden(true);
		
		return this;
	}

	/**
	 * Hiding sets a yellow radar point (red and green at 1, blue at 0). Unhiding through this
	 * method leaves the radar colors unchanged; onPopVisible sets the red ones.
	 */
	public RocketTourelle setHidden(boolean hidden) {

		this.hidden = hidden;

		if (hidden) {
			drawOnRadar = true;
			radarColorB = 0;
			radarColorG = 1;
			radarColorR = 1;
			radarPointSize = 2f;
		}

		return this;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicalDim;
	}

	@Override
	public Drawable getDrawableObject() {
		return hidden ? drawableHidden : drawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	/**
	 * Empty override, so asteroid impacts never damage the turret.
	 */
	@Override
	public final void applyAsteroidCollision(float damage) {
	}

	@Override
	public void onDestroyed(boolean byElement) {
		ExplosionAnim anim = GamePools.newRandomExplode().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(anim);

		ParticuleFactory.addWhite(this, 2);
		ParticuleFactory.addRed(this, 5);
		ParticuleFactory.addYellow(this, 2);

		super.onDestroyed(byElement);
	}

	@Override
	public void applyDamage(float amount, Element target, Projectile bullet) {
		super.applyDamage(amount, target, bullet);

		lifeBar.setValue(lifeInPourc);
	}

	@Override
	public void doPhysic(long interval) {

		// Reload counts down only while positive, so it stops at zero or a little below.
		if (nextShootAlowed > 0)
			this.nextShootAlowed -= interval;

		super.doPhysic(interval);
		
		// The timer restarts whenever the player leaves range, so the first shockwave needs 2000
		// ms of unbroken proximity. After that, another follows every 2000 ms while the player
		// stays.
		if (distanceToPlayer < SHOCKWAVE_MINI_DISTANCE) {
			nextShockWaveInMilli -= interval;
			if (nextShockWaveInMilli <= 0) {
				Util.applyShockWaveOnPlayer(this);
				nextShockWaveInMilli = TIME_BETWEEN_SHOCKWAVE;
			}
		} else {
			nextShockWaveInMilli = TIME_BETWEEN_SHOCKWAVE;
		}
	}

	@Override
	protected void doAttackIa(long interval, long distanceToTarget) {

		// Wanted heading is the angle toward the target in degrees plus 90, in the same frame as
		// spin.
		float requestedSpin = (float) Math.toDegrees(position.getAngularWithInRad(attackTarget.position)) % 360 + 90;

		requestedSpin = normalizeSpin(requestedSpin);

		// Integer gap between wanted and current heading. Firing needs a gap under 4 degrees and
		// distanceToPlayer within distanceShoot (3000).
		int normalizedDesiredAngle = Math.abs((int) (requestedSpin - spin));

		if (normalizedDesiredAngle < 4 && distanceToPlayer < distanceShoot) {
			shoot();
		}

		// Because the gap is an int, this branch holds only at 0 degrees.
		if (normalizedDesiredAngle < 0.5f) {
			spinSpeed = 0;
		} else {

			// A gap over 180 means turning the other way round is shorter. With spin 350 and
			// requested 10 the gap is 340, and spin is not below 10, so spinSpeed is
			// +maxTurnFactor: the turret turns 20 degrees through 360 instead of 340 back.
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
	}

	@Override
	protected void onAttackTargetStart() {
		if (hidden) {
			onPopVisible();
		}
	}

	@Override
	protected void onAttackTargetStop() {
		spinSpeed = 0;
		setHidden(true);
	}

	/**
	 * Reveals the turret with particles and switches the radar point to a larger red one. It also
	 * sets spin at once from the target-to-turret angle minus 90, instead of waiting for
	 * doAttackIa to turn it.
	 */
	public void onPopVisible() {
		ParticuleFactory.addWhite(this, 5);
		ParticuleFactory.addBrown(this, 5);
		this.hidden = false;
		this.radarColorB = 0;
		this.radarColorG = 0;
		this.radarColorR = 1;
		this.radarPointSize = 3f;
		spin = (float) Math.toDegrees(attackTarget.position.getAngularWithInRad(position)) - 90;
	}

	@Override
	public void registerYourselfToDrawQueue() {

		// The tint is saved because hidden drawing forces white for the base call only; the
		// original colors are restored before returning.
		float savedR = r, savedG = g, savedB = b;

		if (hidden) {
			r = 1f;
			g = 1f;
			b = 1f;
		}

		super.registerYourselfToDrawQueue();

		if (hidden) {
			r = savedR;
			g = savedG;
			b = savedB;
			return;
		}

		// The fixed base is drawn unrotated first, then the turning top with spin, so the top
		// layers over the base.
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, drawableFix, 0, a, r, g, b);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, drawable, spin, a, r, g, b);
		tempVector.setSameAs(position);
		// Level text goes at the sprite's left edge and half its height from centre: (-100, +100)
		// for the 200x200 sprite.
		tempVector.add(-drawable.dimensions.x / 2f, drawable.dimensions.y / 2f);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 1.0f, TextSize.LITTLE);
		tempVector.setSameAs(position);
		tempVector.add(13, 5);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);

		if (specificName != null) {

			// -1 marks an offset not yet computed; half the text width is measured once and cached
			// to centre the name.
			if (specificNameDecalX == -1)
				specificNameDecalX = (int) (GameRenderer.glTextNormalPlus.getLength(specificName) / 2f);

			tempVector.setSameAs(position).add(-specificNameDecalX, drawable.dimensions.y / 2f + 20);
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g,
					MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.NORMALPLUS);

		}

		if (this.elite) {
			tempVector.setSameAs(position).add(drawable.dimensions.x / 2f+17, drawable.dimensions.y / 2f+12);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, ELITE_MARK_SIZE_NORMAL, 180, 1, 1, 1, 1);
		}

	}
	
	boolean left = true;

	public void shoot() {	
		// The cast gives an int from 6 to 11. It is used as a heading spread in degrees, negative
		// on the left launcher.
		int yDecal = (int) (Math.random()*6+6);
		
		if(this.nextShootAlowed <=0) {
			if (left) {
				shootMissile(-30, -80, -yDecal);
			} else {
				shootMissile(30, -80, yDecal);
			}
			left = !left;

			// Reload is the missile spec's time, scaled by alterationReloadValue and by 0.7 when
			// elite. For example, 1000 ms with alteration 1 gives 700 ms for an elite.
			float reloadValue = this.missileSpec.reloadSpeedInMilli;
			reloadValue *= alterationReloadValue;
			reloadValue *= elite ? 0.7f : 1;
			
			this.nextShootAlowed = (long) reloadValue;
		}
	}

	 private void shootMissile(float offsetX, float offsetY, float spinDecal) {
		 Missile missile = GamePools.newLittleMissile().initWithSpecs(this.missileSpec, this, attackTarget, specialMissileAlteration);
		 if(this.elite) {
			 missile.damage *= 1.5f;
		 }
		 
		 // The launch offset is in the turret's frame and is rotated by spin, so (-30, -80) stays
		 // on the same side of the sprite whatever the heading.
		 tempVector.set(offsetX, offsetY);
		 float spinForMissile = this.spin + spinDecal;
		 double angle = Math.toRadians(spin);
		 tempVector.applyRotatation(angle);
		 missile.position.setSameAs(position).add(tempVector);
		 // Launch velocity (0, -2) is rotated to the missile's own heading, then the turret's
		 // velocity is added.
		 missile.speed.set(0, -2);
		 missile.timeAllume = 0;
		 missile.drawOnRadar = false;
		 missile.dontDisplayAlertMignature=true;
		 missile.speed.applyRotatation(Math.toRadians(spinForMissile));
		 missile.speed.add(speed);
		 missile.spin = spinForMissile;
		 missile.neverCutGaz = true;
		 
		 ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
			 

	}
	 
	 /**
	  * Scaling runs after super.setElite(). Life and maxLife are tripled together so their ratio
	  * is kept.
	  */
	 @Override
		public Ennemis setElite() {
			super.setElite();
			
			this.xp *= 5;
			this.life *= 3;
			this.maxLife *= 3;
			this.pouseeForce *= 1.25f;
			this.milleSecBetweenShots *= 0.8f;
			this.radarPointSize += 2;
			
			return this;
		}

}
