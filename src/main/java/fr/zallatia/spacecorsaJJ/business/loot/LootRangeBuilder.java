/*
 * Accumulates a rarity-to-types map for LootConfig. pickALoot draws uniformly from a list, so
 * repeating a type weights it: with count 3 beside one other entry it is picked 3 times in 4.
 * build returns the internal map itself, not a copy.
 */
package fr.zallatia.spacecorsaJJ.business.loot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LootRangeBuilder {

    private Map<LootRarety, List<SpaceObjectType>> range = new HashMap<>();

    public LootRangeBuilder() {
    }

    public LootRangeBuilder add(LootRarety lootRarety, SpaceObjectType objectTypes) {
        return add(lootRarety, objectTypes, 1);
    }

    /**
     * A count of 0 or less only creates the empty list for that rarity.
     */
    public LootRangeBuilder add(LootRarety lootRarety, SpaceObjectType objectTypes, int count) {
        if (!range.containsKey(lootRarety)) {
            range.put(lootRarety, new ArrayList<SpaceObjectType>());
        }
        for(int i = 0; i<count; i++) {
            range.get(lootRarety).add(objectTypes);
        }
        return this;
    }

    public LootRangeBuilder add(LootRarety lootRarety, List<SpaceObjectType> objectTypes) {
        if (!range.containsKey(lootRarety)) {
            range.put(lootRarety, new ArrayList<SpaceObjectType>());
        }
        range.get(lootRarety).addAll(objectTypes);
        return this;
    }

    public Map<LootRarety, List<SpaceObjectType>> build() {
        return range;
    }
}
