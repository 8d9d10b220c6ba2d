/*
 * An enemy turret that turns on the spot toward its attack target and fires energy lasers at it.
 * EnnemisFactory takes one from the pool and calls initLevelConfig, which copies the level spec
 * and then sets fixed values such as no thrust, a large mass and a 5000 shoot distance. On each
 * attack tick, doAttackIa works out the angle to the target, fires through shoot() when aimed and
 * in range, and sets spinSpeed to turn toward it. doPhysic counts the reload timer down, and
 * drawing stacks an unrotated base sprite under a top sprite rotated by spin.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class FixedTourelle extends Ennemis {
	
	/**
	 * These drawables are shared by every turret and stay null until setTexture runs.
	 */
	public static Drawable drawable;
	public static Drawable drawableFix;
	public static Drawable miniDrawable;
	
	/**
	 * The collision box (180) is smaller than the sprite (200).
	 */
	public static Vector2 physicalDim = new Vector2(180, 180);
	public static Vector2 drawableDim = new Vector2(200, 200);
	

	
	public FixedTourelle() {		
		super();
	
		
		// The bar is placed above the sprite: its y offset is -200/2-5 = -105 and its width is
		// 200-25 = 175.
		lifeBar = InfoBarEnnemis.newRed(new Vector2(0,-drawableDim.y/2.0f-5f), (int)drawableDim.x-25,6);
		lifeBar.extR = .75f;
		lifeBar.extG = .75f;
		lifeBar.extB = .75f;
		
	}
	
	public static void setTexture(Texture textureImage,Texture textureImageFix) {
		drawable = new Drawable(drawableDim, textureImage);
		drawableFix = new Drawable(drawableDim, textureImageFix);
		miniDrawable = new Drawable(Vector2.VECTOR_32, textureImage);
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicalDim;
	}
	

	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}
	
	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}
	
	/**
	 * The method is final, so no subclass can bring back asteroid damage.
	 */
	@Override
	public final void applyAsteroidCollision(float damages) {
		//fixed tourelle takes no asteroid collision damage
	}
	
	@Override
	public void applyDamage(float damage,Element from, Projectile p) {
		super.applyDamage(damage,from, p);
		// The bar is refreshed only after super.applyDamage has run, so it reads lifeInPourc after
		// the hit.
		this.lifeBar.setValue(this.lifeInPourc);
	}

	@Override
	protected void doAttackIa(long delta, long deltaSinceTargetAttackDefine) {
		
		// Adding 90 turns the direction angle into the spin convention the barrel uses, where spin
		// 0 fires along (0,-bulletSpeed). normalizeSpin then wraps the sum.
		float angle = Element.normalizeSpin((float) Math.toDegrees(this.position.getAngularWithInRad(
				this.attackTarget.position))%360f      	+ 90f);		//+90 on the canon point, not the aircraft
		
		
		
		// The int cast truncates the difference. For angle 10 and spin 350 it gives -340, which
		// becomes 340 after abs.
		int deltaAngleToTarget = (int) (angle-this.spin);

		deltaAngleToTarget = Math.abs(deltaAngleToTarget);
		
		// The range test uses distanceToPlayer, not the distance to attackTarget. shoot() still
		// applies the reload gate.
		if(deltaAngleToTarget < 4 && this.distanceToPlayer<this.distanceShoot){ // SHOOT IF CAA is ok
			this.shoot();
		}
		
		// Because the difference is an int, the turret only stops turning when it truncates to 0.
		if(deltaAngleToTarget < 0.5){ // bonne direction, on bouge plus
			this.spinSpeed = 0;
		} else{
			// Past 180 the short way crosses the 0/360 wrap, so the sign flips. For spin 350 and
			// angle 10 the result is +maxTurnFactor, which turns through 360 to reach 10.
			if(deltaAngleToTarget<=180){ // depend de la direction
				
				if(this.spin>angle){ // on doit aller à gauche
					this.spinSpeed = -this.maxTurnFactor;
				} else{ // on doit aller à droite
					this.spinSpeed = this.maxTurnFactor;
				}
				
			} else{ /// la même chose mais inversé
				if(this.spin<angle){ // on doit aller à gauche
					this.spinSpeed = -this.maxTurnFactor;
				} else{ // on doit aller à droite
					this.spinSpeed = this.maxTurnFactor;
				}
				
			}
			
		}
		
	}
	
	@Override
	public void doPhysic(long delta) {
		// The timer may go below zero; shoot() only checks for <= 0.
		if(nextShootAlowed>0){
			nextShootAlowed -= delta;
		}
		
		super.doPhysic(delta);
		
	}
	
	
	/**
	 * Init level config based on a level config factory
	 * @param ennemisSpec
	 * @param level
	 * @return
	 */
	public FixedTourelle initLevelConfig(EnnemisSpec ennemisSpec, int level) {
		// super.init runs first, and the assignments below then set this turret's own stats.
		super.init(level);
		
		this.life = ennemisSpec.life;
		// The turret starts at full life, which matches the bar being set to 100.
		this.maxLife = life;
		this.maxTurnFactor = ennemisSpec.maxTurnFactor;
		this.milleSecBetweenShots = ennemisSpec.shootReload;
		this.bulletDamage = ennemisSpec.shootDamage;
		this.xp = ennemisSpec.xp;
		this.lootConfig = ennemisSpec.lootConfig;
			

		this.lifeBar.setValue(100f);
		
		this.mass = 10000f;
		pouseeForce = 0;
		setMitigedDistance(2000);
		this.desengagementDistance = 2500f;
		
		// A precision of 0 removes the random spread in shootEnergyBullet.
		shootPrecision = 0;
		
		this.distanceShoot = 5000f;
		
		bulletLifeTime = 5;
		
		this.bulletSpeed = 12.5f;
		
		drawOnRadar = true;
		radarPointSize = 2f;
		
		// This starts equal to distanceShoot, so the strict < test in doAttackIa fails until the
		// value is updated.
		this.distanceToPlayer = 5000f;
	
		return this;
	}
	
	
	@Override
	protected void onAttackTargetStart() {
	}
	
	@Override
	protected void onAttackTargetStop() {
		 // The turret stops rotating once it no longer has an attack target.
		 this.spinSpeed = 0f;
	}
	
	/**
	 * See shoot explanation <br>
	 * This method send the "zap" bullet based on projectil somon method
	 */
	private void shootEnergyBullet(Vector2 shoot) {
		// The shot angle is uniform in [spin-shootPrecision, spin+shootPrecision).
		double a = spin-shootPrecision+2*shootPrecision*Math.random(); // precision

		double da = Math.toRadians(a);
		
		EnergyLaser laser = GamePools.newEnergyLaser().init(bulletDamage, bulletLifeTime, this,specialLaserAlteration);
		
		// shoot() passes a new (0,-80) vector on each call, so the muzzle offset never builds up
		// across shots.
		Vector2 shoot2 = shoot.applyRotatation(da);
		
		laser.position.setSameAs(position).add(shoot2);

		laser.speed = new Vector2(0, -bulletSpeed); // il va tout droit
		laser.speed.applyRotatation(da);
		// The laser inherits the turret's own velocity.
		laser.speed.add(speed);
		
		laser.spin = (float) a;
		
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(laser);
		// The reload is scaled by alterationReloadValue: 1000 ms at 0.5 gives 500 ms.
		nextShootAlowed = (long)(milleSecBetweenShots*alterationReloadValue);
		
	}
	
	@Override
	public void onDestroyed(boolean byExplosion) {
		
		ExplosionAnim exp = GamePools.newRandomExplode().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(exp);
		
		ParticuleFactory.addWhite(this, 2);
		ParticuleFactory.addRed(this, 5);
		ParticuleFactory.addYellow(this, 2);
		
		
		super.onDestroyed(byExplosion);
	}
	
	@Override
	public void registerYourselfToDrawQueue() {
		
		// The base is drawn unrotated, while the top uses spin.
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position,cameraRelative, drawableFix, 0, a, r, g, b);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position,cameraRelative, drawable, spin, a, r, g, b);
		
		// Draw level indicator
		tempVector.setSameAs(position);
		// The level text goes at the sprite's corner, offset (-100,+100).
		tempVector.add(-drawable.dimensions.x/2f, drawable.dimensions.y/2f);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector,false,levelStr,levelColorR,levelColorG,levelColorB,1,TextSize.LITTLE);
		
		//Life bar
		tempVector.setSameAs(position);
		tempVector.add(13, 5);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,lifeBar);
		
		
		if(elite){
			//elite mark
			tempVector.setSameAs(position).add(drawable.dimensions.x/2f+21f,drawable.dimensions.y/2f+10f);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,false,ELITE_MARK_SIZE_NORMAL,180f,1, 1,1,1f);
		}
		
		
		
	}
	
	@Override
	public Ennemis setElite() {
		// Call this after initLevelConfig, because that method overwrites every stat scaled here.
		// For example, reload 1000 ms becomes 300 ms and bullet speed 12.5 becomes 15.
		super.setElite();
		
		//1) MORE MONEY AND XP
		xp = xp*4;
		
		//2) LIFE
		life *= 3f;
		maxLife *= 3f;
		
		//3) DAMAGES
		bulletDamage *= 1.3f;
		milleSecBetweenShots = (long) (milleSecBetweenShots*.3f);
		
		//4) VITESSE BULLET
		bulletSpeed = bulletSpeed*1.2f;
		
		//5)  Manoeuvrabilité
		this.maxTurnFactor = maxTurnFactor*2f;
		
		//6) Radar Point size
		radarPointSize += 2;
		
		return this;
	}

	public void shoot() {
		
		if(nextShootAlowed <= 0){
	
			// The muzzle sits 80 units from the centre along the barrel, and the sound only plays
			// when a shot is actually fired.
			shootEnergyBullet(new Vector2(0f, -80f));
			
			ObjectRegistry.INSTANCE.soundManager.playLaserEnnemis();
		}
		

	}

	

}
