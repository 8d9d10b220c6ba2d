/*
 * Shield bonus holding a laser reload reduction percent that starts at zero and is enabled only
 * when positive.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

public class LaserReloadReduce extends ShieldBonus {
    public int reduceInPourc = 0;

    public LaserReloadReduce() {
    }

    public LaserReloadReduce(int reduceInPourc) {
        this.reduceInPourc = reduceInPourc;
    }

    @Override
    public boolean enabled() {
        return reduceInPourc > 0;
    }
}
