/*
 * Shield bonus holding a missile reload reduction percent that starts at zero and is enabled only
 * when positive.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

public class MissileReloadReduced extends ShieldBonus {
    public int reduceInPourc = 0;

    public MissileReloadReduced() {
    }

    public MissileReloadReduced(int reduceInPourc) {
        this.reduceInPourc = reduceInPourc;
    }

    @Override
    public boolean enabled() {
        return reduceInPourc > 0;
    }
}
