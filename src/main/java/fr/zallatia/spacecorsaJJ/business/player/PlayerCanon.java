/*
 * Turns one cannon of a player ship toward a target angle and spawns energy bullets from it. Each
 * frame, doPhysic turns the cannon and counts down the reload, then doIa chooses the next turn
 * direction. requestShoot fires once the reload has run out and the aim allows it, and
 * processShoot places each bullet from the ship's spin, position and speed.
 */
package fr.zallatia.spacecorsaJJ.business.player;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyBullet;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class PlayerCanon {
	/**
	 * Scratch vector shared by every cannon; processShoot overwrites it on each call.
	 */
	private static final Vector2 tempVect2=new Vector2();
	public int shootDamage;
	public int shootLifeTime;
	public float shootSpeed;
	public float targetSpin;
	// SHIP POINT
	public Vector2 shipPosition = new Vector2();
	public Vector2 tempVector = new Vector2();
	/**
	 * Degrees subtracted from the ship's spin to get the cannon's heading.
	 */
	public float currentDeltaSpinWithShip=0;
	public float spinSpeed=0;
	public float maxSpinSpeed=1;
	public float deltaAngleToTarget=0; // Diff between the cannon and the target
	/**
	 * Reload countdown lowered in doPhysic; requestShoot fires once it is zero or less.
	 */
	public int nextShootAllowed=0;
	public int timeBewteenShootInMilli = 1400;
	/**
	 * Spread in degrees: each bullet heading falls at random within plus or minus this value of
	 * the aim.
	 */
	public int shootPrecision=0;
	public float bulletA=1,bulletR=1,bulletG=1,bulletB =1;
	public boolean tirGroupe=false;
	/**
	 * Once set, requestShoot skips the 5-degree aim check; init clears it.
	 */
	public boolean alreadyFireForThisFinger=false;
	public AlterationSpecs alterationSpecs=AlterationSpecs.DEFAULT;
	boolean leftCanon=true;// Alternates the firing side when not in tir groupe

	public PlayerShip parent;
	public PlayerCanon(Vector2 shipPosition, PlayerShip playerShip) {
		this.shipPosition= shipPosition;
		this.parent = playerShip;
	}
	/**
	 * When heading and target are more than 180 degrees apart, the cannon turns the other way to
	 * wrap round. For example, heading 350 and target 10 give a diff of 340, so spinSpeed goes
	 * negative, the offset shrinks and the heading climbs past 360 to 10.
	 */
	private void doIa() {
		// Rotate the cannon toward the target
		float alphaShip = Element.normalizeSpin(this.parent.spin-currentDeltaSpinWithShip);
		float alphaTarget = targetSpin;
		deltaAngleToTarget = Math.abs(alphaTarget - alphaShip);
		if (deltaAngleToTarget<1.5f) {
			spinSpeed=0;
			currentDeltaSpinWithShip=Element.normalizeSpin(parent.spin-alphaShip);
		}
		else if (deltaAngleToTarget<=180) {
			if (alphaShip>alphaTarget) { spinSpeed=maxSpinSpeed;}
			else { spinSpeed= -maxSpinSpeed;}
		}
		else {
			if (alphaShip<alphaTarget) { spinSpeed= maxSpinSpeed;}
			else { spinSpeed=-maxSpinSpeed;}
		}
	}
	private void processShoot(float dx, float dy) {
		// For example, spin 90, offset 0 and precision 3 give a heading in [87, 93).
		double bulletSpin = this.parent.spin-currentDeltaSpinWithShip-shootPrecision+(shootPrecision*2)*Math.random();
		double bulletSpinRad = Math.toRadians(bulletSpin);
		EnergyBullet bullet = GamePools.newEnnergyBullet();
		bullet.init(shootDamage, this.shootLifeTime, parent, bulletA, bulletR, bulletG, bulletB, alterationSpecs);
		if (parent.shield.spec.bonuses.damageIncreasementWhenFull.enabled()) {
			if (parent.shield.currentValue==parent.shield.capacity) {
				// A full shield adds a percentage, so 20 damage at 25 percent becomes 25.
				bullet.damage += bullet.damage*parent.shield.spec.bonuses.damageIncreasementWhenFull.damageIncreasePourc/100.0f;
			}
		}
		// No need to normalize as the function accept value > pi
		double rShipSpin = Math.toRadians(parent.spin);
		// Here we add the bullet position whith decalage from spin of the shi
		tempVect2.set(dx, dy);
		// The side offset follows the bullet heading, while the mount point shipPosition follows
		// the ship spin.
		tempVect2.applyRotatation(bulletSpinRad);
		tempVector.setSameAs(shipPosition);
		tempVector.applyRotatation(rShipSpin);
		tempVector .add(parent.position).add(tempVect2);
		bullet.position.setSameAs(tempVector);
		bullet.speed.set(0, shootSpeed);
		bullet.speed.applyRotatation(bulletSpinRad);
		tempVector.setSameAs(parent.speed).multiply(0.5f);
		bullet.speed.add(tempVector);

		bullet.spin = (float)bulletSpin;
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(bullet);
	}
	public void doPhysic(long delta) {
		if (this.parent.isShooting) {
			// The cannon turns only while the ship is shooting, at spinSpeed per ten delta units;
			// the modulo keeps the offset within one turn.
			this.currentDeltaSpinWithShip += spinSpeed*delta/10; // For rotation
			this.currentDeltaSpinWithShip %= 360f;
		}
		if (this.nextShootAllowed>0) {
			this.nextShootAllowed -=delta;
		}
		doIa();
	}
	public PlayerCanon init(int timeBewteenShootInMilli, int shootDamage, int shootLifeTime, float shootSpeed
			, float maxCanonSpin, int shootPrecision
			) {
		return init( timeBewteenShootInMilli,  shootDamage,  shootLifeTime,  shootSpeed
				,  maxCanonSpin,  shootPrecision,AlterationSpecs.DEFAULT);
	}
	public PlayerCanon init(int timeBewteenShootInMilli, int shootDamage, int shootLifeTime, float shootSpeed
			, float maxCanonSpin, int shootPrecision,AlterationSpecs alterationSpecs
			) {
		this.timeBewteenShootInMilli=timeBewteenShootInMilli;
		this.shootSpeed = shootSpeed;
		this.shootDamage = shootDamage;
		this.shootLifeTime=shootLifeTime;
		this.shootPrecision=shootPrecision;
		this.maxSpinSpeed= maxCanonSpin;
		this.alterationSpecs=alterationSpecs;
		this.alreadyFireForThisFinger=false;
		return this;
	}
	public void requestShoot() {
		boolean canShoot = this.parent.isShooting && (this.alreadyFireForThisFinger ||
				deltaAngleToTarget<=5);
		if (this.nextShootAllowed<=0  && canShoot) {
			this.alreadyFireForThisFinger=true;
			if (this.tirGroupe) {
				this.processShoot(-10,0);
				this.processShoot(10,0);
			}else {
				this.processShoot(this.leftCanon?-10:10,0);
				this.leftCanon=this.leftCanon? false:true;
			}
			ObjectRegistry.INSTANCE.soundManager.playPlayerLaser();
			// Alternating single shots reload twice as fast: 1400 at reload factor 1 gives 700,
			// while a tirGroupe pair waits 1400.
			this.nextShootAllowed= (int) (timeBewteenShootInMilli*parent.alterationReloadValue/(!tirGroupe ? 2 : 1));
		}

	}
}
