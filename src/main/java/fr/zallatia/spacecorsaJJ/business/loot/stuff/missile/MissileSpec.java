package fr.zallatia.spacecorsaJJ.business.loot.stuff.missile;

import fr.zallatia.spacecorsaJJ.business.loot.stuff.GearSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;

public class MissileSpec extends GearSpec {

    //La force de poussée du missile
    public float pousseeForce = 0f;

    // Agilité du missile en terme de vitesse angulaire max
    public float maxTurnFactor = 0f;

    // Degats par impact
    public float damage = 0f;

    /* Perte de vélocité du missile */
    public float speedDeperdition = 0f;

    // Vie du missile, en dégats qu'il peut supporter
    public float life = 0f;

    /* Durée de vie du missile */
    public int lifeTime = 0;

    /**
     * No initializer, so it stays 0 unless set.
     */
    public long reloadSpeedInMilli;

    /* Durée pendant laquelle le missile brule */
    public int timeAllume = 600;

    /* Le missile ne coupe jamais les gaz */
    public boolean neverCutGaz = false;

    /* Le missile fait des dégats de zone */
    public boolean radiusAfflection = true;

    /* Le rayon d'affliction des dégats */
    public float radiusDamage = 0f;

    public int agility = 0;

    public boolean sendAndForget = false;

    public int maxCountInventory = 0;

    /**
     * Each spec gets its own AlterationSpecs instance at construction.
     */
    public AlterationSpecs alteration = new AlterationSpecs();

    public static enum Image {
        normal, rocket
    }

    public Image image = Image.normal;

    /**
     * Only the gear type is set; numeric stats start at 0.
     */
    public MissileSpec() {
        gearType = Type.MISSILE;
    }

    /**
     * Differences, this minus the argument, or null for a null argument. speedDeperdition,
     * reloadSpeedInMilli, timeAllume and the flags are not diffed, so the result carries defaults,
     * e.g. timeAllume 600.
     */
    public MissileSpec compareTo(MissileSpec missileSpec) {
        MissileSpec compareResult = null;
        if (missileSpec != null) {
            compareResult = new MissileSpec();
            compareResult.damage = this.damage - missileSpec.damage;
            compareResult.level = this.level - missileSpec.level;
            compareResult.life = this.life - missileSpec.life;
            compareResult.maxTurnFactor = this.maxTurnFactor - missileSpec.maxTurnFactor;
            compareResult.pousseeForce = this.pousseeForce - missileSpec.pousseeForce;
            compareResult.lifeTime = this.lifeTime - missileSpec.lifeTime;
            compareResult.radiusDamage = this.radiusDamage - missileSpec.radiusDamage;
            compareResult.agility = this.agility - missileSpec.agility;
            compareResult.maxCountInventory = this.maxCountInventory - missileSpec.maxCountInventory;
        }
        return compareResult;
    }
}
