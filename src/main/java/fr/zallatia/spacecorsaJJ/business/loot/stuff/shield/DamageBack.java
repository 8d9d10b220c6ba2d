/*
 * Shield bonus holding a damage percentage, active only when that value exceeds zero; the
 * no-argument constructor leaves it inactive.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

public class DamageBack extends ShieldBonus {
    public int pourcentageDamage;

    public DamageBack() {
        this(0);
    }

    public DamageBack(int pourcentageDamage) {
        this.pourcentageDamage = pourcentageDamage;
    }

    @Override
    public boolean enabled() {
        return pourcentageDamage > 0;
    }
}
