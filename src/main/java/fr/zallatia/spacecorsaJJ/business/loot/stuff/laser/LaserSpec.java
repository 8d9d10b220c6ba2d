/*
 * Holds a laser's stats as public fields. It can build a spec from another spec's stats plus a
 * given alteration set, take a field-by-field difference between two lasers, and derive a
 * damage-per-second figure.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.laser;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.GearSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;

public class LaserSpec extends GearSpec {

    //precision du tir laser
    public int precision = 100;
    //Degat de base
    public int damage = 0;
    //temps de rechargement
    public int reload = 300;

    //Chauffage des laser en pourcentage par seconde
    public int heatBySec = 0;

    public float bulletSpeed = -8;

    public int resourceId = R.drawable.whitebullet;

    public AlterationSpecs alterationSpecs = new AlterationSpecs();

    /**
     * Calls this() first so gearType is LASER, then copies each stat from laserUpgrade. The
     * alteration set comes from the argument, not from laserUpgrade, and laserUpgrade must be
     * non-null.
     */
    public LaserSpec(LaserSpec laserUpgrade, AlterationSpecs alterationSpecs) {
        this();
        this.alterationSpecs = alterationSpecs;
        level = laserUpgrade.level;
        this.reload = laserUpgrade.reload;
        this.r = laserUpgrade.r;
        this.rarety = laserUpgrade.rarety;
        this.precision = laserUpgrade.precision;
        this.g = laserUpgrade.g;
        this.damage = laserUpgrade.damage;
        this.bulletSpeed = laserUpgrade.bulletSpeed;
        this.heatBySec = laserUpgrade.heatBySec;
        this.resourceId = laserUpgrade.resourceId;

    }

    public LaserSpec() {
        gearType = GearSpec.Type.LASER;
    }

    /**
     * Returns null for a null argument. Otherwise it fills a new spec with this minus the other
     * for six stats, so damage 30 against 20 gives 10, and the rest keep their defaults.
     */
    public LaserSpec compareTo(LaserSpec laserSpec) {
        LaserSpec compareResult = null;
        if (laserSpec != null) {
            compareResult = new LaserSpec();
            compareResult.level = this.level - laserSpec.level;
            compareResult.precision = this.precision - laserSpec.precision;
            compareResult.damage = this.damage - laserSpec.damage;
            compareResult.reload = this.reload - laserSpec.reload;
            compareResult.heatBySec = this.heatBySec - laserSpec.heatBySec;
            compareResult.bulletSpeed = this.bulletSpeed - laserSpec.bulletSpeed;
        }
        return compareResult;
    }

    public float getDps() {
        // Damage divided by reload, scaled by 1000 and rounded: damage 30 and reload 300 give 100.
        // The division is in float, so a reload of 0 does not throw.
        return Math.round((damage / (float) reload) * 1000);
    }
}
