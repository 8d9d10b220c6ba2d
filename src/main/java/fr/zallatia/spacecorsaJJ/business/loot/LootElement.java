/*
 * Models a dropped item drifting in space. It spawns near its source with a small random drift and
 * offset, and counts down a lifetime set by its rarity. Once close it accelerates toward the
 * player, and it is collected when within the ship's loot distance. Instances come from GamePools,
 * so init and missionInit reset every per-drop field, including looted and the two flags.
 * processLoot branches on the item type to repair the hull, add credits or add an inventory
 * object, and sets looted so that recycling can report an uncollected drop as missed. Drawing
 * fades the sprite over its last ten seconds and may add a tractor-beam line.
 */
package fr.zallatia.spacecorsaJJ.business.loot;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.player.Inventory;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.GoldTextMessage;
import fr.zallatia.spacecorsaJJ.display.text.LootTextMessage;
import fr.zallatia.spacecorsaJJ.display.text.TextMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;

import java.util.HashMap;
import java.util.Map;

public final class LootElement extends Element {

    /**
     * Half-width of the random initial speed on each axis: each component is drawn in [-0.5, 0.5).
     */
    private static final float SPEED_MARGE = 0.5f;

    /**
     * Distance below which each physics step adds a pull toward the player.
     */
    private static int MOOVETOPLAYER_RANGE = 500;
    /**
     * Distance below which the tractor-beam line is drawn, and only for loot with
     * visibleTractorBeam set.
     */
    private static int TRACTOR_BEAM_RANGE = 250;

    public static Map<SpaceObjectType, Drawable> drawableMap = new HashMap<>();

    public SpaceObjectType spaceObjectType;

    /**
     * Remaining lifetime in milliseconds, lowered by each physics delta; a BASIC drop starts at 50
     * * 1000 = 50000.
     */
    private long lifeTimeInMilliSec = 0;
    /**
     * When true the countdown is skipped, so the loot never expires on its own.
     */
    public boolean stayForEver = false;
    public boolean visibleTractorBeam = false;
    /**
     * Set only when processLoot consumes the drop; recycleToPool reads it to tell a collected drop
     * from a missed one.
     */
    boolean looted = false;

    /**
     * Expects position to already hold the source position, as init sets it just before. The speed
     * is replaced by a random drift, and the position is shifted by up to the source's
     * lootDispersion on each axis so that several drops from one source spread out; a dispersion
     * of 20 gives offsets in [-20, 20).
     */
    private void initRandomDirectionAndPosition(Element element) {
        speed.set(0f, 0f);
        float addX = (float) (-SPEED_MARGE + Math.random() * 2f * SPEED_MARGE);
        float addY = (float) (-SPEED_MARGE + Math.random() * 2f * SPEED_MARGE);
        speed.add(addX, addY);

        float addPosX = (float) (-element.lootDispersion + Math.random() * 2f * element.lootDispersion);
        float addPosY = (float) (-element.lootDispersion + Math.random() * 2f * element.lootDispersion);
        position.add(addPosX, addPosY);
    }

    /**
     * Order within a step: base physics, then the lifetime countdown with removal once it goes
     * below zero, then the pull toward the player, then pickup if in range.
     */
    @Override
    public void doPhysic(long gameDetla) {
        super.doPhysic(gameDetla);
        if (!stayForEver) {
            lifeTimeInMilliSec -= gameDetla;
            if (lifeTimeInMilliSec < 0) {
                remove();
            }
        }

        if (distanceToPlayer < MOOVETOPLAYER_RANGE) {
            // Angle between the player and this loot, converted to degrees, wrapped with % 360,
            // offset by 90 and normalized; it rotates the (0, power) vector below into the pull
            // direction.
            float spinToPlayer = Element.normalizeSpin((float) Math.toDegrees(PlayerShip.instance().position.getAngularWithInRad(position)) % 360f + 90f);
            // Pull grows with the delta and as the distance shrinks: a delta of 16 at distance 150
            // gives 0.2 * 16 / 200 = 0.016; the +50 keeps the divisor away from zero as the loot
            // reaches the ship.
            float power = 0.2f * gameDetla / (distanceToPlayer + 50);
            tempVector.set(0, power);
            tempVector.applyRotatation(Math.toRadians(spinToPlayer));
            speed.add(tempVector);
        }

        // Pickup is tested in the same step in which the loot first comes within the ship's
        // lootDistance.
        if (isInPlayerLootRange()) {
            processLoot();
        }
    }

    @Override
    public Drawable getDrawableObject() {
        return spaceObjectType.drawable;
    }

    @Override
    public Drawable getMiniDrawableObject() {
        // No minimap sprite; the loot appears on the radar as a point through drawOnRadar instead.
        return null;
    }

    @Override
    public Vector2 getPhysicDimension() {
        return Vector2.VECTOR_32;
    }

    /**
     * Resets a pooled instance for a drop from sourceEllement. It takes over the source's distance
     * to the player, turns off collisions and turns on speed damping. It then places the loot at
     * the source with a random offset and drift, and sets the lifetime from the type's rarity.
     * Returns this so it chains after GamePools.newLoot().
     */
    public LootElement init(Element sourceEllement, SpaceObjectType spaceObjectType) {

        this.distanceToPlayer = sourceEllement.distanceToPlayer;
        this.spaceObjectType = spaceObjectType;
        this.doesColideWithOthers = false;
        this.speedDeperditionfactor = 1.01f;
        this.hasSpeedDeperdition = true;

        position.setSameAs(sourceEllement.position);
        initRandomDirectionAndPosition(sourceEllement);
        // Lifetime in milliseconds; LEGENDARY gives 240 * 1000 = 240000.
        this.lifeTimeInMilliSec = this.spaceObjectType.getRarety().getLifeTimeInSec() * 1000;

        drawOnRadar = true;
        radarColorB = 0.5f;
        radarColorG = 1.0f;
        radarColorR = 0.0f;
        radarPointSize = 4f;

        spin = 180f;
        a = 1f;

        // A recycled instance may still carry these flags from an earlier use, so both are
        // cleared.
        stayForEver = false;
        visibleTractorBeam = false;

        looted = false;
        return this;
    }

    protected boolean isInPlayerLootRange() {
        return distanceToPlayer <= ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance;
    }

    /**
     * Mission-placed variant: it starts at the exact position given with no offset and zero speed,
     * and has the tractor beam enabled.
     */
    public LootElement missionInit(Vector2 startPosition, SpaceObjectType spaceObjectType) {

        // 10000 is above both the 500 pull range and the 250 beam range, so neither applies until
        // the distance changes.
        this.distanceToPlayer = 10000;//hide First than show
        this.spaceObjectType = spaceObjectType;
        this.doesColideWithOthers = false;
        this.speedDeperditionfactor = 1.01f;
        this.hasSpeedDeperdition = true;

        position.setSameAs(startPosition);
        speed.set(0f, 0f);
        this.lifeTimeInMilliSec = this.spaceObjectType.getRarety().getLifeTimeInSec() * 1000;

        drawOnRadar = true;
        radarColorB = 0.5f;
        radarColorG = 1.0f;
        radarColorR = 0.0f;
        radarPointSize = 4f;

        spin = 180f;
        a = 1f;

        stayForEver = false;
        visibleTractorBeam = true;

        looted = false;
        return this;
    }

    /**
     * Acts only if the player ship is not removed and either no mission is running or the mission
     * engine accepts the pickup. Every branch that consumes the drop sets looted and removes the
     * element. An item that does not fit in the cargo stays in space and shows the cargo message,
     * and the attempt repeats on each later step while the loot is in range.
     */
    protected void processLoot() {
        if (!ObjectRegistry.INSTANCE.playerShip.removed && (ObjectRegistry.INSTANCE.currentMission == null || ObjectRegistry.INSTANCE.currentMission.missionEngine.onPlayerLoot(this))) {

            Inventory inventory = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory;

            switch (spaceObjectType) {
                case hullRepair25p:
                    // repairShipInPourc returns the amount repaired; the message appears only when
                    // it is positive, but the kit is consumed either way.
                    int reapir = ObjectRegistry.INSTANCE.game.playerInfo.repairShipInPourc(25);
                    if (reapir > 0) {
                        Element msg = GamePools.newSimpleMessage()
                                .init(spaceObjectType.getLocalizedLabel() + " " + reapir, ObjectRegistry.INSTANCE.playerShip)
                                .setRGB(0.4f, 1f, 0.4f);
                        ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(msg);
                    }
                    looted = true;
                    remove();
                    break;
                case hullRepair60p:
                    int reapir60 = ObjectRegistry.INSTANCE.game.playerInfo.repairShipInPourc(60);
                    if (reapir60 > 0) {
                        Element msg = GamePools.newSimpleMessage()
                                .init(spaceObjectType.getLocalizedLabel() + " " + reapir60, ObjectRegistry.INSTANCE.playerShip)
                                .setRGB(0.2f, 1f, 0.2f);
                        ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(msg);
                    }
                    looted = true;
                    remove();
                    break;
                case goldLootBasic:
                case goldLootFine:
                case goldLootExtra:
                    // Credits are random in 1..buyPrice: (int)(random * price) falls in
                    // 0..price-1, then +1, so a buy price of 10 gives 1 to 10.
                    int qte = (int) (Math.random() * spaceObjectType.getObjectPrice().getBuyPrice()) + 1;
                    GoldTextMessage msg = GamePools.newGoldMessage().init("+" + qte + " c", ObjectRegistry.INSTANCE.playerShip);
                    ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(msg);
                    inventory.addCredit(qte);
                    AchievementEventListener.onLoot(spaceObjectType);

                    looted = true;
                    remove();
                    break;
                case goldLootInapp:
                    // In-app credits add the type's price max rather than a random amount; the
                    // message is tinted green by setting r, g and b after init.
                    TextMessage msgInApp = GamePools.newGoldMessage().init("ic_credits alien", ObjectRegistry.INSTANCE.playerShip);
                    msgInApp.r = 0.2f;
                    msgInApp.b = 0.2f;
                    msgInApp.g = 1f;
                    ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(msgInApp);
                    inventory.addCreditInApp(spaceObjectType.getObjectPrice().max);
                    AchievementEventListener.onLoot(spaceObjectType);

                    looted = true;
                    remove();
                    break;
                default:
                    // Any other type becomes one inventory unit; addObject returns false when it
                    // cannot be added.
                    SpaceObject spaceObject = new SpaceObject(spaceObjectType, 1);
                    boolean success = inventory.addObject(spaceObject);
                    if (success) {
                        LootTextMessage msgLoot = GamePools.newLootMessage().init(spaceObjectType, ObjectRegistry.INSTANCE.playerShip);
                        ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(msgLoot);
                        remove();
                        // Picking up a missile refreshes the ship's remaining-missile count.
                        if(spaceObjectType.equals(SpaceObjectType.missile)){
                            PlayerShip.instance().updateRemainingMissiles();
                        }
                        ObjectRegistry.INSTANCE.soundManager.playLoot();
                        AchievementEventListener.onLoot(spaceObjectType);

                        looted = true;
                    } else if (spaceObject.getSpaceObjectType().equals(SpaceObjectType.missile) && inventory.getRemainingAllowedMissileToFit() == 0) {
                        looted = true;
                        remove();
                    } else {
                        // The drop stays in place, so this message repeats on each step while the
                        // player remains in range.
                        ObjectRegistry.INSTANCE.game.showNotEnoughPlaceInCargo();
                    }
                    break;
            }
            // The first-loot check runs only for drops consumed in this call.
            if(looted){
                ObjectRegistry.INSTANCE.levelProperties.checkFirstTimeLoot();
            }
        }
    }

    /**
     * A drop recycled without looted set, for example one that expired, is reported as missed
     * before it returns to the pool.
     */
    @Override
    public void recycleToPool() {
        if (!looted) {
            AchievementEventListener.onPlayerMissedLoot(this);
        }
        super.recycleToPool();
    }

    @Override
    public void registerYourselfToDrawQueue() {

        // Rarity picks the blue and green values passed to the render queue; LEGENDARY and
        // EXCEPTIONAL get their own values and every other rarity uses 1 and 1.
        float b;
        float g;

        switch (spaceObjectType.getRarety()){
            case LEGENDARY:
                b = 0.26666668f;
                g = 0.9019608f;
                break;
            case EXCEPTIONAL:
                b = 0.81960785f;
                g = 0.28627452f;
                break;
            case RARE:
                b = 1f;
                g = 1f;
                break;
            case FINE:
                b = 1f;
                g = 1f;
                break;
            default:
                b = 1f;
                g = 1f;
                break;
        }

        // fade out during the last ten seconds of life
        if(lifeTimeInMilliSec < 10000){
            // 2500 ms left gives an alpha of 2500 / 10000 = 0.25.
            a = lifeTimeInMilliSec/10000f;
        }

        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, 1f, 1f, b, g);

        // The beam is drawn from a copy of the loot position to the player ship position, only for
        // loot flagged visibleTractorBeam and closer than 250.
        if (visibleTractorBeam && distanceToPlayer < TRACTOR_BEAM_RANGE) {
            tempVector.setSameAs(position);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.80f, 0.48f, 1f, 0.33f);
        }
    }
}
