/*
 * Defines a heavy enemy ship that holds a standoff band between 400 and 1000 units from its
 * target. It leaves laser fire to a centered EnnemisCanon turret that aims on its own, and
 * launches missiles built from a MissileSpec. Each tick, doAttackIa runs the turret AI, requests
 * turret and missile fire, then moves. Inside the band the ship stops thrusting and turning. Too
 * close, it picks a random escape point and steers to it; too far, it steers at the target with a
 * faster turn factor. onAttackTargetStart and onAttackTargetStop hand the target to the turret and
 * reset it, and drawing layers the turret, exhaust, texts and life bar over the hull.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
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

public class DefensorShip extends Ennemis {

    public static final String OBJECT_NAME = "Defensor";
    /**
     * Bounds of the standoff band, compared against the target distance.
     */
    public static final int maxDistanceToTarget = 1000;
    public static final int minDistanceToTarget = 400;

    public static Vector2 physicalDim = new Vector2(70, 70);
    public static Vector2 drawableDim = new Vector2(128, 128);
    public static Vector2 drawableGazDimension = new Vector2(100, 100);
    public static Drawable drawable;
    public static Drawable drawableTourelle;
    public static final int GAZ_TEXTURE_COUNT = 3;
    private static Drawable[] gazDrawables = null;

    public static void setGazTextures(Texture t1, Texture t2, Texture t3) {
        gazDrawables = new Drawable[GAZ_TEXTURE_COUNT];
        gazDrawables[0] = new Drawable(drawableGazDimension, t1);
        gazDrawables[1] = new Drawable(drawableGazDimension, t2);
        gazDrawables[2] = new Drawable(drawableGazDimension, t3);
    }

    public static void setTexture(Texture t1, Texture t2) {
        drawable = new Drawable(drawableDim, t1);
        drawableTourelle = new Drawable(Vector2.VECTOR_64, t2);
    }

    /**
     * Mount offset of the turret relative to the ship's center; it is rotated by the hull spin
     * when drawn.
     */
    private static final Vector2 tourelleCenterPos = new Vector2(0, 0);

    public EnnemisCanon canonCenter = new EnnemisCanon(tourelleCenterPos, this);
    /**
     * Two turn factors: aligntoTargetMaxTurnFactor applies when closing from afar,
     * normalTurnFactor elsewhere, and doAttackIa copies one of them into maxTurnFactor.
     */
    public float aligntoTargetMaxTurnFactor;
    public float normalTurnFactor;

    public MissileSpec missileSpec;

    public float pouseeForceAbimed = 0.25f;

    public int missileCount = 0;
    public long missileReloadTimeInMilli = 30000;
    public long currentMissileReload = 0;
    public long miniDistanceForMissile = 1000;

    /**
     * Escape point filled by Util.getNewRandomTarget; escaping marks that a point has already been
     * chosen.
     */
    public Vector2 fixedTarget = new Vector2(0, 0);
    boolean escaping = false;

    public int cur_gaz_texture = 0;

    public DefensorShip() {
        this.objectName = OBJECT_NAME;
        // Placed at y -(64 + 5) = -69 and 93 wide.
        lifeBar = InfoBarEnnemis.newRed(new Vector2(0, -(DefensorShip.drawableDim.y / 2 + 5)), (int) drawableDim.x - 35, 6);
        lifeBar.extR = 0.75f;
        lifeBar.extG = 0.75f;
        lifeBar.extB = 0.75f;
    }

    private void requestMissileShot() {
        // The stock is checked in shootMissile; this only gates on cooldown and a live target.
        if (currentMissileReload <= 0 && attackTarget != null && !attackTarget.removed) {
            shootMissile(0);
        }

    }

    private void shootMissile(int deltaSpin) {
        if (missileCount > 0) {
            // Missile stats come from missileSpec; elite ships then multiply damage and radius by
            // 2.5.
            Missile missile = GamePools.newMissile().initWithSpecs(missileSpec, this, attackTarget,specialMissileAlteration);
            // Launched 50 units ahead of the center.
            tempVector.set(0, -50);
            if (this.elite) {
                missile.damage *= 2.5f;
                missile.radiusDamage *= 2.5f;
            }
            double radSpin = Math.toRadians(spin);
            tempVector.applyRotatation(radSpin);
            missile.position.setSameAs(position).add(tempVector);
            missile.speed.set(0, -2f);
            missile.timeAllume = 1200;
            // deltaSpin rotates the launch direction away from the nose; requestMissileShot passes
            // 0.
            missile.speed.applyRotatation(Math.toRadians(spin + deltaSpin));
            missile.speed.add(speed);
            missile.spin = spin + deltaSpin;

            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);

            // Same rule as the light ship: alteration scaling, then x1.5 against targets other
            // than the player.
            currentMissileReload = (long) (missileReloadTimeInMilli * alterationReloadValue);
            if (!attackTarget.isPlayer) {
                currentMissileReload = (long) (currentMissileReload * 1.5f);
            }
            missileCount--;
        }
    }

    @Override
    public void applyDamage(float damages, Element origine, Projectile projectile) {
        super.applyDamage(damages, origine, projectile);
        lifeBar.setValue(lifeInPourc);
        // The thrust force drops below 20 percent life and is restored only by initLevelConfig.
        if (lifeInPourc < 20) {
            pouseeForce = pouseeForceAbimed;
        }
    }

    @Override
    protected void doAttackIa(long delta, long distance) {
        //On a une target
        canonCenter.doIa();
        if (distance < distanceShoot) {
            canonCenter.requestShoot();
        }

        if (distance > miniDistanceForMissile) {
            requestMissileShot();
        }

        // Inside the band, thrust and rotation stop and escaping clears, so the next close
        // approach picks a fresh point. At exactly 400 or 1000, thrust turns on but no steering
        // branch runs.
        if (distance > minDistanceToTarget && distance < maxDistanceToTarget) {
            maxTurnFactor = normalTurnFactor;
            escaping = false;
            isPousee = false;
            this.spinSpeed = 0;
        } else {
            isPousee = true;
        }

        // On the first tick too close, the ship only picks the point; it aligns to it on later
        // ticks.
        if (distance < minDistanceToTarget) {
            maxTurnFactor = normalTurnFactor;
            if (!escaping) {
                escaping = true;
                Util.getNewRandomTarget(distance, position, fixedTarget);
            } else {
                alignToPoint(fixedTarget);
            }
        }

        // Far away it turns faster (1 after initLevelConfig) to face the target.
        if (distance > maxDistanceToTarget) {
            maxTurnFactor = this.aligntoTargetMaxTurnFactor;
            alignToPoint(attackTarget.position);
        }

    }

    @Override
    public void doPhysic(long delta) {
        super.doPhysic(delta);
        canonCenter.doPhysic(delta);
        if (currentMissileReload >= 0) {
            currentMissileReload -= delta;
        }
    }

    @Override
    public Drawable getDrawableObject() {
        return drawable;
    }

    @Override
    public Drawable getMiniDrawableObject() {
        // No mini sprite for this ship.
        return null;
    }

    @Override
    public Vector2 getPhysicDimension() {
        return physicalDim;
    }

    /**
     * Same pattern as the light ship: super.init, the spec values, then fixed tuning.
     */
    public DefensorShip initLevelConfig(EnnemisSpec ennemisSpec, int level1) {
        super.init(level1);

        maxLife = ennemisSpec.life;
        life = ennemisSpec.life;
        xp = ennemisSpec.xp;
        this.milleSecBetweenShots = ennemisSpec.shootReload;
        this.bulletDamage = ennemisSpec.shootDamage;
        this.missileCount = ennemisSpec.missileCount;
        this.missileReloadTimeInMilli = ennemisSpec.missileReloadTime;
        this.currentMissileReload = ennemisSpec.missileReloadTime;
        this.miniDistanceForMissile = ennemisSpec.missileMinDistance;
        this.lootConfig = ennemisSpec.lootConfig;
        this.maxTurnFactor = ennemisSpec.maxTurnFactor;
        this.normalTurnFactor = ennemisSpec.maxTurnFactor;
        this.missileSpec = ennemisSpec.missileSpec;

        this.aligntoTargetMaxTurnFactor = 1f;

        // Much larger than the band, so the turret fires from any distance under 4000.
        distanceShoot = 4000;
        mass = 550;
        pouseeForce = 0.45f;
        this.speedDeperditionfactor = 1.012F;
        pouseeForceAbimed = 0.20f;
        lifeBar.setValue(100f);
        setMitigedDistance(1400);
        this.desengagementDistance = 4500;
        shootPrecision = 8;
        drawOnRadar = true;
        radarPointSize = 3;
        distanceToPlayer = 15 * 1000;
        // Set before init; the turret receives the spec reload and damage plus fixed tuning.
        canonCenter.maxSpinSpeed =1.3f;
        canonCenter.init(ennemisSpec.shootReload, ennemisSpec.shootDamage, 5, 13f, 0.5f,5,3);

        return this;
    }

    @Override
    public void onAttackTargetStart() {
        // The turret chases the same target, and the missile cooldown restarts from full.
        canonCenter.initChasseTarget(attackTarget);
        currentMissileReload = missileReloadTimeInMilli;
    }

    @Override
    public void onAttackTargetStop() {
        canonCenter.initReset();
    }

    @Override
    public void onDestroyed(boolean byPlayer) {
        // Here the superclass runs before the explosion is queued.
        super.onDestroyed(byPlayer);
        // EXPLOSION !
        ExplosionAnim exp = GamePools.newRandomExplode().init(position, this);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(exp);

        ParticuleFactory.addWhite(this, 2);
        ParticuleFactory.addRed(this, 4);
        ParticuleFactory.addYellow(this, 7);

    }

    @Override
    public void registerYourselfToDrawQueue() {
        super.registerYourselfToDrawQueue();
        double angleRad = Math.toRadians(spin);
        // Turret position is the mount offset rotated by the hull spin, plus the ship position; it
        // is drawn at spin minus the turret's own offset angle.
        tempVector.setSameAs(this.canonCenter.shipPosition);
        tempVector.applyRotatation(angleRad);
        tempVector.add(this.position);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonCenter.currentDeltaSpinWithShip, a, 1, 1, 1);
        if (isPousee) {
            cur_gaz_texture++;
            if (cur_gaz_texture == 3) {
                cur_gaz_texture = 0;
            }
            // Exhaust 30 units behind the center.
            tempVector.set(0, 30).applyRotatation(Math.toRadians(spin)).add(position);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin, 1,false);
        }
        tempVector.setSameAs(position);
        // x offset -64 - 2, or -5 for levels of 10 or more; y offset +49.
        tempVector.add(-drawable.dimensions.x / 2 - (this.level < 10 ? 2 : 5), (drawable.dimensions.y / 2 - 15));
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 1f, TextSize.LITTLE);
        tempVector.setSameAs(position);
        tempVector.add(5, -10);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);
        if (this.specificName != null) {
            if (specificNameDecalX == -1) {
                // Measured with the NormalPlus font to match the NORMALPLUS size used below.
                specificNameDecalX = (int) (GameRenderer.glTextNormalPlus.getLength(specificName) / 2);
            }

            tempVector.setSameAs(position).add(-specificNameDecalX, drawable.dimensions.y / 2 + 10);
            ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g, MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.NORMALPLUS);
        }
        if (elite) {
            tempVector.setSameAs(position).add(drawable.dimensions.x / 2 + 5, drawable.dimensions.y / 2 - 5);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, ELITE_MARK_SIZE_NORMAL, 180, 1, 1, 1, 1);

        }
    }

    @Override
    public Ennemis setElite() {
        super.setElite();
        // xp and life triple. The bullet damage is raised 1.7x and pushed to the turret as an int,
        // because the turret was initialized with the unscaled value. The burst interval shrinks
        // to 70 percent, the missile reload halves and the stock triples (2 becomes 6).
        this.xp *= 3;
        this.life *= 3;
        this.maxLife *= 3;
        this.bulletDamage *= 1.7f;
        canonCenter.shootDamage = (int) this.bulletDamage;
        canonCenter.timeBewteenRafaleInMilli *= 0.7f;

        this.missileReloadTimeInMilli *= 0.5f;
        missileCount*= 3f;

        pouseeForce *= 1f;
        this.radarPointSize += 2;
        return this;
    }

    @Override
    public Ennemis withLaserAlterations(AlterationSpecs precalculatedAlterations) {
        // Also passed to the turret, since it fires the lasers.
        super.withLaserAlterations(precalculatedAlterations);
        this.canonCenter.alterationSpecs= precalculatedAlterations;
        return this;
    }
}
