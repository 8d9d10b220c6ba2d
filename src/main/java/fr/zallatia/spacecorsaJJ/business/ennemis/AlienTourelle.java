/*
 * A stationary alien turret made of a fixed base and a rotating top that turns toward the
 * predicted position of its target. When aligned and in range, it fires twin lasers, plus an
 * electric snare bullet on a separate, slower and randomised cooldown. doPhysic counts down both
 * cooldowns before the superclass step. doAttackIa steers spin, and shoot checks each cooldown
 * independently. Missile locks may trigger a vortex decoy that the missile is retargeted onto.
 * Both textures must be set through setTexture before drawing.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecsBuilder;
import fr.zallatia.spacecorsaJJ.business.projectiles.AlienLaser;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.business.projectiles.VortexProjectile;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.ShockWave;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class AlienTourelle extends AlienEnemy {

    /**
     * The collision size is much smaller than the 550-unit sprite.
     */
    public static Vector2 physicalDim = new Vector2(180, 180);
    public static Vector2 drawableDim = new Vector2(550, 550);
    public static Vector2 drawableDimBase = new Vector2(220, 220);
    public static Drawable drawable;
    public static Drawable drawableFix;

    /**
     * Cooldown for the snare bullet, separate from nextShootAlowed, which gates the twin lasers.
     */
    int nextShootAlowedRootProjectile = 0;
    /**
     * Base snare reload set by initLevelConfig from the level, before alterationReloadValue
     * scaling and random jitter.
     */
    int timeReloadRootProjectile = 0;


    public static void setTexture(Texture texture, Texture textureFix) {
        // drawable is the rotating top; drawableFix is the base, drawn without rotation.
        drawable = new Drawable(drawableDim,texture);
        drawableFix =  new Drawable(drawableDimBase,textureFix);
    }


    public AlienTourelle( ) {
        lifeBar = InfoBarEnnemis.newRed(new Vector2(0,-drawableDim.y / 2 - 50), (int) drawableDim.x - 200, 8);
        lifeBar.extR = 0.75f;
        lifeBar.extG = 0.75f;
        lifeBar.extB = 0.75f;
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
        return physicalDim;
    }

    @Override
    public void doPhysic(long deltaMilli) {
        if(nextShootAlowed>0) {
            nextShootAlowed -= deltaMilli;
        }
        if(nextShootAlowedRootProjectile>0) {
            nextShootAlowedRootProjectile -= deltaMilli;
        }

        super.doPhysic(deltaMilli);
    }

    @Override
    protected void doAttackIa(long deltaMilli, long distToTarget) {
        // The flight time estimate is distance * 10 / bulletSpeed, and the target's position is
        // predicted at that time so the turret aims where the target will be.
        long timeHit = (long)( distanceToTarget * 10 / bulletSpeed);

        Vector2 ptCrible = attackTarget.estimatedPosition(timeHit);
        // The +90 converts the raw angle into the turret's spin convention, so that it can be
        // compared directly with spin.
        float angularDegreeToTarget = Element.normalizeSpin((float)Math.toDegrees(position.getAngularWithInRad(ptCrible)) % 360 + 90);
        //Tire si la tourelle est alignée et à portée de tir
        int relSpin = Math.abs((int) (angularDegreeToTarget-spin));
        if (relSpin < 5 && distanceToPlayer < distanceShoot) {

            shoot();

        }
        // For differences up to 180 degrees the turret turns directly toward the aim. Above that,
        // it turns the other way across the 0/360 wrap. For example, with spin 350 and aim 10 the
        // difference is 340, spin is not below 10, so spinSpeed is positive and the turret turns
        // through 360 to 10.
        if(relSpin < 0.5f) {
            spinSpeed = 0;
        } else {
            if(relSpin <=180) {
                if(spin > angularDegreeToTarget) {
                    spinSpeed = -maxTurnFactor;

                } else {
                    spinSpeed = maxTurnFactor;

                }
            } else {
                if(spin < angularDegreeToTarget) {
                    spinSpeed = -maxTurnFactor;

                } else {
                    spinSpeed = maxTurnFactor;

                }
            }
        }
    }

    @Override
    public void applyDamage(float damage, Element whoTakeHitRef, Projectile touchingMissile) {
        super.applyDamage(damage, whoTakeHitRef,touchingMissile);
        // The bar is resynchronised with the new life percentage after each hit.
        lifeBar.setValue(lifeInPourc);
    }

    //LA tourelle ne doit pas être impacté par les asteroides ou autre
    @Override
    public final void applyAsteroidCollision(float collisionalSpeed) {

    }

    public void shoot() {
        if(nextShootAlowed <= 0) {
            // The two lasers start from mirrored offsets 24 units either side, 150 units forward,
            // rotated with the turret.
            shootEnergyBullet(new Vector2(24,-150));
            shootEnergyBullet(new Vector2(-24,-150));
            // The laser sound plays without the hearing-range check used by the other shots.
            ObjectRegistry.INSTANCE.soundManager.playAlienRatLaser();
            nextShootAlowed= (long) (milleSecBetweenShots * alterationReloadValue);
        }
        if(nextShootAlowedRootProjectile <=0) {
            shootRootBullet(attackTarget);
            // The next snare is delayed by the scaled reload plus 0 to 1999 ms of random jitter.
            nextShootAlowedRootProjectile= (int) (timeReloadRootProjectile * alterationReloadValue) + (int) (Math.random()* 2000);
        }
    }

    public void shootCounterMesure(Missile m) {

        tempVector.setSameAs(m.position);
        // Aims along the line from the missile to the turret, offset by 45 degrees to one side at
        // random; the -90 matches the decoy's forward direction of (0, -1).
        double angledegree = Math.toDegrees(tempVector.getAngularWithInRad(position))-90 - ((Math.random() > 0.5) ? 1:-1) * 45;
        double angleRad = Math.toRadians(angledegree);
        VortexProjectile l = GamePools.newVortexProjectile().init(bulletDamage*5,bulletLifeTime,this,specialLaserAlteration);
        l.r = 1;
        l.g = 1;
        l.b = 1;
        l.position.setSameAs(position);
        l.speed.set(0,-7);
        l.lifeTimeInMilli = 8000;
        l.speed.applyRotatation(angleRad);
        l.spin = (int)angledegree;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(l);
        if(Util.isLaserOrMissileSoundEarable(this,m)) {
            ObjectRegistry.INSTANCE.soundManager.playAlienRatLaser();
        }
        // The locked missile now chases the decoy.
        m.target = l;
    }

    private void shootEnergyBullet(Vector2 decal) {
        // The spread is plus or minus shootPrecision, which initLevelConfig sets to 0, so by
        // default the shot follows the turret's spin exactly.
        double angularDegree = spin - shootPrecision + shootPrecision*2f*Math.random();
        double angleRad = Math.toRadians(angularDegree);
        AlienLaser l = GamePools.newAlienLaser().init(bulletDamage,bulletLifeTime,this,specialLaserAlteration);
        // Each shoot call passes a fresh Vector2, so the offset can be rotated in place and used
        // as the muzzle position.
        Vector2 decalRotate = decal.applyRotatation(angleRad);
        l.position.setSameAs(position).add(decalRotate);

        //vitesse base vers l'avant
        l.speed = new Vector2(0, -bulletSpeed);
        l.speed.applyRotatation(angleRad);
        // The turret's own velocity is added to the laser's velocity.
        l.speed.add(speed);
        l.spin = (float) angularDegree;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(l);
    }


    public void shootRootBullet(Element target) {
        double angularDegree = spin - shootPrecision + shootPrecision*2f*Math.random();
        double angleRad = Math.toRadians(angularDegree);
        // The electric bullet lives twice as long as a laser and carries a snare alteration
        // instead of the turret's own.
        Projectile l = GamePools.newElectricBullet().init(bulletDamage,bulletLifeTime*2,this, AlterationSpecsBuilder.snare50_5sec);
        l.position.setSameAs(position);
        l.speed.set(0,-11);
        l.speed.applyRotatation(angleRad);
        l.spin = (int)angularDegree;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(l);
        if(Util.isLaserOrMissileSoundEarable(this,target)) {
            ObjectRegistry.INSTANCE.soundManager.playAlienRatLaser();
        }
    }

    @Override
    public void registerYourselfToDrawQueue() {
        // The base is queued first at spin 0, then the top with the current spin.
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, drawableFix,0,a,r,g,b);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, drawable,spin,a,r,g,b);

        tempVector.setSameAs(position);
        tempVector.add(-drawable.dimensions.x/2 + 50 ,drawable.dimensions.y/2 - 30);
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr,levelColorR, levelColorG, levelColorB,1,  TextSize.NORMAL);


        tempVector.setSameAs(position);
        tempVector.add(0 , -68);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,lifeBar);

        if(elite) {
            tempVector.setSameAs(position);
            tempVector.add(drawable.dimensions.x/2 - 70 ,drawable.dimensions.y/2 - 17);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,false, ELITE_MARK_SIZE_BIG,180,1, 1, 1, 1);
        }

    }
    @Override
    protected void onAttackTargetStart() {

    }
    @Override
    protected void onAttackTargetStop() {
        // Stops the turret from turning when it has no target.
        spinSpeed = 0;
    }
    @Override
    public void onDestroyed(boolean palyerKill) {
        ExplosionAnim anim = GamePools.newRandomExplode().init(position,this);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(anim);
        ParticuleFactory.addWhite(this, 2);
        ParticuleFactory.addRed(this, 5);
        ParticuleFactory.addYellow(this, 2);

        // The shockwave colour is set after it has been added to the draw-only list.
        ShockWave sw = GamePools.newShockWave().init(position,100,550,650);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(sw);
        sw.r = 128 / 255f;
        sw.g = 106 / 255f;
        sw.b = 142/ 255f;


        super.onDestroyed(palyerKill);
    }

    public AlienTourelle initLevelConfig(EnnemisSpec spec, int level ) {
        super.init(level);
        life = spec.life;
        maxLife =life ;
        maxTurnFactor = spec.maxTurnFactor;

        milleSecBetweenShots = spec.shootReload;
        bulletDamage = spec.shootDamage;
        xp= spec.xp;
        lootConfig = spec.lootConfig;
        lifeBar.setValue(100);
        // The very large mass and zero thrust keep the turret in place.
        mass = 10000;
        pouseeForce=0;
        setMitigedDistance(2000);
        desengagementDistance = 2500;
        shootPrecision = 0;
        distanceShoot = 5000;
        bulletLifeTime = 5;
        bulletSpeed = 11.5f;
        drawOnRadar = true;
        radarPointSize = 3;
        distanceToPlayer = 5000f;
        radarColorR= 177 / 255f;
        radarColorG= 0 / 255f;
        radarColorB= 177 / 255f;

        // The snare reload shortens by 200 ms per level up to level 20 and stays at 6000 ms above
        // it. For example, level 10 gives 10000 - 2000 = 8000.
        timeReloadRootProjectile = (level > 20 ? 6000:10000- (level*200));
        // The first snare waits the full reload plus up to half of it again; at level 10 that is
        // 8000 to 11999 ms.
        nextShootAlowedRootProjectile = timeReloadRootProjectile + (int) (Math.random()* timeReloadRootProjectile/2);

        return this;

    }

    @Override
    public Ennemis setElite() {
        super.setElite();
        xp *= 4;
        life *= 3;
        maxLife *= 3;
        bulletDamage*=1.3f;
        // The elite laser reload drops to 30% of the normal value.
        milleSecBetweenShots*=0.3f;
        bulletSpeed*=1.2f;
        maxTurnFactor*=2;
        radarPointSize+=2;
        return this;
    }
    @Override
    public void onMissileLockedOnMe(Missile m) {
        super.onMissileLockedOnMe(m);
        // About 61% of missile locks trigger a decoy.
        if(Math.random() <0.61f) {
            shootCounterMesure(m);
        }
    }
}
