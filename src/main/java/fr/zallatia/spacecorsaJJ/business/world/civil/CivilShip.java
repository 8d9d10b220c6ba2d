/*
 * Drives a non-player civilian ship each physics tick. A small state machine picks between idling,
 * running a scripted list of activities, chasing a target and fleeing to a portal. Activities run
 * in order and loop back to the start. Each move-type step steers with alignToPoint, which sets
 * spin speed and thrust, and applyAcceleration turns that thrust into velocity. Damage from the
 * player or from enemies feeds counters that can switch the ship into attack mode, and low life
 * triggers an escape. An optional scan, timed in milliseconds, reports start, interruption and
 * completion to a listener while the player stays within range.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

import android.util.Log;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.player.XpBuilder;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.business.world.Asteroid;
import fr.zallatia.spacecorsaJJ.business.world.Faction;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.text.XpTextMessage;
import fr.zallatia.spacecorsaJJ.engine.GameThread;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.utils.Logs;

public abstract class CivilShip extends Element {

    /**
     * Scripted steps, walked in order by curActivityIndex and restarted from index 0 after the
     * last one; null until setActivity is called.
     */
    protected CivilActivity[] activity;

    public CivilState curState;
    public Element chasseTarget;
    public CivilActivity currentActivity;

    public LootConfig lootConfig;
    public MissileSpec missileSpec;

    public int xp;
    /**
     * Maximum distance at which the ship mines its locked asteroid instead of flying toward it.
     */
    public static final int GATHER_DISTANCE = 600;
    /**
     * Default arrival radius for alignToPoint: a point closer than this counts as reached.
     */
    public static final int PRECISIONTOTARGET = 150;
    public boolean allowPlayerDamage;

    public static final int SCAN_DISTANCE = 500;
    public boolean scanable = false;
    public boolean beeingScanned = false;
    /**
     * Milliseconds left before the scan completes; reset to scanTimeConfig when the player leaves
     * scan range.
     */
    public int scanTimeRemaining;
    public ScanListener scanListener;

    /**
     * Damage per second dealt to a gathered asteroid, scaled by the frame delta in milliseconds.
     */
    public static final float GATHER_DPS = 30.0f;

    public float maxTurnFactor = 1;
    public float bulletDamage = 5;
    public int bulletLifeTime = 4;
    public long milleSecBetweenShots = 150;
    public long nextShootAlowed = 0;
    public  float bulletSpeed = 4;
    public float shootPrecision=10;

    public float distanceShoot = 500;
    public Vector2 accelVector = new Vector2(0, 0);
    public float pouseeForce;
    public float maxPouseeForce = 0.1f;
    public boolean isPousee = false;

    public int missileCount = 0;
    public long missileReloadTimeInMilli = 30 * 1000;
    public long currentMissileReload = 0;
    public long miniDistanceForMissile = 1000;
    public int antiMissileCount = 0;
    float targetAngle;
    public String levelStr = "";

    public int damageRecievedByPlayer = 0;
    public int damageRecievedByEnnemis = 0;
    /**
     * Life percentage below which any damage with a known shooter makes the ship flee, unless
     * neverEscapeWhenInjured is set.
     */
    public int pourLifeToEscape = 25;

    protected int activitySize = 0;
    public int curActivityIndex = 0;

    public int actWaitTime = 0;
    public boolean neverEscapeWhenInjured = false;

    /**
     * Divisor of maxLife giving how much player damage is tolerated before the ship turns hostile:
     * with maxLife 300 and the default 15, more than 20 damage from the player triggers an attack.
     */
    public int amountOfDamageAllowedInRatioByPlayerBeforeRebelion = 15;
    public Vector2 activityGotoPosition = new Vector2(0, 0);
    /**
     * Scan duration in milliseconds, set from seconds by setScanable.
     */
    public int scanTimeConfig = 0;

    Asteroid lockedAsteroidToGather = null;
    boolean gathering = false;

    public enum SelfDefenseStatus {
        peacefull, target_engaged;
    }

    public SelfDefenseStatus defenseStatus = SelfDefenseStatus.peacefull;

    public CivilShip() {
        super();
        pouseeForce = 0.1f;
        maxPouseeForce = pouseeForce;
    }



    /**
     * Points the escape at the portal nearest the ship; if the level has no portal, the previous
     * escapePoint is kept.
     */
    private void fetchEscapePoint() {
        Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findClosestPortal(position);
        if (portal != null) {
            setEscapePoint(portal.position);
        }
    }

    /**
     * Builds a ship through CivilFactory for the given type; POLICE and any unhandled type yield
     * null, so callers must check the result.
     */
    public static CivilShip getCivilByType(CivilType type, int level, int slotIteration) {
        CivilShip civil = null;

        switch (type) {
            case GUARDIAN:
                civil = CivilFactory.newGuardianCivilShip(level, slotIteration);
                break;
            case TRANSPORTEUR:
                civil = CivilFactory.newTrasnporteur(level, slotIteration);
                break;
            case SQUID:
                civil = CivilFactory.newSquidCivil(level, slotIteration);
                break;
            case TURTULE:
                civil = CivilFactory.newTurtuleCivil(level, slotIteration);
                break;
            case POLICE:
                break;
            default:
                break;
        }

        return civil;
    }

    /**
     * Boosts thrust by 1.6 and turning by 1.4 for the flight; the boost compounds if called again
     * and nothing here undoes it.
     */
    private void initEscape() {
        maxPouseeForce = maxPouseeForce * 1.6f;
        maxTurnFactor *= 1.4f;
        curState = CivilState.ESCAPE;
        Log.d("JDE", "Set escape");
    }

    /**
     * Loads the activity at curActivityIndex and precomputes its target point. CivilActivity
     * fields are reused per kind: posX and posY give a position or an offset, and waitTime gives a
     * random spread or a search range.
     */
    private void initNewActivity() {
        gathering = false;

        if (activity == null || activity.length == 0) {
            return;
        }

        if (curActivityIndex > activitySize) {
            curActivityIndex = 0;
        }

        currentActivity = activity[curActivityIndex];
        switch (currentActivity.kind) {
            case mooveUntilNextToPlayer: {
                activityGotoPosition.setSameAs(ObjectRegistry.INSTANCE.playerShip.position).add(currentActivity.posX, currentActivity.posY);
                break;
            }
            case moove: {
                activityGotoPosition.set(currentActivity.posX, currentActivity.posY);
                break;
            }
            case mooveRandom: {
                // waitTime serves as a spread, so each axis gets an offset in [-waitTime,
                // waitTime). With waitTime 200 and posX 1000, the target x lands between 800 and
                // 1200.
                double randomX = -currentActivity.waitTime + Math.random() * 2 * currentActivity.waitTime;
                double randomY = -currentActivity.waitTime + Math.random() * 2 * currentActivity.waitTime;
                activityGotoPosition.set((float) randomX, (float) randomY);
                activityGotoPosition.x += currentActivity.posX;
                activityGotoPosition.y += currentActivity.posY;
                break;
            }
            case lockAsteroidAndGather: {
                // Only locks the asteroid; movement and mining happen each tick in
                // doGatherAstroid.
                initNewGatherAsteroid(currentActivity);
                break;
            }
            case mooveNextPortal: {
                // Picks the nearest portal now; doMoove then flies to it like a plain move.
                initGotoPortal();
            }
        }


    }

    private void initNewGatherAsteroid(CivilActivity currentActivity) {

        gathering = false;
        // a negative posX means "search around the ship itself"
        if(currentActivity.posX<0){
            // waitTime is the search radius; a null result makes doGatherAstroid skip straight to
            // the next activity.
            lockedAsteroidToGather = ObjectRegistry.INSTANCE.game.currentLevel.findClosestAsteroidInRange(position, currentActivity.waitTime);
        }else{
            lockedAsteroidToGather = ObjectRegistry.INSTANCE.game.currentLevel.findClosestAsteroidInRange(currentActivity.posX,currentActivity.posY, currentActivity.waitTime);
        }

    }

    protected boolean alignToPoint(Vector2 point) {
        return alignToPoint(point, PRECISIONTOTARGET, false);
    }

    protected boolean alignToPoint(Vector2 point, int precisison) {
        return alignToPoint(point, precisison, false);
    }

    /**
     * Steers toward point one tick at a time and reports arrival. It sets spinSpeed to turn the
     * shorter way and scales thrust by alignment. It returns true once within precisison of the
     * point or, when nearPlayer is set, once distanceToPlayer is within the player's loot distance
     * plus precisison.
     */
    protected boolean alignToPoint(Vector2 point, int precisison, boolean nearPlayer) {

        isPousee = true;
        // Bearing to the point in degrees, shifted by 90 to match the spin convention used by
        // applyAcceleration, which rotates by spin - 90.
        double a = Math.toDegrees(position.getAngularWithInRad(point)) % 360 + 90;
        targetAngle = normalizeSpin((float) a);
        int delta = (int) Math.abs(targetAngle - spin);

        // Within 4 degrees the ship stops turning so it does not oscillate around the heading.
        if (delta < 4) {
            spinSpeed = 0;
        }else if (delta <=180 ) {
            if (spin > targetAngle) {
                spinSpeed = -maxTurnFactor;
            } else {
                spinSpeed = maxTurnFactor;
            }
        }else {

            // Past 180 degrees the shorter turn crosses 0/360, so the direction flips: with spin
            // 10 and target 350, delta is 340 and spinSpeed becomes -maxTurnFactor, turning 20
            // degrees through zero.
            if (spin < targetAngle) {
                spinSpeed = -maxTurnFactor;
            } else {
                spinSpeed = maxTurnFactor;
            }
        }

        // Thrust falls off linearly with misalignment: facing the target gives the full
        // maxPouseeForce, 180 degrees off gives half, and delta 340 gives 20/360 of it.
        pouseeForce = (360 - delta) * maxPouseeForce / 360f;

        boolean aligned = false;
        if(nearPlayer){
            aligned = distanceToPlayer < ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance + precisison;
        }else{
            aligned =  position.distance(point) < precisison;
        }
        return aligned;
    }

    @Override
    public void applyAcceleration(long delta) {
        if (isPousee) {
            // Thrust acts along the ship's nose and is scaled by the snare alteration and the
            // frame time. With pouseeForce 0.1, snare 1 and a 16 ms frame, 0.016 is added to
            // speed, rotated from the x axis to the heading by spin - 90.
            accelVector.x = pouseeForce * alterationSnareValue * delta / 100;
            accelVector.y = 0;
            accelVector.applyRotatation(Math.toRadians(spin - 90));
            speed.add(accelVector);
        }
    }

    @Override
    public void applyAsteroidCollision(float damage) {

        // Asteroid collisions hurt only while attacking, and then at half damage; in every other
        // state they are ignored.
        if(curState.equals(CivilState.ATTACK_TARGET)){
            super.applyAsteroidCollision(damage/2);
        }

    }

    @Override
    public void applyDamage(float shootDamage, Element shooter, Projectile projectile) {
        super.applyDamage(shootDamage, shooter, projectile);

        // The life bar is refreshed after the base class has applied the damage.
        lifeBar.setValue(lifeInPourc);
        if (shooter != null) {

            if (shooter.isPlayer) {
                damageRecievedByPlayer += shootDamage;
                // Turns hostile once cumulative player damage exceeds maxLife divided by the
                // tolerance ratio, unless player damage is allowed or the ship is already fleeing
                // or attacking.
                if (!disableIa && damageRecievedByPlayer > maxLife / amountOfDamageAllowedInRatioByPlayerBeforeRebelion && !allowPlayerDamage && curState != CivilState.ESCAPE
                        && curState != CivilState.ATTACK_TARGET) {
                    setAtackPlayerMode();
                    ObjectRegistry.INSTANCE.levelProperties.checkFirstCivilAttacked();
                    if(ObjectRegistry.INSTANCE.currentMission != null){
                        ObjectRegistry.INSTANCE.currentMission.missionEngine.onCivilAttackedByPlayer(this);
                    }

                }
            }

            if(shooter instanceof Ennemis){
                damageRecievedByEnnemis += shootDamage;


                // When the current activity allows escort defense, the first enemy hit starts
                // self-defense and returns early, which skips the retaliation and escape checks
                // for that hit.
                boolean escorteConfig = currentActivity != null && currentActivity.allowEscorteDefense;
                if(escorteConfig && defenseStatus.equals(SelfDefenseStatus.peacefull)){
                    engageSelfDefenseTarget(shooter);
                    return;
                }

                // Without escort defense, enemy damage above a fixed maxLife / 15 switches the
                // ship to a full attack on that enemy.
                if (!disableIa && damageRecievedByEnnemis > maxLife / 15f && !escorteConfig && curState != CivilState.ESCAPE && curState != CivilState.ATTACK_TARGET) {
                    setAtackEnnemisMode(shooter);
                }
            }

            // Low life overrides attack and sends the ship to the nearest portal; this check only
            // runs when a shooter is known.
            if (!disableIa && lifeInPourc < pourLifeToEscape && curState != CivilState.ESCAPE && !neverEscapeWhenInjured) {
                fetchEscapePoint();
                initEscape();
            }

        }
    }

    public void attackPlayerIfItNotTheCaseAlready() {
        if (curState != CivilState.ATTACK_TARGET) {
            setAtackPlayerMode();
        }
    }

    /**
     * Runs one tick of the current activity, loading it first if none is set; with nothing to
     * load, the ship drops to IDLE. Escort self-defense runs alongside whichever activity is
     * active.
     */
    public void doActivity(long delta) {

        if (currentActivity == null) {
            initNewActivity();
            if(currentActivity == null){
                curState = CivilState.IDLE;
                return;
            }
        }

        switch (currentActivity.kind) {
            case mooveUntilNextToPlayer:
                doMooveToPLayer();
                break;
            case moove:
            case mooveRandom:
            case mooveNextPortal:
                doMoove();
                break;
            case wait:
                doWait(currentActivity, delta);
                break;
            case diseapear:
                doDiseapear();
                break;
            case  lockAsteroidAndGather:
                doGatherAstroid(delta);
                break;
            case waitUntilPlayerClose:
                doWaitUntilPlayerclose(currentActivity);
                break;
            case openMobileShop:
                // Opens the shop menu and moves on at once, so this step lasts a single tick.
                ObjectRegistry.INSTANCE.game.gameThread.showMobileSellerStationMenu();
                setNextActivity();
                break;
        }

        if(currentActivity.allowEscorteDefense){
            doSelfDefense(delta);
        }
    }

    public abstract void onChaseStart();

    public abstract void onChaseStop();

    public abstract void doChasse(long delta, boolean escape);

    /**
     * Notifies the activity listener before removal; every activity reaching this point needs a
     * completedListener, since it is dereferenced here.
     */
    public void doDiseapear() {

        if (currentActivity != null) {
            currentActivity.completedListener.onActivityCompleted(this, currentActivity);
        }
        remove();
    }


    /**
     * Flies toward escapePoint and removes the ship once it is within PRECISIONTOTARGET of it.
     */
    public void doEscape(long delta) {
        boolean aligned = alignToPoint(escapePoint);
        if (aligned) {
            doDiseapear();
        }
    }

    /**
     * Flies to the locked asteroid, then mines it at GATHER_DPS while within GATHER_DISTANCE. The
     * activity ends when the asteroid is removed or when none was found. At a 20 ms frame each
     * tick deals 0.6 damage.
     */
    public void doGatherAstroid(long delta) {
        if(lockedAsteroidToGather == null){
            setNextActivity();
        }else if(lockedAsteroidToGather.removed){
            lockedAsteroidToGather = null;
            setNextActivity();
        }else{
            gathering =  GATHER_DISTANCE >= position.distance(lockedAsteroidToGather.position);
            if(gathering){
                float dommage = GATHER_DPS * delta / 1000;
                lockedAsteroidToGather.applyDamage(dommage, this, null);

                // About 2% of mining ticks spawn particles on the asteroid.
                if (100 * Math.random() < 2) {
                    ParticuleFactory.addWhite(lockedAsteroidToGather, 2, true);
                    ParticuleFactory.addRed(lockedAsteroidToGather, 1, true);
                }

                // Engines and turning are cut while mining so the ship holds its position.
                isPousee = false;
                spinSpeed = 0;

            }else{
                alignToPoint(lockedAsteroidToGather.position) ;
            }
        }
    }

    public void doIa(long delta) {
        // Non-player targets use straight-line distance; otherwise the player distance is
        // shortened by half the player's loot distance.
        if (chasseTarget != null && !chasseTarget.isPlayer) {
            distanceToTarget = position.distance(chasseTarget.position);
        } else {
            distanceToTarget = distanceToPlayer - (ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance / 2);
        }

        switch (curState) {
            case IDLE:
                isPousee = false;
                break;
            case ACTIVITY:
                doActivity(delta);
                break;
            case ATTACK_TARGET:
                // A lost target ends the chase and resumes the scripted activities at the current
                // step.
                if(chasseTarget == null || chasseTarget.removed){
                    onChaseStop();
                    curState = CivilState.ACTIVITY;
                }else{
                    doChasse(delta, false);
                }

                break;
            case ESCAPE:
                // While fleeing, the ship still calls doChasse with escape true if a target
                // remains, and it always keeps steering to the escape point.
                if(chasseTarget == null || chasseTarget.removed){
                    Logs.d("Chasse taget null on escape");
                }else{
                    doChasse(delta, true);
                }
                doEscape(delta);
                break;
        }
    }

    public void doMoove() {
        boolean aligned = alignToPoint(activityGotoPosition);
        if (aligned) {
            setNextActivity();
        }
    }

    public void doMooveToPLayer() {

        activityGotoPosition.setSameAs(ObjectRegistry.INSTANCE.playerShip.position)
                .add(currentActivity.posX,currentActivity.posY);

        boolean aligned = alignToPoint(activityGotoPosition, currentActivity.waitTime, true);
        if (aligned) {
            setNextActivity();
        }
    }

    @Override
    public void doPhysic(long delta) {
        super.doPhysic(delta);
        doIa(delta);

        // The scan progresses only while the player stays within SCAN_DISTANCE. Leaving range
        // notifies the listener and resets the timer, so a scan must complete in one continuous
        // stay.
        if (scanable && scanListener != null) {
            if (distanceToPlayer <= SCAN_DISTANCE && !beeingScanned) {
                beeingScanned = true;
                scanListener.onScanStart(this);
            }
            if (beeingScanned) {
                if (distanceToPlayer > SCAN_DISTANCE) {
                    beeingScanned = true;
                    scanListener.onScanInterrupted(this);
                    beeingScanned = false;
                    scanTimeRemaining = scanTimeConfig;
                } else {
                    scanTimeRemaining -= delta;
                    if (scanTimeRemaining <= 0) {
                        scanListener.onScanFinished(this);
                        beeingScanned = false;
                    }
                }
            }
        }
    }

    /**
     * For an escort engagement, the chase ends when the target is removed or is more than 2500
     * units away; otherwise doChasse runs with escape true.
     */
    public void doSelfDefense(long delta){
        switch (defenseStatus){
            case target_engaged:
                    if(chasseTarget.removed  || distanceToTarget > 2500 ){
                        defenseStatus = SelfDefenseStatus.peacefull;
                        onChaseStop();
                    }else{
                        doChasse(delta, true);
                    }
                break;
        }
    }

    /**
     * Holds still and adds elapsed milliseconds to actWaitTime until it reaches the activity's
     * waitTime, then resets the counter and advances.
     */
    public void doWait(CivilActivity ia, long delta) {
        isPousee = false;
        spinSpeed = 0;
        actWaitTime += delta;
        if (actWaitTime >= ia.waitTime) {
            actWaitTime = 0;
            setNextActivity();
        }
    }

    /**
     * waitTime is reused as extra distance beyond the player's loot distance, and pouseeForce as
     * the highest player speed at which the step completes.
     */
    public void doWaitUntilPlayerclose(CivilActivity currentActivity){
        isPousee = false;
        spinSpeed = 0;
        if (distanceToPlayer <= currentActivity.waitTime + ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance) {
                // a negative pouseeForce disables the player speed condition
                if(currentActivity.pouseeForce<0){
                    setNextActivity();
                }else if(ObjectRegistry.INSTANCE.playerShip.speed.length() <= currentActivity.pouseeForce){
                    setNextActivity();
                }
        }

    }

    protected void engageSelfDefenseTarget(Element target){
        chasseTarget = target;
        defenseStatus = SelfDefenseStatus.target_engaged;
        onChaseStart();
    }

    @Override
    public LootConfig getLootConfig() {
        return lootConfig;
    }

    /**
     * Resets pooled state so a recycled ship starts fresh: random heading, civil faction, no
     * activities or scan, peaceful, AI enabled. curState is left unchanged, so setActivity or
     * another mode change must follow to give the ship a behaviour.
     */
    public CivilShip init(int level) {

        this.level = level;

        currentActivity = null;
        isPousee = false;
        levelStr = "" + level;
        spin = (float) (360 * Math.random());
        faction = Faction.CIVIL;
        this.hasSpeedDeperdition = true;
        activity = null;
        curActivityIndex = -1;
        chasseTarget = null;
        damageRecievedByPlayer = 0;
        damageRecievedByEnnemis = 0;
        actWaitTime = 0;
        pourLifeToEscape = 25;
        lifeBar.setValueColor(1f, 0f, 1f, 0f);
        scanable = false;
        beeingScanned = false;
        scanListener = null;
        scanTimeConfig = 0;
        originalName = null;
        isPousee = false;
        removed = false;
        neverEscapeWhenInjured = false;
        amountOfDamageAllowedInRatioByPlayerBeforeRebelion = 15;
        disableIa = false;
        defenseStatus = SelfDefenseStatus.peacefull;
        allowPlayerDamage = false;
        initDifficultyColor();
        return this;
    }

    /**
     * With no portal the target is the ship's own position, so the following doMoove completes at
     * once.
     */
    public void initGotoPortal(){
        Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findClosestPortal(position);
        if(portal != null){
            activityGotoPosition.setSameAs(portal.position);
        }else{

            activityGotoPosition.setSameAs(position);
        }
    }


    @Override
    public void onDestroyed(boolean withLoot) {
        // XP is granted only for kills with loot while the AI is active, mitigated by level
        // through XpBuilder. The popup follows the ship if it is on screen, otherwise the player.
        if (withLoot && !disableIa) {

            int gainedXp = (int) XpBuilder.getMitigedXp(getLevel(), xp);

            ObjectRegistry.INSTANCE.game.playerInfo.addXp(gainedXp);
            XpTextMessage xpMessage;
            if (GameThread.isElementVisible(this)) {
                xpMessage = GamePools.newXpMessage().init("+" + gainedXp + " xp", this);
            } else {
                xpMessage = GamePools.newXpMessage().init("+" + gainedXp + " xp", ObjectRegistry.INSTANCE.playerShip);
            }
            ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(xpMessage);
            // Loot then also depends on whether the ship's level still allows looting.
            withLoot = XpBuilder.canLootFromEnnemisWithLevel(getLevel());
        }

        super.onDestroyed(withLoot && !disableIa);
    }

    @Override
    public void onMissileLockedOnMe(Missile missile) {
        shootAntiMissile(missile);
    }

    public abstract void restoreDefaultPouseeForce();


    /**
     * Installs a script and restarts it from the first step; doActivity loads the step when
     * currentActivity is null.
     */
    public void setActivity(CivilActivity[] activity) {
        this.activity = activity;
        activitySize = activity.length;
        curActivityIndex = 0;
        curState = CivilState.ACTIVITY;
    }

    public void setAtackEnnemisMode(Element ennemy) {

        Log.d("JDE","civil set attaque ennemis mode");

        curState = CivilState.ATTACK_TARGET;
        chasseTarget = ennemy;
        gathering = false;

        onChaseStart();
    }

    /**
     * Each call also lengthens the missile reload by a random 0 to 7 seconds, and these additions
     * accumulate.
     */
    public void setAtackPlayerMode() {
        curState = CivilState.ATTACK_TARGET;
        chasseTarget = PlayerShip.instance();

        radarColorR = 1f;
        radarColorG = 0f;
        radarColorB = 0f;
        lifeBar.setValueColor(1f, 1f, 0f, 0f);
        missileReloadTimeInMilli += Math.random() * 7000;
        gathering = false;
        onChaseStart();

        ObjectRegistry.INSTANCE.game.currentLevel.animator.onCivilAttackedByPlayer(this);
    }

    /**
     * Target used by doEscape; it stays at the origin until setEscapePoint is called.
     */
    Vector2 escapePoint = new Vector2(0, 0);

    public void setEscapePoint(Vector2 position) {
        escapePoint.setSameAs(position);
    }

    @Override
    public void setIaDisabled() {
        super.setIaDisabled();
        curState = CivilState.IDLE;
    }

    public String originalName = null;
    /**
     * Only has an effect after setScanable has captured originalName; each call rebuilds from that
     * base, so prefixes do not stack.
     */
    public void setNamePrefix(String prefix) {
        if(originalName != null){
            specificName = originalName + " " + prefix;
            specificNameDecalX = -1;
        }
    }

    @Override
    public void setNewLife(float newLife) {
        super.setNewLife(newLife);
        lifeBar.setValue(lifeInPourc);
    }

    /**
     * Notifies the listener, advances with wraparound to index 0 and loads the next step;
     * currentActivity must already be set.
     */
    public void setNextActivity() {
        currentActivity.completedListener.onActivityCompleted(this, currentActivity);
        curActivityIndex++;
        if (curActivityIndex >= activitySize) {
            curActivityIndex = 0;
        }
        initNewActivity();
    }

    public void setNotScannable() {
        this.scanTimeConfig = 0;
        this.scanTimeRemaining = 0;
        this.scanable = false;
        this.scanListener = null;
    }

    public void setScanable(ScanConfig scanConfig) {
        // Seconds are converted to milliseconds to match the delta units used in doPhysic.
        this.scanTimeConfig = scanConfig.scanTimeInSec * 1000;
        this.scanTimeRemaining = scanTimeConfig;
        this.scanable = true;
        this.scanListener = scanConfig.scanListener;

        // Remembers the current name as the base for setNamePrefix.
        originalName = specificName;
    }

    /**
     * Fires one anti-missile at the incoming missile and uses up one charge; with no charges left
     * the lock is ignored.
     */
    public void shootAntiMissile(Missile missile) {
        
        if(antiMissileCount > 0){
            Missile m1 = GamePools.newMissile().init(level, 250, 25, this, missile, AlterationSpecs.DEFAULT);
            m1.radiusDamage = 0;
            m1.b = .8f;
            m1.r = 1f;
            m1.g = .8f;
            m1.alumedMaxTurnFactor = 1f;

            tempVector.set(0, 0);
            double tempspin = Math.toRadians(spin);
            tempVector.applyRotatation(tempspin);

            m1.position.setSameAs(position).add(tempVector);

            m1.pouseeForce = 7.3f;
            m1.speedDeperditionFactorPostAlumed = 1.15f;
            m1.alumedMaxTurnFactor = 5f;
            m1.timeAllume = 400;

            // Launch velocity is a fixed push rotated by the ship's spin, plus the ship's own
            // velocity.
            m1.speed.set(0, -1.4f);
            m1.speed.applyRotatation(Math.toRadians(spin));
            m1.speed.add(speed);
            m1.spin = spin;

            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(m1);

            antiMissileCount--;
        }
    }

}
