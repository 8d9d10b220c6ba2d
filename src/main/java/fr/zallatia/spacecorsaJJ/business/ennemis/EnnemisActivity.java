package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.engine.PoolObject;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

/**
 * The Class EnnemisActivity.
 */
public class EnnemisActivity extends PoolObject {
    /**
     * The Kind.
     */
    public type kind;
    /**
     * The Time in milli.
     */
    public int timeInMilli;
    /**
     * The Is asteroid damagable.
     */
    public boolean isAsteroidDamagable = true;
    /**
     * The Is detection player enabled.
     */
    public boolean isDetectionPlayerEnabled = true;
    /**
     * The Gaz pousee.
     */
    public boolean gazPousee = true;

    /**
     * The Range.
     */
    public int range;
    /**
     * The Pos x.
     */
    public float posX;
    /**
     * The Pos y.
     */
    public float posY;

    /**
     * The constant DEFAULT_IDLE.
     */
    public static final EnnemisActivity DEFAULT_IDLE = new EnnemisActivity().initIdleForever();

    /**
     * The constant ATTACK_MODE.
     */
    public static final EnnemisActivity ATTACK_MODE = new EnnemisActivity().initAttackMode();

    /**
     * The enum type.
     */
    public enum type {
        /**
         * Idle forever ennemis activity . type.
         */
        IDLE_FOREVER,
        /**
         * Idle during ennemis activity . type.
         */
        IDLE_DURING,
        /**
         * Goto point ennemis activity . type.
         */
        GOTO_POINT,
        /**
         * Goto aleat point ennemis activity . type.
         */
        GOTO_ALEAT_POINT,
        /**
         * Attack target ennemis activity . type.
         */
        ATTACK_TARGET,
        /**
         * Hyperspace jump ennemis activity . type.
         */
        HYPERSPACE_JUMP,
        /**
         * Jump ennemis activity . type.
         */
        $JUMP,
        /**
         * Random civil attack ennemis activity . type.
         */
        RANDOM_CIVIL_ATTACK
    }

    /**
     * Instantiates a new Ennemis activity.
     */
    public EnnemisActivity() {
        reset();
    }

    @Override
    public void finalizePoolObject() {
        reset();
    }

    /**
     * Init attack mode ennemis activity.
     *
     * @return the ennemis activity
     */
    public EnnemisActivity initAttackMode() {
        // Detection is turned off so that seeing the player does not restart the chase on every
        // tick.
        kind = type.ATTACK_TARGET;

        isDetectionPlayerEnabled = false;

        return this;
    }

    /**
     * Init goto point ennemis activity.
     *
     * @param targetPosX the target pos x
     * @param targetPosY the target pos y
     * @return the ennemis activity
     */
    public EnnemisActivity initGotoPoint(float targetPosX, float targetPosY) {
        this.kind = type.GOTO_POINT;
        this.posX = targetPosX;
        this.posY = targetPosY;

        // The ship cannot be damaged by asteroids while travelling to a point.
        isAsteroidDamagable = false;

        return this;
    }

    /**
     * Init goto point ennemis activity.
     *
     * @param pos the pos
     * @return the ennemis activity
     */
    public EnnemisActivity initGotoPoint(Vector2 pos) {
        return this.initGotoPoint(pos.x, pos.y);
    }

    /**
     * Init goto random ennemis activity.
     *
     * @param posX          the pos x
     * @param posY          the pos y
     * @param titilateRange the titilate range
     * @return the ennemis activity
     */
    public EnnemisActivity initGotoRandom(float posX, float posY, int titilateRange) {
        this.kind = type.GOTO_ALEAT_POINT;
        this.posX = posX;
        this.posY = posY;
        // range is the radius of the circle the random destination is taken from.
        this.range = titilateRange;

        isAsteroidDamagable = false;

        return this;
    }

    /**
     * Init goto random ennemis activity.
     *
     * @param from               the from
     * @param multiDirectionRays the multi direction rays
     * @return the ennemis activity
     */
    public EnnemisActivity initGotoRandom(Vector2 from, int multiDirectionRays) {
        return this.initGotoRandom(from.x, from.y, multiDirectionRays);
    }

    /**
     * Init idle during ennemis activity.
     *
     * @param timeInMilli the time in milli
     * @return the ennemis activity
     */
    public EnnemisActivity initIdleDuring(int timeInMilli) {
        // The duration is compared with frame deltas summed in milliseconds, and thrust is off
        // while waiting.
        this.kind = type.IDLE_DURING;
        this.timeInMilli = timeInMilli;

        isAsteroidDamagable = false;
        gazPousee = false;

        return this;
    }

    /**
     * Init idle forever ennemis activity.
     *
     * @return the ennemis activity
     */
    public EnnemisActivity initIdleForever() {
        this.kind = type.IDLE_FOREVER;
        isAsteroidDamagable = false;
        gazPousee = false;
        return this;
    }

    /**
     * Init jump hyperspace ennemis activity.
     *
     * @return the ennemis activity
     */
    public EnnemisActivity initJumpHyperspace() {
        // The enemy is removed on the first tick this activity runs.
        this.kind = type.HYPERSPACE_JUMP;
        isDetectionPlayerEnabled = false;
        return this;
    }

    /**
     * Init jump to ennemis activity.
     *
     * @param newActivityIndex the new activity index
     * @return the ennemis activity
     */
    public EnnemisActivity initJumpTo(int newActivityIndex) {
        this.kind = type.$JUMP;
        // range holds the index of the step to jump to.
        this.range = newActivityIndex;
        isDetectionPlayerEnabled = false;
        return this;
    }

    /**
     * Init random civil attack ennemis activity.
     *
     * @param maxTargetDistance the max target distance
     * @return the ennemis activity
     */
    public EnnemisActivity initRandomCivilAttack(int maxTargetDistance) {
        this.kind = type.RANDOM_CIVIL_ATTACK;
        // range is the search radius for a civil target.
        this.range = maxTargetDistance;
        isDetectionPlayerEnabled = false;
        return this;
    }

    @Override
    public void initializePoolObject() {
    }

    /**
     * Reset.
     */
    public void reset() {
        this.posX = 0;
        this.posY = 0;
        this.timeInMilli = 0;
        this.range = 0;
        isAsteroidDamagable = true;
        isDetectionPlayerEnabled = true;
        gazPousee = true;
        kind = type.IDLE_FOREVER;
    }

    /**
     * Without detection ennemis activity.
     *
     * @return the ennemis activity
     */
    public EnnemisActivity withoutDetection() {
        isDetectionPlayerEnabled = false;
        return this;
    }

}
