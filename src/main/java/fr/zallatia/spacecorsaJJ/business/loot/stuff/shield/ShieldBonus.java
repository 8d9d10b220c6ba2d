/*
 * Base type whose subclasses each report whether their bonus is active.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

public abstract class ShieldBonus
{
    public abstract boolean enabled();
}
