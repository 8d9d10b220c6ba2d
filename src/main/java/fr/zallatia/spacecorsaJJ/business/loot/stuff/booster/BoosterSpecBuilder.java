/*
 * Defines four shared booster presets, each built once in a static initializer when the class
 * loads. Each preset is a single public instance, so a change made to one of its fields is seen by
 * every holder of that reference.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.booster;

import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.GearSpec;

public class BoosterSpecBuilder {

    /**
     * Disabled preset: boosterEnabled stays false, while boostPower keeps its default of 1 and
     * shield use keeps its default of 0.
     */
    public static BoosterSpec nopBoosterSpec = new BoosterSpec();
    static {
        nopBoosterSpec.boosterEnabled = false;
        nopBoosterSpec.gearType = GearSpec.Type.BOOSTER;
        nopBoosterSpec.level = 0;
    }

    public static BoosterSpec basicBoosterSpec = new BoosterSpec();
    static {
        basicBoosterSpec.boosterEnabled = true;
        basicBoosterSpec.gearType = GearSpec.Type.BOOSTER;
        basicBoosterSpec.level = 0;
        basicBoosterSpec.rarety = LootRarety.RARE;
        // The enabled presets trade boost power against shield use per second: basic gives 1.5 for
        // 18%, classic gives 2 for 13%, and extra gives 2.5 for 5%.
        basicBoosterSpec.boostPower = 1.5f;
        basicBoosterSpec.shieldConsumeBySecInPourc = 18f;
    }

    public static BoosterSpec classicBoosterSpec = new BoosterSpec();
    static {
        classicBoosterSpec.boosterEnabled = true;
        classicBoosterSpec.level = 0;
        classicBoosterSpec.gearType = GearSpec.Type.BOOSTER;
        classicBoosterSpec.rarety = LootRarety.FINE;
        classicBoosterSpec.boostPower = 2f;
        classicBoosterSpec.shieldConsumeBySecInPourc = 13f;
    }

    public static BoosterSpec extraBoosterSpec = new BoosterSpec();
    static {
        extraBoosterSpec.boosterEnabled = true;
        extraBoosterSpec.level = 0;
        extraBoosterSpec.gearType = GearSpec.Type.BOOSTER;
        extraBoosterSpec.rarety = LootRarety.FINE;
        extraBoosterSpec.boostPower = 2.5f;
        extraBoosterSpec.shieldConsumeBySecInPourc = 5f;
    }
}
