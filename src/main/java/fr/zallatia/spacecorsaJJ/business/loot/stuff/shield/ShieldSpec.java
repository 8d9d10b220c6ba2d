/*
 * Shield gear data holding capacity, reload per second, a dead time defaulting to 5000 and a bonus
 * set, with a copy constructor and a field-wise difference.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

import fr.zallatia.spacecorsaJJ.business.loot.stuff.GearSpec;

public class ShieldSpec extends GearSpec {
    public int deadTime = 5000;
    public int capacity = 0;
    public int reloadBySec = 0;
    public ShieldBonuses bonuses = new ShieldBonuses();

    public ShieldSpec() {
        gearType = Type.SHIELD;
    }

    /**
     * Copies the listed numeric and gear fields; bonuses keeps the new empty instance from its
     * field initializer.
     */
    public ShieldSpec(ShieldSpec spec) {
        super();
        this.deadTime = spec.deadTime;
        this.level = spec.level;
        this.rarety = spec.rarety;
        this.r = spec.r;
        this.reloadBySec = spec.reloadBySec;
        this.capacity = spec.capacity;
        this.gearType = spec.gearType;
        b = spec.b;
        g = spec.g;
    }

    /**
     * Returns this minus s for level, capacity, reloadBySec and deadTime, for example capacity 120
     * against 100 gives 20; a null argument yields null.
     */
    public ShieldSpec compareTo(ShieldSpec s) {
        if (s == null) {
            return null;
        }
        ShieldSpec diff = new ShieldSpec();
        diff.level = level - s.level;
        diff.capacity = capacity - s.capacity;
        diff.reloadBySec = reloadBySec - s.reloadBySec;
        diff.deadTime = deadTime - s.deadTime;
        return diff;
    }
}
