/*
 * Builds the ship presets. Each factory call creates a fresh PlayerShipSpec and fills its physics,
 * display, weapon and informational stats, so callers can edit the result without touching other
 * calls. Levels rise 0, 5, 8, 12 and drawable sizes rise 64, 90, 180, 400. Any field a factory
 * leaves unset keeps the PlayerShipSpec default, such as one cannon, a single missile exit point
 * at (0, -25) and no impact damage.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.playerShip;

import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.player.PlayerGazDrawable;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class PlayerShipSpecBuilder {

    /**
     * Starting ship, with a shield physic size of 100 against a hull of 48. It is the only preset
     * that sets the name and life-bar offsets and sizes; the others leave them at 0.
     */
    public static PlayerShipSpec getDefaultPlayerShip () {
        PlayerShipSpec spec = new PlayerShipSpec();
        spec.level = 0;
        spec.image = PlayerShipSpec.Image.DEFAULT;
        spec.rarety = LootRarety.RARE;
        spec.laserCount = 2;
        spec.laserType = PlayerShipSpec.LaserType.FIXED;
        spec.deperditionFactor = 1.015f;
        spec.drawableSize = 64;
        spec.drawableSizeOfShield = 120;
        spec.mass = 250;
        spec.lifeBooster = 1;
        spec.maxPouseeForce = 0.6f;
        spec.physicSizeWithoutShield = 48;
        spec.physicSizeWithShield = 100;
        spec.maxTurnFactor = 3f;
        spec.gazDecal = 20;
        spec.canonSpeed = 0;
        spec.tirGroupe = true;
        spec.lootDistance = 50;
        spec.agilityInformational = 80;
        spec.maxSpeedInformational = 85;
        spec.sizeInformational = PlayerShipSpec.Size.SMALL;
        spec.armorInformational = 50;
        spec.gazDrawable = PlayerGazDrawable.standard;
        // Must come after drawableSize is set, so the gaz is drawn at 64 here.
        spec.drawableSizeOfGaz = spec.drawableSize;

        spec.playerNameDecalY = 88;
        spec.playerLifeBarDecalY = -65;
        spec.playerLifeBarDecalX = 0;

        spec.playerLifeBarWidth = 90;
        spec.playerLifeBarHeight = 7;
        return spec;
    }

    /**
     * Uses ROTATIVE, which LaserType marks as using the joystick. It is the only preset with
     * tirGroupe false.
     */
    public static PlayerShipSpec getCondor () {
        PlayerShipSpec spec = new PlayerShipSpec();
        spec.level = 5;
        spec.image = PlayerShipSpec.Image.CONDOR;
        spec.rarety = LootRarety.RARE;
        spec.laserCount = 2;
        spec.laserType = PlayerShipSpec.LaserType.ROTATIVE;
        spec.deperditionFactor = 1.007f;
        spec.drawableSize = 90;
        spec.drawableSizeOfShield = 180;
        spec.mass = 250;
        spec.lifeBooster = 1.3f;
        spec.maxPouseeForce = 0.28f;
        spec.physicSizeWithoutShield = 70;
        spec.physicSizeWithShield = 160;
        spec.maxTurnFactor = 1.4f;
        spec.gazDecal = 30;
        // Only slot 0 of the ten-entry canonPos array is filled; the others stay null.
        spec.canonPos[0] = new Vector2(0f, 15f);
        spec.canonSpeed = 2f;
        spec.tirGroupe = false;
        spec.lootDistance = 100;
        spec.agilityInformational = 50;
        spec.maxSpeedInformational = 70;
        spec.sizeInformational = PlayerShipSpec.Size.MIDDLE;
        spec.armorInformational = 57;
        spec.gazDrawable = PlayerGazDrawable.standard;
        spec.drawableSizeOfGaz = spec.drawableSize;
        return spec;
    }

    /**
     * The only preset that deals contact damage (15 per impact). Its attractionFactor is 4 against
     * the default of 1.
     */
    public static PlayerShipSpec getHullBreaker () {
        PlayerShipSpec spec = new PlayerShipSpec();
        spec.level = 8;
        spec.image = PlayerShipSpec.Image.HULLBREAKER;
        spec.rarety = LootRarety.LEGENDARY;
        spec.laserCount = 2;
        spec.laserType = PlayerShipSpec.LaserType.FIXED;
        spec.deperditionFactor = 1.004f;
        spec.drawableSize = 180;
        spec.drawableSizeOfShield = 300;
        spec.mass = 550;
        spec.lifeBooster = 1.25f;
        spec.maxPouseeForce = 0.36f;
        spec.physicSizeWithoutShield = 120;
        spec.physicSizeWithShield = 250;
        spec.maxTurnFactor = 1.5f;
        spec.gazDecal = 90;
        spec.canonSpeed = 0;
        spec.tirGroupe = true;
        spec.lootDistance = 180;
        spec.agilityInformational = 65;
        spec.maxSpeedInformational = 95;
        spec.sizeInformational = PlayerShipSpec.Size.MIDDLE;
        spec.armorInformational = 60;
        spec.damageOnImpact = 15f;
        spec.doesDamageOnImpact = true;
        spec.attractionFactor = 4f;
        spec.gazDrawable = PlayerGazDrawable.simpleGaz;
        spec.drawableSizeOfGaz = spec.drawableSize;
        return spec;
    }

    /**
     * Largest preset: ROTATIVE_TRIPLE lasers, lifeBooster 4, and the only one with gazBehindImage
     * set.
     */
    public static PlayerShipSpec getCorvette () {
        PlayerShipSpec spec = new PlayerShipSpec();
        spec.level = 12;
        spec.image = PlayerShipSpec.Image.CORVETTE;
        spec.rarety = LootRarety.LEGENDARY;
        spec.laserCount = 3;
        spec.laserType = PlayerShipSpec.LaserType.ROTATIVE_TRIPLE;
        spec.deperditionFactor = 1.007f;
        spec.drawableSize = 400;
        spec.drawableSizeOfShield = 600;
        spec.mass = 1950;
        spec.lifeBooster = 4f;
        spec.maxPouseeForce = 0.18f;
        spec.physicSizeWithoutShield = 300;
        spec.physicSizeWithShield = 514;
        spec.maxTurnFactor = 0.4f;
        spec.gazDecal = 145;
        spec.drawableSizeOfGaz = 420;

        spec.gazBehindImage = true;

        spec.tirGroupe = true;
        spec.lootDistance = 300;
        spec.sizeInformational = PlayerShipSpec.Size.LARGE;

        spec.damageOnImpact = 0f;
        spec.doesDamageOnImpact = false;

        spec.attractionFactor = 4f;
        spec.gazDrawable = PlayerGazDrawable.simpleGaz;

        // 3 canons alignés sur l'axe du vaisseau
        spec.canonPos[0] = new Vector2(0, 90);
        spec.canonPos[1] = new Vector2(0, 25);
        spec.canonPos[2] = new Vector2(0, -40);
        spec.canonSpeed = 1.3f;
        spec.tirGroupe = true;
        // Matches the three canonPos entries filled above and laserCount 3.
        spec.canonCount = 3;

        spec.missileCount = 2;
        // Two exit points mirrored at x = ±100, so the array length matches missileCount 2.
        spec.missileExitPoint = new Vector2[] {new Vector2(100f, 110f), new Vector2(-100f, 110f)};

        spec.agilityInformational = 25;
        spec.maxSpeedInformational = 20;
        spec.armorInformational = 90;

        return spec;
    }
}
