/*
 * Defines every item type the game knows (resources, money, consumables, maps, mission cargo and
 * equipable gear) as enum constants. Each constant carries a rarity, string and drawable resource
 * ids, a unit weight, consumable and equipable flags, a Price and, for gear, a GearSpec with a
 * description id. A static initializer runs once after all constants exist: it sorts gear into
 * per-category lists by the spec's gear type, collects in-app-priced items, builds hand-picked
 * lists and sets per-constant flags. Instance methods resolve display text and usability through
 * ObjectRegistry.INSTANCE's game, so that game must be set up before they are called.
 */
package fr.zallatia.spacecorsaJJ.business.loot;

import android.util.Log;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.economy.Price;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.GearSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.Hyperdrive.HyperdriveEngineSpecBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.booster.BoosterSpecBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.laser.LaserSpecBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpecBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.playerShip.PlayerShipSpecBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.shield.ShieldSpecBuilder;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Each constant is a single instance, created once when the class loads. Constants are built in
 * declaration order, and values() returns them in that same order, which the static block uses to
 * fill the category lists. Adding, removing or reordering a constant therefore shifts list
 * positions and ordinal() values for every constant after the edit.
 */
public enum SpaceObjectType {
    //ressource
    stone(LootRarety.BASIC, R.string.stone, 10, R.drawable.lootstone, false, false, Price.newDynamic(4, 11, 3)),
    /**
     * Seven-argument constants take, in order, rarity, label string id, unit weight, drawable id,
     * consumable flag, equipable flag and price. They get no gear spec and a description id of -1,
     * so their description is looked up by constant name. This resource block is neither
     * consumable nor equipable and uses dynamic prices.
     */
    malachite(LootRarety.FINE, R.string.malachite, 4, R.drawable.lootmalachite, false, false, Price.newDynamic(150, 200, 10)),
    diamond(LootRarety.RARE, R.string.diamond, 2, R.drawable.lootdiamond, false, false, Price.newDynamic(500, 1500, 15)),
    ruby(LootRarety.RARE, R.string.ruby, 1, R.drawable.lootrubis, false, false, Price.newDynamic(400, 2000, 30)),

    //mob loot
    alien_jelly(LootRarety.BASIC, R.string.alienJelly, 3, R.drawable.loot_alien_jelly, false, false, Price.newDynamic(30, 100, 15)),
    alien_egg(LootRarety.FINE, R.string.alienEgg, 3, R.drawable.loot_alien_egg, false, false, Price.newDynamic(200, 700, 30)),
    /**
     * Unit weight is stored as written and returned unchanged by getUnitWeight. This entry weighs
     * 350 per unit, against 10 for stone.
     */
    engine_block(LootRarety.RARE, R.string.engineBlockDamaged, 350, R.drawable.loot_engine_block, false, false, Price.newDynamic(7000, 9000, 40)),
    //resources
    water(LootRarety.BASIC, R.string.water, 1, R.drawable.loot_contenaire, false, false, Price.newDynamic(10, 90, 17)),
    energyCell(LootRarety.BASIC, R.string.ennergyCell, 6, R.drawable.loot_energy, false, false, Price.newDynamic(20, 80, 12)),
    //money
    goldLootBasic(LootRarety.BASIC, R.string.gold, 30, R.drawable.loot_gold, false, false, Price.newStatic(80)),
    /**
     * The three gold constants share one label and drawable and differ only in rarity and fixed
     * price (80, 500, 5000). Code that must tell them apart has to compare the constants
     * themselves, not their labels or images. The alien gold entry below uses its own label and
     * drawable.
     */
    goldLootFine(LootRarety.FINE, R.string.gold, 30, R.drawable.loot_gold, false, false, Price.newStatic(500)),
    goldLootExtra(LootRarety.RARE, R.string.gold, 30, R.drawable.loot_gold, false, false, Price.newStatic(5000)),
    goldLootInapp(LootRarety.RARE, R.string.goldAlien, 30, R.drawable.alien_gold_loot, false, false, Price.newStatic(1)),
    //consumables
    hullRepair25p(LootRarety.RARE, R.string.hullRepair, 0, R.drawable.loot_repair_insta, true, false, Price.newStatic(1)),
    /**
     * Consumables pass true for the consumable flag and false for equipable. Both hull-repair
     * entries share a label and a drawable, so only the constant tells them apart. Whether an item
     * can be used at a given moment is decided by canBeUsedRightNow, not by this flag alone.
     */
    hullRepair60p(LootRarety.RARE, R.string.hullRepair, 0, R.drawable.loot_repair_insta, true, false, Price.newStatic(1)),
    missile(LootRarety.BASIC, R.string.missile, 70, R.drawable.loot_missile, false, false, Price.newStatic(250)),
    prisonner(LootRarety.BASIC, R.string.prisonner, 200, R.drawable.naufrage8, false, false, Price.newDynamic(500, 7000, 60)),
    /**
     * An entry priced with Price.newInApp joins ALL_INAPP only if its price object reports the
     * inapp flag. The static block tests that flag, not which factory built the price.
     */
    souteIncrease300(LootRarety.LEGENDARY, R.string.increase_cargo_capacity300, 0, R.drawable.cargo_loot, true, false, Price.newInApp(2)),
    instaRepair(LootRarety.RARE, R.string.instaRepair, 100, R.drawable.loot_repair, true, false, Price.newStatic(850)),
    instaRepairInfinite(LootRarety.LEGENDARY, R.string.instaRepairInfinite, 50, R.drawable.loot_repair, true, false, Price.newInApp(10)),
    callMobileSeller(LootRarety.RARE, R.string.mobileShopTicket, 0, R.drawable.loot_plan, true, false, Price.newStatic(2500)),
    infiniteMobileSeller(LootRarety.EXCEPTIONAL, R.string.mobileShopTicketInfinite, 0, R.drawable.loot_plan, true, false, Price.newInApp(5)),
    buy50KGold(LootRarety.RARE, R.string.fiftyKCredit, 0, R.drawable.ic_credits, true, false, Price.newInApp(1)),
    //maps
    pirateBaySmugglerPos(LootRarety.RARE, R.string.secretMap, 35, R.drawable.loot_plan, true, false, Price.newStatic(6000)),
    /**
     * Map entries are consumable and not equipable. Their map flag, treasure level cap and reload
     * time are not set here but in the static block, which runs after every constant exists.
     */
    solarFieldSmugglerPos(LootRarety.RARE, R.string.secretMap, 35, R.drawable.loot_plan, true, false, Price.newStatic(10000)),

    /**
     * The treasure maps share the same label and drawable. Each one differs only in its constant,
     * its price and the per-map values the static block assigns.
     */
    pirateBayTreasureOne(LootRarety.RARE, R.string.treasureMap, 1, R.drawable.loot_plan, true, false, Price.newStatic(5000)),
    constellationTreasureOne(LootRarety.RARE, R.string.treasureMap, 1, R.drawable.loot_plan, true, false, Price.newStatic(3000)),
    hugoWisdomTreasureOne(LootRarety.RARE, R.string.treasureMap, 1, R.drawable.loot_plan, true, false, Price.newStatic(3000)),
    hermesTreasureOne(LootRarety.RARE, R.string.treasureMap, 1, R.drawable.loot_plan, true, false, Price.newStatic(1400)),

    theVaultTreasureOne(LootRarety.EXCEPTIONAL, R.string.treasureMap, 1, R.drawable.loot_plan, true, false, Price.newStatic(15000)),
    //boosters
    nopBooster(LootRarety.BASIC, R.string.nopBooster, 5, R.drawable.loot_booster, false, true, Price.newStatic(10), BoosterSpecBuilder.nopBoosterSpec, R.string.nopBooster_desc),
    /**
     * Nine-argument constants add a gear spec and an explicit description string id. The static
     * block files each one into a category list by the spec's gear type. The static block also
     * sets dontDisplayLevel for all four boosters, so their labels show no level.
     */
    basicBooster(LootRarety.RARE, R.string.basicBooster, 5, R.drawable.loot_booster, false, true, Price.newStatic(15000), BoosterSpecBuilder.basicBoosterSpec, R.string.basicBooster_desc),
    goodBooster(LootRarety.EXCEPTIONAL, R.string.advancedBooster, 50, R.drawable.loot_booster, false, true, Price.newStatic(50000), BoosterSpecBuilder.classicBoosterSpec, R.string.classicBooster_desc),
    extraBooster(LootRarety.LEGENDARY, R.string.boosterExtra, 50, R.drawable.loot_booster, false, true, Price.newInApp(4), BoosterSpecBuilder.extraBoosterSpec, R.string.extraBooster_desc),


    //hyperdrive engine
    nopHyperdriveEngine(LootRarety.BASIC, R.string.nopHyperdriveEngine, 5, R.drawable.item_hyperdrive, false, true, Price.newStatic(10), HyperdriveEngineSpecBuilder.nopHyperdriveEngineSpec, R.string.nopHyperdriveEngine_desc),
    /**
     * The hyperdrive entries follow the same nine-argument form. The static block collects them
     * into ALL_HYPERDRIVE_ENGINE by gear type and hides their level in labels.
     */
    goodHyperdriveEngine(LootRarety.EXCEPTIONAL, R.string.basicHyperdriveEngine, 50, R.drawable.item_hyperdrive, false, true, Price.newStatic(150000), HyperdriveEngineSpecBuilder.basicHyperdriveEngine, R.string.basicHyperdriveEngine_desc),
    extraHyperdriveEngine(LootRarety.LEGENDARY, R.string.extraHyperdriveEngine, 50, R.drawable.item_hyperdrive, false, true, Price.newInApp(4), HyperdriveEngineSpecBuilder.extraHyperdriveEngine, R.string.extraHyperdriveEngine_desc),


    //shield
    debugShield(LootRarety.LEGENDARY, R.string.debugShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(1), ShieldSpecBuilder.debugShieldSpec, R.string.shield_desc),
    /**
     * Shield specs come either from a fixed ShieldSpecBuilder field or from a getter that takes a
     * level. The two pilot shields are the only shields whose level is hidden by name in the
     * static block.
     */
    pilotShield(LootRarety.FINE, R.string.pilotShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(4000), ShieldSpecBuilder.pilotShieldSpec, R.string.shield_desc),
    pilotShieldAdv(LootRarety.FINE, R.string.pilotShieldAdv, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(25000), ShieldSpecBuilder.pilotShieldSpecAdv, R.string.shield_desc),
    /**
     * The basic shield tier calls ShieldSpecBuilder.getBasicShield with the level 0 to 9 that
     * matches the constant name. Each call runs once, while the constant is constructed, and its
     * result is kept in the final gearSpec field.
     */
    basicShieldLevel0(LootRarety.FINE, R.string.basicShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(1), ShieldSpecBuilder.getBasicShield(0), R.string.shield_desc),
    basicShieldLevel1(LootRarety.FINE, R.string.basicShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(1900), ShieldSpecBuilder.getBasicShield(1), R.string.shield_desc),
    basicShieldLevel2(LootRarety.FINE, R.string.basicShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(2500), ShieldSpecBuilder.getBasicShield(2), R.string.shield_desc),
    basicShieldLevel3(LootRarety.FINE, R.string.basicShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(4080), ShieldSpecBuilder.getBasicShield(3), R.string.shield_desc),
    basicShieldLevel4(LootRarety.FINE, R.string.basicShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(4800), ShieldSpecBuilder.getBasicShield(4), R.string.shield_desc),
    basicShieldLevel5(LootRarety.FINE, R.string.basicShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(5500), ShieldSpecBuilder.getBasicShield(5), R.string.shield_desc),
    basicShieldLevel6(LootRarety.FINE, R.string.basicShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(7000), ShieldSpecBuilder.getBasicShield(6), R.string.shield_desc),
    basicShieldLevel7(LootRarety.FINE, R.string.basicShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(10500), ShieldSpecBuilder.getBasicShield(7), R.string.shield_desc),
    basicShieldLevel8(LootRarety.FINE, R.string.basicShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(16000), ShieldSpecBuilder.getBasicShield(8), R.string.shield_desc),
    basicShieldLevel9(LootRarety.FINE, R.string.basicShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(21000), ShieldSpecBuilder.getBasicShield(9), R.string.shield_desc),


    fastReloadShieldLevel0(LootRarety.RARE, R.string.fastShield, 50, R.drawable.loot_shield_basic, false, true, Price.newStatic(3000), ShieldSpecBuilder.getFastReloadShield(0), R.string.shield_desc),
    fastReloadShieldLevel1(LootRarety.RARE, R.string.fastShield, 50, R.drawable.loot_shield_basic, false, true, Price.newStatic(3800), ShieldSpecBuilder.getFastReloadShield(1), R.string.shield_desc),
    fastReloadShieldLevel2(LootRarety.RARE, R.string.fastShield, 50, R.drawable.loot_shield_basic, false, true, Price.newStatic(5000), ShieldSpecBuilder.getFastReloadShield(2), R.string.shield_desc),
    fastReloadShieldLevel3(LootRarety.RARE, R.string.fastShield, 50, R.drawable.loot_shield_basic, false, true, Price.newStatic(7500), ShieldSpecBuilder.getFastReloadShield(3), R.string.shield_desc),
    fastReloadShieldLevel4(LootRarety.RARE, R.string.fastShield, 50, R.drawable.loot_shield_basic, false, true, Price.newStatic(9000), ShieldSpecBuilder.getFastReloadShield(4), R.string.shield_desc),
    fastReloadShieldLevel5(LootRarety.RARE, R.string.fastShield, 50, R.drawable.loot_shield_basic, false, true, Price.newStatic(14080), ShieldSpecBuilder.getFastReloadShield(5), R.string.shield_desc),
    /**
     * This variant is declared between level 5 and level 6 of the fast tier. Because the lists
     * follow declaration order, it sits in that same place in ALL_SHIELDS.
     */
    fastReloadShieldLevel5Healer(LootRarety.RARE, R.string.fastShieldPlus, 50, R.drawable.loot_shield_basic, false, true, Price.newStatic(25000), ShieldSpecBuilder.fastReloadShieldLevel5Healer, R.string.shield_desc),
    fastReloadShieldLevel6(LootRarety.RARE, R.string.fastShield, 50, R.drawable.loot_shield_basic, false, true, Price.newStatic(17450), ShieldSpecBuilder.getFastReloadShield(6), R.string.shield_desc),
    fastReloadShieldLevel7(LootRarety.RARE, R.string.fastShield, 50, R.drawable.loot_shield_basic, false, true, Price.newStatic(20000), ShieldSpecBuilder.getFastReloadShield(7), R.string.shield_desc),
    fastReloadShieldLevel8(LootRarety.RARE, R.string.fastShield, 50, R.drawable.loot_shield_basic, false, true, Price.newStatic(26500), ShieldSpecBuilder.getFastReloadShield(8), R.string.shield_desc),
    fastReloadShieldLevel9(LootRarety.RARE, R.string.fastShield, 50, R.drawable.loot_shield_basic, false, true, Price.newStatic(34000), ShieldSpecBuilder.getFastReloadShield(9), R.string.shield_desc),
    decentShieldLevel0(LootRarety.RARE, R.string.decentShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(5000), ShieldSpecBuilder.getDecentShield(0), R.string.shield_desc),
    decentShieldLevel1(LootRarety.RARE, R.string.decentShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(6000), ShieldSpecBuilder.getDecentShield(1), R.string.shield_desc),
    decentShieldLevel2(LootRarety.RARE, R.string.decentShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(8000), ShieldSpecBuilder.getDecentShield(2), R.string.shield_desc),
    decentShieldLevel3(LootRarety.RARE, R.string.decentShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(9500), ShieldSpecBuilder.getDecentShield(3), R.string.shield_desc),
    decentShieldLevel4(LootRarety.RARE, R.string.decentShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(15000), ShieldSpecBuilder.getDecentShield(4), R.string.shield_desc),
    decentShieldLevel5(LootRarety.RARE, R.string.decentShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(17000), ShieldSpecBuilder.getDecentShield(5), R.string.shield_desc),
    decentShieldLevel5AntiMissile(LootRarety.RARE, R.string.resistantShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(26000), ShieldSpecBuilder.decentShieldLevel5AntiMissile, R.string.shield_desc),
    decentShieldLevel6(LootRarety.RARE, R.string.decentShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(20000), ShieldSpecBuilder.getDecentShield(6), R.string.shield_desc),
    decentShieldLevel7(LootRarety.RARE, R.string.decentShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(25000), ShieldSpecBuilder.getDecentShield(7), R.string.shield_desc),
    decentShieldLevel8(LootRarety.RARE, R.string.decentShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(30000), ShieldSpecBuilder.getDecentShield(8), R.string.shield_desc),
    decentShieldLevel9(LootRarety.RARE, R.string.decentShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(50000), ShieldSpecBuilder.getDecentShield(9), R.string.shield_desc),


    spartanBlockerLevel6(LootRarety.EXCEPTIONAL, R.string.ionShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(50000), ShieldSpecBuilder.spartanIonShield6, R.string.shield_desc),
    spartanBlockerLevel8(LootRarety.EXCEPTIONAL, R.string.ionShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(90000), ShieldSpecBuilder.spartanIonShield8, R.string.shield_desc),
    /**
     * A legendary shield with an in-app price and its own description id. Like every entry here,
     * it reaches ALL_INAPP only through the inapp flag check in the static block.
     */
    spartanBlockerPlusLevel6(LootRarety.LEGENDARY, R.string.ionShieldPlus, 80, R.drawable.loot_shield_basic, false, true, Price.newInApp(3), ShieldSpecBuilder.spartanIonShield6Inapp, R.string.shield_proto_spartan_desc),

    healerShieldLevel3(LootRarety.EXCEPTIONAL, R.string.healerShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(17000), ShieldSpecBuilder.healerShieldLevel3, R.string.shield_desc),
    healerShieldLevel8(LootRarety.EXCEPTIONAL, R.string.healerShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(60000), ShieldSpecBuilder.healerShieldLevel8, R.string.shield_desc),

    mirrorShieldLevel9(LootRarety.EXCEPTIONAL, R.string.mirrorShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(65000), ShieldSpecBuilder.mirrorShield9, R.string.shield_desc),
    warriorShieldLevel5(LootRarety.EXCEPTIONAL, R.string.warriorShield, 80, R.drawable.loot_shield_basic, false, true, Price.newStatic(35000), ShieldSpecBuilder.warriorShieldLevel5, R.string.shield_desc),


    mirrorShieldLevel15(LootRarety.EXCEPTIONAL, R.string.mirrorShield, 180, R.drawable.loot_shield_basic, false, true, Price.newStatic(200000), ShieldSpecBuilder.mirrorShieldLevel15, R.string.shield_desc),


    rapidoShieldLevel12(LootRarety.RARE, R.string.rapidoShield, 180, R.drawable.loot_shield_basic, false, true, Price.newStatic(90000), ShieldSpecBuilder.rapidoShieldLevel12, R.string.shield_desc),
    rapidoShieldLevel15(LootRarety.RARE, R.string.rapidoShield, 180, R.drawable.loot_shield_basic, false, true, Price.newStatic(115000), ShieldSpecBuilder.rapidoShieldLevel15, R.string.shield_desc),

    healerShieldLevel11(LootRarety.RARE, R.string.healerShield, 280, R.drawable.loot_shield_basic, false, true, Price.newStatic(110000), ShieldSpecBuilder.healerShieldLevel11, R.string.shield_desc),
    healerShieldLevel14(LootRarety.RARE, R.string.healerShield, 280, R.drawable.loot_shield_basic, false, true, Price.newStatic(140000), ShieldSpecBuilder.healerShieldLevel14, R.string.shield_desc),

    warriorShieldLevel10(LootRarety.EXCEPTIONAL, R.string.warriorShield, 200, R.drawable.loot_shield_basic, false, true, Price.newStatic(130000), ShieldSpecBuilder.warriorShieldLevel10, R.string.shield_desc),
    warriorShieldLevel16(LootRarety.EXCEPTIONAL, R.string.warriorShield, 200, R.drawable.loot_shield_basic, false, true, Price.newStatic(200000), ShieldSpecBuilder.warriorShieldLevel16, R.string.shield_desc),

    antimissileShieldLevel11(LootRarety.RARE, R.string.antimissileShield, 200, R.drawable.loot_shield_basic, false, true, Price.newStatic(120000), ShieldSpecBuilder.antimissileShieldLevel11, R.string.shield_desc),
    antimissileShieldLevel13(LootRarety.RARE, R.string.antimissileShield, 200, R.drawable.loot_shield_basic, false, true, Price.newStatic(135000), ShieldSpecBuilder.antimissileShieldLevel13, R.string.shield_desc),

    xenonShieldLevel10(LootRarety.FINE, R.string.xenonShield, 200, R.drawable.loot_shield_basic, false, true, Price.newStatic(60000), ShieldSpecBuilder.xenonShieldLevel10, R.string.shield_desc),
    xenonShieldLevel12(LootRarety.FINE, R.string.xenonShield, 200, R.drawable.loot_shield_basic, false, true, Price.newStatic(70000), ShieldSpecBuilder.xenonShieldLevel12, R.string.shield_desc),
    xenonShieldLevel15(LootRarety.FINE, R.string.xenonShield, 200, R.drawable.loot_shield_basic, false, true, Price.newStatic(100000), ShieldSpecBuilder.xenonShieldLevel15, R.string.shield_desc),


    periousShieldLevel13(LootRarety.EXCEPTIONAL, R.string.periousShield, 130, R.drawable.loot_shield_basic, false, true, Price.newStatic(140000), ShieldSpecBuilder.periousShieldLevel13, R.string.shield_desc),


    diamondShieldLevel10(LootRarety.LEGENDARY, R.string.diamondShield, 130, R.drawable.loot_shield_basic, false, true, Price.newInApp(4), ShieldSpecBuilder.diamondShieldLevel10, R.string.diamondShieldDesc),
    diamondShieldLevel15(LootRarety.LEGENDARY, R.string.diamondShield, 130, R.drawable.loot_shield_basic, false, true, Price.newInApp(6), ShieldSpecBuilder.diamondShieldLevel15, R.string.diamondShieldDesc),
    //SPECIAL LAUNCH ITEMS SHIELD
    multiShieldStart(LootRarety.FINE, R.string.multiShieldBasic, 1, R.drawable.loot_shield_basic, false, true, Price.newStatic(1000), ShieldSpecBuilder.multiShieldBasic, R.string.shield_desc),
    //lasers
    multiLaserStart(LootRarety.FINE, R.string.multiLaserBasic, 1, R.drawable.loot_laser, false, true, Price.newStatic(1500), LaserSpecBuilder.multiBasic, R.string.laser_desc),
    //lv 0, 9 lasers, standards
    standardLaserLevel0(LootRarety.FINE, R.string.standardLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(5000), LaserSpecBuilder.getStandardLaser(0), R.string.laser_desc),
    /**
     * Standard lasers follow the shield pattern: the getter receives the level from the constant
     * name. The critical and reload variants are declared between levels, which also fixes their
     * positions in ALL_LASERS.
     */
    standardLaserLevel1WithCrit(LootRarety.RARE, R.string.standardLaserCrtitical, 50, R.drawable.loot_laser, false, true, Price.newStatic(6500), LaserSpecBuilder.basicLaserSpecCritLevel1, R.string.laser_desc),
    standardLaserLevel1(LootRarety.FINE, R.string.standardLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(6000), LaserSpecBuilder.getStandardLaser(1), R.string.laser_desc),
    standardLaserLevel2(LootRarety.FINE, R.string.standardLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(6500), LaserSpecBuilder.getStandardLaser(2), R.string.laser_desc),
    standardLaserLevel3(LootRarety.FINE, R.string.standardLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(7000), LaserSpecBuilder.getStandardLaser(3), R.string.laser_desc),
    standardLaserLevel4(LootRarety.FINE, R.string.standardLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(8000), LaserSpecBuilder.getStandardLaser(4), R.string.laser_desc),
    standardLaserLevel5(LootRarety.FINE, R.string.standardLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(8400), LaserSpecBuilder.getStandardLaser(5), R.string.laser_desc),
    standardLaserLevel6WithReload(LootRarety.RARE, R.string.standardLaserSlowReload, 50, R.drawable.loot_laser, false, true, Price.newStatic(13_900), LaserSpecBuilder.standardLaserLevel6ReloadReducer, R.string.laser_desc),
    standardLaserLevel6(LootRarety.FINE, R.string.standardLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(9500), LaserSpecBuilder.getStandardLaser(6), R.string.laser_desc),
    standardLaserLevel7(LootRarety.FINE, R.string.standardLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(12000), LaserSpecBuilder.getStandardLaser(7), R.string.laser_desc),
    standardLaserLevel8(LootRarety.FINE, R.string.standardLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(13000), LaserSpecBuilder.getStandardLaser(8), R.string.laser_desc),
    standardLaserLevel9(LootRarety.FINE, R.string.standardLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(13900), LaserSpecBuilder.getStandardLaser(9), R.string.laser_desc),
    //lasers fast
    standardFastLaserLevel0(LootRarety.FINE, R.string.standardFastLaser, 80, R.drawable.loot_laser, false, true, Price.newStatic(2000), LaserSpecBuilder.getStandardFastLaser(0), R.string.laser_desc),
    /**
     * Unlike most tiers, unit weight in the fast laser tier changes from level to level (80, 70,
     * 60, 50, then back up to 70 and 80). getUnitWeight returns each value exactly as written.
     */
    standardFastLaserLevel1(LootRarety.FINE, R.string.standardFastLaser, 70, R.drawable.loot_laser, false, true, Price.newStatic(3900), LaserSpecBuilder.getStandardFastLaser(1), R.string.laser_desc),
    standardFastLaserLevel2(LootRarety.FINE, R.string.standardFastLaser, 60, R.drawable.loot_laser, false, true, Price.newStatic(5100), LaserSpecBuilder.getStandardFastLaser(2), R.string.laser_desc),
    standardFastLaserLevel3(LootRarety.FINE, R.string.standardFastLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(5700), LaserSpecBuilder.getStandardFastLaser(3), R.string.laser_desc),
    standardFastLaserLevel4(LootRarety.FINE, R.string.standardFastLaser, 70, R.drawable.loot_laser, false, true, Price.newStatic(7900), LaserSpecBuilder.getStandardFastLaser(4), R.string.laser_desc),
    standardFastLaserLevel5(LootRarety.FINE, R.string.standardFastLaser, 80, R.drawable.loot_laser, false, true, Price.newStatic(8990), LaserSpecBuilder.getStandardFastLaser(5), R.string.laser_desc),
    standardFastLaserLevel5WithSlow(LootRarety.FINE, R.string.standardFastLaserPlus, 80, R.drawable.loot_laser, false, true, Price.newStatic(16_000), LaserSpecBuilder.fastLaserSpecSlowLevel5, R.string.laser_desc),
    standardFastLaserLevel6(LootRarety.FINE, R.string.standardFastLaser, 70, R.drawable.loot_laser, false, true, Price.newStatic(13000), LaserSpecBuilder.getStandardFastLaser(6), R.string.laser_desc),
    standardFastLaserLevel7(LootRarety.FINE, R.string.standardFastLaser, 70, R.drawable.loot_laser, false, true, Price.newStatic(14000), LaserSpecBuilder.getStandardFastLaser(7), R.string.laser_desc),
    standardFastLaserLevel8(LootRarety.FINE, R.string.standardFastLaser, 80, R.drawable.loot_laser, false, true, Price.newStatic(16000), LaserSpecBuilder.getStandardFastLaser(8), R.string.laser_desc),
    standardFastLaserLevel9(LootRarety.FINE, R.string.standardFastLaser, 70, R.drawable.loot_laser, false, true, Price.newStatic(17000), LaserSpecBuilder.getStandardFastLaser(9), R.string.laser_desc),
    //lasers slow
    standardSlowLaserLevel0(LootRarety.FINE, R.string.standardSlowLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(2000), LaserSpecBuilder.getStandardSlowLaser(0), R.string.laser_desc),
    standardSlowLaserLevel1(LootRarety.FINE, R.string.standardSlowLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(3900), LaserSpecBuilder.getStandardSlowLaser(1), R.string.laser_desc),
    standardSlowLaserLevel2(LootRarety.FINE, R.string.standardSlowLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(5400), LaserSpecBuilder.getStandardSlowLaser(2), R.string.laser_desc),
    standardSlowLaserLevel3(LootRarety.FINE, R.string.standardSlowLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(6900), LaserSpecBuilder.getStandardSlowLaser(3), R.string.laser_desc),
    standardSlowLaserLevel4(LootRarety.FINE, R.string.standardSlowLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(9990), LaserSpecBuilder.getStandardSlowLaser(4), R.string.laser_desc),
    standardSlowLaserLevel5(LootRarety.FINE, R.string.standardSlowLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(12000), LaserSpecBuilder.getStandardSlowLaser(5), R.string.laser_desc),
    standardSlowLaserLevel6(LootRarety.FINE, R.string.standardSlowLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(15000), LaserSpecBuilder.getStandardSlowLaser(6), R.string.laser_desc),
    standardSlowLaserLevel7(LootRarety.FINE, R.string.standardSlowLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(19000), LaserSpecBuilder.getStandardSlowLaser(7), R.string.laser_desc),
    standardSlowLaserLevel7Agility(LootRarety.RARE, R.string.standardSlowLaserPlus, 50, R.drawable.loot_laser, false, true, Price.newStatic(19000), LaserSpecBuilder.slowLaserLevel7AgilityReducer, R.string.laser_desc),
    standardSlowLaserLevel8(LootRarety.FINE, R.string.standardSlowLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(19750), LaserSpecBuilder.getStandardSlowLaser(8), R.string.laser_desc),
    standardSlowLaserLevel9(LootRarety.FINE, R.string.standardSlowLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(21000), LaserSpecBuilder.getStandardSlowLaser(9), R.string.laser_desc),


    /**
     * Named lasers take a fixed LaserSpecBuilder field instead of a level getter. Several pass
     * their own description ids in place of the shared laser_desc.
     */
    jaspinBite5(LootRarety.RARE, R.string.jaspinLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(50000), LaserSpecBuilder.jaspinBite5, R.string.jaspinBite_Desc),

    ventohighGovLaser(LootRarety.EXCEPTIONAL, R.string.ventoGovLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(50000), LaserSpecBuilder.ventoGouv, R.string.ventoGovLaser_Desc),

    dilmaxLaser8(LootRarety.EXCEPTIONAL, R.string.dilmaxLaser, 290, R.drawable.loot_laser, false, true, Price.newStatic(200000), LaserSpecBuilder.dilmaxLaserSpecLevel8, R.string.laser_desc),
    //inapps lasers
    badAssLaserLevel3(LootRarety.LEGENDARY, R.string.badassLaser, 10, R.drawable.loot_laser, false, true, Price.newInApp(2), LaserSpecBuilder.badAssLaserLevel3, R.string.badAssLaserLevel3),
    /**
     * The in-app lasers pass string ids named after themselves as their description ids.
     * getLocalizedDesc hands whatever id is stored straight to getString.
     */
    corrosiveLaserLevel5(LootRarety.LEGENDARY, R.string.corrosiveLaser, 10, R.drawable.loot_laser, false, true, Price.newInApp(2), LaserSpecBuilder.corrosiveLaserLevel5, R.string.corrosiveLaserLevel5),
    // decent

    decentLaserLevel0(LootRarety.RARE, R.string.decentLaser, 90, R.drawable.loot_laser, false, true, Price.newStatic(6000), LaserSpecBuilder.getDecentLaser(0), R.string.laser_desc),
    decentLaserLevel1(LootRarety.RARE, R.string.decentLaser, 90, R.drawable.loot_laser, false, true, Price.newStatic(9000), LaserSpecBuilder.getDecentLaser(1), R.string.laser_desc),
    decentLaserLevel2(LootRarety.RARE, R.string.decentLaser, 90, R.drawable.loot_laser, false, true, Price.newStatic(12000), LaserSpecBuilder.getDecentLaser(2), R.string.laser_desc),
    decentLaserLevel3(LootRarety.RARE, R.string.decentLaser, 90, R.drawable.loot_laser, false, true, Price.newStatic(15000), LaserSpecBuilder.getDecentLaser(3), R.string.laser_desc),
    decentLaserLevel4(LootRarety.RARE, R.string.decentLaser, 90, R.drawable.loot_laser, false, true, Price.newStatic(20000), LaserSpecBuilder.getDecentLaser(4), R.string.laser_desc),
    decentLaserLevel5(LootRarety.RARE, R.string.decentLaser, 90, R.drawable.loot_laser, false, true, Price.newStatic(25000), LaserSpecBuilder.getDecentLaser(5), R.string.laser_desc),
    decentLaserLevel6(LootRarety.RARE, R.string.decentLaser, 90, R.drawable.loot_laser, false, true, Price.newStatic(30000), LaserSpecBuilder.getDecentLaser(6), R.string.laser_desc),
    decentLaserLevel7(LootRarety.RARE, R.string.decentLaser, 90, R.drawable.loot_laser, false, true, Price.newStatic(40000), LaserSpecBuilder.getDecentLaser(7), R.string.laser_desc),
    decentLaserLevel8(LootRarety.RARE, R.string.decentLaser, 90, R.drawable.loot_laser, false, true, Price.newStatic(60000), LaserSpecBuilder.getDecentLaser(8), R.string.laser_desc),
    decentLaserLevel9(LootRarety.RARE, R.string.decentLaser, 90, R.drawable.loot_laser, false, true, Price.newStatic(80000), LaserSpecBuilder.getDecentLaser(9), R.string.laser_desc),
    // exceptionnal
    exceptionalLaserLevel0(LootRarety.EXCEPTIONAL, R.string.exceptionalLaser, 290, R.drawable.loot_laser, false, true, Price.newStatic(10000), LaserSpecBuilder.getExceptionalLaser(0), R.string.laser_desc),
    exceptionalLaserLevel1(LootRarety.EXCEPTIONAL, R.string.exceptionalLaser, 290, R.drawable.loot_laser, false, true, Price.newStatic(20000), LaserSpecBuilder.getExceptionalLaser(1), R.string.laser_desc),
    exceptionalLaserLevel2(LootRarety.EXCEPTIONAL, R.string.exceptionalLaser, 290, R.drawable.loot_laser, false, true, Price.newStatic(35000), LaserSpecBuilder.getExceptionalLaser(2), R.string.laser_desc),
    exceptionalLaserLevel3(LootRarety.EXCEPTIONAL, R.string.exceptionalLaser, 290, R.drawable.loot_laser, false, true, Price.newStatic(45000), LaserSpecBuilder.getExceptionalLaser(3), R.string.laser_desc),
    exceptionalLaserLevel4(LootRarety.EXCEPTIONAL, R.string.exceptionalLaser, 290, R.drawable.loot_laser, false, true, Price.newStatic(60000), LaserSpecBuilder.getExceptionalLaser(4), R.string.laser_desc),
    exceptionalLaserLevel5(LootRarety.EXCEPTIONAL, R.string.exceptionalLaser, 290, R.drawable.loot_laser, false, true, Price.newStatic(80000), LaserSpecBuilder.getExceptionalLaser(5), R.string.laser_desc),
    exceptionalLaserLevel6(LootRarety.EXCEPTIONAL, R.string.exceptionalLaser, 290, R.drawable.loot_laser, false, true, Price.newStatic(100_000), LaserSpecBuilder.getExceptionalLaser(6), R.string.laser_desc),
    exceptionalLaserLevel7(LootRarety.EXCEPTIONAL, R.string.exceptionalLaser, 290, R.drawable.loot_laser, false, true, Price.newStatic(110_000), LaserSpecBuilder.getExceptionalLaser(7), R.string.laser_desc),
    exceptionalLaserLevel8(LootRarety.EXCEPTIONAL, R.string.exceptionalLaser, 290, R.drawable.loot_laser, false, true, Price.newStatic(125_000), LaserSpecBuilder.getExceptionalLaser(8), R.string.laser_desc),
    exceptionalLaserLevel9(LootRarety.EXCEPTIONAL, R.string.exceptionalLaser, 290, R.drawable.loot_laser, false, true, Price.newStatic(130_000), LaserSpecBuilder.getExceptionalLaser(9), R.string.laser_desc),

    iridiumLaserLevel10(LootRarety.EXCEPTIONAL, R.string.iridiumLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(130_000), LaserSpecBuilder.iridiumLaserLevel10, R.string.laser_desc),
    iridiumLaserLevel14(LootRarety.EXCEPTIONAL, R.string.iridiumLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(230_000), LaserSpecBuilder.iridiumLaserlevel14, R.string.laser_desc),

    phosphoreLaserLevel11(LootRarety.RARE, R.string.phosphoreLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(79_000), LaserSpecBuilder.phosphoreLaserLevel11, R.string.laser_desc),
    phosphoreLaserLevel14(LootRarety.RARE, R.string.phosphoreLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(100_000), LaserSpecBuilder.phosphoreLaserLevel13, R.string.laser_desc),

    radonLaserLevel9(LootRarety.RARE, R.string.radonLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(60_000), LaserSpecBuilder.radonLaserLevel9, R.string.laser_desc),
    radonLaserLevel12(LootRarety.RARE, R.string.radonLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(90_000), LaserSpecBuilder.radonLaserLevel12, R.string.laser_desc),

    solitaireLaserLevel12(LootRarety.EXCEPTIONAL, R.string.solitaireLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(170_000), LaserSpecBuilder.solitaireLaserLevel12, R.string.laser_desc),

    fermiumLaserLevel10(LootRarety.LEGENDARY, R.string.fermiumLaser, 200, R.drawable.loot_laser, false, true, Price.newInApp(5), LaserSpecBuilder.fermiumLaserLevel10, R.string.fermiumLaserDesc),
    fermiumLaserLevel15(LootRarety.LEGENDARY, R.string.fermiumLaser, 200, R.drawable.loot_laser, false, true, Price.newInApp(7), LaserSpecBuilder.fermiumLaserLevel15, R.string.fermiumLaserDesc),

    galiumLaserLevel10(LootRarety.RARE, R.string.galiumLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(50_000), LaserSpecBuilder.galiumLaserLevel10, R.string.laser_desc),
    galiumLaserLevel12(LootRarety.RARE, R.string.galiumLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(80_000), LaserSpecBuilder.galiumLaserLevel12, R.string.laser_desc),
    galiumLaserLevel14(LootRarety.RARE, R.string.galiumLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(120_000), LaserSpecBuilder.galiumLaserLevel14, R.string.laser_desc),

    argonLaserLevel10(LootRarety.RARE, R.string.argonLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(60_000), LaserSpecBuilder.argonLaserLevel10, R.string.laser_desc),
    argonLaserLevel13(LootRarety.RARE, R.string.argonLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(99300), LaserSpecBuilder.argonLaserLevel13, R.string.laser_desc),
    argonLaserLevel15(LootRarety.RARE, R.string.argonLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(140_000), LaserSpecBuilder.argonLaserLevel15, R.string.laser_desc),

    cobaltLaserLevel10(LootRarety.FINE, R.string.cobaltLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(30_000), LaserSpecBuilder.cobaltLaserLevel10, R.string.laser_desc),
    cobaltLaserLevel11(LootRarety.FINE, R.string.cobaltLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(35_000), LaserSpecBuilder.cobaltLaserLevel11, R.string.laser_desc),
    cobaltLaserLevel12(LootRarety.FINE, R.string.cobaltLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(40_000), LaserSpecBuilder.cobaltLaserLevel12, R.string.laser_desc),
    cobaltLaserLevel13(LootRarety.FINE, R.string.cobaltLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(50_000), LaserSpecBuilder.cobaltLaserLevel13, R.string.laser_desc),
    cobaltLaserLevel14(LootRarety.FINE, R.string.cobaltLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(60_000), LaserSpecBuilder.cobaltLaserLevel14, R.string.laser_desc),
    cobaltLaserLevel15(LootRarety.FINE, R.string.cobaltLaser, 200, R.drawable.loot_laser, false, true, Price.newStatic(70_000), LaserSpecBuilder.cobaltLaserLevel15, R.string.laser_desc),

    //DEBUG LASER DEV
    devDebugLaser(LootRarety.RARE, R.string.debugLaser, 50, R.drawable.loot_laser, false, true, Price.newStatic(1500), LaserSpecBuilder.debugLaserSpec, R.string.laser_desc),
    // missiles
    //default missiles
    debugMisisle(LootRarety.FINE, R.string.debugMissileMod, 15, R.drawable.missilemod, false, true, Price.newStatic(100), MissileSpecBuilder.rocketWithCritLevel8Spec, R.string.basicMissileMod),
    /**
     * The tutorial spec comes from a method call rather than a field; it is evaluated once, when
     * this constant is created. The debug entry above reuses a rocket spec and passes the
     * basicMissileMod string id as its description.
     */
    noMissileMod(LootRarety.FINE, R.string.basicMissileMod, 15, R.drawable.missilemod, false, true, Price.newStatic(100), MissileSpecBuilder.getTutorialMissileSpec(), R.string.basicMissileMod_desc),//missile tutorial
    /**
     * The mosquito, torpedo and hydra tiers are declared only at some levels, for example 0, 3, 6
     * and 9 for mosquito. Each is built by a getter with the level from its name, while the higher
     * named levels use fixed builder fields.
     */
    mosquitoMissileLevel0(LootRarety.FINE, R.string.mosquitoMissile, 15, R.drawable.missilemod, false, true, Price.newStatic(10_000), MissileSpecBuilder.getMosquitoSpec(0), R.string.missile_mosquito_desc),//missile mosquito
    mosquitoMissileLevel3(LootRarety.FINE, R.string.mosquitoMissile, 15, R.drawable.missilemod, false, true, Price.newStatic(30_000), MissileSpecBuilder.getMosquitoSpec(3), R.string.missile_mosquito_desc),//missile mosquito
    mosquitoMissileLevel6(LootRarety.FINE, R.string.mosquitoMissile, 15, R.drawable.missilemod, false, true, Price.newStatic(40_000), MissileSpecBuilder.getMosquitoSpec(6), R.string.missile_mosquito_desc),//missile mosquito
    mosquitoMissileLevel9(LootRarety.FINE, R.string.mosquitoMissile, 15, R.drawable.missilemod, false, true, Price.newStatic(90_000), MissileSpecBuilder.getMosquitoSpec(9), R.string.missile_mosquito_desc),//missile mosquito
    torpedoMissileLevel3(LootRarety.RARE, R.string.torpedoMissile, 95, R.drawable.missilemod, false, true, Price.newStatic(50_000), MissileSpecBuilder.getTorpedoSpec(3), R.string.missile_torpedo_desc),//missile torpedo
    torpedoMissileLevel6(LootRarety.RARE, R.string.torpedoMissile, 95, R.drawable.missilemod, false, true, Price.newStatic(100_000), MissileSpecBuilder.getTorpedoSpec(6), R.string.missile_torpedo_desc),//missile torpedo
    torpedoMissileLevel9(LootRarety.RARE, R.string.torpedoMissile, 95, R.drawable.missilemod, false, true, Price.newStatic(140_000), MissileSpecBuilder.getTorpedoSpec(9), R.string.missile_torpedo_desc),//missile torpedo
    torpedoMissileLevel12(LootRarety.EXCEPTIONAL, R.string.torpedoMissile, 95, R.drawable.missilemod, false, true, Price.newStatic(200_000), MissileSpecBuilder.torpedoMissileModLevel12, R.string.missile_torpedo_desc),//missile torpedo

    hydraRoquetteLevel0(LootRarety.FINE, R.string.hydraRoquette, 10, R.drawable.missilemod, false, true, Price.newStatic(5000), MissileSpecBuilder.getHydraSpec(0), R.string.rocket_hydra_desc),
    hydraRoquetteLevel3(LootRarety.FINE, R.string.hydraRoquette, 10, R.drawable.missilemod, false, true, Price.newStatic(10_000), MissileSpecBuilder.getHydraSpec(3), R.string.rocket_hydra_desc),
    hydraRoquetteLevel6(LootRarety.FINE, R.string.hydraRoquette, 10, R.drawable.missilemod, false, true, Price.newStatic(20_000), MissileSpecBuilder.getHydraSpec(6), R.string.rocket_hydra_desc),
    hydraRoquetteLevel8(LootRarety.FINE, R.string.hydraRoquette, 10, R.drawable.missilemod, false, true, Price.newStatic(30_000), MissileSpecBuilder.getHydraSpec(8), R.string.rocket_hydra_desc),

    percuteurMissileModLevel5(LootRarety.RARE, R.string.percuteurMissileMod, 150, R.drawable.missilemod, false, true, Price.newStatic(60_000), MissileSpecBuilder.percuteur5MissileSpec, R.string.percuteurMissile_desc),
    percuteurMissileModLevel10(LootRarety.RARE, R.string.percuteurMissileMod, 150, R.drawable.missilemod, false, true, Price.newStatic(110_000), MissileSpecBuilder.percuteur10MissileSpec, R.string.percuteurMissile_desc),
    percuteurMissileModLevel14(LootRarety.RARE, R.string.percuteurMissileMod, 150, R.drawable.missilemod, false, true, Price.newStatic(145_000), MissileSpecBuilder.percuteur14MissileSpec, R.string.percuteurMissile_desc),
    percuteurMissileModLevel12Crit(LootRarety.EXCEPTIONAL, R.string.percuteurMissileModCritique, 150, R.drawable.missilemod, false, true, Price.newStatic(160_000), MissileSpecBuilder.percuteur12MissileSpecCrit, R.string.percuteurMissile_desc),

    percuteurMissileModLevel6WithCrit(LootRarety.EXCEPTIONAL, R.string.percuteurMissileModCritique, 150, R.drawable.missilemod, false, true, Price.newStatic(91000), MissileSpecBuilder.percuteur6MissileSpecWithCrit, R.string.percuteurMissile_desc),

    acidMisisleModLevel8(LootRarety.EXCEPTIONAL, R.string.acidMissileMod, 150, R.drawable.missilemod, false, true, Price.newStatic(80_000), MissileSpecBuilder.acidMissileMod8, R.string.acid_missile_mod_desc),

    rootMissileModLevel10(LootRarety.RARE, R.string.rootMissileMod, 80, R.drawable.missilemod, false, true, Price.newStatic(110_000), MissileSpecBuilder.rootMissileSpecLevel10, R.string.missile_mod_default_desc),
    corrosifMissileMod11(LootRarety.FINE, R.string.corrosifMissileMod, 80, R.drawable.missilemod, false, true, Price.newStatic(120_000), MissileSpecBuilder.corrosifMissileModLevel11, R.string.missile_mod_default_desc),
    corrosifMissileMod15(LootRarety.FINE, R.string.corrosifMissileMod, 80, R.drawable.missilemod, false, true, Price.newStatic(150_000), MissileSpecBuilder.corrosifMissileModLevel15, R.string.missile_mod_default_desc),

    snareMissileModLevel12(LootRarety.RARE, R.string.snareMissileMod, 80, R.drawable.missilemod, false, true, Price.newStatic(130_000), MissileSpecBuilder.snareMissileModLevel12, R.string.missile_mod_default_desc),


    omegaMissileModLevel10(LootRarety.FINE, R.string.omegaMissileMod, 80, R.drawable.missilemod, false, true, Price.newStatic(80_000), MissileSpecBuilder.omegaMissileModLevel10, R.string.missile_mod_default_desc),
    omegaMissileModLevel12(LootRarety.FINE, R.string.omegaMissileMod, 80, R.drawable.missilemod, false, true, Price.newStatic(100_000), MissileSpecBuilder.omegaMissileModLevel12, R.string.missile_mod_default_desc),
    omegaMissileModLevel15(LootRarety.FINE, R.string.omegaMissileMod, 80, R.drawable.missilemod, false, true, Price.newStatic(110_000), MissileSpecBuilder.omegaMissileModLevel15, R.string.missile_mod_default_desc),

    tungstenMissileModLevel9(LootRarety.RARE, R.string.tungstenMissileMod, 80, R.drawable.missilemod, false, true, Price.newStatic(92_000), MissileSpecBuilder.tungstenMissileModLevel9, R.string.missile_mod_default_desc),
    tungstenMissileModLevel13(LootRarety.RARE, R.string.tungstenMissileMod, 80, R.drawable.missilemod, false, true, Price.newStatic(122_000), MissileSpecBuilder.tungstenMissileModLevel13, R.string.missile_mod_default_desc),

    /**
     * Legendary missile mods with in-app prices, a unit weight of 1 and a dedicated description
     * id. Like the other in-app entries, they may land in both ALL_MISSILES and ALL_INAPP.
     */
    agressorMissileModLevel9(LootRarety.LEGENDARY, R.string.agressorMissileMode, 1, R.drawable.missilemod, false, true, Price.newInApp(3), MissileSpecBuilder.agressorMissileModLevel9, R.string.aggressorMissileModDesc),
    agressorMissileModLevel13(LootRarety.LEGENDARY, R.string.agressorMissileMode, 1, R.drawable.missilemod, false, true, Price.newInApp(4), MissileSpecBuilder.agressorMissileModLevel13, R.string.aggressorMissileModDesc),


    //mission spawn items
    //SMUGGLER mission
    missionContrebandeBox(LootRarety.BASIC, R.string.smuggledGoods, 50, R.drawable.loot_contenaire, false, false, Price.newStatic(0)),
    /**
     * Mission cargo uses the seven-argument form. It has no gear spec, so the gear-type switch
     * skips it, it is not equipable, and its description is found by name. Most of these entries
     * carry a static price of 0 or 1.
     */
    missionTestMissileRecord(LootRarety.BASIC, R.string.telemetryRecorder, 50, R.drawable.loot_contenaire, false, false, Price.newStatic(1)),
    rescueMan(LootRarety.BASIC, R.string.rescueMan, 1, R.drawable.naufrage8, false, false, Price.newStatic(100)),
    electonicChip(LootRarety.EXCEPTIONAL, R.string.electronicChip, 1, R.drawable.loot_contenaire, false, false, Price.newStatic(1)),
    missionBountyAliveSpartan(LootRarety.RARE, R.string.missionSpartanBountyAliveTargetName, 70, R.drawable.character_niko, false, false, Price.newStatic(1)),
    //delivery goods
    goodsFoodContainer(LootRarety.BASIC, R.string.goodsFood, 30, R.drawable.loot_contenaire, false, false, Price.newStatic(0)),
    /**
     * Both goods containers are marked through isDeliveryItem in the static block. The rescue and
     * transmitter entries declared next to them keep the default false.
     */
    goodsEnergyContainer(LootRarety.BASIC, R.string.goodsEnergyContainer, 10, R.drawable.loot_contenaire, false, false, Price.newStatic(0)),
    rescueCivilPilot(LootRarety.BASIC, R.string.civilianPilot, 1, R.drawable.character_police_force, false, false, Price.newStatic(0)),

    secretTransmeter(LootRarety.RARE, R.string.boiteNoire, 1, R.drawable.loot_contenaire, false, false, Price.newStatic(0)),

    //vaisseaux
    defaultPlayerShip(LootRarety.BASIC, R.string.defaultPlayerShipName, 1, R.drawable.playership_3, false, true, Price.newStatic(5000), PlayerShipSpecBuilder.getDefaultPlayerShip(), R.string.defaultPlayerShipDesc_desc),
    /**
     * Ship entries are equipable and take a PlayerShipSpecBuilder spec. Any ship whose spec
     * reports the SHIP gear type gets dontDisplayLevel set by the static block. The three
     * purchasable ships weigh 0, and the default ship weighs 1.
     */
    condorPlayerShip(LootRarety.EXCEPTIONAL, R.string.condorPlayerShipName, 0, R.drawable.player_ship_condor, false, true, Price.newStatic(180_000), PlayerShipSpecBuilder.getCondor(), R.string.condorPlayerShipDesc_desc),
    hullBreaker(LootRarety.EXCEPTIONAL, R.string.hullBreakerShipName, 0, R.drawable.player_ship_hullbreaker, false, true, Price.newStatic(360_000), PlayerShipSpecBuilder.getHullBreaker(), R.string.hullBreakerPlayerShipDesc_desc),
    /**
     * The semicolon closes the constant list. The static fields and the static block below run
     * only after every constant above has been constructed, so they can safely reference any of
     * them.
     */
    corvette(LootRarety.EXCEPTIONAL, R.string.corvetteShipName, 0, R.drawable.player_ship_corvette, false, true, Price.newStatic(900_000), PlayerShipSpecBuilder.getCorvette(), R.string.corvettePlayerShipDesc_desc);



    /**
     * Appended to a constant's name when getLocalizedDesc has no explicit description id. For
     * example, stone looks up the string resource named "stone_desc", so renaming such a constant
     * changes the resource it needs.
     */
    public static final String DESC_SUFFIX = "_desc";
    /**
     * These lists are final but not assigned here; the static block must assign each exactly once,
     * which the compiler enforces. They are plain mutable ArrayLists, so any add or remove
     * elsewhere changes the catalog for every user.
     */
    public static final List<SpaceObjectType> ALL_MISSILES, ALL_LASERS, ALL_BOOSTER, ALL_INAPP, ALL_SHIPS, ALL_HYPERDRIVE_ENGINE,
            ALL_SELLABLE_BY_PLAYER, ALL_MULTI_GEAR, ALL_DELIVERY_GOODS;
    /**
     * Created at its declaration rather than in the static block. That works because static field
     * initializers and static blocks run in source order, and this line comes before the block
     * that fills it.
     */
    public static final List<SpaceObjectType> ALL_SHIELDS = new ArrayList<>();
    public static final List<SpaceObjectType> ALL_MAPS = new ArrayList<>();

    static {
        // ALL_MAPS is filled by hand with these five entries, in this order. It is not derived
        // from the isMap flag that setMap assigns further down.
        ALL_MAPS.add(hermesTreasureOne);
        ALL_MAPS.add(pirateBaySmugglerPos);
        ALL_MAPS.add(solarFieldSmugglerPos);
        ALL_MAPS.add(constellationTreasureOne);
        ALL_MAPS.add(hugoWisdomTreasureOne);

        // The category lists are created before the loop fills them. If the loop ran before these
        // assignments, its first add would throw a NullPointerException.
        ALL_MISSILES = new ArrayList<>();
        ALL_LASERS = new ArrayList<>();
        ALL_BOOSTER = new ArrayList<>();
        ALL_INAPP = new ArrayList<>();
        ALL_SHIPS = new ArrayList<>();
        ALL_HYPERDRIVE_ENGINE = new ArrayList<>();
        // A single pass over values(), in declaration order, sorts every gear entry and separately
        // checks every entry's price. One constant can therefore land in a gear list and in
        // ALL_INAPP at the same time.
        for (SpaceObjectType type : SpaceObjectType.values()) {
            // Constants built by the seven-argument constructor have a null gearSpec and skip the
            // sorting. They still reach the in-app check below.
            if (type.gearSpec != null) {
                // A gear type with no matching case falls out of the switch without being added to
                // any list.
                switch (type.gearSpec.gearType) {
                    case LASER:
                        ALL_LASERS.add(type);
                        break;
                    case MISSILE:
                        ALL_MISSILES.add(type);
                        break;
                    case BOOSTER:
                        ALL_BOOSTER.add(type);
                        break;
                    case SHIELD:
                        ALL_SHIELDS.add(type);
                        break;
                    case SHIP:
                        ALL_SHIPS.add(type);
                        // Ship levels are hidden here rather than in the hide-level section below,
                        // so every entry whose spec reports SHIP is covered without naming it.
                        type.dontDisplayLevel = true;
                        break;
                    case HYPERDRIVE_ENGINE:
                        ALL_HYPERDRIVE_ENGINE.add(type);
                        break;
                }
            }
            // Membership depends only on the price's inapp flag, regardless of rarity or gear
            // type. For example, extraBooster joins both ALL_BOOSTER and ALL_INAPP when its price
            // carries the flag.
            if (type.getObjectPrice().inapp) {
                ALL_INAPP.add(type);
            }
        }
        //sellable by player
        ALL_SELLABLE_BY_PLAYER = new ArrayList<>();
        // The gear lists are copied in as they stand at this point, so this step must come after
        // the sorting loop. ALL_SHIPS is not copied, so ships are not part of this list.
        ALL_SELLABLE_BY_PLAYER.addAll(ALL_LASERS);
        ALL_SELLABLE_BY_PLAYER.addAll(ALL_SHIELDS);
        ALL_SELLABLE_BY_PLAYER.addAll(ALL_MISSILES);
        ALL_SELLABLE_BY_PLAYER.addAll(ALL_BOOSTER);
        ALL_SELLABLE_BY_PLAYER.addAll(ALL_HYPERDRIVE_ENGINE);
        // The non-gear items in this list are picked by hand after the gear. Maps, gold, mission
        // cargo and delivery goods are absent only because they are not named here.
        ALL_SELLABLE_BY_PLAYER.add(energyCell);
        ALL_SELLABLE_BY_PLAYER.add(missile);
        ALL_SELLABLE_BY_PLAYER.add(stone);
        ALL_SELLABLE_BY_PLAYER.add(malachite);
        ALL_SELLABLE_BY_PLAYER.add(diamond);
        ALL_SELLABLE_BY_PLAYER.add(ruby);
        ALL_SELLABLE_BY_PLAYER.add(instaRepair);
        ALL_SELLABLE_BY_PLAYER.add(callMobileSeller);
        ALL_SELLABLE_BY_PLAYER.add(alien_egg);
        ALL_SELLABLE_BY_PLAYER.add(alien_jelly);
        ALL_SELLABLE_BY_PLAYER.add(engine_block);
        ALL_SELLABLE_BY_PLAYER.add(water);

        // A hand-picked list of one ship, one shield and one laser; it is not derived from gear
        // types. Its two gear members also appear in their own category lists from the loop above.
        ALL_MULTI_GEAR = new ArrayList<>();
        ALL_MULTI_GEAR.add(defaultPlayerShip);
        ALL_MULTI_GEAR.add(multiShieldStart);
        ALL_MULTI_GEAR.add(multiLaserStart);

        ALL_DELIVERY_GOODS = new ArrayList<>();
        ALL_DELIVERY_GOODS.add(goodsFoodContainer);
        ALL_DELIVERY_GOODS.add(goodsEnergyContainer);
        // Sets the public isDeliveryItem flag on each listed constant. The flag and
        // ALL_DELIVERY_GOODS agree only as long as every good is added to the list before this
        // loop runs.
        for (SpaceObjectType type : ALL_DELIVERY_GOODS) {
            type.isDeliveryItem = true;
        }


        //maps level treasure
        hermesTreasureOne.setMap(true);
        // Overrides the defaults from the instance initializers (a level cap of 10 and a reload of
        // 900 seconds). 1200 in-game seconds is 20 minutes.
        hermesTreasureOne.levelMaxTreasure = 7;
        hermesTreasureOne.treasureReloadTimeInGameSec = 1200;

        // The two smuggler-position maps receive only the map flag. They keep the defaults: a
        // level cap of 10 and a reload of 15 * 60 = 900 seconds.
        pirateBaySmugglerPos.setMap(true);
        solarFieldSmugglerPos.setMap(true);

        pirateBayTreasureOne.setMap(true);
        pirateBayTreasureOne.levelMaxTreasure = 8;
        pirateBayTreasureOne.treasureReloadTimeInGameSec = 1200;

        theVaultTreasureOne.setMap(true);
        // A cap of 15 is the highest treasure level set in this block. The other treasure maps use
        // 7 or 8.
        theVaultTreasureOne.levelMaxTreasure = 15;
        theVaultTreasureOne.treasureReloadTimeInGameSec = 1200;

        constellationTreasureOne.setMap(true);
        constellationTreasureOne.levelMaxTreasure = 7;
        constellationTreasureOne.treasureReloadTimeInGameSec = 1200;

        hugoWisdomTreasureOne.setMap(true);
        hugoWisdomTreasureOne.levelMaxTreasure = 7;
        hugoWisdomTreasureOne.treasureReloadTimeInGameSec = 1200;

        //hide level
        extraBooster.dontDisplayLevel = true;
        // With dontDisplayLevel set, getLocalizedLabel drops the level suffix for these equipable
        // entries and shows only the plain label.
        basicBooster.dontDisplayLevel = true;
        goodBooster.dontDisplayLevel = true;
        nopBooster.dontDisplayLevel = true;

        // The pilot shields are hidden by name here, while the level-getter shield tiers keep
        // their level in the label.
        pilotShield.dontDisplayLevel = true;
        pilotShieldAdv.dontDisplayLevel = true;

        hullRepair25p.dontDisplayLevel = true;
        hullRepair60p.dontDisplayLevel = true;

        // All three hyperdrive engines are listed by name. Unlike ships, they are not hidden by
        // the gear-type switch above.
        nopHyperdriveEngine.dontDisplayLevel = true;
        goodHyperdriveEngine.dontDisplayLevel = true;
        extraHyperdriveEngine.dontDisplayLevel = true;
    }

    /**
     * Rarity, label id, weight, drawable id and gear spec are final and set once by the
     * constructor. The remaining fields can change after class loading.
     */
    private final LootRarety rarety;
    private final int labelId;
    private final int unitWeight;
    private final int drawableId;
    private final GearSpec gearSpec;
    /**
     * Public and mutable, and null until setDrawable or a direct assignment stores a value. Enum
     * constants are single instances, so every holder of this constant sees the same drawable.
     */
    public Drawable drawable;
    /**
     * Read by getLocalizedLabel to drop the level suffix. The static block sets it for ships and
     * for a fixed list of boosters, shields, repairs and engines.
     */
    public boolean dontDisplayLevel = false;
    /**
     * Only the static block sets this to true, and only for the entries in ALL_DELIVERY_GOODS.
     */
    public boolean isDeliveryItem = false;
    /**
     * Starts at 10 for every constant; the static block changes it for some maps.
     */
    private int levelMaxTreasure;
    {
        // Instance initializers run before each constructor body, and neither constructor touches
        // this field, so every constant starts with this value.
        levelMaxTreasure = 10;
    }
    /**
     * Stored in in-game seconds, as getTreasureReloadTimeInGameSec returns it.
     */
    private int treasureReloadTimeInGameSec;
    {
        // 15 * 60 = 900 in-game seconds for every constant, unless the static block sets 1200 for
        // a map.
        treasureReloadTimeInGameSec = 15 * 60;
    }
    /**
     * Not final, but nothing in this class reassigns it after the constructor.
     */
    private Price objectPrice;
    /**
     * These false defaults are always overwritten, because the constructor assigns both flags from
     * its arguments.
     */
    private boolean equipable = false;
    private boolean consommable = false;
    /**
     * False unless setMap is called; in this class only the static block calls it.
     */
    private boolean isMap;
    /**
     * -1 marks "no explicit description" and sends getLocalizedDesc to a lookup by name.
     */
    private final int descId;

    /**
     * Short form for non-gear items: it passes a null spec and a -1 description id. Spec-based
     * behaviour (getLevel and the level suffix) therefore applies only to the nine-argument
     * constants.
     */
    SpaceObjectType(LootRarety rarety, int labelId, int unitWeight, int drawableId, boolean consommable, boolean equipable, Price objectPrice) {
        this(rarety, labelId, unitWeight, drawableId, consommable, equipable, objectPrice, null, -1);
    }

    /**
     * Assigns the fields only. An enum constructor may not read non-constant static fields, which
     * is why sorting constants into the static lists is done in the static block instead.
     */
    SpaceObjectType(LootRarety rarety, int labelId, int unitWeight, int drawableId, boolean consommable, boolean equipable, Price objectPrice, GearSpec gearSpec, int descId) {
        this.rarety = rarety;
        this.labelId = labelId;
        this.unitWeight = unitWeight;
        this.drawableId = drawableId;
        this.consommable = consommable;
        this.equipable = equipable;
        this.objectPrice = objectPrice;
        this.gearSpec = gearSpec;
        this.descId = descId;
    }

    /**
     * Delegates to the current player's info through ObjectRegistry.INSTANCE, so the game and its
     * playerInfo must exist before this is called. The answer follows the player's state and can
     * change between calls.
     */
    public boolean canBeUsedRightNow() {
        return ObjectRegistry.INSTANCE.game.playerInfo.canConsumeObjectRightNow(this);
    }

    /**
     * Evaluation stops at the first test when an entry is not equipable, so the null spec of
     * seven-argument constants is never read here. For gear, a spec level of 9 gives false for a
     * player at level 8 and true at level 9.
     */
    public boolean canEquip() {
        return equipable && gearSpec.level <= ObjectRegistry.INSTANCE.game.playerInfo.level;
    }

    /**
     * Works with canBeUsedRightNow: it asks the same player info for the localized text that
     * explains why the item cannot be used.
     */
    public String cannotBeUsedLocalisedReason() {
        return ObjectRegistry.INSTANCE.game.playerInfo.getNotUsableLocalizedReason(this);
    }

    public int getDrawableId() {
        return drawableId;
    }

    /**
     * Returns null for every constant built with the seven-argument constructor.
     */
    public GearSpec getGearSpec() {
        return gearSpec;
    }

    public int getLabel() {
        return labelId;
    }

    /**
     * Boxes the spec's level into an Object. Callers must use it only on constants that were built
     * with a gear spec.
     */
    public Object getLevel() {
        return gearSpec.level;
    }

    /**
     * For maps, returns the cap set in the static block; for every other constant, the default of
     * 10.
     */
    public int getLevelMaxTreasure() {
        return levelMaxTreasure;
    }

    /**
     * Uses the explicit description id when one was given, and otherwise resolves "<name>_desc" by
     * name at run time. Android's getIdentifier returns 0 when no such resource exists, and
     * getString(0) then throws, so a missing description ends in the catch below.
     */
    public String getLocalizedDesc() {
        String toReturn;
        try {
            int id = descId;
            // Only the seven-argument constructor stores -1, so only non-gear items reach the
            // lookup by name.
            if (descId == -1) {
                // no explicit description: look up "<name>_desc" among the string resources
                id = ObjectRegistry.INSTANCE.game.context.getResources().getIdentifier(this.toString() + DESC_SUFFIX, "string", ObjectRegistry.INSTANCE.game.context.getPackageName());
            }
            // The same call serves both paths, so a wrong explicit id fails here in the same way
            // as a missing name lookup.
            toReturn = ObjectRegistry.INSTANCE.game.context.getString(id);
        } catch (Exception e) {
            // Any failure, including an unset context, is logged and replaced with fixed text. No
            // exception escapes, so callers always receive a String.
            Log.e("JDE", "Error wile loading spaceObjectType description for object :" + this.toString(), e);
            toReturn = "No desc availlable.";
        }
        return toReturn;
    }

    /**
     * For equipable entries without dontDisplayLevel, joins the label, the shortLevel string and
     * the spec level with single spaces. For example, label "L", short "S" and level 4 give "L S
     * 4"; every other entry gets the label alone.
     */
    public String getLocalizedLabel() {
        if (isEquipable() && !dontDisplayLevel)
            return ObjectRegistry.INSTANCE.getLocalizedString(labelId) + " " + ObjectRegistry.INSTANCE.getLocalizedString(R.string.shortLevel) + " " + gearSpec.level;
        else
            return ObjectRegistry.INSTANCE.getLocalizedString(labelId);
    }

    /**
     * Equipable entries get the gear type's localized name in front of the result of
     * getLocalizedLabel, so a laser reads as type, label and possibly level. Other entries get the
     * plain label.
     */
    public String getLootLocalizedLabel() {
        if (isEquipable())
            return gearSpec.gearType.getLocalisedString() + " " + getLocalizedLabel();
        else
            return getLocalizedLabel();
    }

    /**
     * Returns the Price passed at construction. Its inapp flag is what the static block uses to
     * build ALL_INAPP.
     */
    public Price getObjectPrice() {
        return objectPrice;
    }

    public LootRarety getRarety() {
        return rarety;
    }

    /**
     * Returns 900 unless the static block set 1200 for this map.
     */
    public int getTreasureReloadTimeInGameSec() {
        return treasureReloadTimeInGameSec;
    }

    /**
     * Weight per unit as declared on the constant; for example stone gives 10 and engine_block
     * gives 350.
     */
    public int getUnitWeight() {
        return unitWeight;
    }

    public boolean isConsommable() {
        return consommable;
    }

    public boolean isEquipable() {
        return equipable;
    }

    /**
     * Reads the same flag the static block tested when it filled ALL_INAPP. The method's name
     * notwithstanding, it applies to gear and consumables as well as money.
     */
    public boolean isInappMoney() {
        return objectPrice.inapp;
    }

    public boolean isMap() {
        return isMap;
    }

    /**
     * Stores the drawable object in the public field and leaves the int drawableId unchanged. The
     * stored value is shared by every user of the constant.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Called from the static block for the treasure and smuggler maps. A call anywhere else
     * changes the flag for the whole app, because the constant is shared.
     */
    public void setMap(boolean isMap) {
        this.isMap = isMap;
    }
}
