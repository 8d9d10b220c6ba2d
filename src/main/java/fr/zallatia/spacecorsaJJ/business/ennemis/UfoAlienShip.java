/*
 * Defines a UFO enemy that damages its target with a continuous laser rather than fired bullets.
 * initLevelConfig resets the ship's stats from an EnnemisSpec and primes an internal LaserBeam,
 * which is never launched but is applied straight to the target on each damage tick. Each AI step,
 * doAttackIa counts down the damage timer, turns the beam flag on near the end of each cycle and
 * picks between spinning in place or thrusting toward the target. registerYourselfToDrawQueue
 * reads that flag to draw the beam. setElite and withLaserAlterations must run after
 * initLevelConfig, because it resets every value they change.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.LaserBeam;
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

public class UfoAlienShip extends AlienEnemy {

    public static final String OBJECT_NAME = "Alien UFO";


    /**
     * Holds one frame per animation step, and animCount is 750 / 50 = 15, so the array size
     * matches the frame count.
     */
    public static Drawable[] drawable = new Drawable[15];
    public static Vector2 physicalDim = new Vector2(140, 140);
    public static Vector2 drawableDim = new Vector2(160, 160);
    public static final int animLength = 750;
    public static final int animSpeed = 50;
    public static final int animCount = animLength / animSpeed;


    /**
     * ut must supply at least animCount textures; indices 0 to 14 are read.
     */
    public static void setTexture(Texture[] ut) {
        for (int i = 0; i < animCount; i++) {
            UfoAlienShip.drawable[i] = new Drawable(UfoAlienShip.drawableDim, ut[i]);
        }
    }

    boolean laserBeamActive;
    public float turnFactor;
    int randomAnimDecal;
    /**
     * Thrust used once the ship is badly damaged, compared with the 1.75 set by initLevelConfig.
     */
    float pouseeForceAbimed = 0.30f;

    public UfoAlienShip() {
        super();
        this.objectName = OBJECT_NAME;
        laserBeamActive = false;

        // Places the bar 85 units above the centre (half of the 160 sprite plus 5), with a width
        // of 160 - 35 = 125 and a height of 6.
        this.lifeBar = InfoBarEnnemis.newRed(new Vector2(0, -drawableDim.y / 2 - 5), (int) drawableDim.x - 35, 6);
        this.lifeBar.extR = 0.75f;
        this.lifeBar.extG = 0.75f;
        this.lifeBar.extB = 0.75f;
    }


    @Override
    public void applyDamage(float damage, Element sender, Projectile origin) {
        super.applyDamage(damage, sender, origin);
        this.lifeBar.setValue(this.lifeInPourc);
        // Below a quarter of its life the ship slows down; initLevelConfig restores the normal
        // thrust when the ship is reused.
        if (lifeInPourc < 25) {
            this.pouseeForce = pouseeForceAbimed;
        }

    }

    @Override
    protected void doAttackIa(long timeStepMS, long playerDistance) {
        //shootphase
        boolean lastLaserBeamActive = laserBeamActive;
        // Cleared on every step, so the beam disappears as soon as the target leaves shooting
        // range.
        laserBeamActive = false;
        if (playerDistance < SHOOT_DISTANCE) {
            nextDamageCount -= timeStepMS;
            // The beam shows during the last 30% of each cycle: with damageFrequency 500, that is
            // while fewer than 150 ms remain before the hit.
            laserBeamActive = ((float) nextDamageCount) / (float) damageFrequency < 0.30f;
            // Plays the sound only on the step where the beam switches on, not on every step it
            // stays on.
            if (laserBeamActive && !lastLaserBeamActive) {
                ObjectRegistry.INSTANCE.soundManager.playAlienLaser();
            }

            if (nextDamageCount <= 0) {
                ParticuleFactory.addRed(this.attackTarget, 2);
                ParticuleFactory.addWhite(this.attackTarget, 1);
                this.fakeProjectile.resolveAlteration();
                this.attackTarget.applyProjectileHit(this.fakeProjectile);
                // The next period scales with the reload alteration, for example 500 * 0.8 = 400
                // ms, while the beam threshold above is still measured against the unscaled 500.
                nextDamageCount = (int) ((float) damageFrequency * this.alterationReloadValue);
            }
        }
        // movePhase
        if (playerDistance < 500) {
            long timeStep = System.currentTimeMillis();
            isPousee = false;
            spinSpeed = 0.00f;
            // Based on the wall clock, so the ship rests during the first 300 ms of each second
            // and spins for the rest. At 500 ms the spin is 1 + 0.5 * 3 = 2.5. The direction
            // reverses in the second half of each two-second window.
            if (timeStep % 1000 > 300) {
                spinSpeed = 1f + ((timeStep % 1000) / 1000f) * 3f;
                if (timeStep % 2000 > 1000) {
                    spinSpeed *= -1;
                }
            }
        } else {
            isPousee = true;
            alignToPoint(this.attackTarget.position);
        }

    }

    int nextShootAllowed = 0;

    @Override
    public void doPhysic(long timeStepMS) {
        super.doPhysic(timeStepMS);
    }

    @Override
    public Drawable getDrawableObject() {
        // The random offset keeps ships out of step. For example, if (now + offset) % 750 = 730,
        // then 730 / 50 gives frame 14, the last one.
        long animId = ((System.currentTimeMillis() + this.randomAnimDecal) % animLength) / animSpeed;
        return drawable[(int) animId];
    }

    @Override
    public Drawable getMiniDrawableObject() {
        return null;
    }

    @Override
    public Vector2 getPhysicDimension() {
        return physicalDim;
    }

    public static final int SHOOT_DISTANCE = 550;

    /**
     * Calls super.init first and then overwrites its values from the spec. The method returns
     * this, so calls can be chained.
     */
    public UfoAlienShip initLevelConfig(EnnemisSpec lvld, int level) {
        super.init(level);
        this.laserBeamActive = false;
        this.randomAnimDecal = (int) (Math.random() * animLength);
        this.maxLife = lvld.life;
        this.life = lvld.life;
        this.xp = lvld.xp;
        this.milleSecBetweenShots = lvld.shootReload;
        this.bulletDamage = lvld.shootDamage;
        this.lootConfig = lvld.lootConfig;
        this.maxTurnFactor = lvld.maxTurnFactor;
        this.turnFactor = this.maxTurnFactor;
        this.distanceShoot = 4000f;
        this.mass = 550;
        this.pouseeForce = 1.75f;
        this.speedDeperditionfactor = 1.033f;
        this.lifeBar.setValue(100);
        setMitigedDistance(2000);
        this.desengagementDistance = 7500;
        this.shootPrecision = 4f;
        this.drawOnRadar = true;
        this.radarPointSize = 3;
        this.distanceToPlayer = 15000;
        nextShootAllowed = 0;
        this.radarColorR = (float) 0xB1 / 0xFF;
        this.radarColorG = (float) 0x00 / 0xFF;
        this.radarColorB = (float) 0xB1 / 0xFF;

        // The beam carries its own damage copy, stays alive after impact and has zero mass, so one
        // instance can be reapplied on every damage tick.
        this.fakeProjectile.damage = this.bulletDamage;
        this.fakeProjectile.destroyedOnImpact = false;
        this.fakeProjectile.ignoreImactDecalOnTarget = true;
        this.fakeProjectile.mass = 0f;
        this.fakeProjectile.alterationSpecs = AlterationSpecs.DEFAULT;
        this.fakeProjectile.sender = this;
        this.fakeProjectile.level = this.level;
        this.distanceToPlayer = 5000;
        return this;
    }

    /**
     * Initialised before the constructor body runs, so it exists by the time initLevelConfig
     * configures it.
     */
    private LaserBeam fakeProjectile = new LaserBeam();

    int nextDamageCount = 0;
    int damageFrequency = 500;

    /**
     * Starts a full period before the first hit, so the beam first appears 350 ms after engagement
     * when damageFrequency is 500.
     */
    protected void onAttackTargetStart() {
        nextDamageCount = damageFrequency;
    }

    protected void onAttackTargetStop() {
        laserBeamActive = false;
    }

    @Override
    public void onDestroyed(boolean killedByPlayer) {
        super.onDestroyed(killedByPlayer);
        // The explosion goes into the level's pending-animation list instead of being drawn here.
        ExplosionAnim expl = GamePools.newRandomExplode().init(this.position, this);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(expl);
        ParticuleFactory.addLightBlue(this, 7);

    }

    @Override
    public void registerYourselfToDrawQueue() {
        if (this.laserBeamActive) {
            // Skips the beam when the target has been removed, even if the flag is still on.
            if (this.attackTarget != null && !this.attackTarget.removed) {
                // Draws three lines from the ship to points jittered within plus or minus 20 units
                // of the target, giving the beam a flickering look each frame.
                for (int i = 0; i < 3; i++) {
                    tempVector.setSameAs(this.attackTarget.position).add((float) (-20 + Math.random() * 40), (float) (-20 + Math.random() * 40));
                    ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, position, false, 1f, 1f, 0.1f, 0.1f);
                }

            }
        }

        super.registerYourselfToDrawQueue();
        tempVector.setSameAs(position);
        // Puts the level text at the sprite's top-left corner, moved 3 units further left for
        // levels 10 and above.
        tempVector.add(-drawable[0].dimensions.x / 2 - ((level < 10) ? 2 : 5), +drawable[0].dimensions.y / 2);
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(
                tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 1, TextSize.LITTLE);


        tempVector.setSameAs(position).add(5, 5);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);

        if (this.specificName != null) {
            // The name's half-width is measured once and cached; -1 means it has not been computed
            // yet.
            if(this.specificNameDecalX == -1){
                this.specificNameDecalX = (int) (GameRenderer.glTextNormalPlus.getLength(this.specificName)/2f);
            }
            tempVector.setSameAs(this.position).add(-this.specificNameDecalX, drawable[0].dimensions.y / 2 + 18);
            ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false,
                    this.specificName, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g, MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.NORMALPLUS);
        }
        if (this.elite) {
            tempVector.setSameAs(this.position).add(drawable[0].dimensions.x / 2 + 5, drawable[0].dimensions.y / 2 + 10);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, ELITE_MARK_SIZE_NORMAL, 180f, 1, 1, 1, 1);
        }


    }

    @Override
    public Ennemis setElite() {
        super.setElite();
        this.xp *= 3;
        this.life *= 3;
        this.maxLife *= 3;
        this.bulletDamage *= 2;
        // The damage must be copied again, because the laser holds its own value set in
        // initLevelConfig.
        this.fakeProjectile.damage = this.bulletDamage;
        this.milleSecBetweenShots *= 0.6f;
        this.radarPointSize += 2;
        return this;
    }

    @Override
    public Ennemis withLaserAlterations(AlterationSpecs alterationSpecs) {
        // initLevelConfig resets this to AlterationSpecs.DEFAULT, so this call only lasts if it
        // comes after initLevelConfig.
        this.fakeProjectile.alterationSpecs = alterationSpecs;
        return this;
    }
}
