/*
 * Holds a wave's extra enemy settings: a missile flag, a missile reload factor and a name.
 * DEFAULT, with factor 1 and a null name, is one shared instance.
 */
package fr.zallatia.spacecorsaJJ.game.levels.arena;

public class ArenaExtraEnemisConfig {
    public static ArenaExtraEnemisConfig DEFAULT = new ArenaExtraEnemisConfig(false, 1f,null);
    public boolean disableMisile = false;
    public float increaseMissileReloadBy = 1;
    public String name = null;

    public ArenaExtraEnemisConfig(boolean disableMisile, float increaseMissileReloadBy, String name) {
        this.disableMisile = disableMisile;
        this.increaseMissileReloadBy = increaseMissileReloadBy;
        this.name = name;
    }
}
