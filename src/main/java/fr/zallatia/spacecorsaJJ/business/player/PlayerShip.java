/*
 * Runs the player's ship as a game element. It copies the equipped gear specs (solo or
 * multiplayer) into its own fields, its shield and its cannons, then handles thrust, turning,
 * firing, missiles, ramming, hyperdrive jumps, docking and drawing. The constructor registers the
 * ship as the global player ship in ObjectRegistry, and the textures, drawables, dimensions and
 * exhaust frame counter are static, so the last loaded ship image sets them for every instance.
 * Each frame, doPhysic counts down the jump timer, steers toward targetAngle, runs the base
 * physics, fires while isShooting and counts down the cooldowns; registerYourselfToDrawQueue then
 * queues the ship, exhaust, turrets, shield and jump bar. In multiplayer, damage, thrust, firing
 * and shield regeneration are skipped here, and server updates set position and shield values
 * instead.
 */
package fr.zallatia.spacecorsaJJ.business.player;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.SpaceMan;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.RocketTourelle;
import fr.zallatia.spacecorsaJJ.business.ennemis.TaupeShip;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.booster.BoosterSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.booster.BoosterSpecBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.laser.LaserSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.playerShip.PlayerShipSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.shield.ShieldSpec;
import fr.zallatia.spacecorsaJJ.business.multi.MultiPlayerEvent;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyBullet;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.business.world.Faction;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.UniverseName;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilState;
import fr.zallatia.spacecorsaJJ.business.world.station.DockPoint;
import fr.zallatia.spacecorsaJJ.display.AnimatedDrawable;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.display.text.LootTextMessage;
import fr.zallatia.spacecorsaJJ.display.text.XpTextMessage;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.GameThread;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;
import fr.zallatia.spacecorsaJJ.utils.Logs;

import java.util.List;

public class PlayerShip extends Element {
    /**
     * Milliseconds a hyperdrive jump charges before processHyperdriveJump runs; also the divisor
     * for the jump bar, e.g. 2000 ms remaining gives 100 - 2000*100/5000 = 60.
     */
    public static final int hyperdriveJumpLoad = 5000;
    /**
     * Shared among all player ships.
     */
    public final static int GAZ_TEXTURE_COUNT = 5;
    /**
     * Length in ms of the shield flash after a damaging ram; shieldFlash starts at this value and
     * its ratio to it is added to the shield alpha when drawing.
     */
    public static final int SHIELD_FLASH_TIME = 400;
    /**
     * Holds one cannon per entry of the ship spec's canonPos, rebuilt on every applyGear; the
     * cannons are only updated, fired and drawn when the laser type uses the joystick.
     */
    public PlayerCanon[] playerCannons;
    /**
     * Half the pixel width of the hyperdrive loading text, measured on first draw and used to
     * center it; -1 means not measured yet.
     */
    public int hyperdriveLoadingTextReload = -1;
    /**
     * Only feeds the exhaust alpha: 0 gives 0.1 and 100 gives 1.0.
     */
    public float curPouseePourcentage = 0;
    /**
     * RGBA colour handed to every energy bullet; applyGear resets alpha to 1 and copies red, green
     * and blue from the laser spec.
     */
    public float bulletA = 1;
    public float bulletR = 1;
    public float bulletG = 1;
    public float bulletB = 1;
    // a partir de cet valeur on peut garentir que la pousse est max
    public float maxPouseeForce = 0;
    /**
     * Thrust force used by applyAcceleration when the booster is not active; the booster path uses
     * maxPouseeForce instead.
     */
    public float curPouseeForce = 0;
    public float bulletDamage = 10;
    /**
     * No spec sets this; applyGear copies it into each cannon's shootLifeTime and every front
     * bullet gets it.
     */
    public int bulletLifeTime = 3;
    /**
     * Laser reload reduced by the shield's laserReloadReduce percentage, e.g. reload 300 with 20
     * gives 300 - 300*20/100 = 240 ms.
     */
    public long milleSecBetweenShots = 300;
    public long milleSecBetweenMissileShots = 500;
    /**
     * Remaining missile cooldown in ms; doPhysic decrements it while positive and
     * requestMissileShoot refuses while it is above zero.
     */
    public long nextShootMissileAlowed = 0;
    public boolean isBoosterEnabled = false;
    /**
     * Remaining laser cooldown in ms; shoot fires front bullets only once it is zero or below.
     */
    public long nextShootAlowed = 0;
    /**
     * Half-width in degrees of the random spread around spin; applyGear sets it to (100 -
     * precision) / 2, so precision 90 gives plus or minus 5 degrees.
     */
    public float shootPrecision = 98;
    /**
     * Bullet speed along the ship's local y axis before rotation.
     */
    public float shootSpeed = -8;
    public boolean isShooting = false;
    // Ok, A buiment on peut tourner à fond.
    public float maxTurnFactor = 3;
    public int radarPortee = 3000;
    /**
     * Cached copy of the inventory missile count, refreshed by updateRemainingMissiles;
     * requestMissileShoot reads it.
     */
    public int missileCount = 0;
    public LaserSpec laserSpec;
    public MissileSpec missileSpec;
    /**
     * Heading that alignToTargetAngle steers toward; setTargetAngle stores it normalized and
     * truncated to whole degrees.
     */
    public float targetAngle = 0;
    public int nbrMissileOnMe = 0; // missile pouvant étre alumé si necessaire
    /**
     * Absorbs damage before life does; applyGear overwrites its capacity, reload and colour from
     * the equipped shield spec.
     */
    public Shield shield = new Shield(1000, 80, 3000, true, this);
    public int nbrEnnemisOnMe = 0;
    /**
     * No-op spec until applyGear installs the equipped booster.
     */
    public BoosterSpec boosterSpec = BoosterSpecBuilder.nopBoosterSpec;
    /**
     * True while a jump charges. Thrust is blocked meanwhile; the flag is cleared by taking
     * damage, by the jump finishing and by single-player death.
     */
    public boolean hyperDriveJumpRequested = false;
    /**
     * 0 : no factor
     * > 0 : amplifie la force d'attraction sur les tirs.
     */
    public float attractionFactor = 1;
    /**
     * Damage dealt per unit of impact speed when ramming: spec value plus 2 per level, e.g. spec 5
     * at level 10 gives 25.
     */
    public float damageOnImpact = 0;
    /**
     * Set to 60% of the ship's drawable size, e.g. 64 gives (int) 38.4 = 38.
     */
    public int dockDistance = 40;
    /**
     * Cleared by calcSpinTurnFactorWithAccel once tilt has been turned into spin speed.
     */
    public boolean accelDirty = false;
    public PlayerShipSpec shipSpec;
    /**
     * Shared alot everywhere.
     */
    public static Texture BASIC_TEXTURE = null;
    /**
     * Shared alot everywhere.
     */
    public static Texture SHIELD_TEXTURE = null;
    /**
     * Collision size while the shield is down; static and overwritten by ensureImageLoaded from
     * the ship spec.
     */
    public static Vector2 physicDimension = new Vector2(48, 48);
    /**
     * Static drawing size, rewritten by ensureImageLoaded; the constructor reads it for the jump
     * bar before the image is loaded.
     */
    public static Vector2 drawableDimension = new Vector2(64, 64);
    public static Vector2 drawableGazDimension = new Vector2(64, 64);
    /**
     * Built by setBasicTexture and returned by getDrawableObject for every player ship.
     */
    private static Drawable mainDrawable = null;
    public static Drawable miniDrawable;
    /**
     * Image whose textures are currently in the statics; ensureImageLoaded does nothing while the
     * spec's image is the same object.
     */
    public static PlayerShipSpec.Image lastloadedImage;

    /**
     * Built on the first draw while thrusting and reset to null on ship change, so the next draw
     * rebuilds it from the new spec.
     */
    private static Drawable[] gazDrawables = null;
    public static Vector2 shieldDimension = new Vector2(120, 120);
    /**
     * Collision size used while the shield is up.
     */
    public static Vector2 physicDimensionWithShield = new Vector2(100, 100);
    public static Drawable shieldDrawable = null;
    /**
     * Exhaust frame index, advanced on each thrusting draw and wrapped to 0 at GAZ_TEXTURE_COUNT.
     */
    public static int CUR_GAZ_TEXTURE = 0;
    /**
     * Dock point set by onDock; unDock releases it and restores the saved mass.
     */
    public DockPoint dock;
    /**
     * Milliseconds left in the current jump charge, counted down in doPhysic.
     */
    int remainingHyperDriveTime = 0;
    /**
     * Counts down from SHIELD_FLASH_TIME in doPhysic; it can go below zero, which drawing treats
     * as no flash.
     */
    public int shieldFlash = 0;
    /**
     * Progress bar drawn above the ship while a jump charges; processHyperdriveJump sets it back
     * to 100.
     */
    public InfoBarEnnemis jumpBar;
    /**
     * Indique que le vaisseau est en poussée.
     */
    public boolean isPousee;
    /**
     * Niveau cible du saut hyperespace.
     */
    LevelId targetJumpLevel;
    boolean hasHit = false;
    /**
     * Thrust vector reused every frame by applyAcceleration.
     */
    Vector2 accelVector = new Vector2(0, 0);
    /**
     * Mass saved by onDock and restored by unDock.
     */
    private float olMassBeforeDock = 0;

    /**
     * Uses the ship spec of the solo gear; in multiplayer, applyGear then replaces it with the
     * multiplayer gear's ship spec.
     */
    public PlayerShip() {
        this((PlayerShipSpec) ObjectRegistry.INSTANCE.game.playerInfo.playerGear.playerShip.getGearSpec());
    }

    /**
     * Rejects a null spec up front, because applyGear, ensureImageLoaded and nearly every method
     * dereference shipSpec.
     */
    public PlayerShip(PlayerShipSpec shipSpec) {
        if (shipSpec == null) {
            throw new RuntimeException("Player initialised with null specs");
        }
        // Bar width is 1.7 times the current static drawable width, e.g. 64 gives 108 px, and it
        // sits half a drawable height above the centre.
        jumpBar = InfoBarEnnemis.newBlue(new Vector2(0, -drawableDimension.y / 2), (int) (drawableDimension.x * 1.7f), 12);
        hasSpeedDeperdition = true;
        // Registers as the global player ship before the gear is applied; exists() and instance()
        // read this field.
        ObjectRegistry.INSTANCE.playerShip = this;
        this.shipSpec = shipSpec;
        faction = Faction.PLAYER;
        isPlayer = true;
        // Spin and target both start at 180, so alignToTargetAngle sees zero distance and does not
        // turn the ship on the first frame.
        spin = 180;
        targetAngle = 180;
        dock = null;
        isShooting = false;
        // Must run before initLife, which clamps life against the maxLife that applyGear computes.
        applyGear();
        initLife();
        isBoosterEnabled = false;
        removed = false;
        hyperDriveJumpRequested = false;
        // Runs after applyGear, which may replace shipSpec in multiplayer, so the loaded textures
        // match the spec actually used.
        ensureImageLoaded();
    }

    /**
     * Mirrors applySoloGear, but it reads the multiplayer gear, reloads shipSpec from it, fixes
     * level at 1 and turns speed loss off at the end.
     */
    private void applyMultiGear() {
        shipSpec = (PlayerShipSpec) ObjectRegistry.INSTANCE.game.playerInfo.multiPlayerGear.playerShip.getGearSpec();
        mass = shipSpec.mass;
        // Rebuilding the array discards any previous cannon state such as turret angles.
        playerCannons = new PlayerCanon[shipSpec.canonCount];
        for (int i = 0; i < shipSpec.canonCount; i++) {
            playerCannons[i] = new PlayerCanon(shipSpec.canonPos[i], this);
        }
        level = 1;
        drawableGazDimension.set(shipSpec.drawableSizeOfGaz, shipSpec.drawableSizeOfGaz);
        speedDeperditionfactor = shipSpec.deperditionFactor;
        dockDistance = (int) (shipSpec.drawableSize * 0.6f);
        maxPouseeForce = shipSpec.maxPouseeForce;
        maxTurnFactor = shipSpec.maxTurnFactor;
        // With level fixed at 1 this is always the spec value plus 2.
        damageOnImpact = shipSpec.damageOnImpact + level * 2;
        attractionFactor = shipSpec.attractionFactor;
        // Scales the player's base max life by the hull's booster, e.g. 200 * 1.5 = 300; current
        // life is only lowered, never raised.
        maxLife = ObjectRegistry.INSTANCE.game.playerInfo.playerMaxLife * shipSpec.lifeBooster;
        if (life > maxLife) {
            life = maxLife;
        }

        PlayerGear pgear = ObjectRegistry.INSTANCE.game.playerInfo.multiPlayerGear;
        boosterSpec = (BoosterSpec) pgear.booster.getGearSpec();


        ShieldSpec shieldSpec = (ShieldSpec) pgear.shield.getGearSpec();
        shield.capacity = shieldSpec.capacity;
        shield.spec = shieldSpec;
        shield.reloadUnitBySec = shieldSpec.reloadBySec;
        shield.reloadTime = shieldSpec.deadTime;
        shield.r = shieldSpec.r;
        shield.g = shieldSpec.g;
        shield.b = shieldSpec.b;

        laserSpec = (LaserSpec) pgear.laser.getGearSpec();
        bulletDamage = laserSpec.damage;
        // Shield bonus shortens the laser reload by a percentage; the same formula is repeated for
        // each cannon below.
        milleSecBetweenShots = laserSpec.reload - laserSpec.reload * shieldSpec.bonuses.laserReloadReduce.reduceInPourc / 100;
        // Float division turns precision into a spread half-width, e.g. 96 gives 2 degrees.
        shootPrecision = (100 - laserSpec.precision) / 2f;
        shootSpeed = laserSpec.bulletSpeed;
        bulletA = 1;
        bulletR = laserSpec.r;
        bulletG = laserSpec.g;
        bulletB = laserSpec.b;

        // Canons
        for (int i = 0; i < playerCannons.length; i++) {
            playerCannons[i].maxSpinSpeed = shipSpec.canonSpeed;
            playerCannons[i].shootPrecision = (100 - laserSpec.precision) / 2;
            playerCannons[i].shootSpeed = laserSpec.bulletSpeed;
            playerCannons[i].shootLifeTime = bulletLifeTime;
            playerCannons[i].timeBewteenShootInMilli = laserSpec.reload - laserSpec.reload * shieldSpec.bonuses.laserReloadReduce.reduceInPourc / 100;
            playerCannons[i].shootDamage = laserSpec.damage;
            playerCannons[i].bulletA = 1;
            playerCannons[i].bulletR = laserSpec.r;
            playerCannons[i].bulletG = laserSpec.g;
            playerCannons[i].bulletB = laserSpec.b;
            playerCannons[i].alterationSpecs = laserSpec.alterationSpecs;
            playerCannons[i].tirGroupe = shipSpec.tirGroupe;
        }

        missileSpec = (MissileSpec) pgear.missile.getGearSpec();
        // Missile reload shortened by the shield's missileReloadReduced percentage, e.g. 500 with
        // 10 gives 450 ms.
        milleSecBetweenMissileShots = missileSpec.reloadSpeedInMilli - missileSpec.reloadSpeedInMilli * shieldSpec.bonuses.missileReloadReduced.reduceInPourc / 100;

        // Trims stored missiles to what the new launcher holds before caching the count.
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.ensureMissileCountInferiorTo(missileSpec.maxCountInventory);
        updateRemainingMissiles();
        // Speed loss is off in multiplayer; the solo path sets it on.
        hasSpeedDeperdition = false;
    }

    /**
     * Copies the solo gear into ship, shield, laser, cannons and missile fields; it runs on
     * construction and on every ship change.
     */
    private void applySoloGear() {
        mass = shipSpec.mass;
        playerCannons = new PlayerCanon[shipSpec.canonCount];
        for (int i = 0; i < shipSpec.canonCount; i++) {
            playerCannons[i] = new PlayerCanon(shipSpec.canonPos[i], this);
        }
        // Uses the player's level, so ram damage grows by 2 per level.
        level = ObjectRegistry.INSTANCE.game.playerInfo.level;
        drawableGazDimension.set(shipSpec.drawableSizeOfGaz, shipSpec.drawableSizeOfGaz);
        speedDeperditionfactor = shipSpec.deperditionFactor;
        dockDistance = (int) (shipSpec.drawableSize * 0.6f);
        maxPouseeForce = shipSpec.maxPouseeForce;
        maxTurnFactor = shipSpec.maxTurnFactor;
        damageOnImpact = shipSpec.damageOnImpact + level * 2;
        attractionFactor = shipSpec.attractionFactor;
        maxLife = ObjectRegistry.INSTANCE.game.playerInfo.playerMaxLife * shipSpec.lifeBooster;
        if (life > maxLife) {
            life = maxLife;
        }

        PlayerGear pgear = ObjectRegistry.INSTANCE.game.playerInfo.playerGear;
        boosterSpec = (BoosterSpec) pgear.booster.getGearSpec();


        ShieldSpec shieldSpec = (ShieldSpec) pgear.shield.getGearSpec();
        shield.capacity = shieldSpec.capacity;
        shield.spec = shieldSpec;
        shield.reloadUnitBySec = shieldSpec.reloadBySec;
        shield.reloadTime = shieldSpec.deadTime;
        shield.r = shieldSpec.r;
        shield.g = shieldSpec.g;
        shield.b = shieldSpec.b;

        laserSpec = (LaserSpec) pgear.laser.getGearSpec();
        bulletDamage = laserSpec.damage;
        milleSecBetweenShots = laserSpec.reload - laserSpec.reload * shieldSpec.bonuses.laserReloadReduce.reduceInPourc / 100;
        shootPrecision = (100 - laserSpec.precision) / 2f;
        shootSpeed = laserSpec.bulletSpeed;
        bulletA = 1;
        bulletR = laserSpec.r;
        bulletG = laserSpec.g;
        bulletB = laserSpec.b;

        // Canons
        for (int i = 0; i < playerCannons.length; i++) {
            playerCannons[i].maxSpinSpeed = shipSpec.canonSpeed;
            playerCannons[i].shootPrecision = (100 - laserSpec.precision) / 2;
            playerCannons[i].shootSpeed = laserSpec.bulletSpeed;
            playerCannons[i].shootLifeTime = bulletLifeTime;
            playerCannons[i].timeBewteenShootInMilli = laserSpec.reload - laserSpec.reload * shieldSpec.bonuses.laserReloadReduce.reduceInPourc / 100;
            playerCannons[i].shootDamage = laserSpec.damage;
            playerCannons[i].bulletA = 1;
            playerCannons[i].bulletR = laserSpec.r;
            playerCannons[i].bulletG = laserSpec.g;
            playerCannons[i].bulletB = laserSpec.b;
            playerCannons[i].alterationSpecs = laserSpec.alterationSpecs;
            playerCannons[i].tirGroupe = shipSpec.tirGroupe;
        }

        missileSpec = (MissileSpec) pgear.missile.getGearSpec();
        milleSecBetweenMissileShots = missileSpec.reloadSpeedInMilli - missileSpec.reloadSpeedInMilli * shieldSpec.bonuses.missileReloadReduced.reduceInPourc / 100;

        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.ensureMissileCountInferiorTo(missileSpec.maxCountInventory);
        updateRemainingMissiles();
        hasSpeedDeperdition = true;
    }

    /**
     * Multiplayer death runs only the base destruction.
     */
    private void doOnDestroyMultiPlayer() {
        // nothing todo yet.
        super.onDestroyed(false);
    }

    /**
     * Notifies the mission, the level animator and the game thread of the death, shows the money
     * penalty, fires achievements and sound, then cancels any jump before the base destruction.
     */
    private void doOnDestroySinglePlayer(boolean isSilent) {
        if (ObjectRegistry.INSTANCE.currentMission != null) {
            ObjectRegistry.INSTANCE.currentMission.missionEngine.onPlayerDeath();
        }
        ObjectRegistry.INSTANCE.game.currentLevel.animator.onPlayerDeath();

        ObjectRegistry.INSTANCE.game.gameThread.onPlayerDead();
        int penality = XpBuilder.getDeathMoneyPenality();
        // Penalty is shown negated, e.g. 150 gives "-150 Credit", in red, drifting slowly.
        XpTextMessage msg = GamePools.newXpMessage().init((-penality) + " Credit", this);
        msg.speed.set(-0.1f, 0.3f);
        msg.r = 1;
        msg.g = 0.2f;
        msg.b = 0.2f;
        ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(msg);
        AchievementEventListener.onPlayerDead(penality);
        ObjectRegistry.INSTANCE.levelProperties.checkFirstTimeDied();
        ObjectRegistry.INSTANCE.soundManager.playPlayerDie();
        // A pending jump must not complete after death.
        hyperDriveJumpRequested = false;
        super.onDestroyed(false);
    }

    public static boolean exists() {
        return ObjectRegistry.INSTANCE.playerShip != null;
    }

    // always one single winner, no event triggered.
    public static Element fetchEnnemisTarget(Element you, long minDist) {
        float minScore = 10000000f;
        Element winner = null;
        List<Element> elems = ObjectRegistry.INSTANCE.game.currentLevel.elements;
        int size = elems.size();
        for (int i = 0; i < size; i++) {
            Element e = elems.get(i);
            boolean isAttackingCivil = false;
            if (e instanceof CivilShip) {
                CivilShip civ = (CivilShip) e;
                if (civ.curState.equals(CivilState.ATTACK_TARGET) || civ.curState.equals(CivilState.ESCAPE)) {
                    isAttackingCivil = true;
                }
            }
            if (e instanceof Ennemis || isAttackingCivil) {
                if (e instanceof TaupeShip) {
                    if (((TaupeShip) e).isHiddenMode) {
                        continue;
                    }
                }

                if (e instanceof RocketTourelle) {
                    if (((RocketTourelle) e).hidden) {
                        continue;
                    }
                }

                float dist = e.position.distance(you.position);
                if (dist < minDist) {
                    // Ecart d'angle entre la direction de la cible et l'orientation
                    float angleFactor = (float) Math.toDegrees(you.position.getAngularWithInRad(e.position)) % 360;
                    // Shifts the bearing by 90 degrees and normalizes it so it can be compared
                    // with spin; the gap is truncated to whole degrees and made positive.
                    angleFactor = Element.normalizeSpin(angleFactor + 90);
                    angleFactor = Math.abs((int) (angleFactor - you.spin));
                    // Example: 400 px away and 30 degrees off scores 10 + 30 = 40, so a target
                    // 1200 px away dead ahead (score 30) wins.
                    float score = (dist / 40) + angleFactor;

                    if (score < minScore) {
                        minScore = score;
                        winner = e;
                    }
                }
            }
        }
        return winner;
    }

    public static final PlayerShip instance() {
        return ObjectRegistry.INSTANCE.playerShip;
    }

    private void processHyperdriveJump() {
        // Jump length feeds the achievement and cost is in energy cells; both come from PathFinder
        // for the chosen level.
        int length = PathFinder.jumpLength(targetJumpLevel);
        int cout = PathFinder.jumpCost(targetJumpLevel);
        // Without enough cells nothing happens, e.g. cost 3 with 2 held, but the request is still
        // cleared and the bar reset below.
        if (cout <= ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(SpaceObjectType.energyCell)) {
            ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(new SpaceObject(SpaceObjectType.energyCell, cout));
            ObjectRegistry.INSTANCE.soundManager.playGateZap();
            ObjectRegistry.INSTANCE.game.currentLevel.requestChangeLevel(targetJumpLevel.levelName, targetJumpLevel.jumpPortalName);
            AchievementEventListener.onHyperDriveJump(length);
        }
        hyperDriveJumpRequested = false;
        jumpBar.setValue(100);
    }

    /**
     * Refreshes the cached count right after removal, so requestMissileShoot's per-exit loop sees
     * the new value.
     */
    private void removeOneMissileAndUpdate() {
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeOne(SpaceObjectType.missile);
        updateRemainingMissiles();
    }


    /**
     * Rebuilds the shared main drawable at the current drawableDimension and a 16-size mini
     * drawable; ensureImageLoaded sets the dimensions before calling this.
     */
    public static void setBasicTexture(Texture texture) {
        BASIC_TEXTURE = texture;
        PlayerShip.mainDrawable = new Drawable(PlayerShip.drawableDimension, PlayerShip.BASIC_TEXTURE);
        PlayerShip.miniDrawable = new Drawable(Vector2.VECTOR_16, texture);
    }

    /**
     * Rebuilds the shared shield drawable at the current shieldDimension.
     */
    public static void setShieldTexture(Texture texture) {
        SHIELD_TEXTURE = texture;
        PlayerShip.shieldDrawable = new Drawable(PlayerShip.shieldDimension, texture);
    }

    /**
     * dirX and dirY are the muzzle offset from the ship centre in local coordinates; it is rotated
     * by the same random angle as the bullet velocity.
     */
    private void shootEnergyBullet(float dirX, float dirY, float bspin) {
        tempVector.x = dirX;
        tempVector.y = dirY;
        // imprecision
        double angle = Math.toRadians(spin - shootPrecision + shootPrecision * 2 * Math.random());

        EnergyBullet shoot = GamePools.newEnnergyBullet();
        shoot.init(bulletDamage, bulletLifeTime, this, bulletA, bulletR, bulletG, bulletB, laserSpec.alterationSpecs);
        // amelioration des dommages lors du remplissage du bouclier.
        if (shield.spec.bonuses.damageIncreasementWhenFull.enabled()) {
            if (shield.currentValue == shield.capacity) {
                // Applies only when the shield is exactly full, e.g. damage 10 with a 25 percent
                // bonus becomes 12.5.
                shoot.damage += shoot.damage * shield.spec.bonuses.damageIncreasementWhenFull.damageIncreasePourc / 100f;
            }
        }
        tempVector.applyRotatation(angle);
        shoot.position.setSameAs(position).add(tempVector);
        shoot.speed.set(0, shootSpeed);
        shoot.speed.applyRotatation(angle);
        // Adding the ship's velocity makes bullets inherit its motion.
        shoot.speed.add(speed);
        // Queued in toAdd rather than added to the element list directly.
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(shoot);
    }

    /**
     * where indexes shipSpec.missileExitPoint; the missile type depends on the spec's image.
     */
    private void shootMissile(int where) {
        Missile missile = null;
        switch (missileSpec.image) {
            case normal:
                missile = GamePools.newMissile().initWithSpecs(missileSpec, this, null);
                break;
            case rocket:
                missile = GamePools.newLittleMissile().initWithSpecs(missileSpec, this, null);
                break;
        }
        // amelioration des dommages lors du remplissage du bouclier.
        if (shield.spec.bonuses.damageIncreasementWhenFull.enabled()) {
            if (shield.currentValue == shield.capacity) {
                missile.damage += missile.damage * shield.spec.bonuses.damageIncreasementWhenFull.damageIncreasePourc / 100f;
            }
        }
        missile.target = null;
        // Guided missiles lock onto the best target within 3000 px from fetchEnnemisTarget, which
        // can be null; send-and-forget missiles get no target.
        if (!missileSpec.sendAndForget) {
            missile.target = PlayerShip.fetchEnnemisTarget(this, 3000);
        }


        tempVector.setSameAs(shipSpec.missileExitPoint[where]);
        double angle = Math.toRadians(spin);
        tempVector.applyRotatation(angle);
        missile.position.setSameAs(position).add(tempVector);
        // Launch speed of 1.8 along the ship's heading, plus the ship's velocity.
        missile.speed.set(0, -1.8f);
        missile.speed.applyRotatation(Math.toRadians(spin));
        missile.speed.add(speed);
        missile.spin = ObjectRegistry.INSTANCE.playerShip.spin;
        // On lock sur la cible
        if (missile.target != null) {
            // Tells the locked element that a missile targets it.
            missile.target.onMissileLockedOnMe(missile);
        }
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
        // Each launch consumes one inventory missile and refreshes missileCount.
        removeOneMissileAndUpdate();
        AchievementEventListener.onPlayerMissileShoot();
    }

    /**
     * Does nothing at full life, otherwise clamps and recomputes the percentage, e.g. 90 of 100
     * plus 25 gives 100 and 100%.
     */
    public void addLife(float amount) {
        if (life >= maxLife) {
            return;
        }
        life += amount;
        if (life > maxLife) {
            life = maxLife;
        }
        lifeInPourc = life * 100 / maxLife;
    }

    /**
     * Turns at plus or minus maxTurnFactor along the shorter arc, e.g. spin 350 and target 10
     * differ by 340, so it turns positive through 360. Spin snaps to the target when the distance
     * is zero, or when within 15 degrees the chosen direction flips against the previous speed,
     * which means the target was passed.
     */
    public void alignToTargetAngle() {
        float angularDistance = Math.abs(targetAngle - spin);
        float olSpeed = spinSpeed;
        if (angularDistance <= 180) {
            if (spin > targetAngle) {
                spinSpeed = -maxTurnFactor;
            } else {
                spinSpeed = maxTurnFactor;
            }
        } else if (spin < targetAngle) {
            spinSpeed = -maxTurnFactor;
        } else {
            spinSpeed = maxTurnFactor;
        }
        if (angularDistance > 180) {
            angularDistance = 360 - angularDistance;
        }
        if ((angularDistance == 0) || (olSpeed != 0 && angularDistance < 15 && (olSpeed < 0) != (spinSpeed < 0))) {
            spinSpeed = 0;
            spin = targetAngle;
        }
    }

    /**
     * Skipped in multiplayer, while a jump charges and without thrust; thrusting while docked
     * undocks first.
     */
    @Override
    public void applyAcceleration(long time) {
        if (MultiplayerGame.isInMulti) {
            return;
        }
        if (hyperDriveJumpRequested) {
            return;
        }
        if (!isPousee) {
            return;
        }
        if (isDocked) {
            unDock();
        }
        // Thrust for this frame, e.g. force 2, snare 1 and 16 ms gives 0.32, along local x before
        // rotation.
        accelVector.x = (curPouseeForce * alterationSnareValue * time) / 100;

        // Booster drain per second is a share of shield capacity cut by the optimiser, e.g. 1000
        // at 10% is 100/s; 20% off gives 80/s, or 1.28 over 16 ms.
        float brutConcumption = shield.capacity * boosterSpec.shieldConsumeBySecInPourc / 100;
        float useFactorStar = shield.spec.bonuses.boosterOptimiser.consumeReductionPourcent;
        float consumeAmount = brutConcumption - (brutConcumption * useFactorStar / 100);
        float consumeInTime = (consumeAmount * time) / 1000;
        if (boosterSpec.boosterEnabled && isBoosterEnabled) {
            // Boosting requires more shield than this frame's drain; otherwise the booster
            // switches off, and thrust stops only when gazEventIndex is -1.
            if (shield.currentValue > consumeInTime) {
                accelVector.x = (maxPouseeForce * alterationSnareValue * boosterSpec.boostPower * time) / 100;
                shield.applyDamage(consumeInTime, null);
                AchievementEventListener.onBoosterConsumeShield((int) (1 + consumeInTime));
            } else {
                isBoosterEnabled = false;
                if (ObjectRegistry.INSTANCE.game.gameThread.gazEventIndex == -1) {
                    isPousee = false;
                }
            }
        }
        accelVector.y = 0;
        // Rotating by spin - 90 degrees turns the local x thrust into the ship's heading.
        accelVector.applyRotatation(Math.toRadians(spin - 90));
        speed.add(accelVector);
    }

    /**
     * Impact particles are blue while the shield is up and yellow otherwise; after the base call,
     * removed tells whether the asteroid killed the ship.
     */
    @Override
    public void applyAsteroidCollision(float damage) {
        super.applyAsteroidCollision(damage);
        if (shield.isUp()) {
            ParticuleFactory.addLightBlue(this, 2, false);
        } else {
            ParticuleFactory.addYellow(this, 2, false);
        }
        ObjectRegistry.INSTANCE.soundManager.playImpacAstero();
        AchievementEventListener.onAsteroidImpact(damage);
        if (removed) {
            AchievementEventListener.onKilledByAsteroid(damage);
        }
    }

    /**
     * Replaces the spec, reapplies gear, drops the cached exhaust drawables and reloads the
     * images; in multiplayer applyGear overrides the spec from the multiplayer gear.
     */
    public void applyChangeShip(SpaceObjectType type) {
        PlayerShipSpec shipSpec = (PlayerShipSpec) type.getGearSpec();
        this.shipSpec = shipSpec;
        applyGear();
        gazDrawables = null;
        ensureImageLoaded();
    }

    @Override
    public void applyColide(Element otherElement, int side) {
        super.applyColide(otherElement, side);
        hasHit = true;
    }

    /**
     * Ignored when already removed or in multiplayer; any damage cancels a pending jump. The
     * shield absorbs first, and only what it returns reaches the base damage.
     */
    @Override
    public void applyDamage(float amount, Element causeElement, Projectile fromProjectile) {
        if (removed) {
            return;
        }
        if (MultiplayerGame.isInMulti) {
            return;
        }
        hyperDriveJumpRequested = false;
        boolean shouldAwardAchi = false;
        // Achi pour une oneshoot
        if (shield.currentValue == shield.capacity && life == maxLife) {
            shouldAwardAchi = true;
        }
        // Le bouclier absorbe d'abord les dommages
        super.applyDamage(shield.applyDamage(amount, fromProjectile), causeElement, fromProjectile);
        if (removed) {
            AchievementEventListener.onPlayerKilledBy(causeElement);
            // On donne l'achi si necessaire
            if (shouldAwardAchi) {
                AchievementEventListener.onPlayerOneShoot();
            }
        }
        // Vibration uses the raw amount before shield absorption, e.g. maxLife 300 and a hit of
        // 200 give 150 ms.
        long vibrateTime = amount > maxLife / 2 ? 150 : 20;
        ObjectRegistry.INSTANCE.vibrate(vibrateTime);
    }

    public void applyGear() {
        if (MultiplayerGame.isInMulti) {
            applyMultiGear();
        } else {
            applySoloGear();
        }
    }

    /**
     * Impact particles appear only for projectiles sent by someone else.
     */
    @Override
    public void applyProjectileHit(Projectile projectile) {
        super.applyProjectileHit(projectile);
        if (projectile.sender != this) {
            if (shield.isUp()) {
                ParticuleFactory.addLightBlue(this, 2, false);
            } else {
                ParticuleFactory.addYellow(this, 2, false);
            }
        }
    }

    /**
     * Copies the shield percentage and value from the server event after the base update.
     */
    @Override
    public void applyServerMultiUpdate(MultiPlayerEvent event) {
        super.applyServerMultiUpdate(event);
        // Les parametre qui dépendent du joueurs seulement
        shield.valueInPourc = event.shieldInPourc;
        shield.currentValue = event.shieldInVal;
    }

    /**
     * Elapsed time since the server stamp, corrected by the clock delta, e.g. now 10000, stamp
     * 9900, delta 20 gives 80 ms. Speed is set first, then estimateVectorPosition gets that time
     * and the server position, which is copied into position.
     */
    @Override
    public void applyServerPosSpeedandSpin(Vector2 pos, Vector2 speed, float spin, float spinSpeed, long timeStamp) {
        long predictedTime = System.currentTimeMillis() - timeStamp - MultiplayerGame.clockDelta;
        this.speed.setSameAs(speed);
        estimateVectorPosition(predictedTime, pos);
        this.position.setSameAs(pos);
        // Ici le spin prend pas en compte le la prédiction
        updateSapCoords();
    }

    /**
     * Tilt drives spin speed with a factor growing with tilt, e.g. accelY 6 gives 0.8 * 6 = 4.8,
     * negated and clamped to -3; accelY 2 gives 0.93, under the dead zone of 1, so no turn.
     */
    public void calcSpinTurnFactorWithAccel() {
        float accelY = GameThread.curAccelY;
        float angularAccel = 0.3f + Math.abs(accelY) / 12f;
        float spinSpeed = accelY * angularAccel;
        if (Math.abs(spinSpeed) < 1) {
            this.spinSpeed = 0;
        } else {
            this.spinSpeed = -spinSpeed;
        }
        if (this.spinSpeed > maxTurnFactor) {
            this.spinSpeed = maxTurnFactor;
        }
        if (this.spinSpeed < -maxTurnFactor) {
            this.spinSpeed = -maxTurnFactor;
        }
        accelDirty = false;
    }

    /**
     * Order matters: jump countdown, then steering, then base physics; multiplayer returns after
     * base physics, so no firing, shield regeneration or cooldown countdown.
     */
    @Override
    public void doPhysic(long milliSec) {
        if (shieldFlash > 0) {
            shieldFlash -= milliSec;
        }
        if (shipSpec.laserType.useJoystick) {
            for (int i = 0; i < playerCannons.length; i++) {
                playerCannons[i].doPhysic(milliSec);
            }
        }

        if (hyperDriveJumpRequested) {
            // Thrust is forced off every frame while a jump charges.
            isPousee = false;
            remainingHyperDriveTime -= milliSec;
            if (remainingHyperDriveTime <= 0) {
                processHyperdriveJump();
            } else {
                jumpBar.setValue(100 - remainingHyperDriveTime * 100 / hyperdriveJumpLoad);
            }

        }
        // Runs before the base physics so this frame uses the new spin speed.
        alignToTargetAngle();
        super.doPhysic(milliSec);
        if (MultiplayerGame.isInMulti) {
            return;
        }
        if (isShooting) {
            shoot();
        }
        if (!MultiplayerGame.isInMulti) {
            shield.doPhysic(milliSec);
        }

        // Cooldowns may go negative; the checks only test for a positive or non-positive value.
        if (nextShootMissileAlowed > 0) {
            nextShootMissileAlowed -= milliSec;
        }
        if (nextShootAlowed > 0) {
            nextShootAlowed -= milliSec;
        }
    }

    /**
     * Returns early if this image is already loaded or its texture is not ready yet, so a later
     * call can finish the load. Dimensions are set before the textures because setBasicTexture and
     * setShieldTexture build drawables at the current sizes.
     */
    public void ensureImageLoaded() {
        if (shipSpec.image == lastloadedImage) {
            Logs.d("Player image already up to date");
            return;
        }
        if (shipSpec.image.shipTexture == null) {
            Logs.d("Player texture not avail yet");
            return;
        }
        PlayerShip.drawableDimension.set(shipSpec.drawableSize, shipSpec.drawableSize);
        PlayerShip.shieldDimension.set(shipSpec.drawableSizeOfShield, shipSpec.drawableSizeOfShield);
        PlayerShip.physicDimension.set(shipSpec.physicSizeWithoutShield, shipSpec.physicSizeWithoutShield);
        PlayerShip.physicDimensionWithShield.set(shipSpec.physicSizeWithShield, shipSpec.physicSizeWithShield);
        PlayerShip.setBasicTexture(shipSpec.image.shipTexture);
        PlayerShip.setShieldTexture(shipSpec.image.shieldTexture);
        PlayerShip.lastloadedImage = shipSpec.image;
        Logs.d("Player image updated");
    }

    @Override
    public Drawable getDrawableObject() {
        return PlayerShip.mainDrawable;
    }

    /**
     * Reports the player's profile level, not the level field that multiplayer gear fixes at 1.
     */
    @Override
    public int getLevel() {
        return ObjectRegistry.INSTANCE.game.playerInfo.level;
    }


    @Override
    public Drawable getMiniDrawableObject() {
        return PlayerShip.miniDrawable;
    }


    /**
     * A raised shield enlarges the collision box.
     */
    @Override
    public Vector2 getPhysicDimension() {
        if (shield.isUp()) {
            return PlayerShip.physicDimensionWithShield;
        } else {
            return PlayerShip.physicDimension;
        }
    }

    /**
     * Builds exactly five drawables from the spec's exhaust textures, matching GAZ_TEXTURE_COUNT;
     * the spec must provide at least five.
     */
    public void initGazTextures() {
        if (shipSpec.gazDrawable.gazDrawables != null) {
            PlayerShip.gazDrawables = new Drawable[]{
                    new Drawable(PlayerShip.drawableGazDimension, shipSpec.gazDrawable.gazDrawables[0]),
                    new Drawable(PlayerShip.drawableGazDimension, shipSpec.gazDrawable.gazDrawables[1]),
                    new Drawable(PlayerShip.drawableGazDimension, shipSpec.gazDrawable.gazDrawables[2]),
                    new Drawable(PlayerShip.drawableGazDimension, shipSpec.gazDrawable.gazDrawables[3]),
                    new Drawable(PlayerShip.drawableGazDimension, shipSpec.gazDrawable.gazDrawables[4])
            };
        }
    }

    /**
     * An active mission can veto the jump. Otherwise it starts the 5000 ms countdown and shows the
     * energy cost as a red negative loot message with double lifetime and half speed; the cells
     * are checked and taken only when the countdown ends.
     */
    public void initHyperdriveJumpRequest(LevelId targetLevel) {
        if (ObjectRegistry.INSTANCE.currentMission != null) {
            if (!ObjectRegistry.INSTANCE.currentMission.missionEngine.canHyperdriveJump()) {
                return;
            }
        }
        hyperDriveJumpRequested = true;
        remainingHyperDriveTime = hyperdriveJumpLoad;
        targetJumpLevel = targetLevel;
        int cost = PathFinder.jumpCost(targetJumpLevel);
        LootTextMessage msg = GamePools.newLootMessage().init(new SpaceObject(SpaceObjectType.energyCell, -cost), ObjectRegistry.INSTANCE.playerShip, ObjectRegistry.INSTANCE.game.beforeMapModePlayerPos);
        msg.curLifetime *= 2;
        msg.r = 1;
        msg.g = 0.3f;
        msg.b = 0.3f;
        msg.speed.divide(2);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(msg);
    }

    /**
     * Takes the saved life and clamps it to 1 through maxLife, e.g. saved 0 becomes 1, then
     * updates the bar if one exists.
     */
    public void initLife() {
        life = ObjectRegistry.INSTANCE.game.playerInfo.curlife;

        if (life > maxLife) {
            life = maxLife;
        }

        if (life < 1) {
            life = 1;
        }
        lifeInPourc = (life * 100) / maxLife;
        if (lifeBar != null) {
            lifeBar.setValue(lifeInPourc);
        }
    }

    /**
     * Ramming hurts the other element only if the hull allows it, the shield is not empty, impact
     * speed exceeds 1 and the target is not a passive civil ship, e.g. 25 * 3 = 75 damage.
     */
    public void onContactWithElement(Element otherElement, float impactSpeed) {
        // Captured before damage, so the kill achievement fires only when this contact destroys an
        // enemy that was alive.
        boolean wasAlive = !otherElement.removed;
        boolean isPassiveCivil = otherElement instanceof CivilShip && !((CivilShip) otherElement).curState.equals(CivilState.ATTACK_TARGET) && !((CivilShip) otherElement).curState.equals(CivilState.ESCAPE);
        if (shipSpec.doesDamageOnImpact && shield.currentValue > 0 && impactSpeed > 1 && !isPassiveCivil) {
            ObjectRegistry.INSTANCE.soundManager.playElectricSpark();
            float amount = damageOnImpact * impactSpeed;
            otherElement.applyDamage(amount, this, null);
            ParticuleFactory.addRed(otherElement, 5);
            shieldFlash = SHIELD_FLASH_TIME;

            if (wasAlive && otherElement.removed) {
                if (otherElement instanceof Ennemis) {
                    AchievementEventListener.onHullRaiserKillEnnemy();
                }
            }
        }
    }

    /**
     * The removed guard means explosion effects run once; single-player death also leaves a
     * SpaceMan with the ship's position and speed.
     */
    @Override
    public void onDestroyed(boolean isSilent) {
        if (!removed) {
            AnimatedDrawable drawable = GamePools.newRandomExplode().init(position);
            ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(drawable);
            ParticuleFactory.addRed(this, 10, false);
            ParticuleFactory.addWhite(this, 20, false);
            ParticuleFactory.addYellow(this, 5, false);
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevelDrawOnly(GamePools.newShockWave().init(position, 10, 700, 200));
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevelDrawOnly(GamePools.newShockWave().init(position, 80, 800, 300).withColor(1, 0.3f, 0.3f));
            if (MultiplayerGame.isInMulti) {
                doOnDestroyMultiPlayer();
            } else {
                SpaceMan spaceMan = GamePools.newSpaceMan().init(position, speed, -1);
                ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(spaceMan);
                doOnDestroySinglePlayer(isSilent);
            }
        }
    }

    /**
     * Saves the mass and replaces it with 1e11 until unDock restores it.
     */
    public void onDock(DockPoint dock) {
        this.dock = dock;
        isDocked = true;
        olMassBeforeDock = mass;
        mass = 100000000000f;
    }

    @Override
    public void recycleToPool() {
        // nothing to do
    }


    /**
     * Map mode draws ship and shield at the saved pre-map position; otherwise they draw at screen
     * centre, camera-relative, with shield alpha from its fill percentage.
     */
    @Override
    public void registerYourselfToDrawQueue() {
        if (ObjectRegistry.INSTANCE.game.mapMode) {
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(ObjectRegistry.INSTANCE.game.beforeMapModePlayerPos, false, getDrawableObject(), spin);
            // And shield
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(ObjectRegistry.INSTANCE.game.beforeMapModePlayerPos, false, PlayerShip.shieldDrawable, spin, ObjectRegistry.INSTANCE.playerShip.shield.valueInPourc / 100f, shield.r, shield.g, shield.b);
        } else {
            // The exhaust is queued between the two ship draws, so gazBehindImage decides whether
            // it layers under or over the hull.
            if (!shipSpec.gazBehindImage) {
                ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(GameRenderer.screenCenter, true, getDrawableObject(), spin);
            }
            if (isPousee) {
                CUR_GAZ_TEXTURE++;
                if (CUR_GAZ_TEXTURE == GAZ_TEXTURE_COUNT) {
                    CUR_GAZ_TEXTURE = 0;
                }
                tempVector.set(0, shipSpec.gazDecal).applyRotatation(Math.toRadians(spin)).add(GameRenderer.screenCenter);
                // Exhaust alpha follows thrust, e.g. 50% gives 0.55; the booster forces full alpha
                // and a red tint by lowering green and blue to 0.6.
                float alpha = 0.1f + (curPouseePourcentage * 0.9f / 100);
                float bleu = 1f;
                float vert = 1f;

                if (isBoosterEnabled) {
                    alpha = 1f;
                    bleu = 0.6f;
                    vert = 0.6f;
                }
                if (PlayerShip.gazDrawables == null) {
                    initGazTextures();
                }
                ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, true, PlayerShip.gazDrawables[PlayerShip.CUR_GAZ_TEXTURE], spin, false, alpha, 1f, vert, bleu);
            }
            if (shipSpec.gazBehindImage) {
                ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(GameRenderer.screenCenter, true, getDrawableObject(), spin);
            }

            // Canons
            if (shipSpec.laserType.useJoystick) {
                for (int i = 0; i < playerCannons.length; i++) {
                    // Turret offset is rotated by spin and added to the world position; each
                    // turret is drawn at its own angle relative to the hull.
                    tempVector.setSameAs(playerCannons[i].shipPosition);
                    tempVector.applyRotatation(Math.toRadians(spin));
                    tempVector.add(position);
                    ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, shipSpec.laserType.tourelleDrawable, spin - playerCannons[i].currentDeltaSpinWithShip, a, 1, 1, 1);
                }
            }


            // The flash adds to shield alpha, e.g. shieldFlash 200 gives 0.5, plus a 60% shield
            // gives 1.1.
            float flashPourc = shieldFlash > 0 ? ((float) shieldFlash / (float) SHIELD_FLASH_TIME) : 0;
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(GameRenderer.screenCenter, true, PlayerShip.shieldDrawable, spin, flashPourc + ObjectRegistry.INSTANCE.playerShip.shield.valueInPourc / 100f, shield.r, shield.g, shield.b);
            // During a jump charge the bar and loading text are drawn above the shield, with the
            // text centred by its measured half width.
            if (hyperDriveJumpRequested) {
                tempVector.setSameAs(position);
                tempVector.add(0, shieldDrawable.dimensions.y / 2 - 15);
                ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, jumpBar);
                if (hyperdriveLoadingTextReload == -1) {
                    hyperdriveLoadingTextReload = (int) (GameRenderer.glTextNormalPlus.getLength(UniverseName.PLAYER_HYPERDRIVE_LOADING) / 2f);
                }
                tempVector.setSameAs(position).add(-hyperdriveLoadingTextReload, shieldDrawable.dimensions.y / 2 + 24);
                tempVector.add(0, 10);
                ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, UniverseName.PLAYER_HYPERDRIVE_LOADING, 0.7f, 0.7f, 1f, 1, TextSize.NORMALPLUS);
            }
        }
    }

    /**
     * Fires once per exit point while missiles remain, e.g. two exits with one missile fires only
     * one; the cooldown, scaled by alterationReloadValue, starts whenever missiles were available.
     */
    public void requestMissileShoot() {
        if (MultiplayerGame.isInMulti) {
            return;
        }
        if (nextShootMissileAlowed > 0) {
            return;
        }
        if (removed) {
            return;
        }
        if (missileSpec == null) {
            return;
        }


        if (missileCount > 0) {
            for (int i = 0; i < shipSpec.missileCount; i++) {
                if (missileCount > 0) {
                    shootMissile(i);
                }
            }
            nextShootMissileAlowed = (long) (milleSecBetweenMissileShots * alterationReloadValue);
        }
    }

    /**
     * Restores full life and shield instantly, with no clamping needed.
     */
    public void setFullLifeAndShieldUp() {
        life = maxLife;
        lifeInPourc = 100;
        shield.instantFullRegen();
    }

    /**
     * Besides stopping the fire, clears each cannon's alreadyFireForThisFinger flag.
     */
    public void setShootingFalse() {
        isShooting = false;
        if (playerCannons != null) {
            for (int i = 0; i < playerCannons.length; i++) {
                playerCannons[i].alreadyFireForThisFinger = false;
            }
        }
    }

    /**
     * Normalizes, then truncates to whole degrees, e.g. 45.7 becomes 45.
     */
    public void setTargetAngle(float theTarget) {
        targetAngle = (int) Element.normalizeSpin(theTarget);
    }

    /**
     * Joystick ships delegate to every cannon; otherwise two bullets leave symmetric muzzles at
     * (16, 7) and (-16, 7), each with its own spread, and the cooldown is scaled, e.g. 240 * 1.5 =
     * 360 ms.
     */
    public void shoot() {
        if (shipSpec.laserType.useJoystick) {
            for (int i = 0; i < playerCannons.length; i++) {
                playerCannons[i].requestShoot();
            }
        } else {
            if (nextShootAlowed <= 0) {
                // On tire devant
                shootEnergyBullet(16f, 7f, 0);
                shootEnergyBullet(-16f, 7f, 0);

                nextShootAlowed = (long) (milleSecBetweenShots * alterationReloadValue);
                ObjectRegistry.INSTANCE.soundManager.playPlayerLaser();
            }
        }
    }

    /**
     * Lance un anti-missile visant le missile donné.
     *
     * @param missile
     */
    public void shootAntiMissile(Missile missile) {
        // A green missile at the player's level, targeting the given missile; the later
        // alumedMaxTurnFactor of 5 is the value in effect.
        Missile antiMissile = GamePools.newMissile().init(ObjectRegistry.INSTANCE.game.playerInfo.level, 800, 25, this, missile, AlterationSpecs.DEFAULT);
        antiMissile.b = 0;
        antiMissile.r = 0;
        antiMissile.g = 1;
        antiMissile.alumedMaxTurnFactor = 1;
        // Launches 25 px ahead along the local y axis, rotated by spin, at 1.4 along the heading
        // plus the ship's velocity.
        tempVector.set(0, -25);
        double angle = Math.toRadians(spin);
        tempVector.applyRotatation(angle);
        antiMissile.position.setSameAs(position).add(tempVector);
        antiMissile.pouseeForce = 6;
        antiMissile.speedDeperditionFactorPostAlumed = 1.14f;
        antiMissile.alumedMaxTurnFactor = 5;
        antiMissile.timeAllume = 400;
        antiMissile.speed.set(0, -1.4f);
        antiMissile.speed.applyRotatation(Math.toRadians(spin));
        antiMissile.speed.add(speed);
        antiMissile.spin = ObjectRegistry.INSTANCE.playerShip.spin;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(antiMissile);
    }

    /**
     * With a dock point it releases it and restores the saved mass; without one it only clears the
     * flag. An active mission is notified either way.
     */
    public void unDock() {
        if (isDocked) {
            if (dock != null) {
                dock.undock();
                mass = olMassBeforeDock;
            } else {
                isDocked = false;
            }
            if (ObjectRegistry.INSTANCE.currentMission != null) {
                ObjectRegistry.INSTANCE.currentMission.missionEngine.onPlayerUndock();
            }
        }
    }

    /**
     * Reads the count from the inventory and triggers the first-missile check whenever any are
     * held.
     */
    public void updateRemainingMissiles() {
        missileCount = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getMissileCount();
        if (missileCount > 0) {
            ObjectRegistry.INSTANCE.levelProperties.checkFirstGotMissile();
        }
    }
}
