/*
 * Shield bonus holding a missile damage reduction percent that starts at zero and is enabled only
 * when positive.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

public class MissileDamagReduce extends ShieldBonus {
    public int reducePourcent = 0;

    public MissileDamagReduce() {
    }

    public MissileDamagReduce(int reducePourcent) {
        this.reducePourcent = reducePourcent;
    }

    @Override
    public boolean enabled() {
        return reducePourcent > 0;
    }
}
