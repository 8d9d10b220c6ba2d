/*
 * Builds, once at class initialisation, a fixed catalogue of shield specifications: a pilot shield
 * and an advanced copy of it, three ten-entry tables indexed by level (basic, fast-reload and
 * decent), and a set of named one-off specs. Two static blocks fill them in textual order. The
 * first covers the basic and fast-reload tables and the early named specs; the second covers the
 * decent table and the rest. Variants are made by passing an already filled spec to the ShieldSpec
 * copy constructor and then overriding a few fields or bonuses. The three getters map a level onto
 * one table, capping at its last entry, and return the shared instance held in a public static
 * field.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.GearSpec;

/**
 * Has no instance state; all data sits in static fields that are ready once the class has been
 * initialised, and no code here creates specs after that.
 */
public class ShieldSpecBuilder {

    /**
     * Created by its own initializer rather than in the static block. Field initializers and
     * static blocks run in textual order, so this object already exists when the first block sets
     * its fields.
     */
    public static ShieldSpec pilotShieldSpec = new ShieldSpec();
    /**
     * Filled by the first static block as a copy of pilotShieldSpec, with a booster bonus and a
     * higher reloadBySec.
     */
    public static ShieldSpec pilotShieldSpecAdv;
    /**
     * Index equals level, 0 to 9; read through getBasicShield, which caps larger levels at index
     * 9.
     */
    public static ShieldSpec[] basicShieldSpecByLevel;
    /**
     * Index equals level, 0 to 9; read through getFastReloadShield, which caps larger levels at
     * index 9.
     */
    public static ShieldSpec[] fastReloadSpecByLevel;
    public static ShieldSpec fastReloadShieldLevel5Healer;
    /**
     * The final specs are blank finals, so the compiler requires each to be assigned exactly once
     * in a static block; removing or duplicating one of the assignments below stops compilation.
     */
    public static final ShieldSpec spartanIonShield8;
    public static final ShieldSpec spartanIonShield6Inapp;
    /**
     * Not final; the first block fills it as a copy of spartanIonShield8 with its own colour and
     * bonuses.
     */
    public static ShieldSpec debugShieldSpec;
    public static final ShieldSpec spartanIonShield6;
    public static final ShieldSpec mirrorShield9;


    static {

        pilotShieldSpec.rarety = LootRarety.FINE;
        pilotShieldSpec.level = 0;
        // Colour channels are stored as floats from 0 to 1 by dividing a byte value by 255. For
        // example, 0x3F is 63, giving 63/255 ≈ 0.247, while 0x2D (45) gives about 0.176 and
        // 255/255 gives exactly 1.
        pilotShieldSpec.r = (float) 0x3F / 255f;
        pilotShieldSpec.g = (float) 0x2D / 255f;
        pilotShieldSpec.b = (float) 255 / 255f;
        // Capacity 10, reloadBySec 1 and deadTime 200 sit far below the basic table, whose level 0
        // already has capacity 100.
        pilotShieldSpec.capacity = 10;
        pilotShieldSpec.reloadBySec = 1;
        pilotShieldSpec.deadTime = 200;

        // The copy constructor starts from the finished pilot spec, so the assignments above must
        // stay before this line; afterwards the booster bonus is set and reloadBySec is raised
        // from 1 to 2.
        pilotShieldSpecAdv = new ShieldSpec(pilotShieldSpec);
        pilotShieldSpecAdv.bonuses.boosterOptimiser.consumeReductionPourcent = 20;
        pilotShieldSpecAdv.reloadBySec = 2;


        // The size of 10 is also the bound the getter uses for capping. Adding an index needs its
        // own capacity, reloadBySec and deadTime lines, because the loop only sets rarity, gear
        // type, level and colour.
        basicShieldSpecByLevel = new ShieldSpec[10];
        for (int i = 0; i < basicShieldSpecByLevel.length; i++) {
            basicShieldSpecByLevel[i] = new ShieldSpec();
            basicShieldSpecByLevel[i].rarety = LootRarety.FINE;
            basicShieldSpecByLevel[i].gearType = GearSpec.Type.SHIELD;
            basicShieldSpecByLevel[i].level = i;
            basicShieldSpecByLevel[i].r = (float) 0x3F / 255f;
            basicShieldSpecByLevel[i].g = (float) 0x2D / 255f;
            basicShieldSpecByLevel[i].b = (float) 255 / 255f;
        }
        // Capacity grows by 50 per level up to level 7 (450), then by 100 and 150 for the last two
        // levels (550, 700).
        basicShieldSpecByLevel[0].capacity = 100;
        basicShieldSpecByLevel[1].capacity = 150;
        basicShieldSpecByLevel[2].capacity = 200;
        basicShieldSpecByLevel[3].capacity = 250;
        basicShieldSpecByLevel[4].capacity = 300;
        basicShieldSpecByLevel[5].capacity = 350;
        basicShieldSpecByLevel[6].capacity = 400;
        basicShieldSpecByLevel[7].capacity = 450;
        basicShieldSpecByLevel[8].capacity = 550;
        basicShieldSpecByLevel[9].capacity = 700;

        // Reload steps up at levels 2 and 3 (12, 20), then stays at 25 from level 4 through level
        // 9.
        basicShieldSpecByLevel[0].reloadBySec = 10;
        basicShieldSpecByLevel[1].reloadBySec = 10;
        basicShieldSpecByLevel[2].reloadBySec = 12;
        basicShieldSpecByLevel[3].reloadBySec = 20;
        basicShieldSpecByLevel[4].reloadBySec = 25;
        basicShieldSpecByLevel[5].reloadBySec = 25;
        basicShieldSpecByLevel[6].reloadBySec = 25;
        basicShieldSpecByLevel[7].reloadBySec = 25;
        basicShieldSpecByLevel[8].reloadBySec = 25;
        basicShieldSpecByLevel[9].reloadBySec = 25;

        // deadTime rises by 100 per level, except for two larger steps: 1900 to 2100 at level 5
        // and 2100 to 2500 at level 6.
        basicShieldSpecByLevel[0].deadTime = 1500;
        basicShieldSpecByLevel[1].deadTime = 1600;
        basicShieldSpecByLevel[2].deadTime = 1700;
        basicShieldSpecByLevel[3].deadTime = 1800;
        basicShieldSpecByLevel[4].deadTime = 1900;
        basicShieldSpecByLevel[5].deadTime = 2100;
        basicShieldSpecByLevel[6].deadTime = 2500;
        basicShieldSpecByLevel[7].deadTime = 2600;
        basicShieldSpecByLevel[8].deadTime = 2700;
        basicShieldSpecByLevel[9].deadTime = 2800;


        // Same layout as the basic table but with its own colour. At every level it has lower
        // capacity and higher reloadBySec; at level 9, for example, 390 against 700 and 70 against
        // 25.
        fastReloadSpecByLevel = new ShieldSpec[10];
        for (int i = 0; i < fastReloadSpecByLevel.length; i++) {
            fastReloadSpecByLevel[i] = new ShieldSpec();
            fastReloadSpecByLevel[i].rarety = LootRarety.FINE;
            fastReloadSpecByLevel[i].gearType = GearSpec.Type.SHIELD;
            fastReloadSpecByLevel[i].level = i;
            // 255f / 255f is exactly 1; the other two channels use 0x2D, about 0.176.
            fastReloadSpecByLevel[i].r =  255f / 255f;
            fastReloadSpecByLevel[i].g = (float) 0x2D / 255f;
            fastReloadSpecByLevel[i].b = (float) 0x2D / 255f;
        }
        fastReloadSpecByLevel[0].capacity = 65;
        fastReloadSpecByLevel[1].capacity = 100;
        fastReloadSpecByLevel[2].capacity = 125;
        fastReloadSpecByLevel[3].capacity = 150;
        fastReloadSpecByLevel[4].capacity = 190;
        fastReloadSpecByLevel[5].capacity = 230;
        fastReloadSpecByLevel[6].capacity = 280;
        fastReloadSpecByLevel[7].capacity = 330;
        fastReloadSpecByLevel[8].capacity = 360;
        fastReloadSpecByLevel[9].capacity = 390;

        fastReloadSpecByLevel[0].reloadBySec = 15;
        fastReloadSpecByLevel[1].reloadBySec = 16;
        fastReloadSpecByLevel[2].reloadBySec = 18;
        fastReloadSpecByLevel[3].reloadBySec = 30;
        fastReloadSpecByLevel[4].reloadBySec = 35;
        fastReloadSpecByLevel[5].reloadBySec = 40;
        fastReloadSpecByLevel[6].reloadBySec = 40;
        fastReloadSpecByLevel[7].reloadBySec = 50;
        fastReloadSpecByLevel[8].reloadBySec = 60;
        fastReloadSpecByLevel[9].reloadBySec = 70;

        // deadTime is 1700 at every level of this table, so only capacity and reloadBySec vary
        // with level.
        fastReloadSpecByLevel[0].deadTime = 1700;
        fastReloadSpecByLevel[1].deadTime = 1700;
        fastReloadSpecByLevel[2].deadTime = 1700;
        fastReloadSpecByLevel[3].deadTime = 1700;
        fastReloadSpecByLevel[4].deadTime = 1700;
        fastReloadSpecByLevel[5].deadTime = 1700;
        fastReloadSpecByLevel[6].deadTime = 1700;
        fastReloadSpecByLevel[7].deadTime = 1700;
        fastReloadSpecByLevel[8].deadTime = 1700;
        fastReloadSpecByLevel[9].deadTime = 1700;

        // Built after the fast-reload table is filled, so it starts from index 5 (capacity 230,
        // reloadBySec 40, deadTime 1700) and adds a lifePerSecond of 2.
        fastReloadShieldLevel5Healer =  new ShieldSpec(fastReloadSpecByLevel[5]);
        fastReloadShieldLevel5Healer.bonuses.lifeRegen.lifePerSecond = 2f;

        // Built field by field rather than copied; its capacity of 2500 at level 8 is above every
        // entry of the basic and fast-reload tables. It must be assigned before debugShieldSpec,
        // which copies it.
        spartanIonShield8 = new ShieldSpec();
        spartanIonShield8.rarety = LootRarety.RARE;
        spartanIonShield8.level = 8;
        spartanIonShield8.r = (float) 0xAB / 255f;
        spartanIonShield8.g = (float) 0x5D / 255f;
        spartanIonShield8.b = (float) 0xAE / 255f;
        spartanIonShield8.capacity = 2500;
        spartanIonShield8.reloadBySec = 40;
        spartanIonShield8.deadTime = 5000;


        // Same colour as spartanIonShield8, but LEGENDARY at level 6, with capacity 2800,
        // reloadBySec 100, a shorter deadTime of 2000 and a 20 missile damage reduction.
        spartanIonShield6Inapp = new ShieldSpec();
        spartanIonShield6Inapp.rarety = LootRarety.LEGENDARY;
        spartanIonShield6Inapp.level = 6;
        spartanIonShield6Inapp.r = (float) 0xAB / 255f;
        spartanIonShield6Inapp.g = (float) 0x5D / 255f;
        spartanIonShield6Inapp.b = (float) 0xAE / 255f;
        spartanIonShield6Inapp.capacity = 2800;
        spartanIonShield6Inapp.reloadBySec = 100;
        spartanIonShield6Inapp.deadTime = 2000;
        spartanIonShield6Inapp.bonuses.missileDamagReduce.reducePourcent = 20;


        // Starts from spartanIonShield8 (RARE, level 8, capacity 2500, reloadBySec 40, deadTime
        // 5000), then gets its own colour and values for all eight bonus kinds that appear in this
        // file.
        debugShieldSpec = new ShieldSpec(spartanIonShield8);
        debugShieldSpec.r = (float) 0x33 / 255f;
        debugShieldSpec.g = (float) 0xFF / 255f;
        debugShieldSpec.b = (float) 0x33 / 255f;
        debugShieldSpec.bonuses.lifeRegen.lifePerSecond = 8f;
        debugShieldSpec.bonuses.missileDamagReduce.reducePourcent = 15;
        debugShieldSpec.bonuses.laserDamageReduce.reducePourcent = 20;
        // 20*4 is a constant expression equal to 80, four times the 20 given to
        // pilotShieldSpecAdv.
        debugShieldSpec.bonuses.boosterOptimiser.consumeReductionPourcent = 20*4;
        debugShieldSpec.bonuses.missileReloadReduced.reduceInPourc = 50;
        debugShieldSpec.bonuses.laserReloadReduce.reduceInPourc = 50;
        debugShieldSpec.bonuses.damageBack.pourcentageDamage = 50;
        debugShieldSpec.bonuses.damageIncreasementWhenFull.damageIncreasePourc = 40;


        // Same colour as the other spartan specs, but with capacity 1200, less than half of
        // spartanIonShield6Inapp's 2800, and the longest deadTime in this file, 6000.
        spartanIonShield6 = new ShieldSpec();
        spartanIonShield6.rarety = LootRarety.RARE;
        spartanIonShield6.level = 6;
        spartanIonShield6.r = (float) 0xAB / 255f;
        spartanIonShield6.g = (float) 0x5D / 255f;
        spartanIonShield6.b = (float) 0xAE / 255f;
        spartanIonShield6.capacity = 1200;
        spartanIonShield6.reloadBySec = 30;
        spartanIonShield6.deadTime = 6000;

        // Colour is given directly as floats rather than as byte/255. A short deadTime of 400 is
        // paired with two bonuses.
        mirrorShield9 = new ShieldSpec();
        mirrorShield9.rarety = LootRarety.EXCEPTIONAL;
        mirrorShield9.level = 9;
        mirrorShield9.r = 0.4f;
        mirrorShield9.g = 0.4f;
        mirrorShield9.b = 1f;
        mirrorShield9.capacity = 1250;
        mirrorShield9.reloadBySec = 50;
        mirrorShield9.deadTime = 400;
        mirrorShield9.bonuses.damageIncreasementWhenFull.damageIncreasePourc = 20;
        mirrorShield9.bonuses.damageBack.pourcentageDamage = 5;

    }

    /**
     * Returns the shared table entry itself, so changes a caller makes to it reach every later
     * caller. Levels above 9 are capped: getBasicShield(12) returns index 9, with capacity 700.
     * Only the upper end is checked, so a negative level reaches the array access unchanged and
     * throws ArrayIndexOutOfBoundsException.
     */
    public static ShieldSpec getBasicShield(final int level) {
        final int clampedLevel = level >= basicShieldSpecByLevel.length ? basicShieldSpecByLevel.length - 1 : level;
        return basicShieldSpecByLevel[clampedLevel];
    }

    /**
     * Same capping as getBasicShield, over the decent table; getDecentShield(5) returns capacity
     * 750. The field is read only when the method is called, after initialisation has run both
     * blocks, so its later declaration does not matter here.
     */
    public static ShieldSpec getDecentShield(final int level) {
        final int clampedLevel = level >= decentShieldSpecByLevel.length ? decentShieldSpecByLevel.length - 1 : level;
        return decentShieldSpecByLevel[clampedLevel];
    }

    /**
     * Same capping again: getFastReloadShield(20) uses index 9 and returns capacity 390 with
     * reloadBySec 70.
     */
    public static ShieldSpec getFastReloadShield(final int level) {
        final int clampedLevel = level >= fastReloadSpecByLevel.length ? fastReloadSpecByLevel.length - 1 : level;
        return fastReloadSpecByLevel[clampedLevel];
    }

    /**
     * Declared after the first static block and without an initializer, so it stays null until the
     * second block runs. The first block also cannot read it by simple name, because that would be
     * an illegal forward reference.
     */
    public static ShieldSpec[] decentShieldSpecByLevel;
    public static final ShieldSpec healerShieldLevel3;
    public static final ShieldSpec healerShieldLevel8;
    public static final ShieldSpec decentShieldLevel5AntiMissile;
    public static final ShieldSpec warriorShieldLevel5;
    /**
     * The specs from here down are not final, so unlike the four above they can be reassigned by
     * any code after initialisation.
     */
    public static ShieldSpec mirrorShieldLevel15;
    public static ShieldSpec rapidoShieldLevel12;
    public static ShieldSpec rapidoShieldLevel15;
    public static ShieldSpec healerShieldLevel11;
    public static ShieldSpec healerShieldLevel14;
    public static ShieldSpec warriorShieldLevel10;
    public static ShieldSpec warriorShieldLevel16;
    public static ShieldSpec antimissileShieldLevel11;
    public static ShieldSpec antimissileShieldLevel13;
    public static ShieldSpec xenonShieldLevel10;
    public static ShieldSpec xenonShieldLevel12;
    public static ShieldSpec xenonShieldLevel15;
    public static ShieldSpec periousShieldLevel13;
    public static ShieldSpec diamondShieldLevel10;
    public static ShieldSpec diamondShieldLevel15;
    public static ShieldSpec multiShieldBasic;



    static {
        // Uses RARE for every level, while the basic and fast-reload tables use FINE.
        decentShieldSpecByLevel = new ShieldSpec[10];
        for (int i = 0; i < decentShieldSpecByLevel.length; i++) {
            decentShieldSpecByLevel[i] = new ShieldSpec();
            decentShieldSpecByLevel[i].rarety = LootRarety.RARE;
            decentShieldSpecByLevel[i].gearType = GearSpec.Type.SHIELD;
            decentShieldSpecByLevel[i].level = i;
            decentShieldSpecByLevel[i].r = (float) 0xBE / 255f;
            decentShieldSpecByLevel[i].g = (float) 0xC1 / 255f;
            // 00 is an octal literal for zero, so the last channel is 0f.
            decentShieldSpecByLevel[i].b = (float) 00 / 255f;
        }
        // Capacity takes larger steps at three points: 300 to 450 at level 3, 550 to 750 at level
        // 5 and 800 to 1100 at level 7.
        decentShieldSpecByLevel[0].capacity = 200;
        decentShieldSpecByLevel[1].capacity = 250;
        decentShieldSpecByLevel[2].capacity = 300;
        decentShieldSpecByLevel[3].capacity = 450;
        decentShieldSpecByLevel[4].capacity = 550;
        decentShieldSpecByLevel[5].capacity = 750;
        decentShieldSpecByLevel[6].capacity = 800;
        decentShieldSpecByLevel[7].capacity = 1100;
        decentShieldSpecByLevel[8].capacity = 1300;
        decentShieldSpecByLevel[9].capacity = 1500;

        decentShieldSpecByLevel[0].reloadBySec = 10;
        decentShieldSpecByLevel[1].reloadBySec = 10;
        decentShieldSpecByLevel[2].reloadBySec = 25;
        decentShieldSpecByLevel[3].reloadBySec = 30;
        decentShieldSpecByLevel[4].reloadBySec = 35;
        decentShieldSpecByLevel[5].reloadBySec = 40;
        decentShieldSpecByLevel[6].reloadBySec = 45;
        decentShieldSpecByLevel[7].reloadBySec = 45;
        decentShieldSpecByLevel[8].reloadBySec = 45;
        decentShieldSpecByLevel[9].reloadBySec = 50;

        // deadTime runs from 500 to 1900, shorter than the basic table's 1500 to 2800, and repeats
        // 1900 at levels 8 and 9.
        decentShieldSpecByLevel[0].deadTime = 500;
        decentShieldSpecByLevel[1].deadTime = 600;
        decentShieldSpecByLevel[2].deadTime = 700;
        decentShieldSpecByLevel[3].deadTime = 800;
        decentShieldSpecByLevel[4].deadTime = 900;
        decentShieldSpecByLevel[5].deadTime = 1000;
        decentShieldSpecByLevel[6].deadTime = 1500;
        decentShieldSpecByLevel[7].deadTime = 1600;
        decentShieldSpecByLevel[8].deadTime = 1900;
        decentShieldSpecByLevel[9].deadTime = 1900;


        // Comes after the decent table is filled, so the copy starts from index 3 (capacity 450,
        // reloadBySec 30, deadTime 800) and adds a lifePerSecond of 4.
        healerShieldLevel3 = new ShieldSpec(decentShieldSpecByLevel[3]);
        healerShieldLevel3.bonuses.lifeRegen.lifePerSecond = 4f;


        // Starts from index 8 (capacity 1300, reloadBySec 45, deadTime 1900) and adds a
        // lifePerSecond of 6.
        healerShieldLevel8 = new ShieldSpec(decentShieldSpecByLevel[8]);
        healerShieldLevel8.bonuses.lifeRegen.lifePerSecond = 6f;


        // Starts from index 5 (capacity 750, reloadBySec 40, deadTime 1000) and adds a missile
        // damage reduction of 35.
        decentShieldLevel5AntiMissile = new ShieldSpec(decentShieldSpecByLevel[5]);
        decentShieldLevel5AntiMissile.bonuses.missileDamagReduce.reducePourcent = 35;


        // Also starts from index 5; the 25 laser reload bonus comes with reloadBySec lowered from
        // 40 to 35.
        warriorShieldLevel5 = new ShieldSpec(decentShieldSpecByLevel[5]);
        warriorShieldLevel5.bonuses.laserReloadReduce.reduceInPourc = 25;
        warriorShieldLevel5.reloadBySec = 35;

        // Levels above 9, used by this and the following specs, lie outside the tables, so the
        // getters never return them; they are reachable only through their fields.
        mirrorShieldLevel15 = new ShieldSpec();
        mirrorShieldLevel15.rarety = LootRarety.EXCEPTIONAL;
        mirrorShieldLevel15.level = 15;
        mirrorShieldLevel15.r = 1f;
        mirrorShieldLevel15.g = (float) 0xC6 / 255f;
        mirrorShieldLevel15.b = (float) 0x23 / 255f;
        mirrorShieldLevel15.capacity = 3500;
        mirrorShieldLevel15.reloadBySec = 100;
        mirrorShieldLevel15.deadTime = 2000;
        mirrorShieldLevel15.bonuses.damageBack.pourcentageDamage = 15;

        // The two rapido specs share colour, a deadTime of 200 and a booster reduction of 30; only
        // level, capacity and reloadBySec differ.
        rapidoShieldLevel12 = new ShieldSpec();
        rapidoShieldLevel12.rarety = LootRarety.RARE;
        rapidoShieldLevel12.level = 12;
        rapidoShieldLevel12.r = 1f;
        rapidoShieldLevel12.g = (float) 0x14 / 255f;
        rapidoShieldLevel12.b = (float) 0x14 / 255f;
        rapidoShieldLevel12.capacity = 800;
        rapidoShieldLevel12.reloadBySec = 90;
        rapidoShieldLevel12.deadTime = 200;
        rapidoShieldLevel12.bonuses.boosterOptimiser.consumeReductionPourcent = 30;

        rapidoShieldLevel15 = new ShieldSpec();
        rapidoShieldLevel15.rarety = LootRarety.RARE;
        rapidoShieldLevel15.level = 15;
        rapidoShieldLevel15.r = 1f;
        rapidoShieldLevel15.g = (float) 0x14 / 255f;
        rapidoShieldLevel15.b = (float) 0x14 / 255f;
        rapidoShieldLevel15.capacity = 1000;
        rapidoShieldLevel15.reloadBySec = 120;
        rapidoShieldLevel15.deadTime = 200;
        rapidoShieldLevel15.bonuses.boosterOptimiser.consumeReductionPourcent = 30;

        // Built from scratch rather than copied from the decent table. lifePerSecond is 20 here
        // and 30 at level 14, against 4 and 6 for the copied healer variants.
        healerShieldLevel11 = new ShieldSpec();
        healerShieldLevel11.rarety = LootRarety.RARE;
        healerShieldLevel11.level = 11;
        healerShieldLevel11.r = (float) 0x47 / 255f;
        healerShieldLevel11.g = (float) 0xBC / 255f;
        healerShieldLevel11.b = (float) 0xB2 / 255f;
        healerShieldLevel11.capacity = 1900;
        healerShieldLevel11.reloadBySec = 60;
        healerShieldLevel11.deadTime = 3000;
        healerShieldLevel11.bonuses.lifeRegen.lifePerSecond = 20;

        healerShieldLevel14 = new ShieldSpec();
        healerShieldLevel14.rarety = LootRarety.RARE;
        healerShieldLevel14.level = 14;
        healerShieldLevel14.r = (float) 0x47 / 255f;
        healerShieldLevel14.g = (float) 0xBC / 255f;
        healerShieldLevel14.b = (float) 0xB2 / 255f;
        healerShieldLevel14.capacity = 2400;
        healerShieldLevel14.reloadBySec = 80;
        healerShieldLevel14.deadTime = 3400;
        healerShieldLevel14.bonuses.lifeRegen.lifePerSecond = 30;

        // Both warrior specs are EXCEPTIONAL. Level 16 raises both reload reductions (15 to 20 for
        // lasers, 30 to 40 for missiles) and adds a 20 damage increase when full.
        warriorShieldLevel10 = new ShieldSpec();
        warriorShieldLevel10.rarety = LootRarety.EXCEPTIONAL;
        warriorShieldLevel10.level = 10;
        warriorShieldLevel10.r = (float) 0xD3 / 255f;
        warriorShieldLevel10.g = (float) 0x00 / 255f;
        warriorShieldLevel10.b = (float) 0x00 / 255f;
        warriorShieldLevel10.capacity = 2000;
        warriorShieldLevel10.reloadBySec = 70;
        warriorShieldLevel10.deadTime = 2000;
        warriorShieldLevel10.bonuses.laserReloadReduce.reduceInPourc = 15;
        warriorShieldLevel10.bonuses.missileReloadReduced.reduceInPourc = 30;

        warriorShieldLevel16 = new ShieldSpec();
        warriorShieldLevel16.rarety = LootRarety.EXCEPTIONAL;
        warriorShieldLevel16.level = 16;
        warriorShieldLevel16.r = (float) 0xD3 / 255f;
        warriorShieldLevel16.g = (float) 0x00 / 255f;
        warriorShieldLevel16.b = (float) 0x00 / 255f;
        warriorShieldLevel16.capacity = 3000;
        warriorShieldLevel16.reloadBySec = 90;
        warriorShieldLevel16.deadTime = 2500;
        warriorShieldLevel16.bonuses.laserReloadReduce.reduceInPourc = 20;
        warriorShieldLevel16.bonuses.missileReloadReduced.reduceInPourc = 40;
        warriorShieldLevel16.bonuses.damageIncreasementWhenFull.damageIncreasePourc = 20;

        // The two anti-missile specs also differ in their first colour channel, 0xB7 against 0x0,
        // while their missile damage reduction rises from 30 to 50.
        antimissileShieldLevel11 = new ShieldSpec();
        antimissileShieldLevel11.rarety = LootRarety.RARE;
        antimissileShieldLevel11.level = 11;
        antimissileShieldLevel11.r = (float) 0xB7 / 255f;
        antimissileShieldLevel11.g = (float) 0xFF / 255f;
        antimissileShieldLevel11.b = (float) 0xFF / 255f;
        antimissileShieldLevel11.capacity = 2150;
        antimissileShieldLevel11.reloadBySec = 50;
        antimissileShieldLevel11.deadTime = 2000;
        antimissileShieldLevel11.bonuses.missileDamagReduce.reducePourcent = 30;

        antimissileShieldLevel13 = new ShieldSpec();
        antimissileShieldLevel13.rarety = LootRarety.RARE;
        antimissileShieldLevel13.level = 13;
        antimissileShieldLevel13.r = (float) 0x0 / 255f;
        antimissileShieldLevel13.g = (float) 0xF6 / 255f;
        antimissileShieldLevel13.b = (float) 0xFF / 255f;
        antimissileShieldLevel13.capacity = 2300;
        antimissileShieldLevel13.reloadBySec = 55;
        antimissileShieldLevel13.deadTime = 2200;
        antimissileShieldLevel13.bonuses.missileDamagReduce.reducePourcent = 50;


        // The three xenon specs share colour and a deadTime of 2500. Capacity rises by 200 per
        // step (1600, 1800, 2000) and reloadBySec by 5 (45, 50, 55).
        xenonShieldLevel10 = new ShieldSpec();
        xenonShieldLevel10.rarety = LootRarety.RARE;
        xenonShieldLevel10.level = 10;
        xenonShieldLevel10.r = (float) 0x46 / 255f;
        xenonShieldLevel10.g = (float) 0xEA / 255f;
        xenonShieldLevel10.b = (float) 0x00 / 255f;
        xenonShieldLevel10.capacity = 1600;
        xenonShieldLevel10.reloadBySec = 45;
        xenonShieldLevel10.deadTime = 2500;

        xenonShieldLevel12 = new ShieldSpec();
        xenonShieldLevel12.rarety = LootRarety.RARE;
        xenonShieldLevel12.level = 12;
        xenonShieldLevel12.r = (float) 0x46 / 255f;
        xenonShieldLevel12.g = (float) 0xEA / 255f;
        xenonShieldLevel12.b = (float) 0x00 / 255f;
        xenonShieldLevel12.capacity = 1800;
        xenonShieldLevel12.reloadBySec = 50;
        xenonShieldLevel12.deadTime = 2500;

        xenonShieldLevel15 = new ShieldSpec();
        xenonShieldLevel15.rarety = LootRarety.RARE;
        xenonShieldLevel15.level = 15;
        xenonShieldLevel15.r = (float) 0x46 / 255f;
        xenonShieldLevel15.g = (float) 0xEA / 255f;
        xenonShieldLevel15.b = (float) 0x00 / 255f;
        xenonShieldLevel15.capacity = 2000;
        xenonShieldLevel15.reloadBySec = 55;
        xenonShieldLevel15.deadTime = 2500;

        // Pairs a low capacity of 600 with the highest reloadBySec in this file, 200, plus a 30
        // damage increase when full.
        periousShieldLevel13 = new ShieldSpec();
        periousShieldLevel13.rarety = LootRarety.EXCEPTIONAL;
        periousShieldLevel13.level = 13;
        periousShieldLevel13.r = (float) 0xFF / 255f;
        periousShieldLevel13.g = (float) 0xFF / 255f;
        periousShieldLevel13.b = (float) 0x00 / 255f;
        periousShieldLevel13.capacity = 600;
        periousShieldLevel13.reloadBySec = 200;
        periousShieldLevel13.deadTime = 1000;
        periousShieldLevel13.bonuses.damageIncreasementWhenFull.damageIncreasePourc = 30;

        // At level 15, the diamond spec keeps level 10's missile damage, missile reload and
        // booster values, raises lifePerSecond from 10 to 30, and adds 15 laser damage reduction
        // and 15 laser reload reduction.
        diamondShieldLevel10 = new ShieldSpec();
        diamondShieldLevel10.rarety = LootRarety.LEGENDARY;
        diamondShieldLevel10.level = 10;
        diamondShieldLevel10.r = (float) 0xFF / 255f;
        diamondShieldLevel10.g = (float) 0x00 / 255f;
        diamondShieldLevel10.b = (float) 0xB2 / 255f;
        diamondShieldLevel10.capacity = 3500;
        diamondShieldLevel10.reloadBySec = 100;
        diamondShieldLevel10.deadTime = 400;
        diamondShieldLevel10.bonuses.lifeRegen.lifePerSecond = 10;
        diamondShieldLevel10.bonuses.missileDamagReduce.reducePourcent = 35;
        diamondShieldLevel10.bonuses.missileReloadReduced.reduceInPourc = 30;
        // 10*5 is the constant 50.
        diamondShieldLevel10.bonuses.boosterOptimiser.consumeReductionPourcent = 10*5;

        diamondShieldLevel15 = new ShieldSpec();
        diamondShieldLevel15.rarety = LootRarety.LEGENDARY;
        diamondShieldLevel15.level = 15;
        diamondShieldLevel15.r = (float) 0xFF / 255f;
        diamondShieldLevel15.g = (float) 0x00 / 255f;
        diamondShieldLevel15.b = (float) 0xB2 / 255f;
        diamondShieldLevel15.capacity = 5000;
        diamondShieldLevel15.reloadBySec = 150;
        diamondShieldLevel15.deadTime = 400;
        diamondShieldLevel15.bonuses.lifeRegen.lifePerSecond = 30;
        diamondShieldLevel15.bonuses.laserDamageReduce.reducePourcent = 15;
        diamondShieldLevel15.bonuses.missileDamagReduce.reducePourcent = 35;
        diamondShieldLevel15.bonuses.missileReloadReduced.reduceInPourc = 30;
        diamondShieldLevel15.bonuses.laserReloadReduce.reduceInPourc = 15;
        diamondShieldLevel15.bonuses.boosterOptimiser.consumeReductionPourcent = 10*5;

        // FINE at level 1, with capacity 70, below the basic table's 150 at that level, and with
        // the same three colour bytes as the diamond specs.
        multiShieldBasic = new ShieldSpec();
        multiShieldBasic.rarety = LootRarety.FINE;
        multiShieldBasic.level = 1;
        multiShieldBasic.r = (float) 0xFF / 255f;
        multiShieldBasic.g = (float) 0x00 / 255f;
        multiShieldBasic.b = (float) 0xB2 / 255f;
        multiShieldBasic.capacity = 70;
        multiShieldBasic.reloadBySec = 30;
        multiShieldBasic.deadTime = 2000;

    }




}
