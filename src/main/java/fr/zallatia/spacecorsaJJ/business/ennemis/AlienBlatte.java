/*
 * A large alien boss that fights at two ranges and spawns smaller enemies from its own position.
 * Beyond SHOOT_DISTANCE it fires rooting electric bullets. Within it, it repeatedly hits its
 * target with one laser-beam projectile that it keeps and reuses. initLevelConfig sets its stats
 * and configures that projectile, and setElite then scales them. Destruction is delayed:
 * onDestroyed starts an eight-second run of random explosions that doPhysic counts down, and it
 * ends in realDestroy, which runs the parent destruction with the loot flag saved at the start.
 * pruneColide tests overlap against four circles laid along the ship's axis and turned by its
 * spin.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecsBuilder;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.LaserBeam;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.business.projectiles.VortexProjectile;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.ShockWave;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.ColidePoint;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class AlienBlatte extends AlienEnemy {

	public static final String OBJECT_NAME = "Alien Blatte";
	/**
	 * Compared with distanceToPlayer for root bullets, which fire only when the player is farther
	 * than this. Compared with totalDistFactor for the laser, which works only when closer.
	 */
	public static final int SHOOT_DISTANCE = 800;
	
	//IA
	boolean laserBeamActive = false;
	public EnnemisType popEnemisType;
	public int remainingPopEnemies = 0;
	/**
	 * Millisecond period of laser hits. It is recomputed after each hit from the current distance,
	 * so a farther target is hit less often.
	 */
	int damageFrequency = 500;
	int nextDamageCount=0;
	
	int rootBulletFrequency = 3500;
	int nextRootBulletCount=0;
	
	/**
	 * The spawn timer counts down from this value. Spawning happens only while the target is
	 * within maxPopDistance.
	 */
	public int enemyPopFrequencyInMs = 13000;
	public int maxPopDistance = 1700;
	public int remainingTimeBeforeEnemyPop = enemyPopFrequencyInMs;
	
	//drawing
	public static Drawable drawable; 
	public static Vector2 physicalDim= new Vector2(600,600);
	public static Vector2 drawableDim= new Vector2(1200,1200);
	
	public static int COLIDE_POINT_COUNT=4;
	/**
	 * Circle centres are offsets from the ship's centre before rotation, and the second argument
	 * is the radius. addRandomExplode and pruneColide both use them.
	 */
	public static ColidePoint[] colidePoints = new ColidePoint[COLIDE_POINT_COUNT];
	static {
		colidePoints[0] = new ColidePoint(new Vector2(0, -180), 115);
		colidePoints[1] = new ColidePoint(new Vector2(0, -30), 115);
		colidePoints[2] = new ColidePoint(new Vector2(0, 120), 115);
		colidePoints[3] = new ColidePoint(new Vector2(0, 270), 50);
	}
	
	//animation
	public boolean isDestroyAnimation;
	public static final int timeBetweenExplodesInMilli = 200;
	public int curNextExpldeTime = -1;
	public int remainingDestroytime = 0;
	public static final int timeDestroyInMilli = 8000;
	public static final float pouseeForceAbimed=0.003f;
	boolean wasPlayerLootable;//must keep that as the alien don't get destroyed on instant( explode after 8 sec)
	
	/**
	 * Never added to the level. It is passed straight to applyProjectileHit as the source of each
	 * laser hit, and initLevelConfig configures it.
	 */
	private LaserBeam fakeProjectile = new LaserBeam();
	
	public AlienBlatte() {
		super();
		objectName = OBJECT_NAME;
		// Places the bar 5 units above the top edge of the sprite, with a width of 1200 - 340 =
		// 860.
		lifeBar = InfoBarEnnemis.newRed(new Vector2(0,-drawableDim.y/2-5), (int) drawableDim.x-340, 15);
		lifeBar.extR = 0.75f;
		lifeBar.extG = 0.75f;
		lifeBar.extB = 0.75f;
		this.disableCollisionForBigShip=true;
	}
	
	private void resetRemainingPopEnemies(){
		// Level 3, for example, gives 3*4+5 = 17 spawns.
		remainingPopEnemies = level*4+5;
	}
	
	public static void setTexture(Texture texture){
		drawable = new Drawable(drawableDim,texture);
	}
	
	public void addRandomExplode(){
		
		int index = (int) (Math.random()*COLIDE_POINT_COUNT);
		// Jitter is kept within ±70% of the chosen circle's radius. A radius of 115 gives borns
		// 80, so each axis shifts by a value in [-80, 80).
		int borns = (int) (colidePoints[index].size*0.7);
		
		tempVector.setSameAs(colidePoints[index].point);
		tempVector.x+=( -borns+Math.random()*2*borns );
		tempVector.y+=( -borns+Math.random()*2*borns );
		
		// The offset is rotated before it is translated to world space, so explosions stay on the
		// hull whatever the heading.
		tempVector.applyRotatation(Math.toRadians(spin));
		tempVector.add(position);
		ExplosionAnim anim  = GamePools.newRandomExplode().init(tempVector, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(anim);
		
		// About one explosion in ten also gets a small shockwave.
		if (Math.random()<0.1f) {
			ShockWave fx = GamePools.newShockWave().init(tempVector, 10, 300, 300);
			fx.r=0.5019608f;
			fx.g=0.4156862745098039f;
			fx.b=0.5568627450980392f;
			ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(fx);
		}
	}
	
	@Override
	public void applyAsteroidCollision(float applyDamage) {
		//immune
		return;
	}
	
	@Override
	public void applyDamage(float damages,Element elementHit,Projectile projectile) {
		super.applyDamage(damages,elementHit,projectile);
		lifeBar.setValue(lifeInPourc);
		// Below a quarter of its life, thrust drops to pouseeForceAbimed.
		if (lifeInPourc<25){
			pouseeForce=pouseeForceAbimed;
		}
	}
	
	@Override
	protected void doAttackIa(long elapsedTime, long totalDistFactor) {
		 // The previous state is kept so the laser sound plays only when the beam switches from
		 // off to on.
		 boolean wasLaserBeamActive = laserBeamActive;
		 laserBeamActive = false;
		 nextRootBulletCount-=elapsedTime;
		// The counter keeps falling while the player is close, so a bullet fires at once when the
		// player moves out past 800.
		if (nextRootBulletCount<=0 && distanceToPlayer>SHOOT_DISTANCE){
				shootRootBullet(attackTarget);
				
				nextRootBulletCount=(int) (rootBulletFrequency*alterationReloadValue);
		 }
		
		// When the player is farther than SHOOT_DISTANCE, the laser countdown freezes.
		if ( totalDistFactor < SHOOT_DISTANCE){
			nextDamageCount -=elapsedTime;
			// The beam shows during the last 30% of the countdown, and also once the count goes
			// negative. With damageFrequency 500, any count below 150 turns it on. The ratio uses
			// the unscaled period.
			laserBeamActive=(!isDestroyAnimation && (float)nextDamageCount/damageFrequency<0.3f);
			if (laserBeamActive && !wasLaserBeamActive) {
				ObjectRegistry.INSTANCE.soundManager.playAlienLaser();
			}
			
			if (nextDamageCount<=0 && !isDestroyAnimation){
				ParticuleFactory.addYellow(attackTarget,1);
				
				fakeProjectile.resolveAlteration();
				attackTarget.applyProjectileHit(fakeProjectile);
				// A distance of 600 gives a period of 300 to 500 ms. It is then scaled by
				// alterationReloadValue for the actual countdown.
				damageFrequency=(int) (distanceToPlayer/2+Math.random()*200);
				nextDamageCount=(int) (damageFrequency*alterationReloadValue);
			}
		}
		
		// Close in, the ship stops thrusting and turning. Otherwise it keeps turning toward the
		// target.
		if (distanceToTarget<650){
			isPousee=false;
			spinSpeed=0;
		}else {
			alignToPoint(attackTarget.position);
		}
		// The timer stops falling once it passes zero, then waits there until the target comes
		// within maxPopDistance.
		if (remainingTimeBeforeEnemyPop>=0)remainingTimeBeforeEnemyPop-=elapsedTime;
		if (remainingTimeBeforeEnemyPop<=0 && totalDistFactor<maxPopDistance){
			popEnemy();
			// The random part adds only 0 to 7 ms. The next delay is then halved with probability
			// 0.8, or 0.5 below 25% life, so 10000 usually becomes about 5000.
			remainingTimeBeforeEnemyPop=enemyPopFrequencyInMs+(int)(Math.random()*8);
			if (Math.random()<(lifeInPourc<25 ?  0.5: 0.8)){
				remainingTimeBeforeEnemyPop*=0.5f;
			}
		}
	}	
	
	@Override
	public void doPhysic(long elapsedTime) {
		super.doPhysic(elapsedTime);
		
		// During the death sequence a new explosion is added every 200 ms, about 40 over the 8000
		// ms. realDestroy runs once the remaining time reaches zero.
		if ( isDestroyAnimation){
			curNextExpldeTime-=elapsedTime;
			remainingDestroytime-=elapsedTime;
			if (remainingDestroytime<=0){
				isDestroyAnimation=false;
				realDestroy();
			}
			if (curNextExpldeTime <0){
				addRandomExplode();
				curNextExpldeTime=timeBetweenExplodesInMilli;
			}
		}else {
			// Shot cooldown stops counting down while the destruction animation plays.
			if (nextShootAlowed>=0) nextShootAlowed -= elapsedTime;
		}
	}
	
	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}
	
	@Override
	public Drawable getMiniDrawableObject() {
		//no mini
		return null;
	}
	
	@Override
	public Vector2 getPhysicDimension() {
		return physicalDim;
	}
	
	public AlienBlatte initLevelConfig(EnnemisSpec spec,int lvl) {
		//copy all special fields
		super.init(lvl);
		disableCollisionForBigShip=true;
		
		//config life
		this.maxLife=spec.life;
		this.life=spec.life;
		this.xp=spec.xp;
		milleSecBetweenShots=spec.shootReload;
		bulletDamage=spec.shootDamage;
		lootConfig=spec.lootConfig;
		//ia
		this.maxTurnFactor=spec.maxTurnFactor;
		this.distanceShoot=4000;
		this.mass=5000;
		this.pouseeForce=0.1f;
		
		this.speedDeperditionfactor=1.01f;
		
		lifeBar.setValue(100);
		
		setMitigedDistance(4500);
		this.desengagementDistance=7500;
		this.shootPrecision=4;
		
		//radar
		this.drawOnRadar=true;
		this.radarPointSize=3;
		
		this.distanceToPlayer=15000;
		nextShootAlowed=milleSecBetweenShots;
		
		this.popEnemisType = EnnemisType.ALIEN_RAT;
		// Uses the same formula as resetRemainingPopEnemies.
		this.remainingPopEnemies = level*4+5;
		this.laserBeamActive=false;
		
		//radar settings
		radarPointSize=6;
		radarColorR=0.6941176470588235f;
		radarColorG=0.0f;
		radarColorB=0.6941176470588235f;
		

		// The reused laser carries bulletDamage. It is not consumed on impact and leaves no impact
		// decal.
		fakeProjectile.damage=bulletDamage;
		fakeProjectile.destroyedOnImpact=false;
		fakeProjectile.ignoreImactDecalOnTarget=true;
		fakeProjectile.mass=0;
		fakeProjectile.alterationSpecs=AlterationSpecsBuilder.poison_10sec_8_proba_400dmg;
		fakeProjectile.sender=this;
		fakeProjectile.level=level;
		
		// These replace the field defaults of 3500 and 13000.
		this.rootBulletFrequency=15000;
		this.enemyPopFrequencyInMs=10000;
		this.isDestroyAnimation=false;
		
		this.lootDispersion=300;
		this.maxPopDistance=2200;
		return this;
	}
	
	
	@Override
	protected void onAttackTargetStart() {
		// Priming the counters makes the first laser hit and the first root bullet wait a full
		// period. Two enemies spawn immediately.
		nextDamageCount=damageFrequency;
		nextRootBulletCount=rootBulletFrequency;
		popEnemy();
		popEnemy();
		remainingTimeBeforeEnemyPop=enemyPopFrequencyInMs;
	}
	
	@Override
	protected void onAttackTargetStop() {
		laserBeamActive=false;
	}
	
	@Override
	public void onDestroyed(boolean wasPlayerInflictedDmg){
		// The guard keeps further destruction calls during the animation from restarting it or
		// overwriting the saved loot flag.
		if ( !isDestroyAnimation ){
			wasPlayerLootable=wasPlayerInflictedDmg;
			isPousee=false;
			remainingDestroytime = timeDestroyInMilli;
			curNextExpldeTime=timeBetweenExplodesInMilli;
			isDestroyAnimation =true;
			
			ExplosionAnim anim  = GamePools.newRandomExplode().init(position, this);
			ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(anim);
		}
	}
	
	@Override
	public void onFightDesengage() {
		 // Disengaging restores the spawn stock and full life, so a fight started again begins
		 // fresh.
		 resetRemainingPopEnemies();
		 setNewLife(maxLife);
		 lifeBar.setValue(lifeInPourc);
	}
	
	@Override
	public void onMissileLockedOnMe(Missile issuer) {
		super.onMissileLockedOnMe(issuer);
		// With 80% probability it launches a decoy that the missile is redirected onto.
		if (Math.random()<0.8f){
			shootCounterMesure(issuer);
		}
	}
	
	public void popEnemy(){
		// Nothing spawns once the stock is used up.
		if (remainingPopEnemies>0){
			EnnemisType t = popEnemisType;	
			//7.5% of chance to pop alien ufo
			if (popEnemisType.equals(EnnemisType.ALIEN_RAT) && Math.random()<0.075) t=EnnemisType.UFO_ALIEN;
			Ennemis e = EnnemisFactory.newEnnemis(t, level-1,level+1);
			// The spawn faces opposite the boss and is launched at speed 14 along spin-90. Spin 0
			// gives e.spin 180, an angle of 90 degrees and a speed of (0, 14).
			e.spin=this.spin+180;
			double rad = Math.toRadians(e.spin-90);
			
			e.speed.set( (float) Math.cos(rad)*14, (float) Math.sin(rad)*14);
			e.position.setSameAs(position);
			e.desengagementDistance=this.desengagementDistance;
			e.initAttackTarget(attackTarget);
			
			//set elite if needed, with same config
			if ( this.elite){
				e.setElite();
			}
			// Only in this mission do spawns inherit the boss's objective marking.
			if ( ObjectRegistry.INSTANCE.currentMission!=null && ObjectRegistry.INSTANCE.currentMission.missionId.equals("OMICRON_PRIME_DEFEND_CIVILIANS")){
				e.missionObjectiveColor=this.missionObjectiveColor;
				e.isMissionObjective=this.isMissionObjective;
			}
			
			e.addToCurrentLevel();
			if ( isDestroyAnimation ){//from boss destroyed -> add specific setting, with a reduce life
				// Spawns made during the death sequence keep 10% to 40% of their life.
				e.setNewLife(e.life*(float) (0.1f* (1+3*Math.random())));
				e.lifeBar.setValue(e.lifeInPourc);
			}
			remainingPopEnemies--;
			ObjectRegistry.INSTANCE.soundManager.playMissileStart();
		}
	}
	
	
	
	@Override
	public boolean pruneColide(Element elementTopOn) {
		boolean prunned=false;
		double rad = Math.toRadians(spin);
		for (int i = 0;i<COLIDE_POINT_COUNT;i++){
			tempVector.setSameAs(colidePoints[i].point);
			tempVector.applyRotatation(rad);
			tempVector.add(position);
			// Distance between the circle centre and the element's centre minus both radii,
			// treating the element as a circle of half its physical width. A value of zero or less
			// means overlap, and the loop stops at the first hit.
			double dis = Math.sqrt(tempVector.distance2(elementTopOn.position)) -(colidePoints[i].size + elementTopOn.getPhysicDimension().x/2);
			if ( dis <= 0){
				prunned=true;
				break;
			}
		}
		return prunned;
	}
	
	public void realDestroy() {
		// Uses the loot flag saved when the death sequence began, not the state at this moment.
		super.onDestroyed(wasPlayerLootable);
		ShockWave fx = GamePools.newShockWave().init(position, 200, 1450, 650);
		fx.r=0.5019608f;
		fx.g=0.4156862745098039f;
		fx.b=0.5568627450980392f;
		ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(fx);
		ParticuleFactory.addGreen(this,7);
	}
	
	@Override
	public void registerYourselfToDrawQueue() {
		super.registerYourselfToDrawQueue();
		if (laserBeamActive && attackTarget != null && !attackTarget.removed){
			// Three lines from the alien to points jittered by ±20 around the target are queued
			// each frame, which makes the beam flicker.
			for (int i = 0; i<3;i++ ){
				tempVector.setSameAs(attackTarget.position).add((float) ((Math.random()*40)+-20), (float)( (Math.random()*40)+-20 ));
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector , position ,false,1f, 0.6666667f, 0.23529412f, 0.7058824f);
			}
		}
		
		tempVector.setSameAs(position);
		tempVector.add(-drawable.dimensions.x/2+145,drawable.dimensions.y/2-165);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 0.8f,TextSize.MEDIUM);
	
		//bottom ,lower, bars
		tempVector.setSameAs(position);
		tempVector.add(30, -150);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector , lifeBar);
		
		//upper
		
		if ( specificName !=null){
			// The half-width of the name is measured once and cached. -1 marks it as not yet
			// computed, and the value centres the name horizontally.
			if ( specificNameDecalX ==-1) {//not computed yet
				specificNameDecalX  = (int) (GameRenderer. glTextLarge .getLength(specificName) /2);
			}
			tempVector.setSameAs(position).add( -specificNameDecalX,drawable.dimensions.y/2-115);
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g, MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.LARGE);
		}
		
		if ( elite){
			tempVector.setSameAs(position).add(drawable.dimensions.x/2-100,drawable.dimensions.y/2-146);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector ,false, ELITE_MARK_SIZE_BIG,180,1f, 1f, 1f, 1f);
		}
	}
	
	@Override
	public Ennemis setElite(){
		super.setElite();
		// Elite multiplies xp and life by 4, damage by 3 and reload by 0.6. The laser projectile's
		// damage is synced again because initLevelConfig copied the old value.
		xp*=4;
		life*=4;
		maxLife*=4;
		bulletDamage*=3;
		fakeProjectile.damage=bulletDamage;
		milleSecBetweenShots*=0.6f;
		radarPointSize+=2;
		return this;
	}

	/**
	 * Static scratch vector shared by every instance.
	 */
	public static final Vector2 calcVect = new Vector2();
	public void shootCounterMesure(Missile missile) {
		tempVector.setSameAs(position);
		
		calcVect.setSameAs(missile.position);
		
		double angular = calcVect.getAngularWithInRad(tempVector);
		// Angle from the missile toward the ship, shifted by -90 to match the sprite's heading
		// convention.
		angular = Math.toDegrees(angular)-90 ;
		
		// The angle is turned by ±45 degrees at random: a draw above 0.5 gives a factor of 1 and
		// subtracts 45.
		angular = angular - ( -1 +2*( Math.random()>0.5?1:0)) *45  ;
		
		double rad = Math.toRadians(angular);
		
		VortexProjectile bullet = GamePools.newVortexProjectile().init(this.bulletDamage*5, bulletLifeTime, this,specialLaserAlteration);
		bullet.r=1f;
		bullet.g=1f;
		bullet.b=1f;
		bullet.position.setSameAs(tempVector);
		bullet.speed.set(0, -7);
		bullet.lifeTimeInMilli=8000;
		
		bullet.speed.applyRotatation(rad);
		bullet.spin = (int) angular;
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(bullet);
		if (Util.isLaserOrMissileSoundEarable(this,missile)){
			ObjectRegistry.INSTANCE.soundManager.playAlienRatLaser();
		}
		
		//assign  missile to lock on it
		missile.target = bullet;
	}
	
	public void shootRootBullet(Element elementToShoot){
		tempVector.setSameAs(position);
		
		calcVect.setSameAs(elementToShoot.position);
		// Leads the target by adding 100 times its current speed to its position.
		calcVect.add(elementToShoot.speed.x*1000/10.0f, elementToShoot.speed.y*1000/10.0f);
		
		double angular = calcVect.getAngularWithInRad(tempVector);
		// Random spread of ±shootPrecision degrees, so ±4 after initLevelConfig.
		angular = Math.toDegrees(angular) - shootPrecision + (shootPrecision*2 )* Math.random() -90;
		double rad = Math.toRadians(angular);
		
		// Twice the usual bullet lifetime, carrying a root alteration.
		Projectile bullet = GamePools.newElectricBullet().init(this.bulletDamage, this.bulletLifeTime*2, this,AlterationSpecsBuilder.root100_8sec);
		bullet.position.setSameAs(tempVector);
		bullet.speed.set(0, -11);
		bullet.speed.applyRotatation(rad);
		bullet.spin=(int) angular;
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(bullet);
		if (Util.isLaserOrMissileSoundEarable(this,elementToShoot)){
			ObjectRegistry.INSTANCE.soundManager.playAlienRatLaser();
		}
	}
	@Override
	public Ennemis withLaserAlterations(AlterationSpecs specs) {
		// initLevelConfig assigns the poison alteration, so this call only takes effect if it
		// comes after it.
		fakeProjectile.alterationSpecs = specs;
		return this;
	}
}
