/*
 * Groups one instance of each shield bonus type and turns the active ones into a localized HTML
 * description. Each field is built with its no-argument constructor, so a fresh instance has every
 * bonus inactive until code sets the public value fields. enable() reports whether any bonus is
 * active. getLocalizedHtmlDescription() walks the same bonuses in a fixed order and writes a text
 * entry for each active one. The label texts are static strings fetched from ObjectRegistry when
 * the class is initialized.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.shield;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class ShieldBonuses {
    /**
     * Resolved once, during class initialization, through ObjectRegistry.INSTANCE; each
     * description entry places its bonus value between two of these texts.
     */
    public static final String textRegen1 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusRegen1);
    public static final String textRegen2 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusRegen2);
    public static final String textReduceDamage = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusReduceDamage);
    public static final String textReduceDamage2Missile = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusReduceDamageMissile);
    public static final String textReduceDamage2Laser = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusReduceDamageLaser);
    public static final String textBooster1 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusBooster1);
    public static final String textBooster2 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusBooster2);
    public static final String textMissileReload = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusMissileReload);
    public static final String textLaserReload = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusLaserReload);
    public static final String textFaster = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusFaster);
    public static final String textStrikeBack1 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusStrikeBack1);
    public static final String textStrikeBack2 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusStrikeBack2);
    public static final String textIncreaseDamage1 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusDamageIncrease1);
    public static final String textIncreaseDamage2 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shieldBonusDamageIncrease2);

    /**
     * Every bonus starts from its zero default and is therefore disabled; assigning a positive
     * value to its public field activates it.
     */
    public LifeRegen lifeRegen = new LifeRegen();
    public MissileDamagReduce missileDamagReduce = new MissileDamagReduce();
    public LaserDamageReduce laserDamageReduce = new LaserDamageReduce();
    public LaserReloadReduce laserReloadReduce = new LaserReloadReduce();
    public BoosterOptimizer boosterOptimiser = new BoosterOptimizer();
    public DamageBack damageBack = new DamageBack();
    public DamageIncreasementWhenFull damageIncreasementWhenFull = new DamageIncreasementWhenFull();
    public MissileReloadReduced missileReloadReduced = new MissileReloadReduced();

    /**
     * True when at least one bonus has a positive value; the chain stops at the first enabled
     * bonus, and a freshly built instance returns false.
     */
    public boolean enable() {
        return lifeRegen.enabled()
                || missileDamagReduce.enabled()
                || laserDamageReduce.enabled()
                || laserReloadReduce.enabled()
                || boosterOptimiser.enabled()
                || damageBack.enabled()
                || damageIncreasementWhenFull.enabled()
                || missileReloadReduced.enabled();
    }

    /**
     * Builds one bold HTML block listing the enabled bonuses in this order: regen, missile damage,
     * laser damage, booster, laser reload, missile reload, damage back, damage increase. For
     * example, regen 1.5 plus laser reduction 10 gives textRegen1, 1.5, textRegen2, then two HTML
     * line breaks, then textReduceDamage, 10%, textReduceDamage2Laser, all inside the bold
     * element. With no enabled bonus the result is just an opening and closing bold tag with
     * nothing between.
     */
    public String getLocalizedHtmlDescription()
    {
        // Counts the entries already written; each enabled bonus after the first is preceded by a
        // double line break, so no separator leads or trails the text.
        int added = 0;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<b>");

        //Regen
        if (lifeRegen.enabled()) {
            // lifePerSecond is a float, so it prints with a decimal part, for instance 2.0 rather
            // than 2.
            stringBuilder.append(textRegen1).append(" ")
                    .append(lifeRegen.lifePerSecond)
                    .append(" ")
                    .append(textRegen2);
            added++;
        }
        //Missile damage reduction
        if (missileDamagReduce.enabled()) {
            // Adds the separator only when an earlier bonus was written; the same test guards
            // every later entry.
            if (added !=0)
                stringBuilder.append("<br/><br/>");
            added ++;
            // Missile and laser damage reduction share the opening text and differ only in the
            // closing one.
            stringBuilder.append(textReduceDamage).append(" ").append(missileDamagReduce.reducePourcent).append("% ").append(textReduceDamage2Missile);
        }

        //Laser damage reduction
        if (laserDamageReduce.enabled())
        {
            if (added !=0)
                stringBuilder.append("<br/><br/>");
            added ++;

            stringBuilder.append(textReduceDamage).append(" ").append(laserDamageReduce.reducePourcent).append("% ").append(textReduceDamage2Laser);
        }
        //Boosters
        if (boosterOptimiser.enabled())
        {
            if (added !=0)
                stringBuilder.append("<br/><br/>");
            added ++;

            stringBuilder
                    .append(textBooster1).append(" ")
                    .append(boosterOptimiser.consumeReductionPourcent).append("% ")
                    .append(textBooster2);
        }
        //Laser reload
        if (laserReloadReduce.enabled())
        {
            if (added !=0)
                stringBuilder.append("<br/><br/>");
            added ++;

            // Laser and missile reload entries both end with textFaster.
            stringBuilder
                    .append(textLaserReload).append(" ").append(laserReloadReduce.reduceInPourc).append("% ").append(textFaster);
        }
        //Missile reload
        if (missileReloadReduced.enabled())
        {
            if (added !=0)
                stringBuilder.append("<br/><br/>");
            added ++;

            stringBuilder
                    .append(textMissileReload).append(" ").append(missileReloadReduced.reduceInPourc).append("% ").append(textFaster);
        }
        //Damage back
        if (damageBack.enabled())
        {
            if (added !=0)
                stringBuilder.append("<br/><br/>");
            added ++;

            stringBuilder
                    .append(textStrikeBack1).append(" ").append(damageBack.pourcentageDamage).append("% ").append(textStrikeBack2);
        }
        //Damage increase full shield
        if (damageIncreasementWhenFull.enabled())
        {
            if (added !=0)
                stringBuilder.append("<br/><br/>");
            added ++;

            stringBuilder
                    .append(textIncreaseDamage1).append(" ").append(damageIncreasementWhenFull.damageIncreasePourc).append("% ").append(textIncreaseDamage2);
        }

        // Closes the bold element opened before any entry, so the tags stay balanced even when
        // nothing was added.
        stringBuilder.append("</b>");

        return stringBuilder.toString();
    }
}
