/*
 * Shield bonus holding a damage increase percentage, active only when it exceeds zero; zero or
 * negative values, including the default, disable it.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

public class DamageIncreasementWhenFull extends ShieldBonus {
    public int damageIncreasePourc;

    public DamageIncreasementWhenFull() {
        this(0);
    }

    public DamageIncreasementWhenFull(int damageIncreasePourc) {
        this.damageIncreasePourc = damageIncreasePourc;
    }

    @Override
    public boolean enabled() {
        return damageIncreasePourc > 0;
    }
}
