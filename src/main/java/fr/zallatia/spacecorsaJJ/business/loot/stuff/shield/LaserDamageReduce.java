/*
 * Shield bonus holding a laser damage reduction percent; it is enabled only for values above zero,
 * so the default is off.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

public class LaserDamageReduce extends ShieldBonus {
    public int reducePourcent;

    public LaserDamageReduce() {
        this(0);
    }

    public LaserDamageReduce(int reducePourcent) {
        this.reducePourcent = reducePourcent;
    }

    @Override
    public boolean enabled() {
        return reducePourcent > 0;
    }
}
