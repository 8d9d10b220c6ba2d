/*
 * Builds three shared hyperdrive engine specs once, in the static block: a disabled one, and two
 * enabled ones that differ only in energy cells per unit, 5 and 2. The fields are public, mutable
 * and not final, so any change made through them is seen by every user.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.Hyperdrive;

import fr.zallatia.spacecorsaJJ.business.loot.stuff.GearSpec;

public class HyperdriveEngineSpecBuilder {



    public static HyperdriveEngineSpec nopHyperdriveEngineSpec = new HyperdriveEngineSpec();
    public static HyperdriveEngineSpec basicHyperdriveEngine;


    public static HyperdriveEngineSpec extraHyperdriveEngine;


    static {
        // The disabled spec does not override the energy cost, so it keeps the default of 100
        // cells per unit.
        nopHyperdriveEngineSpec.enabled = false;
        nopHyperdriveEngineSpec.gearType = GearSpec.Type.HYPERDRIVE_ENGINE;
        nopHyperdriveEngineSpec.level = 0;

        basicHyperdriveEngine = new HyperdriveEngineSpec();
        basicHyperdriveEngine.enabled = true;
        basicHyperdriveEngine.gearType = GearSpec.Type.HYPERDRIVE_ENGINE;
        basicHyperdriveEngine.level = 0;
        basicHyperdriveEngine.energyCellsPerUnit = 5f;

        extraHyperdriveEngine = new HyperdriveEngineSpec();
        extraHyperdriveEngine.enabled = true;
        extraHyperdriveEngine.gearType = GearSpec.Type.HYPERDRIVE_ENGINE;
        extraHyperdriveEngine.level = 0;
        extraHyperdriveEngine.energyCellsPerUnit = 2f;
 
    }
}
