/*
 * Shield bonus holding a booster consumption reduction percent, active only when above zero; the
 * no-argument constructor yields an inactive zero.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

public class BoosterOptimizer extends ShieldBonus {
    public int consumeReductionPourcent;

    public BoosterOptimizer() {
        this(0);
    }

    public BoosterOptimizer(int consumeReductionPourcent) {
        this.consumeReductionPourcent = consumeReductionPourcent;
    }

    @Override
    public boolean enabled() {
        return consumeReductionPourcent > 0;
    }
}
