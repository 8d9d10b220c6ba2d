/*
 * Pairs a table of per-rarity drop chances with a map from rarity to candidate item types;
 * LootFactory rolls drops from both, and NONE pairs all-zero chances with an empty map.
 */
package fr.zallatia.spacecorsaJJ.business.loot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LootConfig {

    public final LootProbability[] lootProbability;
    public final Map<LootRarety, List<SpaceObjectType>> lootRange;

    public LootConfig(LootProbability[] lootProbability, Map<LootRarety, List<SpaceObjectType>> lootRange) {
        this.lootProbability = lootProbability;
        this.lootRange = lootRange;
    }

    public static final LootConfig NONE = new LootConfig(LootProbability.NONE, new HashMap<LootRarety, List<SpaceObjectType>>());
}
