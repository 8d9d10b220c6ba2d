/*
 * Adds an enabled flag, true by default, and an energy cost per unit, 100 by default.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.Hyperdrive;

import fr.zallatia.spacecorsaJJ.business.loot.stuff.GearSpec;

public class HyperdriveEngineSpec extends GearSpec {

    public boolean enabled = true;
    public float energyCellsPerUnit = 100f;

}
