/*
 * Runs a large armed civil ship that carries three turrets, fires missiles in pairs, holds a fixed
 * distance from its chase target, pushes a nearby player away with periodic shockwaves and plays a
 * timed chain of explosions before it is really destroyed. initLevelConfig copies stats from an
 * EnnemisSpec and sets up the turrets, and onChaseStart and onChaseStop pass the chase target to
 * the turrets or reset them. Each tick, doChasse drives the turrets, the missile reload and the
 * steering, while doPhysic runs the death countdown and the shockwave timer. The static collision
 * circles are shared by every instance and are used by both pruneColide and addRandomExplode.
 * setTexture and setGazTextures must both be called before drawing.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisCanon;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisSpec;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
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

public class GuardianCivilShip extends CivilShip {
    /**
     * Number of exhaust frames; cur_gaz_texture cycles through 0..2 and wraps when it reaches this
     * value, matching the three drawables built by setGazTextures.
     */
    public static final int GAZ_TEXTURE_COUNT = 3;

    public static final int SHOCKWAVE_MINI_DISTANCE = 350;
    /**
     * Milliseconds between shockwaves while the player stays close; it is also the reset value
     * whenever that condition fails, so the first wave comes a full period after the player
     * arrives.
     */
    public static final int TIME_BETWEEN_SHOCKWAVE = 1500;

    public static Drawable drawable;
    public static Drawable drawableTourelle;
    public static Vector2 physicalDim = new Vector2(512, 512);
    public static Vector2 drawableDim = new Vector2(512, 512);
    public static Vector2 drawableGazDimension = new Vector2(150, 150);

    /**
     * Turret mount offsets in ship-local coordinates; they are rotated by spin when drawn.
     */
    private static final Vector2 tourelleCenterPos = new Vector2(0, 6);
    private static final Vector2 tourelleProuePos = new Vector2(0, -115);
    private static final Vector2 tourellePoupePos = new Vector2(0, 115);

    /**
     * Stays null until setGazTextures runs; registerYourselfToDrawQueue indexes it whenever
     * isPousee is true.
     */
    private static Drawable[] gazDrawables = null;

    public static final int maxDistanceToTarget = 900;
    /**
     * The hold band is strictly between 899 and 900, so it is very narrow: at 899.5 the ship
     * holds, at 850 it flees, and at 950 it approaches.
     */
    public static final int minDistanceToTarget = maxDistanceToTarget-1;

    public static final int timeBetweenExplodesInMilli = 200;
    /**
     * With one explosion every 200 ms over 6000 ms, the death sequence spawns about thirty
     * explosions.
     */
    public static final int timeDestroyInMilli = 6000;


    public int nextShockWaveInMilli;
    public EnnemisCanon canonCenter = new EnnemisCanon(tourelleCenterPos, this);
    public EnnemisCanon canonProue = new EnnemisCanon(tourelleProuePos, this);
    public EnnemisCanon canonPoupe = new EnnemisCanon(tourellePoupePos, this);
    /**
     * Set on the first tick that is too close, so fixedEscapedTarget is chosen once and then kept
     * while fleeing until the ship is back inside the band.
     */
    boolean escaping = false;
    Vector2 fixedEscapedTarget = new Vector2(0, 0);
    public int curNextExpldeTime = -1;
    public int remainingDestroytime = 0;
    public boolean isDestroyAnimation;
    /**
     * Saved by onDestroyed and passed on to super.onDestroyed only when realDestroy ends the
     * animation.
     */
    private boolean wasPlayerLootable = false;
    public int cur_gaz_texture = 0;


    public static int COLIDE_POINT_COUNT = 4;
    /**
     * Static and shared by all instances, so the circles must not be changed per ship.
     */
    public static ColidePoint[] colidePoints = new ColidePoint[COLIDE_POINT_COUNT];

    public GuardianCivilShip() {

        // Places the life bar just above the hull: y = -256 - 5 = -261, width 512 - 40 = 472,
        // height 15.
        lifeBar = InfoBarEnnemis.newGreen(new Vector2(0, -drawableDim.y / 2 - 5), (int) drawableDim.x - 40, 15);
        lifeBar.extR = 0.75f;
        lifeBar.extG = 0.75f;
        lifeBar.extB = 0.75f;
        disableCollisionForBigShip = true;

    }


    // Collision circles along the hull axis, from bow to stern
    static {

        colidePoints[0] = new ColidePoint(new Vector2(0, -180), 70);

        colidePoints[1] = new ColidePoint(new Vector2(0, -60), 70);

        colidePoints[2] = new ColidePoint(new Vector2(0, 30), 70);

        colidePoints[3] = new ColidePoint(new Vector2(0, 145), 150);

    }

    private void requestMissileShot() {
        // Fires two missiles, at +30 and -30 degrees from the heading. Each shootMissile call uses
        // one missile and resets the reload, so with one missile left only the +30 one launches.
        if (currentMissileReload <= 0) {
            shootMissile(30);
            shootMissile(-30);
        }
    }

    public static void setGazTextures(Texture tex1, Texture tex2, Texture tex3 )
    {
            // The array length is fixed at three to match GAZ_TEXTURE_COUNT.
            gazDrawables = new Drawable[3];
        gazDrawables[0] = new Drawable(drawableGazDimension, tex1);
        gazDrawables[1] = new Drawable(drawableGazDimension, tex2);
        gazDrawables[2] = new Drawable(drawableGazDimension, tex3);

    }


    public static void setTexture(Texture tex1, Texture tex2) {
        drawable = new Drawable(drawableDim, tex1);
        drawableTourelle = new Drawable(Vector2.VECTOR_64, tex2);
    }


    private void shootMissile(int spinShift) {
        if (missileCount <= 0) {
            return;
        }
        Missile missile = GamePools.newMissile().initWithSpecs(missileSpec, this, chasseTarget);
        // The spawn point is 200 units ahead of the nose (local -y), rotated by spin and offset
        // from the ship position.
        tempVector.set(0, -200);
        double r = Math.toRadians(spin);
        tempVector.applyRotatation(r);
        missile.position.setSameAs(position).add(tempVector);
        // The missile launches at speed 3 along the heading plus spinShift, then gets the ship's
        // velocity added so it inherits the ship's motion.
        missile.speed.set(0, -3);
        missile.timeAllume = 1200;
        missile.speed.applyRotatation(Math.toRadians(spin + spinShift));
        missile.speed.add(speed);
        missile.spin = spin + spinShift;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
        // The reload is scaled by alterationReloadValue; requestMissileShot waits until it has
        // counted down to zero or below.
        currentMissileReload = (long) (missileReloadTimeInMilli * alterationReloadValue);
        missileCount--;
    }


    public void addRandomExplode() {
        // Picks one of the four circles at random and jitters the point within ±70% of that
        // circle's radius on each local axis. For circle 3, size 150 gives 105, so the offsets
        // fall in [-105, 105). The point is then rotated and moved into world space.
        int r = (int) (Math.random() * COLIDE_POINT_COUNT);
        int size = (int) (colidePoints[r].size * 0.7);
        tempVector.setSameAs(colidePoints[r].point);
        tempVector.x += -size + Math.random() * 2 * size;
        tempVector.y += -size + Math.random() * 2 * size;
        tempVector.applyRotatation(Math.toRadians(spin));
        tempVector.add(position);
        ExplosionAnim pop = GamePools.newRandomExplode().init(tempVector, this);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(pop);
    }

    @Override
    public void doChasse(long delta, boolean disableNormalPatern) {
        // The turrets are updated on every call, even when the normal pattern is disabled.
        canonPoupe.doPhysic(delta);
        canonPoupe.doIa();

        canonProue.doPhysic(delta);
        canonProue.doIa();

        canonCenter.doPhysic(delta);
        canonCenter.doIa();

        // The reload counts down only until it drops below zero, so it does not keep shrinking
        // while the ship waits to fire.
        if (currentMissileReload >= 0)
            currentMissileReload -= delta;

        if (distanceToTarget < distanceShoot) {
            canonPoupe.requestShoot();
            canonProue.requestShoot();
            canonCenter.requestShoot();
        }

        // Missiles are fired only at long range, beyond the spec's missileMinDistance.
        if (distanceToTarget > miniDistanceForMissile) {
            requestMissileShot();
        }

        // When the normal pattern is disabled, the ship still fires but leaves its thrust and
        // steering untouched.
        if (disableNormalPatern)
            return;
        // Hold position inside the distance band, flee when too close, approach when too far
        if (distanceToTarget > minDistanceToTarget && distanceToTarget < maxDistanceToTarget) {
            escaping = false;
            isPousee = false;
            spinSpeed = 0;
        } else {
            isPousee = true;
        }

        if (distanceToTarget < minDistanceToTarget) {
            if (!escaping) {
                escaping = true;
                // On the first too-close tick the ship only picks an escape point; it starts
                // aligning to that point on the next tick.
                Util.getNewRandomTarget(maxDistanceToTarget, position, fixedEscapedTarget);
            } else {
                alignToPoint(fixedEscapedTarget);
            }
        }
        if (distanceToTarget > maxDistanceToTarget) {
            super.alignToPoint(chasseTarget.position);
        }

    }

    @Override
    public void doPhysic(long delta) {
        super.doPhysic(delta);
        if (isDestroyAnimation) {

            curNextExpldeTime -= delta;
            remainingDestroytime -= delta;
            // Once the countdown ends, realDestroy runs, and the explosion check below still runs
            // in the same tick.
            if (remainingDestroytime <= 0) {
                isDestroyAnimation = false;
                realDestroy();
            }
            if (curNextExpldeTime < 0) {
                addRandomExplode();
                curNextExpldeTime = timeBetweenExplodesInMilli;
            }
        }

        // Shockwaves apply only while the ship chases the player and is neither removed nor dying;
        // in every other case the timer is reset.
        if (!removed && !isDestroyAnimation && distanceToPlayer < SHOCKWAVE_MINI_DISTANCE && chasseTarget == ObjectRegistry.INSTANCE.playerShip) {

            nextShockWaveInMilli -= delta;
            if (nextShockWaveInMilli <= 0) {
                Util.applyShockWaveOnPlayer(this, 300, 1000, 800);
                nextShockWaveInMilli = TIME_BETWEEN_SHOCKWAVE;
            }
        } else {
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
        return physicalDim;
    }

    public GuardianCivilShip initLevelConfig(EnnemisSpec spec, int level) {

        // super.init(level) runs first so that the spec values below overwrite whatever it sets.
        super.init(level);
        disableCollisionForBigShip = true;
        maxLife = spec.life;
        life = spec.life;
        xp = spec.xp;
        milleSecBetweenShots = spec.shootReload;
        bulletDamage = spec.shootDamage;
        missileCount = spec.missileCount;
        missileReloadTimeInMilli = spec.missileReloadTime;
        // The reload starts full, so the first missile pair waits one whole reload time.
        currentMissileReload = spec.missileReloadTime;
        miniDistanceForMissile = spec.missileMinDistance;
        lootConfig = spec.lootConfig;
        maxTurnFactor = spec.maxTurnFactor;
        missileSpec = spec.missileSpec;
        // These values are fixed here rather than taken from the spec.
        distanceShoot = 4000;
        mass = 850;
        pouseeForce = 0.1f;
        maxPouseeForce = 0.1f;
        speedDeperditionfactor = 1.01f;
        shootPrecision = 8;
        isDestroyAnimation = false;
        lifeBar.setValue(100);
        drawOnRadar = true;
        radarPointSize = 6;
        radarColorG = 1.0f;
        radarColorR = 0.4f;
        radarColorB = 0.4f;
        // Starts at 15000, well above SHOCKWAVE_MINI_DISTANCE, so the shockwave branch stays off
        // until this value changes.
        distanceToPlayer = 15000;
        curState = CivilState.IDLE;
        antiMissileCount = spec.antiMissileCount;
        isPousee = true;
        escaping = false;
        canonPoupe.maxSpinSpeed = 1.3f;
        canonProue.maxSpinSpeed = 1.3f;
        canonCenter.maxSpinSpeed = 1.3f;
        // All three turrets get the same reload and damage from the spec and the same fixed
        // parameters.
        canonCenter.init(spec.shootReload, spec.shootDamage, 5, 13, 0.5f, 5, 3);
        canonProue.init(spec.shootReload, spec.shootDamage, 5, 13, 0.5f, 5, 3);
        canonPoupe.init(spec.shootReload, spec.shootDamage, 5, 13, 0.5f, 5, 3);


        return this;

    }

    @Override
    public void onChaseStart() {
        // All three turrets receive the ship's own chase target.
        canonPoupe.initChasseTarget(chasseTarget);
        canonProue.initChasseTarget(chasseTarget);
        canonCenter.initChasseTarget(chasseTarget);
    }

    @Override
    public void onChaseStop() {
        canonPoupe.initReset();
        canonProue.initReset();
        canonCenter.initReset();
    }


    @Override
    public void onDestroyed(boolean _wasPlayerLootable) {
        // The guard makes repeated calls during the animation do nothing, so the timers are not
        // restarted.
        if (!isDestroyAnimation) {
            wasPlayerLootable = _wasPlayerLootable;
            // Turning thrust off also stops the exhaust plumes from being drawn.
            isPousee = false;
            remainingDestroytime = timeDestroyInMilli;
            curNextExpldeTime = timeBetweenExplodesInMilli;

            isDestroyAnimation = true;
            ExplosionAnim pop = GamePools.newRandomExplode().init(position, this);
            ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(pop);
            ParticuleFactory.addWhite(this, 10);
            ParticuleFactory.addRed(this, 4);
            ParticuleFactory.addYellow(this, 3);
        }
    }

    @Override
    public boolean pruneColide(Element creator) {
        boolean colide = false;

        double r = Math.toRadians(spin);
        for (int i = 0; i < COLIDE_POINT_COUNT; i++) {
            tempVector.setSameAs(colidePoints[i].point);
            tempVector.applyRotatation(r);
            tempVector.add(position);

            // This is a circle-to-circle test in which the creator's radius is half its physical
            // width. For circle 0, at (0, -180) with radius 70, and a creator 64 wide, a hit needs
            // the centres within 102 units. The loop stops at the first hit.
            double distance = Math.sqrt(tempVector.distance2(creator.position)) - (colidePoints[i].size + creator.getPhysicDimension().x / 2);
            if (distance <= 0) {
                colide= true;
                break;
            }
        }
        return colide;
    }


    public void realDestroy() {
        // Runs the deferred base destruction with the saved lootable flag, then adds larger
        // particle bursts and a shockwave.
        super.onDestroyed(wasPlayerLootable);
        ParticuleFactory.addWhite(this, 15);
        ParticuleFactory.addRed(this, 9);
        ParticuleFactory.addYellow(this, 9);

        ShockWave shockWav = GamePools.newShockWave().init(position, 100, 650, 750);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(shockWav);

    }

    @Override
    public void registerYourselfToDrawQueue() {
        super.registerYourselfToDrawQueue();
        double r = Math.toRadians(spin);
        // Each turret is drawn at its mount rotated into world space, at the hull spin minus the
        // turret's own offset from it.
        tempVector.setSameAs(canonCenter.shipPosition);
        tempVector.applyRotatation(r);
        tempVector.add(position);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonCenter.currentDeltaSpinWithShip, a, 1, 0.7f, 0.7f);
        tempVector.setSameAs(canonProue.shipPosition);
        tempVector.applyRotatation(r);
        tempVector.add(position);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonProue.currentDeltaSpinWithShip, a, 1, 0.7f, 0.7f);
        tempVector.setSameAs(canonPoupe.shipPosition);
        tempVector.applyRotatation(r);
        tempVector.add(position);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonPoupe.currentDeltaSpinWithShip, a, 1, 0.7f, 0.7f);

        if (isPousee)
        {
            // Moves to the next exhaust frame on every draw call while thrusting.
            cur_gaz_texture++;
            if (cur_gaz_texture==GAZ_TEXTURE_COUNT)
                cur_gaz_texture=0;

            // Two plumes sit at local (±15, 230) behind the stern and are tilted 2 degrees apart
            // in opposite directions.
            tempVector.set(-15, 230).applyRotatation(Math.toRadians(spin)).add(position);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin + 2, 1.0f, false);
            tempVector.set(15, 230).applyRotatation(Math.toRadians(spin)).add(position);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin - 2, 1.0f, false);

        }

        tempVector.setSameAs(position);
        // The level text sits outside the hull's lower-left corner, at offset (-266, +268).
        tempVector.add(-drawable.dimensions.x/2-10,drawable.dimensions.y/2+12);
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 1.0f, TextSize.MEDIUM);

        tempVector.setSameAs(position);
        tempVector.add(15, 30);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);
        if (specificName != null) {
            // -1 means the name has not been measured yet; half its text width is computed once
            // and kept so the name stays centred.
            if (specificNameDecalX == -1) {
                specificNameDecalX = (int) (GameRenderer.glTextMedium.getLength(specificName) / 2.0f);
            }
            tempVector.setSameAs(position).add(-specificNameDecalX, drawable.dimensions.y / 2 + 42);
            ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.GREEN.r, MissionObjectiveColor.GREEN.g, MissionObjectiveColor.GREEN.b, MissionObjectiveColor.GREEN.a, TextSize.MEDIUM);
        }

    }


    @Override
    public void restoreDefaultPouseeForce() {
        // These are the same thrust values that initLevelConfig sets.
        maxPouseeForce = 0.1f;
        pouseeForce = 0.1f;
    }
}
