package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.player.XpBuilder;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.business.world.Faction;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.text.XpTextMessage;
import fr.zallatia.spacecorsaJJ.engine.GameThread;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

/**
 * The Class Ennemis.
 */
public abstract class Ennemis extends Element {
    /**
     * The Elite mark size big.
     */
    public static Drawable ELITE_MARK_SIZE_BIG;
    /**
     * The Elite mark size normal.
     */
    public static Drawable ELITE_MARK_SIZE_NORMAL;
    /**
     * The Activity counter.
     */
    public int activityCounter;
    /**
     * The Activity sequence.
     */
    protected EnnemisActivitySequence activitySequence;
    /**
     * The Attack target.
     */
    public Element attackTarget;
    /**
     * The Cur activity index.
     */
    public int curActivityIndex;
    /**
     * The Current activity.
     */
    public EnnemisActivity currentActivity;
    /**
     * The Loot config.
     */
    public LootConfig lootConfig;
    /**
     * The Xp.
     */
    public int xp;
    /**
     * The Detection distance.
     */
    private float detectionDistance = 250;
    /**
     * The Desengagement distance.
     */
    public float desengagementDistance = 600;
    /**
     * The Max turn factor.
     */
    public float maxTurnFactor = 1;
    /**
     * The Bullet damage.
     */
    public float bulletDamage = 5;
    /**
     * The Bullet life time.
     */
    public int bulletLifeTime = 4;
    /**
     * The Distance shoot.
     */
    public float distanceShoot = 500;
    /**
     * The Mille sec between shots.
     */
    public long milleSecBetweenShots = 150;
    /**
     * The Next shoot alowed.
     */
    public long nextShootAlowed = 0;
    /**
     * The Accel vector.
     */
    public Vector2 accelVector = new Vector2(0, 0);
    /**
     * The Is pousee.
     */
    public boolean isPousee = false;
    /**
     * The Pousee force.
     */
    public float pouseeForce = 0.1f;
    /**
     * The Shoot precision.
     */
    public float shootPrecision = 10;
    /**
     * The Bullet speed.
     */
    public float bulletSpeed = 4;
    /**
     * The Level str.
     */
    public String levelStr = "";
    /**
     * The Elite.
     */
    public boolean elite = false;
    /**
     * The Precision to target.
     */
    public int precisionToTarget = 200;
    /**
     * The Goto position.
     */
    public Vector2 gotoPosition = new Vector2();
    /**
     * The Special laser alteration.
     */
    public AlterationSpecs specialLaserAlteration = AlterationSpecs.DEFAULT;
    /**
     * The Special missile alteration.
     */
    public AlterationSpecs specialMissileAlteration = AlterationSpecs.DEFAULT;

    /**
     * Instantiates a new Ennemis.
     */
    public Ennemis() {

        // Enemies show as red on the radar (R=1, G=B=0).
        this.hasSpeedDeperdition = true;
        this.drawOnRadar = true;

        this.radarColorB = 0;
        this.radarColorR = 1;
        this.radarColorG = 0;
    }

    private void checkIfPlayerDetected() {
        // The detection distance is inclusive. ATTACK_MODE disables detection, so a running chase
        // is not restarted on every tick.
        if (currentActivity.isDetectionPlayerEnabled && detectionDistance >= distanceToPlayer &&  !ObjectRegistry.INSTANCE.playerShip.removed){
            initAttackTarget(ObjectRegistry.INSTANCE.playerShip);
        }
    }

    private void doAttackTarget(long delta) {

        if (attackTarget != null && !attackTarget.removed) {
            // For the player the distance is shortened by half the ship's loot distance, for
            // example 500 - 100/2 = 450, so the player counts as closer than its position alone;
            // other targets use the straight distance.
            distanceToTarget = attackTarget.isPlayer ? distanceToPlayer - ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance/2 : position.distance(attackTarget.position);

            if (desengagementDistance < distanceToTarget) {
                // sent ennemis far away, so stop following
                onFightDesengage();
                // initAttackTarget changes currentActivity but never curActivityIndex, so this
                // resumes the sequence step that the chase interrupted.
                initActivity();
                onAttackTargetStop();
                return;
            }
            doAttackIa(delta, (long) distanceToTarget);
        } else {
            onAttackTargetStop();

            // An ATTACK_MODE chase interrupted a step, so that step is resumed; a
            // RANDOM_CIVIL_ATTACK is itself a step, so the sequence moves past it once the target
            // is gone.
            if (currentActivity.kind == EnnemisActivity.type.ATTACK_TARGET) {
                initActivity();
            } else {
                fetchNextActivity();
            }
        }
    }

    private void doDiseapear() {
        this.remove();
    }

    private void doGotoPoint() {
        if (alignToPoint(gotoPosition)) {
            fetchNextActivity();
        }
    }

    private void doIdleDuring(long delta) {
        activityCounter += delta;
        if (currentActivity.timeInMilli <= activityCounter) {
            fetchNextActivity();
        }
    }

    /**
     * activityToGo must index inside the activities array. An empty slot makes the sequence
     * advance from the current index instead.
     */
    private void doJumpToActivity(int activityToGo) {
        activityCounter = 0;
        if (activitySequence == null) {
            currentActivity = EnnemisActivity.DEFAULT_IDLE;
            initNewActivity();
        } else if (activitySequence.activities[activityToGo] == null) {
            fetchNextActivity();
        } else {
            curActivityIndex = activityToGo;
            this.currentActivity = activitySequence.activities[curActivityIndex];
            initNewActivity();
        }

    }

    /**
     * An index of -1 marks an enemy built without a sequence. The sequence wraps, for example
     * count 3 takes index 2 back to 0.
     */
    private void fetchNextActivity() {
        activityCounter = 0;

        // no sequence to follow: fall back to idle
        if (curActivityIndex == -1 || activitySequence == null) {
            currentActivity = EnnemisActivity.DEFAULT_IDLE;
            initNewActivity();
            return;
        }

        curActivityIndex++;
        if (curActivityIndex >= activitySequence.activityCount) {
            curActivityIndex = 0;
        }
        currentActivity = activitySequence.activities[curActivityIndex];
        initNewActivity();
    }

    /**
     * This returns the first live civil ship in list order that is strictly closer than distance,
     * which is not necessarily the nearest one.
     */
    private static Element findCivilNearMe(Vector2 position, int distance) {

        Element e;
        for (int i = 0, l = ObjectRegistry.INSTANCE.game.currentLevel.elements.size(); i < l; i++) {
            e = ObjectRegistry.INSTANCE.game.currentLevel.elements.get(i);
            if (e instanceof CivilShip && !e.removed) {
                if (e.position.distance(position) < distance) {
                    return e;
                }
            }
        }

        return null;
    }

    /**
     * The point lies on the circle of radius range around (posX, posY), never inside it; the angle
     * is whole degrees. For example, range 100 and 90 degrees give (posX, posY + 100).
     */
    private void getNewRandomGotoPoint(EnnemisActivity activity) {

        int randomAngle = (int) (Math.random() * 360);
        double randAngleInRad = Math.toRadians(randomAngle);

        double cosA = Math.cos(randAngleInRad);
        double sinA = Math.sin(randAngleInRad);
        gotoPosition.set(activity.posX, activity.posY);

        gotoPosition.x += cosA * activity.range;
        gotoPosition.y += sinA * activity.range;

    }

    /**
     * Start current activity
     */
    private void initActivity() {
        // Unlike doJumpToActivity, an empty slot here leaves the enemy idle forever instead of
        // advancing.
        activityCounter = 0;
        if (curActivityIndex == -1 || activitySequence == null) {
            currentActivity = EnnemisActivity.DEFAULT_IDLE;
            initNewActivity();
        } else if (activitySequence.activities[curActivityIndex] == null) {
            currentActivity = EnnemisActivity.DEFAULT_IDLE;
            initNewActivity();
        } else {
            currentActivity = activitySequence.activities[curActivityIndex];
            initNewActivity();
        }

    }

    /**
     * HYPERSPACE_JUMP and $JUMP need no setup; doIa handles them on the next tick.
     */
    private void initNewActivity() {

        switch (currentActivity.kind) {

            case IDLE_FOREVER:
            case IDLE_DURING:
                onIdle();
                break;
            case GOTO_ALEAT_POINT:
                getNewRandomGotoPoint(currentActivity);
                break;
            case GOTO_POINT:
                onGotoAction(currentActivity.posX, currentActivity.posY);
                break;
            case ATTACK_TARGET:
                // Do not init target here, it is set before the activity starts
                onAttackTargetStart();
                break;
            case RANDOM_CIVIL_ATTACK:
                startNewRandomCivilAttack(currentActivity.range);
                break;

        }
    }

    private void onGotoAction(float x, float y) {
        this.gotoPosition.set(x, y);
    }

    private void onIdle() {
        spinSpeed = 0;
    }

    private void startNewRandomCivilAttack(int distance) {

        Element target = findCivilNearMe(position, distance);

        if (target != null) {
            attackTarget = target;
            onAttackTargetStart();
        } else {
            // With no civil ship in range, the step is skipped at once.
            fetchNextActivity();
        }
    }

    /**
     * Queue this ennemis to be added to the current level, unless it is already there.
     */
    public void addToCurrentLevel() {

        // Checking both the live list and the pending queue keeps repeated calls from adding the
        // enemy twice.
        if (!ObjectRegistry.INSTANCE.game.currentLevel.elements.contains(this) && !ObjectRegistry.INSTANCE.game.currentLevel.toAdd.contains(this)) {
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(this);
        }
    }

    /**
     * Align to point boolean.
     *
     * @param vect the vect
     * @return the boolean
     */
    protected boolean alignToPoint(Vector2 vect) {

        float targetAngle = (float) Math.toDegrees(position.getAngularWithInRad(vect));

        targetAngle %= 360;
        // The heading is offset by 90 degrees, matching applyAcceleration, which pushes along spin
        // - 90.
        targetAngle += 90;

        targetAngle = normalizeSpin(targetAngle);

        // The difference is cut to whole degrees, and under 4 degrees the ship stops turning to
        // avoid jitter.
        int delta = (int) (targetAngle - spin);
        delta = Math.abs(delta);

        if (delta < 4) {
            spinSpeed = 0;
        } else if (delta <= 180) {
            if (spin > targetAngle)
                spinSpeed = -maxTurnFactor;
            else
                spinSpeed = maxTurnFactor;
        } else {
            if (spin < targetAngle)
                spinSpeed = -maxTurnFactor;
            else
                spinSpeed = maxTurnFactor;
        }

        // This returns true on proximity alone, whatever the heading.
        return (position.distance(vect) < precisionToTarget);
    }

    /*
     * (non-Javadoc)
     * @see fr.zallatia.spacecorsaJJ.business.Element#applyAcceleration(long)
     */
    @Override
    public void applyAcceleration(long delta) {
        if (isPousee) {
            // Thrust scales with frame time. For example, force 0.1, snare 1 and delta 16 give
            // 0.016 per tick.
            accelVector.x = (pouseeForce * alterationSnareValue * delta) / 100;
            accelVector.y = 0;
            accelVector.applyRotatation(Math.toRadians(spin - 90));
            speed.add(accelVector);
        }
    }

    /*
     * (non-Javadoc)
     * @see fr.zallatia.spacecorsaJJ.business.Element#applyAsteroidCollision(float)
     */
    @Override
    public void applyAsteroidCollision(float q) {
        if (currentActivity.isAsteroidDamagable) {
            // Asteroid hits deal half damage, and none at all during activities that clear
            // isAsteroidDamagable.
            super.applyAsteroidCollision(q / 2);
        }
    }

    /*
     * (non-Javadoc)
     * @see fr.zallatia.spacecorsaJJ.business.Element#applyDamage(float, fr.zallatia.spacecorsaJJ.business.Element, fr.zallatia.spacecorsaJJ.business.projectiles.Projectile)
     */
    @Override
    public void applyDamage(float damage, Element emitter, Projectile bullet) {
        super.applyDamage(damage, emitter, bullet);

        // Counter-attacks happen only during RANDOM_CIVIL_ATTACK, with a 10% chance, never against
        // other Ennemis, and player hits count only when detection is enabled.
        if (!disableIa && !currentActivity.kind.equals(EnnemisActivity.type.ATTACK_TARGET)) {
            if (!(emitter instanceof Ennemis)) {
                // TODO: must filter stuff
                if (!emitter.isPlayer || currentActivity.isDetectionPlayerEnabled) {
                    // hit by a fake ennemis, it will try to counter attack it.

                    if (currentActivity.kind.equals(EnnemisActivity.type.RANDOM_CIVIL_ATTACK)) {

                        // if hijacking civil ship, then today, it's his lucky day !
                        // super chases does only 10% of interrupting current task
                        if (Math.random() < 0.1) {
                            initChase(emitter);
                        }
                    }
                }
            }
        }
    }

    /**
     * Do attack ia.
     *
     * @param delta the delta
     * @param dist  the dist
     */
    protected abstract void doAttackIa(long delta, long dist);

    /**
     * Do ia.
     *
     * @param delta the delta
     */
    public void doIa(long delta) {
        if (disableIa) {
            // Thrust is forced off on every tick while the AI is disabled.
            this.isPousee = false;
            return;
        }

        checkIfPlayerDetected();

        // Read after detection, so a switch to ATTACK_MODE on this tick already uses that mode's
        // thrust setting.
        isPousee = currentActivity.gazPousee;

        switch (currentActivity.kind) {
            case IDLE_DURING:
                doIdleDuring(delta);
                break;
            case GOTO_ALEAT_POINT:
            case GOTO_POINT:
                doGotoPoint();
                break;
            case ATTACK_TARGET:
            case RANDOM_CIVIL_ATTACK:
                doAttackTarget(delta);
                break;
            case HYPERSPACE_JUMP:
                doDiseapear();
                break;
            case $JUMP:
                doJumpToActivity(currentActivity.range);
                break;

        }
    }

    /*
     * (non-Javadoc)
     * @see fr.zallatia.spacecorsaJJ.business.Element#doPhysic(long)
     */
    @Override
    public void doPhysic(long delta) {
        // Physics runs first, so the AI decides from this tick's positions.
        super.doPhysic(delta);

        doIa(delta);
    }

    /*
     * (non-Javadoc)
     * @see fr.zallatia.spacecorsaJJ.business.Element#getLootConfig()
     */
    @Override
    public LootConfig getLootConfig() {
        return lootConfig;
    }


    /**
     * Init ennemis.
     *
     * @param newLevel the new level
     * @return the ennemis
     */
    protected Ennemis init(int newLevel) {

        this.level = newLevel;
        this.isPousee = false;
        this.elite = false;
        this.levelStr = "" + newLevel;

        spin = (float) (Math.random() * 360);
        faction = Faction.ENNEMIS;

        activitySequence = null;
        // An index of -1 means no sequence, so initActivity falls back to DEFAULT_IDLE.
        curActivityIndex = -1;

        this.removed = false;
        this.disableIa = false;
        this.lifeInPourc = 100;

        specialLaserAlteration = AlterationSpecs.DEFAULT;
        specialMissileAlteration = AlterationSpecs.DEFAULT;

        initDifficultyColor();
        initActivity();

        // Loot spreads over a third of the physical width, for example 90 gives 30.
        lootDispersion = (int) (this.getPhysicDimension().x / 3);
        return this;
    }

    /**
     * Init ennemis.
     *
     * @param newLevel               the new level
     * @param ennemisActivitySequence the ennemis activity sequence
     * @return the ennemis
     */
    protected Ennemis init(int newLevel, EnnemisActivitySequence ennemisActivitySequence) {
        this.level = newLevel;
        this.isPousee = false;
        this.elite = false;
        this.levelStr = "" + newLevel;

        spin = (float) (Math.random() * 360);
        faction = Faction.ENNEMIS;

        this.activitySequence = ennemisActivitySequence;
        curActivityIndex = 0;

        this.removed = false;
        this.disableIa = false;
        this.lifeInPourc = 100;

        initDifficultyColor();

        specialLaserAlteration = AlterationSpecs.DEFAULT;
        specialMissileAlteration = AlterationSpecs.DEFAULT;

        initActivity();

        return this;
    }

    /**
     * Init attack target.
     *
     * @param newTarget the new target
     */
    public final void initAttackTarget(Element newTarget) {

        this.attackTarget = newTarget;
        this.currentActivity = EnnemisActivity.ATTACK_MODE;
        this.distanceToTarget = this.desengagementDistance - 200;
        // patch the distance to player when chasing it
        if (this.attackTarget.isPlayer) {
            // Both distances are preset to 200 inside the disengagement limit (400 with the
            // default 600), so code reading them before the next measurement sees an engaged
            // target.
            this.distanceToPlayer = this.desengagementDistance - 200;
        }
        initNewActivity();
    }

    /**
     * Set to chase the newTarget.
     *
     * @param newTarget target to chase
     * @return current ennemis
     */
    public Ennemis initChase(Element newTarget) {
        // Null or removed targets are ignored and the current activity continues.
        if (newTarget != null && !newTarget.removed) {
            currentActivity = EnnemisActivity.ATTACK_MODE;
            attackTarget = newTarget;
            initNewActivity();
        }
        return this;
    }

    /**
     * Set to chase the player.
     *
     * @return current ennemis
     */
    public Ennemis initChasePlayer() {
        return initChase(PlayerShip.instance());
    }

    /**
     * Init position ennemis.
     *
     * @param newPositionX the new position x
     * @param newPositionY the new position y
     * @return the ennemis
     */
    public Ennemis initPosition(float newPositionX, float newPositionY) {
        position.x = newPositionX;
        position.y = newPositionY;

        updateSapCoords();
        return this;
    }

    /**
     * Init position ennemis.
     *
     * @param vec the vec
     * @return the ennemis
     */
    public Ennemis initPosition(Vector2 vec) {
        return this.initPosition(vec.x, vec.y);
    }

    /**
     * Init position with random ennemis.
     *
     * @param newPositionX the new position x
     * @param newPositionY the new position y
     * @param maxDistance  the max distance
     * @return the ennemis
     */
    public Ennemis initPositionWithRandom(float newPositionX, float newPositionY, float maxDistance) {
        return this.initPosition(newPositionX + (float) (-maxDistance + Math.random() * maxDistance * 2), newPositionY + (float) (-maxDistance + Math.random() * maxDistance * 2));
    }

    /**
     * Init position with random ennemis.
     *
     * @param position    the position
     * @param maxDistance the max distance
     * @return the ennemis
     */
    public Ennemis initPositionWithRandom(Vector2 position, float maxDistance) {
        return this.initPositionWithRandom(position.x, position.y, maxDistance);
    }

    /**
     * On attack target start.
     */
    protected abstract void onAttackTargetStart();

    /**
     * On attack target stop.
     */
    protected abstract void onAttackTargetStop();

    /*
     * (non-Javadoc)
     * @see fr.zallatia.spacecorsaJJ.business.Element#onDestroyed(boolean)
     */
    @Override
    public void onDestroyed(boolean giveXpAndLoot) {

        if (giveXpAndLoot) {
            int gainedXp = (int) XpBuilder.getMitigedXp(getLevel(), this.xp);
            ObjectRegistry.INSTANCE.game.playerInfo.addXp(gainedXp);

            if (gainedXp > 0) {
                // The message appears on the enemy when it is visible, otherwise on the player
                // ship.
                XpTextMessage dialog = GameThread.isElementVisible(this) ? GamePools.newXpMessage().init("+" + gainedXp + " xp", this) : GamePools.newXpMessage().init("+" + gainedXp + " xp", ObjectRegistry.INSTANCE.playerShip);

                ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(dialog);
            }

            // The level check can only withhold loot that the caller allowed; it never grants loot
            // the caller refused.
            giveXpAndLoot = XpBuilder.canLootFromEnnemisWithLevel(getLevel());
        }

        super.onDestroyed(giveXpAndLoot);
    }

    /**
     * On fight desengage.
     */
    public void onFightDesengage() {

    }

    @Override
    public void onMissileLockedOnMe(Missile missile) {
        super.onMissileLockedOnMe(missile);

        // A missile lock makes the enemy chase its sender unless it is already attacking
        // something.
        if (!disableIa && !currentActivity.kind.equals(EnnemisActivity.type.ATTACK_TARGET) && !currentActivity.kind.equals(EnnemisActivity.type.RANDOM_CIVIL_ATTACK)) {
            initChase(missile.sender);
        }
    }

    /**
     * Sets activity sequence.
     *
     * @param ennemisActivitySequence the ennemis activity sequence
     * @return the activity sequence
     */
    public Ennemis setActivitySequence(EnnemisActivitySequence ennemisActivitySequence) {
        activitySequence = ennemisActivitySequence;
        curActivityIndex = 0;
        initActivity();
        return this;
    }

    /**
     * Sets elite.
     *
     * @return the elite
     */
    public Ennemis setElite() {
        return this.setElite(false);
    }

    /**
     * Sets elite.
     *
     * @param silentElite the silent elite
     * @return the elite
     */
    public Ennemis setElite(boolean silentElite) {
        elite = true;
        if (!silentElite)
            this.setSpecificName(ObjectRegistry.INSTANCE.getLocalizedString(R.string.elite));
        initDifficultyColor(true);
        return this;
    }

    @Override
    public void setIaDisabled() {
        super.setIaDisabled();
        // With the AI off, the shared idle-forever activity keeps asteroid damage and thrust
        // disabled.
        this.currentActivity = EnnemisActivity.DEFAULT_IDLE;
        initNewActivity();
    }

    /**
     * Sets mitiged distance.
     *
     * @param newDistance the new distance
     */
    public void setMitigedDistance(int newDistance) {
        float delta = this.level - ObjectRegistry.INSTANCE.game.playerInfo.level;
        if (delta > 0) {
            // Only a positive level gap is damped, so lower-level enemies lose range faster than
            // higher ones gain it.
            delta *= 0.6;
        }

        // Worked example with newDistance 400: an enemy 2 levels above the player gives
        // 2*0.6*400/8 + 400 = 460. An enemy 5 levels below gives -5*400/8 + 400 = 150, which is
        // raised to 250.
        float mitigedDistance = ((delta * newDistance) / 8) + newDistance;

        // never detect closer than 250
        if (mitigedDistance <= 250) {
            mitigedDistance = 250;
        }

        this.detectionDistance = mitigedDistance;
    }

    /**
     * Shuffle activity index.
     */
    public void shuffleActivityIndex() {
        if (activitySequence != null) {
            // The index falls in 0..activityCount-1, and an empty sequence gives 0.
            curActivityIndex = (int) (Math.random() * activitySequence.activityCount);
            initActivity();
        }
    }

    /**
     * With laser alterations ennemis.
     *
     * @param alts the alts
     * @return the ennemis
     */
    public Ennemis withLaserAlterations(AlterationSpecs alts) {
        this.specialLaserAlteration = alts;
        return this;
    }

    /**
     * With missile alterations ennemis.
     *
     * @param alts the alts
     * @return the ennemis
     */
    public Ennemis withMissileAlterations(AlterationSpecs alts) {
        this.specialMissileAlteration = alts;
        return this;
    }
}
