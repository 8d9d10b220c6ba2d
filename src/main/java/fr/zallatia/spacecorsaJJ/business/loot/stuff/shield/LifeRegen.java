/*
 * Shield bonus holding a float life-per-second rate, enabled only when the rate is positive.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

public class LifeRegen extends ShieldBonus {
    public float lifePerSecond = 0;

    public LifeRegen() {
    }

    public LifeRegen(float regen) {
        this.lifePerSecond = regen;
    }

    @Override
    public boolean enabled() {
        return lifePerSecond > 0;
    }
}
