/*
 * An agile alien enemy that circles behind its attack target, fires leading laser shots, and
 * teleports back into range once it has started shooting. It also fires decoys at missiles that
 * lock on to it. Each tick, doPhysic counts down the shot, teleport and fade-in timers. doAttackIa
 * then reads those timers, refreshes the follow point through updateRelativePosTarget every 200
 * ms, and decides whether to shoot or teleport. The static frame array must be filled by
 * setTexture before any instance is drawn, and initLevelConfig resets the per-spawn state when a
 * pooled instance is reused.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.business.projectiles.VortexProjectile;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class AlienRat extends AlienEnemy {

    /**
     * Animation timing: 22 frames of 40 ms make one 880 ms loop, so animLength must stay equal to
     * animCount * animSpeed or getDrawableObject will index out of range.
     */
    public static final int animLength = 880;
    public static final int animSpeed = 40;
    public static final int animCount = 22;
    public static final int ATTACK_TARGET_CENTER_DISTANCE = 150;
    public static final int TELEPORT_DISTANCE = 2000;
    public static final int SHOOT_DISTANCE = 900;
    public static final int TELEPORT_FREQUENCE_IN_MILLI = 15000;
    public static final int RECALC_TARGET_POS_FREUENCY_IN_MILLI = 200;
    public static final float APPEARING_TIME = 1500;
    public static final String OBJECT_NAME = "Alien RAT";
    public static Vector2 physicalDim = new Vector2(80, 80);
    public static Vector2 drawableDim = new Vector2(100, 100);
    /**
     * Shared by every instance and filled only by setTexture.
     */
    public static Drawable[] drawable = new Drawable[animCount];

    public static float pouseeForceAbimed = 1;

    /**
     * Needs at least 11 textures. Frame i and frame 21 - i share one Drawable, so the 22-frame
     * loop plays textures 0 to 10 and then back down to 0 as a ping-pong.
     */
    public static void setTexture(Texture[] textures) {
        for (int i = 0; i < 11; i++) {
            drawable[i] = new Drawable(drawableDim, textures[i]);
            drawable[animCount - 1 - i] = drawable[i];
        }
    }

    /**
     * Random phase in [0, 880) set by initLevelConfig, so rats spawned together do not animate in
     * lockstep.
     */
    int randomAnimDecal;
    /**
     * Becomes true at the first shootTarget. Teleporting is allowed only after that.
     */
    public boolean hasShootAttackMode = false;
    /**
     * World point the rat steers to: a spot behind the target, recomputed by
     * updateRelativePosTarget and also used as the teleport destination.
     */
    public Vector2 relativePosTarget = new Vector2();
    public int targetFollowAngle = 0;
    public int targetFollowDistanceRandom = 0;
    public int remainingTimeTeleport = 0;
    public boolean appearing = false;
    public int appearRemainingTime = 0;
    public int nextTimeRecalcPos = 0;

    /**
     * Set by onMissileLockedOnMe. Only one missile is tracked at a time, and it is kept until that
     * missile is removed.
     */
    public Missile trackedMissile;


    public AlienRat( ) {
        super();
        objectName = OBJECT_NAME;
        lifeBar = InfoBarEnnemis.newRed(new Vector2(0,-drawableDim.y / 2 - 5), (int) drawableDim.x - 35, 6);
        lifeBar.extR = 0.75f;
        lifeBar.extG = 0.75f;
        lifeBar.extB = 0.75f;
    }

    @Override
    public Drawable getDrawableObject() {
        // Example: if (millis + offset) % 880 is 500, the index is 500 / 40 = 12, which is the
        // same Drawable as frame 9.
        long millis = System.currentTimeMillis() + randomAnimDecal;
        int index = (int)((millis % animLength) / animSpeed);
        return drawable[index];
    }

    @Override
    public Drawable getMiniDrawableObject() {
        return null;
    }

    @Override
    public Vector2 getPhysicDimension() {
        return physicalDim;
    }


    public AlienRat initLevelConfig(EnnemisSpec spec, int level ) {
        super.init(level);
        // All per-spawn state below is reset here because instances come from a pool and may still
        // carry the previous spawn's timers and tracked missile.
        randomAnimDecal = (int)(Math.random()* (animLength));
        maxLife = spec.life;
        life = spec.life;
        xp= spec.xp;
        milleSecBetweenShots = spec.shootReload;
        bulletDamage = spec.shootDamage;
        lootConfig = spec.lootConfig;
        maxTurnFactor = spec.maxTurnFactor;
        distanceShoot = 4000;
        mass =200;
        pouseeForce = 1.65f;
        speedDeperditionfactor = 1.05f;
        lifeBar.setValue(100);
        setMitigedDistance(2000);
        desengagementDistance = 7500;
        shootPrecision = 4;
        drawOnRadar = true;
        radarPointSize = 3;
        distanceToPlayer = 15000f;
        // The first shot is delayed by one full reload after spawning.
        nextShootAlowed = milleSecBetweenShots;
        appearing = false;
        appearRemainingTime = 0;
        hasShootAttackMode = false;
        trackedMissile = null;

        radarColorR= 177 / 255f;
        radarColorG= 0 / 255f;
        radarColorB= 177 / 255f;
        return this;

    }
    /**
     * Static scratch vector shared by all rats, used by shootTarget for the lead point. It holds
     * no state between calls.
     */
    static final Vector2 calcVect = new Vector2();

    @Override
    public void doPhysic(long deltaMilli) {
        // Timers are decremented only after the superclass physics step.
        super.doPhysic(deltaMilli);

        if(nextShootAlowed>0) {
            nextShootAlowed -= deltaMilli;
        }

        if(remainingTimeTeleport>0) {
            remainingTimeTeleport -= deltaMilli;
        }

        if(appearing) {
            appearRemainingTime -= deltaMilli;
            if(appearRemainingTime <=0) {
                appearing = false;
            }
        }


    }

    @Override
    protected void doAttackIa(long deltaMilli, long distToPlayer) {
        // The follow point is refreshed at most every 200 ms rather than every tick.
        nextTimeRecalcPos -= deltaMilli;
        if(nextTimeRecalcPos <=0) {
            updateRelativePosTarget(attackTarget);
        }
        // Thrust is switched on whenever alignToPoint returns false.
        isPousee = !  alignToPoint(relativePosTarget);
        // A shot at the target resets nextShootAlowed, so in the same tick the missile branch
        // below cannot also fire.
        if(distToPlayer < SHOOT_DISTANCE && nextShootAlowed <=0) {
            shootTarget(attackTarget);
        }
        // Only a rat that has already fired teleports. requestTeleportNextToTarget itself enforces
        // the 15 s cooldown.
        if(hasShootAttackMode && distToPlayer > TELEPORT_DISTANCE) {
            requestTeleportNextToTarget();
        }

        if(trackedMissile !=null) {
            // A removed missile is dropped so the next lock can replace it.
            if(trackedMissile.removed) {
                trackedMissile = null;
            } else
            if(trackedMissile.position.distance(position) < 500) {
                // When the missile comes within 500 units, the follow point is moved behind the
                // missile and the rat shoots at it instead of the player.
                updateRelativePosTarget(trackedMissile);
                if(nextShootAlowed<=0) {
                    shootTarget(trackedMissile);
                }
            }
        }
    }

    @Override
    protected void onAttackTargetStart() {

        // Each engagement draws a follow angle in [-60, 60) degrees and an extra distance of 0 to
        // 99 units, so several rats spread around the target instead of stacking on one point.
        targetFollowAngle =(int) (-60 + Math.random()* 120);
        targetFollowDistanceRandom= (int) (Math.random() * 100);
        precisionToTarget = 100;
        hasShootAttackMode = false;
        updateRelativePosTarget(attackTarget);
    }
    @Override
    protected void onAttackTargetStop() {
        precisionToTarget = 200;
    }

    @Override
    public void onDestroyed(boolean palyerKill) {
        super.onDestroyed(palyerKill);

        ExplosionAnim anim = GamePools.newRandomExplode().init(position,this);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(anim);
        ParticuleFactory.addGreen(this, 7);
    }

    @Override
    public void onMissileLockedOnMe(Missile m) {
        super.onMissileLockedOnMe(m);

        //si je n'ai pas de missile traqué
        if(trackedMissile==null||trackedMissile.removed) {
            trackedMissile = m;
        }

        // About one lock in three triggers a decoy shot.
        if(Math.random() <0.33f) {
            shootCounterMesure(m);
        }
    }

    @Override
    public void registerYourselfToDrawQueue() {
        // The alpha is computed before the superclass draw call. During a fade-in it rises
        // linearly; for example, with 1200 ms remaining it is (1500 - 1200) / 1500 = 0.2.
        a = 1f;
        if(appearing) {
            a = (APPEARING_TIME - appearRemainingTime) / APPEARING_TIME;
        }
        super.registerYourselfToDrawQueue();

        tempVector.setSameAs(position);
        // The level text is shifted 2 or 5 units further left depending on whether the level has
        // one digit or two.
        tempVector.add(-drawable[0].dimensions.x/2 - (level<10?2:5),drawable[0].dimensions.y/2 );
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr,levelColorR, levelColorG, levelColorB,1,  TextSize.LITTLE);


        tempVector.setSameAs(position);
        tempVector.add(5,5);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,lifeBar);


        if (specificName != null) {
            // A value of -1 means the half-width of the name text has not been measured yet; it is
            // computed once and cached.
            if(specificNameDecalX== -1) {
                specificNameDecalX = (int) (GameRenderer.glTextNormalPlus.getLength(specificName)/2);
            }
            tempVector.setSameAs(position).add(-specificNameDecalX,drawable[0].dimensions.y/2 + 18);
            ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g, MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.NORMALPLUS);
        }
        if(elite) {
            tempVector.setSameAs(position);
            tempVector.add(drawable[0].dimensions.x/2 + 5,drawable[0].dimensions.y/2 + 10);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,false, ELITE_MARK_SIZE_NORMAL,180,1, 1, 1, 1);
        }
    }

    public void requestTeleportNextToTarget() {
        if(remainingTimeTeleport <=0) {
            // The rat jumps to the current follow point, then starts a 1500 ms fade-in, during
            // which shootTarget refuses to fire, and a 15 s teleport cooldown.
            position.setSameAs(relativePosTarget);
            updateSapCoords();
            appearing = true;
            appearRemainingTime = (int) APPEARING_TIME;
            remainingTimeTeleport = TELEPORT_FREQUENCE_IN_MILLI;
        }
    }
    @Override
    public Ennemis setElite() {
        super.setElite();
        xp *= 3;
        life *= 3;
        maxLife *= 3;
        bulletDamage*=3;
        milleSecBetweenShots*=0.6f;
        radarPointSize+=2;
        return this;
    }

    public void shootCounterMesure(Missile m) {

        tempVector.setSameAs(position);

        // Aims backwards: the rat's spin plus 180 degrees, turned 15 degrees to one side or the
        // other at random.
        double angledegree = spin - ((Math.random() > 0.5) ? 1:-1) * 15 + 180;

        double angleRad = Math.toRadians(angledegree);
        VortexProjectile l = GamePools.newVortexProjectile().init(bulletDamage*5, bulletLifeTime,this, specialLaserAlteration);
        l.r = 1;
        l.g = 1;
        l.b = 1;
        l.position.setSameAs(tempVector);
        l.speed.set(0,-6);
        l.lifeTimeInMilli = 8000;
        l.speed.applyRotatation(angleRad);
        // The rat's own velocity is added, so the decoy leaves relative to the moving ship.
        l.speed.add(speed);

        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(l);
        if(Util.isLaserOrMissileSoundEarable(this,m)) {
            ObjectRegistry.INSTANCE.soundManager.playAlienRatLaser();
        }
        // Retargets the locked missile onto the decoy.
        m.target = l;
    }

    public void shootTarget(Element cible) {

        // A rat that is still fading in after a teleport cannot shoot.
        if(appearing) {
            return;
        }
        hasShootAttackMode = true;
        tempVector.setSameAs(position);
        calcVect.setSameAs(cible.position);
        // Leads the target by its velocity times 100. For example, a target moving at (2, 0) is
        // aimed at 200 units ahead on x.
        calcVect.add(cible.speed.x * 1000f / 10f,cible.speed.y * 1000f / 10f );

        // A random spread of plus or minus shootPrecision degrees (4 after initLevelConfig) is
        // applied; the -90 matches the projectile's forward direction of (0, -1) used below.
        double angledegree = Math.toDegrees(calcVect.getAngularWithInRad(tempVector)) -shootPrecision + shootPrecision*2f*Math.random() - 90;
        double angleRad = Math.toRadians(angledegree);
        Projectile l = GamePools.newAlienLaser().init(bulletDamage,bulletLifeTime,this, specialLaserAlteration);

        l.position.setSameAs(tempVector);
        l.speed.set(0,-9);
        l.speed.applyRotatation(angleRad);
        l.spin = (int)angledegree;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(l);
        // The reload is scaled by alterationReloadValue.
        nextShootAlowed= (long) (milleSecBetweenShots * alterationReloadValue);
        if(Util.isLaserOrMissileSoundEarable(this,cible)) {
            ObjectRegistry.INSTANCE.soundManager.playAlienRatLaser();
        }
    }

    public void updateRelativePosTarget(Element target) {
        // Base radius is 150. For the player, the random offset and half of the player ship's
        // lootDistance are added.
        int totalDist = ATTACK_TARGET_CENTER_DISTANCE;
        if(target.isPlayer) {
            totalDist += targetFollowDistanceRandom + ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance/2;
        }
        // Below a speed of 0.3 the target's facing (spin) is used as its heading; otherwise the
        // direction of its velocity is used.
        float targetSpin = target.speed.length() < 0.3f?target.spin:(float) Math.toDegrees(target.speed.getAngularInRad());
        // Adding 180 degrees places the point behind the target, then the follow angle offsets it.
        // For example, a heading of 90 with a follow angle of 20 gives 290.
        double angleRad = Math.toRadians(Element.normalizeSpin(targetSpin + 180 + targetFollowAngle));
        relativePosTarget.setSameAs(target.position);

        tempVector.set((float)(totalDist * Math.cos(angleRad)),(float)(totalDist * Math.sin(angleRad)));
        relativePosTarget.add(tempVector);

        // Restarts the 200 ms countdown checked in doAttackIa.
        nextTimeRecalcPos  = RECALC_TARGET_POS_FREUENCY_IN_MILLI;
    }
}
