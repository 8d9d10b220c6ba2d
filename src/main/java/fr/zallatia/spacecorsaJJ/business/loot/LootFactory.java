/*
 * Turns a LootConfig into spawned drops. GenerateLoots rolls each probability entry rollCount
 * times. For each success, pickALoot draws a random type from that rarity's list and queues a
 * pooled element in the current level's toAdd list. Map types already unlocked or owned, and
 * in-app credits past their limits, are redrawn within the same rarity.
 */
package fr.zallatia.spacecorsaJJ.business.loot;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.util.List;

public class LootFactory {

    /**
     * Counts in-app credit drops across all calls; it is static and nothing here resets it.
     */
    public static int inAppLooted = 0;

    public static void GenerateLoots(LootConfig lootConfig, Element sourceElement) {
        if (lootConfig != null) {
            // Multiplier on every entry's percentage: 7 for an elite enemy and 1 otherwise, plus
            // 0.15 when the source is 3 or more levels above the player; an elite at +3 turns 10%
            // into 10 * 7.15 = 71.5%.
            float proba = 1f;
            if (sourceElement instanceof Ennemis) {
                if (((Ennemis) sourceElement).elite) {
                    proba = 6f + 1f;
                } else {
                    proba = 1f;
                }
                if (sourceElement.level - ObjectRegistry.INSTANCE.playerShip.level >= 3) {
                    proba += 0.15f;
                }
            }

            for (int i = 0, lNumber = lootConfig.lootProbability.length; i < lNumber; i++) {
                for (int r = 0; r < lootConfig.lootProbability[i].rollCount; r++) {
                    // random * 100 lies in [0, 100), so any entry whose scaled chance reaches 100
                    // always succeeds.
                    if ((Math.random() * 100) <= (lootConfig.lootProbability[i].probability * proba)) {
                        pickALoot(lootConfig, lootConfig.lootProbability[i].lootRarety, sourceElement, 0);
                    }
                }
            }
        }
    }

    private static void pickALoot(LootConfig lootConfig, LootRarety lootRarety, Element sourceElement, int level) {
        // Limits redraws to 21 levels deep, so a rarity whose list holds only rejected types drops
        // nothing instead of recursing without end.
        if (level > 20) {//guard
            return;
        }
        List<SpaceObjectType> range = lootConfig.lootRange.get(lootRarety);
        if (range != null && !range.isEmpty()) {
            SpaceObjectType type = range.get((int) (Math.random() * range.size()));
            if (type.isMap() && ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlockedOrInInv(type)) {
                pickALoot(lootConfig, lootRarety, sourceElement, level + 1);
                return;
            }

            switch (type) {
                case goldLootInapp:
                    // In-app credits drop only while the player holds fewer than 5 and inAppLooted
                    // is 0, 1 or 2, so at most 3 drop; otherwise another type from the same rarity
                    // is drawn.
                    if (ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCreditInApp() < 5 && inAppLooted <= 2) {
                        inAppLooted++;
                        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(GamePools.newLoot().init(sourceElement, type));
                    } else {
                        pickALoot(lootConfig, lootRarety, sourceElement, level + 1);
                    }

                    break;
                // Prisoners spawn a different pooled element that takes the source's position and
                // speed plus a random value in [-1, 1).
                case prisonner:
                    ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(GamePools.newLootableSpaceMan()
                            .init(sourceElement.position,
                                    sourceElement.speed,
                                    (float) (-1f + Math.random() * 2f),
                                    SpaceObjectType.prisonner));
                    break;
                default:
                    ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(GamePools.newLoot().init(sourceElement, type));
                    break;
            }
        }
    }
}
