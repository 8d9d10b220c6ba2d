/*
 * A civil transport ship with two turrets and a missile launcher. While chasing a target it fires
 * both turrets within range, launches missiles beyond a minimum distance, and steers to hold a
 * distance of about 900 units. initLevelConfig loads stats from an EnnemisSpec and sets up both
 * turrets the same way. onChaseStart and onChaseStop hand the chase target to both turrets or
 * reset them. doChasse ticks both turrets, firing and steering. registerYourselfToDrawQueue queues
 * the hull, both turrets, exhaust, scan and gathering effects, level text, life bar and name,
 * reusing tempVector block by block. Drawing reads the static drawables, so setTexture and
 * setGazTextures have to run first.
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

public class TransportCivilShip extends CivilShip {

    /**
     * Exhaust frame count; cur_gaz_texture wraps at this value, so it has to equal the length of
     * gazDrawables.
     */
    public static final int GAZ_TEXTURE_COUNT = 3;
    /**
     * Hull drawable shared by all transports; its dimensions place the level and name text.
     */
    public static Drawable drawable;
    public static Drawable drawableTourelle;
    //real physical dimension
    public static Vector2 physicalDim = new Vector2(150, 150);
    //drawable dimension
    public static Vector2 drawableDim = new Vector2(200, 200);
    public static Vector2 drawableGazDimension = new Vector2(130, 130);
    /**
     * The two turret offsets in ship coordinates, 60 units apart along the hull's y axis; each is
     * rotated by spin when drawn.
     */
    private static final Vector2 tourellePoupePos = new Vector2(0f, -20f);
    private static final Vector2 tourelleProuePos = new Vector2(0f, 40f);

    public EnnemisCanon canonPoupe = new EnnemisCanon(tourellePoupePos, this);
    public EnnemisCanon canonProue = new EnnemisCanon(tourelleProuePos, this);
    /**
     * Holding band: the ship coasts only when the distance is strictly between 899 and 900.
     */
    public static final int maxDistanceToTarget = 900;
    public static final int minDistanceToTarget = maxDistanceToTarget - 1;
    /**
     * True after an escape point is picked; reset only inside the holding band, so the same
     * fixedEscapedTarget is reused until the ship reaches the band.
     */
    boolean escaping = false;
    Vector2 fixedEscapedTarget = new Vector2(0, 0);
    //==================================================================================
    //GAZ ANIMATION
    //==================================================================================
    private static Drawable[] gazDrawables = null;
    /**
     * Per-instance exhaust frame index, cycling through 0..2.
     */
    public int cur_gaz_texture = 0;

    public TransportCivilShip() {
        // With drawableDim 200 the bar offset is (10, -135), its width 180 and its height 8, with
        // a grey extension colour.
        this.lifeBar = InfoBarEnnemis.newGreen(new Vector2(10, -drawableDim.y / 2 - 35), (int) drawableDim.x - 20, 8);
        this.lifeBar.extR = 0.75f;
        this.lifeBar.extG = 0.75f;
        this.lifeBar.extB = 0.75f;
    }


    /**
     * Fires only when the reload is at or below zero and the target is present and not removed;
     * launch exceptions are logged so the tick continues.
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
     * Static exhaust frames shared by every transport; they are indexed while an instance thrusts.
     */
    public static void setGazTextures(Texture gaz1, Texture gaz2, Texture gaz3) {
        gazDrawables = new Drawable[]{new Drawable(drawableGazDimension, gaz1), new Drawable(drawableGazDimension, gaz2), new Drawable(drawableGazDimension, gaz3)};
    }

    public static void setTexture(Texture mainShipTexture, Texture tourelleShipTexture) {
        drawable = new Drawable(drawableDim, mainShipTexture);
        drawableTourelle = new Drawable(Vector2.VECTOR_64, tourelleShipTexture);

    }

    /**
     * Spawns a missile at position plus (0,-50) rotated by spin, with speed (0,-2) rotated by
     * spin+deltaAngle plus the ship's velocity, then queues it in the level's toAdd list,
     * decrements missileCount and restarts the reload (e.g. 4000 ms × alterationReloadValue 1.5
     * gives 6000). It does nothing once missileCount reaches zero.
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

        // Both turrets update their physics and AI on every call, single ticks included.
        canonPoupe.doPhysic(elapsed);
        canonPoupe.doIa();
        canonProue.doPhysic(elapsed);
        canonProue.doIa();
        // Decrements only while non-negative, so the counter ends at most one tick below zero
        // (e.g. 5 left, 16 elapsed gives -11) and waits there for the next launch.
        if (currentMissileReload >= 0) {
            currentMissileReload -= elapsed;
        }
        // Both turrets request fire inside distanceShoot, and a missile can go out in the same
        // tick when the distance also exceeds miniDistanceForMissile.
        if (distanceToTarget < distanceShoot) {
            this.canonPoupe.requestShoot();
            this.canonProue.requestShoot();
        }
        if (distanceToTarget > miniDistanceForMissile) {
            requestMissileShot();
        }

        //if in intervale don't push the ship to avoid opposite forces thats makes it oscillates
        if (!singleTick) {
            // Only a non-integer distance such as 899.5 coasts. At exactly 899 or 900 the ship
            // thrusts but neither turn below applies, so it keeps its heading.
            if (distanceToTarget > minDistanceToTarget && distanceToTarget < maxDistanceToTarget) {
                this.escaping = false;
                isPousee = false;
                spinSpeed = 0;
            } else {
                isPousee = true;
            }
            if (distanceToTarget < minDistanceToTarget) {
                // The first tick under 899 only passes fixedEscapedTarget to
                // Util.getNewRandomTarget with maxDistanceToTarget and position; turning toward it
                // begins on the next tick.
                if (!escaping) {
                    escaping = true;
                    Util.getNewRandomTarget(maxDistanceToTarget, position, fixedEscapedTarget);
                } else {
                    this.alignToPoint(fixedEscapedTarget);
                }
            }
            // Beyond 900 the ship turns back toward the chase target's current position.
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
     * Copies the level stats from the spec, then applies fixed values; thrust and drag here (0.2,
     * 1.015) are lower than the squid ship's (0.4, 1.02).
     */
    public TransportCivilShip initLevelConfig(EnnemisSpec ennemySpec, int level) {
        super.init(level);
        maxLife = ennemySpec.life;
        life = ennemySpec.life;
        xp = ennemySpec.xp;
        milleSecBetweenShots = ennemySpec.shootReload;
        bulletDamage = ennemySpec.shootDamage;
        missileCount = ennemySpec.missileCount;
        missileReloadTimeInMilli = ennemySpec.missileReloadTime;
        // The reload starts full, so no missile can go out until missileReloadTime has run down in
        // doChasse.
        currentMissileReload = ennemySpec.missileReloadTime;
        miniDistanceForMissile = ennemySpec.missileMinDistance;
        lootConfig = ennemySpec.lootConfig;
        maxTurnFactor = ennemySpec.maxTurnFactor;
        missileSpec = ennemySpec.missileSpec;

        distanceShoot = 4000;
        mass = 380;
        maxPouseeForce = 0.2f;
        pouseeForce = 0.2f;
        speedDeperditionfactor = 1.015f;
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

        //==============================================================================================================
        //set the number of anti-missile
        //==============================================================================================================
        antiMissileCount = ennemySpec.antiMissileCount;
        // Both turrets share the same spin limit and setup; unlike the squid ship, the cannon
        // count is fixed at 2 whatever the level.
        this.canonPoupe.maxSpinSpeed = 1.3f;
        this.canonProue.maxSpinSpeed = 1.3f;
        this.canonPoupe.init(ennemySpec.shootReload, ennemySpec.shootDamage, 5, 13, 1, 5, 2);
        this.canonProue.init(ennemySpec.shootReload, ennemySpec.shootDamage, 5, 13, 1, 5, 2);
        return this;
    }

    @Override
    public void onChaseStart() {
        // Both turrets lock onto the ship's own chase target.
        canonPoupe.initChasseTarget(chasseTarget);
        canonProue.initChasseTarget(chasseTarget);
    }

    @Override
    public void onChaseStop() {
        canonPoupe.initReset();
        canonProue.initReset();
    }

    @Override
    public void onDestroyed(boolean timeOut) {
        // An explosion animation plus 12 white, 8 red and 9 yellow particles are queued, then base
        // destruction runs.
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
        // Computed once and reused for both turrets, each placed at its offset rotated by the hull
        // spin and moved to the world position.
        double ra = Math.toRadians(spin);
        tempVector.setSameAs(canonPoupe.shipPosition);
        tempVector.applyRotatation(ra);
        tempVector.add(this.position);


        // ================================================================================
        // SEND DRAWINGS FOR TOURELLES
        // ================================================================================
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonPoupe.currentDeltaSpinWithShip, a, r, g, b);
        // The turret angle is the hull spin minus that turret's own delta, and the turret is
        // tinted with the ship's r, g, b and a.
        tempVector.setSameAs(canonProue.shipPosition);
        tempVector.applyRotatation(ra);
        tempVector.add(this.position);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonProue.currentDeltaSpinWithShip, a, r, g, b);

        // ================================================================================
        // SEND EFFECTS OF GAZ
        // ================================================================================
        if (isPousee) {
            // Steps one exhaust frame per draw call while thrusting, wrapping after frame 2.
            cur_gaz_texture++;
            if (cur_gaz_texture == GAZ_TEXTURE_COUNT) {
                cur_gaz_texture = 0;
            }
            // Exhaust is drawn at (0,100) rotated by spin, further back than the squid ship's 70
            // to match the larger hull.
            tempVector.set(0, 100).applyRotatation(Math.toRadians(spin)).add(this.position);
            // Current over maximum thrust; 0.2/0.2 gives 1 at default.
            float maxForce = (pouseeForce / maxPouseeForce);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin, maxForce, false);
        }
        // ================================================================================
        // SEND EFFECTS to show that ennemy is being scanned
        // ================================================================================
        if (this.scanable && beeingScanned) {
            // Five points jittered within ±20 of the hull center, each queued along with the
            // player ship position.
            for (int i = 0; i < 5; i++) {
                tempVector.setSameAs(this.position).add((float) ((-20 + Math.random() * 40)), (float) (-20 + Math.random() * 40));
                ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1f, 0.33f);
            }
        }

        // ================================================================================
        // SEND EFFECTS FOR ASTEROIDS BEING GATHERED
        // ================================================================================
        if (currentActivity != null && currentActivity.kind.equals(CivilActivity.Kind.lockAsteroidAndGather) && gathering) {
            if (lockedAsteroidToGather != null) {
                for (int i = 0; i < 5; i++) {
                    // Five points jittered within ±20 of the asteroid, each queued with this
                    // ship's position.
                    tempVector.setSameAs(this.lockedAsteroidToGather.position).add((float) ((-20 + Math.random() * 40)), (float) (-20 + Math.random() * 40));
                    ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, position, false, 0.8f, 1f, 0.4f, 0.4f);
                }
            }
        }


        //=======================================================
        //SCREEN POSITION : ADD LEVEL STRING UNDER YOURSELF
        //=======================================================
        tempVector.setSameAs(this.position);
        //draw the level under the ship
        tempVector.add((-drawable.dimensions.x / 2), drawable.dimensions.y / 2 + 24);
        // With a 200-wide hull the level text starts at (-100, 124) from the center.
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 1f, TextSize.LITTLE);

        tempVector.setSameAs(this.position);
        tempVector.add(5, 0);
        // The life bar is queued at position+(5,0), and its own constructor offset adds to this.
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);

        // ================================================================================
        // SEND SPECIFIC NAME FOR MAIN OBJECTIVE
        //===============================================================================
        if (specificName != null) {
            // The half-width is measured once and cached, with -1 meaning unmeasured; the name is
            // centered 55 units past half the hull height, 155 here.
            if (specificNameDecalX == -1) {
                specificNameDecalX = (int) (GameRenderer.glTextLittle.getLength(specificName) / 2f);
            }
            tempVector.setSameAs(position).add(-specificNameDecalX, (drawable.dimensions.y / 2) + 55);
            ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.GREEN.r, MissionObjectiveColor.GREEN.g, MissionObjectiveColor.GREEN.b, MissionObjectiveColor.GREEN.a, TextSize.NORMAL);
        }
    }

    @Override
    public void restoreDefaultPouseeForce() {
        // Restores the same 0.2 thrust that initLevelConfig sets.
        super.maxPouseeForce = 0.2f;
        super.pouseeForce = 0.2f;
    }


}
