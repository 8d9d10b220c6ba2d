package fr.zallatia.spacecorsaJJ.game.levels.arena;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration for a level of the arena
 */
public class ArenaLevelConfig {
    public int level;
    public List<ArenaWave> waves = new ArrayList<>();
    /**
     * The repository sets this to level × 100, e.g. 700 for level 7.
     */
    public int moneyReward = 0;



}
