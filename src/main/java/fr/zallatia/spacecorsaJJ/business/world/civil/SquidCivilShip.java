/*
 * A civil ship with a single turret and a missile launcher. During a chase it fires the turret
 * within range, launches missiles beyond a minimum distance, and steers to hold a distance of
 * about 900 units from its target. initLevelConfig loads its stats from an EnnemisSpec and returns
 * the ship. onChaseStart and onChaseStop pass the chase target to the turret and reset it.
 * doChasse runs turret physics, firing and steering on each call. registerYourselfToDrawQueue
 * queues the hull, turret, exhaust, scan effect, level text, life bar and name, reusing tempVector
 * one block after another. Drawing reads the static drawables, so setTexture and setGazTextures
 * have to run before any instance is drawn.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisCanon;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisSpec;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;
import fr.zallatia.spacecorsaJJ.utils.Logs;

public class SquidCivilShip extends CivilShip {

    /**
     * Number of exhaust frames; cur_gaz_texture wraps at this value, so it has to match the three
     * drawables built by setGazTextures.
     */
    public static final int GAZ_TEXTURE_COUNT = 3;
    /**
     * Hull drawable shared by every instance; registerYourselfToDrawQueue reads its dimensions to
     * place the level and name text.
     */
    public static Drawable drawable;
    public static Drawable drawableTourelle;
    //real physical dimension
    public static Vector2 physicalDim = new Vector2(90, 90);
    //drawable dimension
    public static Vector2 drawableDim = new Vector2(150, 150);
    public static Vector2 drawableGazDimension = new Vector2(100, 100);
    /**
     * Turret offset in ship coordinates; (0,0) puts the turret on the hull center, and it is
     * rotated by spin when drawn.
     */
    private static final Vector2 tourelleCenterPos = new Vector2(0f, 0f);

    public EnnemisCanon canonCenter = new EnnemisCanon(tourelleCenterPos, this);
    /**
     * Holding band: the ship coasts only when the distance is strictly between 899 and 900,
     * escapes below 899 and closes in above 900.
     */
    public static final int maxDistanceToTarget = 900;
    public static final int minDistanceToTarget = maxDistanceToTarget - 1;
    /**
     * Set once an escape point has been picked, and cleared only when the distance lands inside
     * the holding band, so fixedEscapedTarget is kept until then.
     */
    boolean escaping = false;
    Vector2 fixedEscapedTarget = new Vector2(0, 0);
    //==================================================================================
    //GAZ ANIMATION
    //==================================================================================
    private static Drawable[] gazDrawables = null;
    /**
     * Per-instance index of the next exhaust frame, always in 0..GAZ_TEXTURE_COUNT-1.
     */
    public int cur_gaz_texture = 0;

    public SquidCivilShip() {
        // Life bar offset from the hull: with drawableDim 150 this gives (5, -110), a width of 145
        // and a height of 8, with a grey extension colour.
        this.lifeBar = InfoBarEnnemis.newGreen(new Vector2(5, -drawableDim.y / 2 - 35), (int) drawableDim.x - 5, 8);
        this.lifeBar.extR = 0.75f;
        this.lifeBar.extG = 0.75f;
        this.lifeBar.extB = 0.75f;
    }


    /**
     * Launches only when the reload counter is at or below zero and the target exists and is not
     * removed; any exception from the launch is logged and swallowed, so the chase tick goes on.
     */
    private void requestMissileShot() {
        if (currentMissileReload <= 0 && chasseTarget != null && !chasseTarget.removed) {
            try {
                shootMissile(0);
            } catch (Exception e) {
                Logs.e("Error while shooting missile", e);
            }
        }
    }

    /**
     * Static, so all squid ships share these three frames; thrusting instances index this array
     * when drawing.
     */
    public static void setGazTextures(Texture gaz1, Texture gaz2, Texture gaz3) {
        gazDrawables = new Drawable[]{new Drawable(drawableGazDimension, gaz1), new Drawable(drawableGazDimension, gaz2), new Drawable(drawableGazDimension, gaz3)};
    }

    public static void setTexture(Texture mainShipTexture, Texture tourelleShipTexture) {
        drawable = new Drawable(drawableDim, mainShipTexture);
        drawableTourelle = new Drawable(Vector2.VECTOR_64, tourelleShipTexture);

    }

    /**
     * Launches one missile if any remain. It spawns at the ship position plus (0,-50) rotated by
     * spin, and its speed is (0,-2) rotated by spin+deltaAngle plus the ship's own velocity, so it
     * inherits the ship's motion. The reload restarts at missileReloadTimeInMilli times
     * alterationReloadValue, e.g. 3000 × 0.5 gives 1500 ms.
     */
    private void shootMissile(int deltaAngle) {
        if (missileCount > 0) {
            Missile m = GamePools.newMissile().initWithSpecs(missileSpec, this, chasseTarget);
            tempVector.set(0, -50);
            double ra = Math.toRadians(spin);
            tempVector.applyRotatation(ra);
            m.position.setSameAs(position).add(tempVector);
            m.speed.set(0, -2);
            m.timeAllume = 1200;
            m.speed.applyRotatation(Math.toRadians(spin + deltaAngle));
            m.speed.add(speed);
            m.spin = spin + deltaAngle;
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(m);
            currentMissileReload = (long) (missileReloadTimeInMilli * alterationReloadValue);
            missileCount--;
        }
    }

    @Override
    public void doChasse(long elapsed, boolean singleTick) {

        // The turret updates its physics and AI on every call, single ticks included, before any
        // shot is requested.
        canonCenter.doPhysic(elapsed);
        canonCenter.doIa();
        // The counter only decrements while it is non-negative, so it stops at most one tick below
        // zero: 10 ms left with 16 ms elapsed gives -6, which holds until a missile resets it.
        if (currentMissileReload >= 0) {
            currentMissileReload -= elapsed;
        }
        // Turret fire and a missile launch can both happen in the same tick when the distance is
        // beyond miniDistanceForMissile but under distanceShoot.
        if (distanceToTarget < distanceShoot) {
            this.canonCenter.requestShoot();
        }
        if (distanceToTarget > miniDistanceForMissile) {
            requestMissileShot();
        }

        // Steering runs only on full ticks; single ticks still update the turret and firing.
        if (!singleTick) {
            //if in intervale don't push the ship to avoid opposite forces thats makes it oscillates
            if (distanceToTarget > minDistanceToTarget && distanceToTarget < maxDistanceToTarget) {
                this.escaping = false;
                isPousee = false;
                spinSpeed = 0;
            } else {
                isPousee = true;
            }
            if (distanceToTarget < minDistanceToTarget) {
                // On the first tick below 899 this only hands fixedEscapedTarget to
                // Util.getNewRandomTarget with maxDistanceToTarget and position; the ship starts
                // turning toward that point on the next tick.
                if (!escaping) {
                    escaping = true;
                    Util.getNewRandomTarget(maxDistanceToTarget, position, fixedEscapedTarget);
                } else {
                    this.alignToPoint(fixedEscapedTarget);
                }
            }
            if (distanceToTarget > maxDistanceToTarget) {
                super.alignToPoint(chasseTarget.position);
            }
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

    /**
     * Copies the per-level stats from the spec, then sets fixed physics, radar and state values.
     */
    public SquidCivilShip initLevelConfig(EnnemisSpec ennemySpec, int level) {
        super.init(level);
        maxLife = ennemySpec.life;
        life = ennemySpec.life;
        xp = ennemySpec.xp;
        milleSecBetweenShots = ennemySpec.shootReload;
        bulletDamage = ennemySpec.shootDamage;
        missileCount = ennemySpec.missileCount;
        missileReloadTimeInMilli = ennemySpec.missileReloadTime;
        // The reload starts full, so the first missile can only come once missileReloadTime has
        // elapsed in doChasse.
        currentMissileReload = ennemySpec.missileReloadTime;
        miniDistanceForMissile = ennemySpec.missileMinDistance;
        lootConfig = ennemySpec.lootConfig;
        maxTurnFactor = ennemySpec.maxTurnFactor;
        missileSpec = ennemySpec.missileSpec;

        distanceShoot = 4000;
        mass = 380;
        maxPouseeForce = 0.4f;
        pouseeForce = 0.4f;
        speedDeperditionfactor = 1.02f;
        lifeBar.setValue(100);
        shootPrecision = 8f;
        curState = CivilState.IDLE;
        drawOnRadar = true;
        radarPointSize = 2;
        radarColorR = 0.4f;
        radarColorG = 1.0f;
        radarColorB = 0.4f;
        distanceToPlayer = 15000;
        isPousee = true;
        escaping = false;

        this.canonCenter.maxSpinSpeed = 1.2f;
        //==============================================================================================================
        //set the number of anti-missile
        //==============================================================================================================
        antiMissileCount = ennemySpec.antiMissileCount;
        //the cannon count grows with the level
        int cannonCount = 2;
        // Cannon count by level: up to 8 gives 2, 9 to 13 gives 3, 14 and above gives 4 (level 14:
        // set to 3, then incremented).
        if (level > 8) {
            cannonCount = 3;
        }
        if (level > 13) {
            cannonCount++;
        }
        this.canonCenter.init(ennemySpec.shootReload, ennemySpec.shootDamage, 5, 13, 1, 5, cannonCount);
        return this;
    }

    @Override
    public void onChaseStart() {
        canonCenter.initChasseTarget(chasseTarget);
    }

    @Override
    public void onChaseStop() {
        canonCenter.initReset();
    }

    @Override
    public void onDestroyed(boolean timeOut) {
        // An explosion and 29 particles (12 white, 8 red, 9 yellow) are queued before the base
        // class handles destruction.
        ExplosionAnim anim = GamePools.newRandomExplode().init(position, this);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(anim);
        ParticuleFactory.addWhite(this, 12);
        ParticuleFactory.addRed(this, 8);
        ParticuleFactory.addYellow(this, 9);
        super.onDestroyed(timeOut);
    }

    @Override
    public void registerYourselfToDrawQueue() {
        super.registerYourselfToDrawQueue();
        // The turret is placed at its offset rotated by the hull spin and moved to the world
        // position; its angle is spin minus the turret's own delta, so it can aim apart from the
        // hull.
        double ra = Math.toRadians(spin);
        tempVector.setSameAs(canonCenter.shipPosition);
        tempVector.applyRotatation(ra);
        tempVector.add(this.position);

        // ================================================================================
        // SEND DRAWINGS FOR TOURELLES
        // ================================================================================
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonCenter.currentDeltaSpinWithShip, a, 1f, 1f, 1f);

        // ================================================================================
        // SEND EFFECTS OF GAZ
        // ================================================================================
        if (isPousee) {
            // Advances one frame per draw call while thrusting: 0, 1, 2, 0, and so on.
            cur_gaz_texture++;
            if (cur_gaz_texture == GAZ_TEXTURE_COUNT) {
                cur_gaz_texture = 0;
            }
            // Exhaust sits at (0,70) rotated by spin, on the side opposite the missile launch
            // offset (0,-50).
            tempVector.set(0, 70).applyRotatation(Math.toRadians(spin)).add(this.position);
            // Ratio of current to maximum thrust; with the defaults of 0.4/0.4 it is 1.
            float maxForce = (pouseeForce / maxPouseeForce);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin, maxForce, false);
        }
        // ================================================================================
        // SEND EFFECTS to show that ennemy is being scanned
        // ================================================================================
        if (this.scanable && beeingScanned) {
            // Five random points within ±20 of the hull center, each queued together with the
            // player ship position.
            for (int i = 0; i < 5; i++) {
                tempVector.setSameAs(this.position).add((float) ((-20 + Math.random() * 40)), (float) (-20 + Math.random() * 40));
                ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1f, 0.33f);
            }

        }
        //=======================================================
        //SCREEN POSITION : ADD LEVEL STRING UNDER YOURSELF
        //=======================================================
        tempVector.setSameAs(this.position);
        //draw the level under the ship
        tempVector.add((-drawable.dimensions.x / 2 - 10), drawable.dimensions.y / 2 + 25);
        // With a 150-wide hull the level text sits at (-85, 100) from the center.
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 1f, TextSize.LITTLE);

        tempVector.setSameAs(this.position);
        tempVector.add(5, 0);
        // Queued at position+(5,0); the bar's own offset from the constructor applies on top.
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);

        // ================================================================================
        // SEND SPECIFIC NAME FOR MAIN OBJECTIVE
        //===============================================================================
        if (specificName != null) {
            // Half the text width is computed once and cached, with -1 meaning not yet measured;
            // the name is centered horizontally 40 units past half the hull height.
            if (specificNameDecalX == -1) {
                specificNameDecalX = (int) (GameRenderer.glTextLittle.getLength(specificName) / 2f);
            }
            tempVector.setSameAs(position).add(-specificNameDecalX, (drawable.dimensions.y / 2) + 40);
            ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.GREEN.r, MissionObjectiveColor.GREEN.g, MissionObjectiveColor.GREEN.b, MissionObjectiveColor.GREEN.a, TextSize.NORMAL);
        }
    }

    @Override
    public void restoreDefaultPouseeForce() {
        // Same thrust values that initLevelConfig sets.
        super.maxPouseeForce = 0.4f;
        super.pouseeForce = 0.4f;
    }


}
