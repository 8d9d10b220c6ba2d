/*
 * Defines a light enemy ship that turns its hull toward the attack target, thrusts to close in,
 * fires spread energy lasers when nearly aligned and in range, and launches a limited stock of
 * missiles from far away. initLevelConfig loads stats from an EnnemisSpec and fixed tuning, and
 * setElite then scales those stats. Each tick, doAttackIa chooses spin, thrust and firing, and
 * doPhysic counts the laser and missile cooldowns down by delta. registerYourselfToDrawQueue
 * queues the exhaust, level text, life bar, name and elite mark. The static textures must be set
 * through setTexture and setGazTextures before anything is drawn.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyLaser;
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

public class BasicEnnemyShip extends Ennemis {

    public static final String OBJECT_NAME = "BasicShip";
    /**
     * Collision size returned by getPhysicDimension; drawableDim sizes the hull sprite and places
     * the life bar, drawableDimension sizes the exhaust frames.
     */
    public static Vector2 physicalDim = new Vector2(50, 50);
    public static Vector2 drawableDim = new Vector2(50, 50);
    public static Vector2 drawableDimension = new Vector2(64, 64); // pour le gaz
    //Ressources
    public static Drawable drawable;
    public static Drawable miniDrawable;
    /**
     * Stays null until setGazTextures runs, and registerYourselfToDrawQueue indexes it whenever
     * the ship thrusts.
     */
    private static Drawable[] gazDrawables = null;

    public static void setGazTextures(Texture t1, Texture t2, Texture t3) {
        gazDrawables = new Drawable[GAZ_TEXTURE_COUNT];
        gazDrawables[0] = new Drawable(drawableDimension, t1);
        gazDrawables[1] = new Drawable(drawableDimension, t2);
        gazDrawables[2] = new Drawable(drawableDimension, t3);
    }

    public static void setTexture(Texture t1) {
        drawable = new Drawable(drawableDim, t1);
    }

    /**
     * Bearing to the target in degrees, recomputed on every AI tick.
     */
    private float targetAngle = 0f;

    /**
     * The stock drops by one per launch; currentMissileReload is a countdown in milliseconds, and
     * missiles are only launched beyond miniDistanceForMissile.
     */
    public int missileCount = 0;
    public long missileReloadTimeInMilli = 30000;
    public long currentMissileReload = 0;
    public long miniDistanceForMissile = 1000;
    /**
     * Thrust force used once life falls below 15 percent.
     */
    public float pouseeForceAbimed = 0.25f;
    public int missileDamage = 0;
    public int cur_gaz_texture = 0;


    public static final int GAZ_TEXTURE_COUNT = 3;

    public BasicEnnemyShip() {
        this.objectName = OBJECT_NAME;
        // Centered 30 units on the negative y side of the 50-unit sprite (-(25 + 5)), 45 wide and
        // 6 high.
        lifeBar = InfoBarEnnemis.newRed(new Vector2(0, -(BasicEnnemyShip.drawableDim.y / 2 + 5)), (int) drawableDim.x - 5, 6);
        lifeBar.extR = 0.75f;
        lifeBar.extG = 0.75f;
        lifeBar.extB = 0.75f;
    }

    @Override
    public void applyDamage(float damages, Element origine, Projectile projectile) {
        super.applyDamage(damages, origine, projectile);
        // Once it drops under 15 percent, the thrust force stays reduced until initLevelConfig
        // resets pouseeForce.
        lifeBar.setValue(lifeInPourc);
        if (lifeInPourc < 15) {
            pouseeForce = pouseeForceAbimed;
        }
    }

    @Override
    protected void doAttackIa(long delta, long distance) {

        // Default thrust rule; the alignment check below can override it.
        isPousee = distance > 350;

        // The bearing is converted to degrees, shifted by 90 and normalized so it can be compared
        // with spin, whose forward direction is local -y (see shootEnergyBullet).
        targetAngle = Element.normalizeSpin((float) Math.toDegrees(position.getAngularWithInRad(attackTarget.position)) % 360 + 90);
        // Truncated to whole degrees; it can exceed 180 when the two angles straddle the 0/360
        // wrap.
        int diff = (int) (targetAngle - this.spin);
        diff = Math.abs(diff);

        // Fires only within 5 degrees of the bearing and under distanceShoot (800 after
        // initLevelConfig); shoot also checks the cooldown.
        if (diff < 5) {
            //Tir possible en fonction de la distance
            if (distance < distanceShoot) {
                shoot();
            }
        }

        // A 4-degree deadband stops rotation. Above 180 the shorter turn crosses the wrap, so the
        // direction flips: with spin 350 and target 10, diff is 340 and spin > target, so
        // +maxTurnFactor carries it through 360 to 10.
        if (diff < 4) {
            spinSpeed = 0;
        } else if (diff <= 180) {
            //Sens horaire ?
            if (this.spin > targetAngle) {
                spinSpeed = -this.maxTurnFactor;
            } else {
                spinSpeed = this.maxTurnFactor;
            }
        } else {
            //Sens horaire ?
            if (this.spin < targetAngle) {
                spinSpeed = -this.maxTurnFactor;
            } else {
                spinSpeed = this.maxTurnFactor;
            }
        }

        // When within 80 degrees, the ship thrusts exactly when farther than 250, which resumes
        // thrust between 250 and 350. Otherwise it turns in place.
        if (diff < 80) {
            if (distance > 250) {
                isPousee = true;
            }
        } else {
            isPousee = false;
        }

        // Needs an expired reload, remaining stock and a distant target.
        if (currentMissileReload <= 0 && missileCount > 0 && distance > miniDistanceForMissile) {
            shootMissile();
        }

    }

    @Override
    public void doPhysic(long delta) {
        super.doPhysic(delta);
        // The count can go below zero; shoot fires whenever it is <= 0.
        if (nextShootAlowed > 0) {
            nextShootAlowed -= delta;
        }

        // Stops at the first negative value, which is what requestless launches test with <= 0.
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
        return miniDrawable;
    }

    @Override
    public Vector2 getPhysicDimension() {
        return physicalDim;
    }

    /**
     * Calls super.init first, then copies the spec values, then applies fixed tuning; returns this
     * for chaining. The missile reload starts full, so there is no missile right after spawning.
     */
    public BasicEnnemyShip initLevelConfig(EnnemisSpec ennemisSpec, int level1) {
        super.init(level1);

        life = ennemisSpec.life;
        xp = ennemisSpec.xp;
        maxLife = ennemisSpec.life;
        this.milleSecBetweenShots = ennemisSpec.shootReload;
        this.bulletDamage = ennemisSpec.shootDamage;
        this.missileCount = ennemisSpec.missileCount;
        this.missileReloadTimeInMilli = ennemisSpec.missileReloadTime;
        this.currentMissileReload = ennemisSpec.missileReloadTime;
        this.miniDistanceForMissile = ennemisSpec.missileMinDistance;
        this.lootConfig = ennemisSpec.lootConfig;
        this.maxTurnFactor = ennemisSpec.maxTurnFactor;
        this.missileDamage = ennemisSpec.missileDamage;

        // Fixed tuning that overrides any value set earlier.
        distanceShoot = 800;
        mass = 55f;
        pouseeForce = 0.38f;
        this.speedDeperditionfactor = 1.018F;
        pouseeForceAbimed = 0.25f;
        desengagementDistance = 5000;
        shootPrecision = 2f;
        lifeBar.setValue(100f);
        drawOnRadar = true;
        radarPointSize = 2;
        distanceToPlayer = 5 * 1000;

        precisionToTarget = 150;
        setMitigedDistance(1000);
        return this;
    }

    @Override
    public void onAttackTargetStart() {
        // Each new engagement restarts the full missile cooldown before the first launch.
        currentMissileReload = missileReloadTimeInMilli;
    }

    @Override
    public void onAttackTargetStop() {

    }

    @Override
    public void onDestroyed(boolean byPlayer) {

        // EXPLOSION !
        ExplosionAnim exp = GamePools.newRandomExplode().init(position, this);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(exp);

        ParticuleFactory.addWhite(this, 2);
        ParticuleFactory.addRed(this, 4);
        ParticuleFactory.addYellow(this, 3);

        super.onDestroyed(byPlayer);
    }

    @Override
    public void registerYourselfToDrawQueue() {
        super.registerYourselfToDrawQueue();
        if (isPousee) {
            // Advances one exhaust frame per draw call; 3 matches GAZ_TEXTURE_COUNT.
            cur_gaz_texture++;
            if (cur_gaz_texture == 3) {
                cur_gaz_texture = 0;
            }
            // The exhaust sits 20 units behind the center, on local +y, opposite the nose.
            tempVector.set(0, 20).applyRotatation(Math.toRadians(spin)).add(position);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin, 1, false);
        }
        tempVector.setSameAs(position);
        // The level text sits left of the sprite: x offset -25 - 10, or -18 when the level has two
        // or more digits; y offset +33.
        tempVector.add((-drawable.dimensions.x / 2 - (this.level < 10 ? 10 : 18)), (drawable.dimensions.y / 2 + 8));
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 0.8f, TextSize.LITTLE);
        tempVector.setSameAs(position);
        tempVector.add(5, 10);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);
        if (this.specificName != null) {
            // -1 means not yet measured; half the text width is computed once and cached so the
            // name stays centered.
            if (specificNameDecalX == -1) {
                specificNameDecalX = (int) (GameRenderer.glTextNormal.getLength(specificName) / 2);
            }

            tempVector.setSameAs(position).add(-specificNameDecalX, drawable.dimensions.y / 2 + 24);
            ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g, MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.LITTLE);
        }
        if (elite) {
            tempVector.setSameAs(position).add(drawable.dimensions.x / 2 + 19, drawable.dimensions.y / 2 + 15);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, ELITE_MARK_SIZE_NORMAL, 180, 1, 1, 1, 1);

        }
    }

    @Override
    public Ennemis setElite() {
        super.setElite();
        // Multiplies the values set by initLevelConfig, so call it afterwards; calling it twice
        // compounds, for example life 200 becomes 800 and then 3200.
        this.xp *= 4;
        this.life *= 4;
        this.maxLife *= 4;
        this.bulletDamage *= 1.3f;
        this.missileReloadTimeInMilli *= 0.5f;
        pouseeForce *= 1.2f;
        this.radarPointSize += 2;
        return this;
    }

    public void shoot() {
        // Sound plays only when Util judges the shot audible relative to the target.
        if (nextShootAlowed <= 0) {
            if (Util.isLaserOrMissileSoundEarable(this, attackTarget)) {
                ObjectRegistry.INSTANCE.soundManager.playLaserEnnemis();
            }
            shootEnergyBullet(0, -17);
        }
    }

    protected void shootEnergyBullet(float deltaX, float deltaY) {
        // Il faut d'abord calculer l'angle du tir avec une imprécision de shootPrecision degrés
        double bulletSpin = spin - shootPrecision + shootPrecision * 2 * Math.random();
        tempVector.set(deltaX, deltaY);
        double radSpin = Math.toRadians(bulletSpin);
        EnergyLaser energy = GamePools.newEnergyLaser().init(bulletDamage, bulletLifeTime, this,specialLaserAlteration);
        Vector2 decalage = tempVector.applyRotatation(radSpin);
        energy.position.setSameAs(position).add(decalage);
        // Speed 7.5 along the rotated nose direction, plus the ship's own velocity.
        energy.speed.set(0, -7.5f);
        energy.speed.applyRotatation(radSpin);
        energy.speed.add(speed);
        energy.spin = (float) bulletSpin;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(energy);

        // Cooldown scaled by the alteration, for example 500 ms * 0.8 gives 400 ms.
        nextShootAlowed = (long) (milleSecBetweenShots * alterationReloadValue);
    }

    public void shootMissile() {
        if (missileCount > 0) {
            Missile missile = GamePools.newMissile().init(level, missileDamage, 15, this, attackTarget,specialMissileAlteration);
            // Launched 25 units ahead of the center, slowly (0.8), plus the ship's velocity.
            tempVector.set(0, -25);
            double radSpin = Math.toRadians(spin);
            tempVector.applyRotatation(radSpin);
            missile.position.setSameAs(position).add(tempVector);
            missile.speed.set(0, -0.8f);
            missile.speed.applyRotatation(Math.toRadians(spin));
            missile.speed.add(speed);
            missile.spin = spin;
            // These values are fixed here regardless of the spec.
            missile.timeAllume = 750;
            missile.maxLife = 40;
            missile.life = 40;
            missile.alumedMaxTurnFactor = 0.8f;
            missile.lifeTime = 7000;
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);

            // For example, 30000 * 1.0 gives 30000, which becomes 45000 when the target is not the
            // player.
            currentMissileReload = (long) (missileReloadTimeInMilli * alterationReloadValue);
            if (!attackTarget.isPlayer) {
                currentMissileReload = (long) (currentMissileReload * 1.5f);
            }
            missileCount--;
        }
    }
}
