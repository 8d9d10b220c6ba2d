/*
 * An armored enemy ship that turns toward its attack target, fires alternating two-cannon laser
 * bursts and paired missiles, and carries a regenerating shield that takes damage before its life
 * does. initLevelConfig loads the stats from an EnnemisSpec, and setElite can scale them up
 * afterwards. Each tick, doPhysic counts down the laser and missile timers that doAttackIa's shot
 * requests check, and it fires a periodic shockwave on the player when close. The static
 * setTexture, setShieldTexture and setGazTextures fill the shared drawables that
 * registerYourselfToDrawQueue reads.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.player.Shield;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.ShockWave;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

//les vaisseaux blindés basique
public class FrelonShip extends Ennemis{

	public static Drawable drawable;
	public static Drawable shieldDrawable;

	public static final Vector2 physicalDim = new Vector2(190,190);
	public static final Vector2 drawableDim = new Vector2(200,200);
	/**
	 * Larger hit box that getPhysicDimension returns while the shield is up.
	 */
	public static final Vector2 physicalDim_withShield = new Vector2(280,280);
	public static final Vector2 drawableDimShield = new Vector2(300,300);

	public static final Vector2 drawableGazDimension 	 = new Vector2(120, 120);

	public static final int SHOCKWAVE_MINI_DISTANCE = 350;
	public static final int GAZ_TEXTURE_COUNT = 3;
	/**
	 * Filled by setGazTextures; registerYourselfToDrawQueue steps through its entries while the
	 * ship is thrusting.
	 */
	private static Drawable[] gazDrawables = null;

	public MissileSpec missileSpec;

	/**
	 * shootMissile launches only while this is above zero.
	 */
	public int missileCount = 0;
	public long missileReloadTimeInMilli = 30000;
	/**
	 * Counted down by doPhysic; requestMissileShot fires only once it reaches zero or below.
	 */
	public long currentMissileReload = 0;
	public long miniDistanceForMissile = 150;

	/**
	 * Milliseconds left before the next laser shot; doPhysic decrements it and requestLaserShoot
	 * resets it.
	 */
	public int nextShootAllowed = 0;
	/**
	 * Shots fired in the current burst; after rafaleCount shots the long reload applies, otherwise
	 * the short timeBewteenShootInMilli gap.
	 */
	public int curRafale = 0;
	public int rafaleCount = 3;
	public int timeBewteenShootInMilli = 200;

	public Shield shield = new Shield(1000, 80f, 3000f, false, this);

	/**
	 * Last shield percentage pushed to shieldBar, so the bar is refreshed only when the value
	 * changes.
	 */
	float lastShieldPourc = 0;

	/**
	 * Missiles fired in the current streak; the fourth one triggers the long reload in
	 * shootMissile.
	 */
	int missileStreak = 0;
	//boolean se definit si le prochain missile sera tiré à gauche ou à droite
	boolean leftMissile = false;

	public int cur_gaz_texture = 0;
	/**
	 * Chooses which cannon fires next; processShoot flips it after every shot.
	 */
	boolean shootCanon = true;


	public static final int TIME_BETWEEN_SHOCKWAVE = 2000;
	/**
	 * Shockwave countdown that runs only while the player is within range in doPhysic.
	 */
	public int nextShockWaveInMilli;

	InfoBarEnnemis shieldBar;
	
	public FrelonShip() {
		super();
		// Both bars sit 5 px above the top of the 200 px sprite (y = -105), are 195 px wide and 6
		// px tall.
		lifeBar = InfoBarEnnemis.newRed(new Vector2(0,-((drawableDim.y/2)+5)), (int) (drawableDim.x-5), 6);
		shieldBar = InfoBarEnnemis.newBlue(new Vector2(0,-((drawableDim.y/2)+5)), (int) (drawableDim.x-5), 6);
	}


	private void processShoot(){
		// Offsets are in the ship's local frame, rotated by spin in shootEnergyBullet: +30 and -30
		// are the two side cannons, both 35 ahead.
		if(shootCanon){
			shootEnergyBullet(30, 35);
		}else{
			shootEnergyBullet(-30, 35);
		}
		shootCanon = !shootCanon;

	}

	private void requestMissileShot(){
		// Requires the reload to have run out and a live target, which shootMissile later
		// dereferences.
		if(currentMissileReload <= 0 && attackTarget != null && !attackTarget.removed){
			if(leftMissile){
				shootMissile(-40, 20);
			}else{
				shootMissile(40, 20);
			}
			leftMissile = !leftMissile;
		}
	}



	/**
	 * The argument order sets the exhaust animation order.
	 */
	public static void setGazTextures(Texture gaz_1, Texture gaz_2, Texture gaz_3){
		gazDrawables = new Drawable[]{
			new Drawable(drawableGazDimension, gaz_1),
			new Drawable(drawableGazDimension, gaz_2),
			new Drawable(drawableGazDimension, gaz_3)
		};
	}


	public static void setShieldTexture(Texture defShield){
		shieldDrawable = new Drawable(drawableDimShield, defShield);
	}

	public static void setTexture(Texture imgBool) {
		drawable = new Drawable(drawableDim, imgBool);
	}

	private void shootMissile(float decalX,float decalY){
		if(missileCount > 0 ){
			// Elite ships double both the direct damage and the blast radius damage.
			Missile m = GamePools.newLittleMissile().initWithSpecs(missileSpec, FrelonShip.this, attackTarget, specialMissileAlteration);
			if(elite){
				m.damage *= 2;
				m.radiusDamage *= 2;
			}
			// The launch offset is rotated by spin so the launch point follows the hull's
			// orientation.
			tempVector.set(decalX, decalY);
			double angleRad = Math.toRadians(spin);

			tempVector.applyRotatation(angleRad);

			m.position.setSameAs(position).add(tempVector);
			// The missile starts at 2 px per tick along the nose direction, plus the ship's own
			// velocity, so it inherits the ship's motion.
			m.speed.set(0f, -2f);
			m.timeAllume = 20;
			m.drawOnRadar = false;
			m.dontDisplayAlertMignature = true;
			m.speed.applyRotatation(Math.toRadians(spin));

			m.speed.add(speed);
			m.spin = spin;
			m.neverCutGaz = true;

			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(m);

			missileStreak++;
			// Every fourth missile starts the long reload. For example, with 30000 ms and random =
			// -1000, the reload is 29000 × alterationReloadValue, and 1.5 times that against a
			// non-player target. Other missiles wait only 500 ms, giving quick salvos.
			if(missileStreak >= 4){
				missileStreak = 0;
				int random = (int)((Math.random()*3000)-1500);
				currentMissileReload = (long) ((missileReloadTimeInMilli+random) * alterationReloadValue) ;

				if(!attackTarget.isPlayer){
					currentMissileReload *= 1.5f;
				}

			}else{
				currentMissileReload = (long) (500 * alterationReloadValue);
			}
		}
	}


	@Override
	public void applyDamage(float damage, Element touchPoint, Projectile projectile) {
		//appliquer les dommages sur le bouclier;

		damage = shield.applyDamage(damage, projectile);
		// shield.applyDamage returns the damage left over after the shield absorbs its share, and
		// only that part reaches life.
		super.applyDamage(damage, touchPoint, projectile);
		lifeBar.setValue(lifeInPourc);
	}


	@Override
	protected void doAttackIa(long deltaMilli, long distanceToTarget) {


		//CODE d effet de pousée
		if(distanceToTarget > 750){
			// Thrust when far from the target; the heading check further down can override this.
			isPousee = true;
		}else{
			isPousee = false;
		}

		//code ia de tir
		float needAngle = (float)Math.toDegrees(position.getAngularWithInRad(attackTarget.position))%360f+90;


		needAngle = Element.normalizeSpin(needAngle);

		// Raw difference, which can exceed 180 when the two angles sit on either side of 0/360.
		int delta = Math.abs((int) (needAngle-spin));

		//L autorisation d'un tir laser
		if(delta  <= 4 && distanceToTarget<distanceShoot){
			// Lasers fire only when aimed within 4 degrees and inside distanceShoot.
			requestLaserShoot();
		}


		//Demande de tir missile si autorisé
		if(delta < 12 && distanceToTarget > miniDistanceForMissile){
			requestMissileShot();
		}

		//Orientation du vaisseau vers la cible
		if(delta  <= 1){
			//on se met à la bonne rotation..
			spinSpeed = 0f;
		}else{
			// Picks the shorter turning direction. For example, with spin 350 and needAngle 10,
			// delta is 340, which is above 180, and spin is not below needAngle, so spinSpeed
			// becomes positive and the ship turns 20 degrees through 360.
			if(delta<=180){
				if(spin > needAngle){
					spinSpeed = -maxTurnFactor;
				}else{
					spinSpeed = +maxTurnFactor;
				}
			}else{
				if(spin < needAngle){
					spinSpeed = -maxTurnFactor;
				}else{
					spinSpeed = +maxTurnFactor;
				}
			}
		}


		// Beyond 550 px the ship keeps thrusting only if it is roughly facing the target; past 80
		// degrees off, thrust is cut so it turns before accelerating.
		if(delta < 80){
			if(distanceToTarget > 550 ){
				isPousee = true;
			}
		}else{
			isPousee = false;
		}

		if(currentMissileReload <= 0 && missileCount > 0 && distanceToTarget > miniDistanceForMissile){
		}

	}

	@Override
	public void doPhysic(long deltaMilli) {
		super.doPhysic(deltaMilli);
		shield.doPhysic(deltaMilli);

		if(shield.valueInPourc != lastShieldPourc){
			shieldBar.setValue(shield.valueInPourc);
			lastShieldPourc = shield.valueInPourc;
		}


		// Timers stop once they drop below zero instead of counting down without limit.
		if(currentMissileReload >= 0){
			currentMissileReload -= deltaMilli;
		}

		if(nextShootAllowed >=0){
			nextShootAllowed -= deltaMilli;
		}

		// The shockwave range is half the player's loot distance plus 350 px. Leaving the range
		// resets the countdown, so the player must stay inside for a full 2000 ms to be hit.
		if(distanceToPlayer < ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance/2 + SHOCKWAVE_MINI_DISTANCE){
			nextShockWaveInMilli -= deltaMilli;
			if(nextShockWaveInMilli <= 0){
				Util.applyShockWaveOnPlayer(this);
				nextShockWaveInMilli = TIME_BETWEEN_SHOCKWAVE;
			}
		}else{
			nextShockWaveInMilli = TIME_BETWEEN_SHOCKWAVE;
		}



	}

	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	@Override
	public Vector2 getPhysicDimension() {
		// The hit box grows from 190 to 280 px while the shield is up.
		if(shield.isUp()){
			return physicalDim_withShield;
		}else{
			return physicalDim;
		}
	}

	public Ennemis initLevelConfig(EnnemisSpec spec, int level){
		super.init(level);
		setMitigedDistance(1500);

		maxLife = spec.life;
		life = spec.life;
		xp = spec.xp;
		milleSecBetweenShots = spec.shootReload;
		bulletDamage = spec.shootDamage;

		missileCount = spec.missileCount;
		missileReloadTimeInMilli = spec.missileReloadTime;
		// The first missile can launch after a quarter of the full reload time.
		currentMissileReload = spec.missileReloadTime / 4;
		miniDistanceForMissile = spec.missileMinDistance;

		lootConfig = spec.lootConfig;
		maxTurnFactor = spec.maxTurnFactor;
		missileSpec = spec.missileSpec;
		missileStreak = 0;

		shield.applySpec(spec.shieldSpec);

		distanceShoot = 1400;
		mass = 550;
		pouseeForce = 0.17f;
		speedDeperditionfactor = 1.009f;

		lifeBar.setValue(100);
		shieldBar.setValue(100);

		desengagementDistance = 3500;
		shootPrecision = 1f;
		mass = 450;

		drawOnRadar = true;
		radarColorB = 0f;
		radarColorG = 0f;
		radarColorR = 1f;
		radarPointSize = 3;

		distanceToPlayer = 15000;
		nextShockWaveInMilli = TIME_BETWEEN_SHOCKWAVE;

		return this;
	}


	@Override
	protected void onAttackTargetStart() {}
	@Override
	protected void onAttackTargetStop() {}
	@Override
	public void onDestroyed(boolean destroyByPlayer) {
		super.onDestroyed(destroyByPlayer);
		ExplosionAnim explodeAnim = GamePools.newRandomExplode().init( position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explodeAnim);
		
		//debriss autours
		ParticuleFactory.addWhite(this, 2);
		ParticuleFactory.addRed(this, 4);
		ParticuleFactory.addYellow(this, 7);
		
		ShockWave fx = GamePools.newShockWave().init(position, 100, 0.55f*1000f, 0.65f*1000f);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(fx);
	}

	@Override
	public void registerYourselfToDrawQueue() {
		super.registerYourselfToDrawQueue();
		
		if(isPousee){
			//les gaz
			cur_gaz_texture++;
			// Cycles the exhaust frame through 0, 1, 2.
			if(cur_gaz_texture == GAZ_TEXTURE_COUNT){
				cur_gaz_texture = 0;
			}
			
			// Exhaust is placed 95 px behind the centre, rotated with the hull.
			tempVector.set(0, 95).applyRotatation(Math.toRadians(spin)).add(position);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin, 1f, false);
		}
		
		// The shield's alpha follows its remaining percentage, so a depleted shield becomes
		// invisible.
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, shieldDrawable, spin, shield.valueInPourc/100f, 1, 0.4f, 0.4f);

		//le numero du niveau
		tempVector.setSameAs(position);
		tempVector.add(-drawable.dimensions.x/2-24, drawable.dimensions.y/2+37);

		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false,
				levelStr, levelColorR, levelColorG, levelColorB, .8f, TextSize.NORMAL);

		//infobar life

		tempVector.setSameAs(position);
		tempVector.add(5, 40);
		
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);

		//infobar shield

		tempVector.add(0, 10);
		
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, shieldBar);
		
		
		//le nom spécifique si jamais.
		if(specificName!= null){
			// -1 marks the name width as not yet measured; half the text width is cached to centre
			// the name.
			if(specificNameDecalX == -1){

				float dx = GameRenderer.glTextNormal.getLength(specificName);
				specificNameDecalX = (int) (dx/2);

			}

			tempVector.setSameAs(position).add(-specificNameDecalX, shieldDrawable.dimensions.y / 2 + 24);

			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false,
					specificName, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g, MissionObjectiveColor.ORANGE.b,MissionObjectiveColor.ORANGE.a, TextSize.NORMAL);
		}
		
		//si on a affaire à un vaisseau elite;
		if(elite){
			tempVector.setSameAs(position).add(drawable.dimensions.x/2+35, drawable.dimensions.y/2+52);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, ELITE_MARK_SIZE_BIG, 180, 1, 1 ,1 , 1);
		}

	}


	public void requestLaserShoot() {
		if(nextShootAllowed <= 0){
			
			
			if(Util.isLaserOrMissileSoundEarable(this, attackTarget)){
				ObjectRegistry.INSTANCE.soundManager.playLaserEnnemis();
			}
			processShoot();
			
			curRafale++;
			// With rafaleCount 3, shots go out about 200 ms apart, then the ship waits
			// milleSecBetweenShots, both scaled by alterationReloadValue.
			if(curRafale == rafaleCount){
				curRafale = 0;
				nextShootAllowed = (int) (milleSecBetweenShots * alterationReloadValue);
			}else{
				nextShootAllowed = (int) (timeBewteenShootInMilli * alterationReloadValue);
			}
		}
	}


	@Override
	public Ennemis setElite() {
		super.setElite();
		// Elite ships give 4× xp and 3× life, double the shield, recharge it sooner and faster,
		// and shoot harder and more often.
		xp *= 4;
		life *= 3;
		maxLife *= 3;

		pouseeForce *= 1.25f;
		shield.capacity *= 2f;
		shield.currentValue *= 2f;
		shield.reloadTime *= 0.4;
		shield.reloadUnitBySec *= 3;

		bulletDamage *= 1.5f;
		milleSecBetweenShots *= 0.8f;
		radarPointSize += 2;

		missileReloadTimeInMilli *=  0.7f;

		return this;
	}



	protected void shootEnergyBullet(float offsetX, float offsetY){
		double angleRad = Math.toRadians(spin);
		// Lasers are coloured green and fly at 10 px per tick along the nose, plus the ship's
		// velocity.
		EnergyLaser el = GamePools.newEnergyLaser().init(bulletDamage, bulletLifeTime, this, specialLaserAlteration);
		el.r = 0.1f;
		el.g = 1f;
		el.b = 0.1f;
		tempVector.set(offsetX, offsetY);
		Vector2 toAdd = tempVector.applyRotatation(angleRad);
		el.position.setSameAs(position).add(toAdd);
		el.speed.set(0f, -10f);
		el.speed.applyRotatation(angleRad);
		el.speed.add(this.speed);
		el.spin = (float) Math.toDegrees(angleRad);
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(el);

		nextShootAlowed = milleSecBetweenShots;
	}

}
