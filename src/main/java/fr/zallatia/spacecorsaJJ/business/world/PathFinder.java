/*
 * Answers two routing questions for the player's current level, which is read from the game held
 * by ObjectRegistry.INSTANCE. The first is how many neighbour hops separate two levels. A static
 * initializer computes this once for every LevelId by depth-first search over each level's left,
 * right, top and bottom links, and the jump methods scale it by the hyperdrive's
 * energyCellsPerUnit to price a jump in energy cells. The second is which portal to take next
 * toward a destination. getPortalNameToGoTo dispatches on the current level to one hand-written
 * table, which maps the destination to a portal label. The hop table and the portal tables are
 * separate data, and nothing here checks that they agree.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.Hyperdrive.HyperdriveEngineSpec;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * this class implement a pathfinder between level.
 *
 */
public class PathFinder {
    /**
     * Outer key is the origin level; the inner map gives, for each level reachable from it, the
     * fewest neighbour hops. The origin maps to itself with 0, and a level that no chain of links
     * reaches has no entry. The map is filled by initJumpCostMap and read by canJumpTo, jumpCost
     * and jumpLength.
     */
    private static Map<LevelId,Map<LevelId,Integer>> jumpCostByLevel = new HashMap<>();

    /**
     * Private, so the class is used only through its static members.
     */
    private PathFinder() {
    }

    /**
     * True only when the hyperdrive is enabled, the destination differs from the current level,
     * and the player's ship inventory holds at least the jump's cost in energy cells. The cost is
     * computed the same way as in jumpCost. The cast assumes the gear spec of hyperdriveEngine is
     * a HyperdriveEngineSpec; any other spec type throws ClassCastException.
     */
    public static boolean canJumpTo(LevelId destination) {
        HyperdriveEngineSpec hyperdriveSpec = (HyperdriveEngineSpec) ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine.getGearSpec();
        // This check runs before the table lookup, so a disabled drive or a jump to the current
        // level returns false without reading jumpCostByLevel.
        if (!hyperdriveSpec.enabled || ObjectRegistry.INSTANCE.game.currentLevel.id == destination)
            return false;
        int energyCell = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(SpaceObjectType.energyCell);
        // The hop count is unboxed from Integer and widened to float. If the destination has no
        // entry for the current level, get returns null and the unboxing throws
        // NullPointerException, so the destination must be reachable through neighbour links.
        float distance = jumpCostByLevel.get(ObjectRegistry.INSTANCE.game.currentLevel.id).get(destination);
        // The cast truncates toward zero. If the product is 4.5 the cost is 4, so 4 cells suffice.
        // With energyCellsPerUnit 2 and a 3-hop distance the cost is 6, and 5 cells give false.
        return (int)(hyperdriveSpec.energyCellsPerUnit * distance) <= energyCell;

    }

    /**
     * Applies the same enabled and not-the-current-level tests as canJumpTo but skips the energy
     * check and never reads jumpCostByLevel, so it can be called for a destination that has no hop
     * entry.
     */
    public static boolean couldJump(LevelId destination) {
        HyperdriveEngineSpec hyperdriveSpec = (HyperdriveEngineSpec) ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine.getGearSpec();
        return hyperdriveSpec.enabled && ObjectRegistry.INSTANCE.game.currentLevel.id != destination;
    }

    /**
     * Handles one neighbour link during the search: a null link ends there; otherwise the
     * neighbour gets count + 1 hops if that beats its stored value, and the search continues from
     * it one hop deeper.
     */
    private static void estimateLeafAndDive(LevelId start, LevelId current, Map<LevelId, Integer> jumpPerLevel, int count, Stack<LevelId> alreadyVisited) {
        if (current != null) {
            // Keeping the smaller value lets a later, shorter path win. In a triangle where origin
            // A has B on its left and C on its right and B links to C, C is first reached through
            // B and stored as 2, then reached straight from A and lowered to 1. The origin's own 0
            // is never replaced, since 0 > count + 1 is never true.
            if (!jumpPerLevel.containsKey(current) || jumpPerLevel.get(current) > count + 1)
                jumpPerLevel.put(current, count + 1);
            // Recursion happens even when the stored value did not improve, so every simple path
            // from the origin is walked. The table is therefore correct whatever order links are
            // visited in, at a cost that grows with the number of paths.
            getJumpCostMap(current, jumpPerLevel, count + 1, alreadyVisited);
        }

    }

    /**
     * Portal table used while in Aeria Passing. ETERNITY gives "> eternity <", and every other
     * listed level gives "> omicron prime <". Aeria Passing itself and any unlisted value fall to
     * default and give null.
     */
    private static String findInAeriaPassing(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY: return "> omicron prime <";
            case ETERNITY: return "> eternity <";
            default: return null;
        }
    }

    /**
     * Portal table used while in Constellation. PIRATE_BAY gives "> pirate bay <", and HERMES,
     * HELIOSTAT and GALACTIC_ARENA give "> heliostat <". All other listed levels go through ">
     * ventohigh <", and Constellation itself gives null.
     */
    private static String findInConstellation(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY: return "> ventohigh <";
            case PIRATE_BAY: return "> pirate bay <";
            case HERMES:
            case HELIOSTAT:
            case GALACTIC_ARENA: return "> heliostat <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Delta Node. THE_HIVE gives "> the hive <", every other listed
     * level gives "> green border <", and Delta Node itself gives null.
     */
    private static String findInDeltaNode(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case HIGHWAY: return "> green border <";
            case THE_HIVE:   return "> the hive <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Eternity. Only ETERNITY gives null; any other non-null value,
     * listed or not, gives "> aeria passing <". As with every switch on an enum, a null
     * destination throws NullPointerException.
     */
    private static String findInEternity(LevelId levelId) {
        switch (levelId) {
            case ETERNITY:  return null;
            default: return "> aeria passing <";
        }

    }

    /**
     * Portal table used while in the level that the dispatcher reaches through GALACTIC_ARENA.
     * Every other listed level gives "> heliostat <", and GALACTIC_ARENA itself gives null.
     */
    private static String findInGallacticSpeedway(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY: return "> heliostat <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Genesis. PLANCK_PRIDE and TUTORIAL give their own labels, and all
     * other listed levels go through "> thor passing <". For example, the route to HERMES is built
     * by chaining tables: Genesis gives thor passing, findInThor gives ventohigh, findInVentoHigh
     * gives ore belt, and findInOreBelt gives hermes.
     */
    private static String findInGenesis(LevelId levelId) {
        switch (levelId) {
            case PLANCK_PRIDE:                                         return "> planck Pride <";
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:                                                  return "> thor passing <";
            case TUTORIAL:                                                 return "> tutorial <";
            default:                                                       return null;

        }
    }

    /**
     * Portal table used while in Green Border. DELTA_NODE and THE_HIVE give "> delta node <", all
     * other listed levels give "> lost paradise <", and Green Border itself gives null.
     */
    private static String findInGreenBorder(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case HIGHWAY: return "> lost paradise <";
            case DELTA_NODE:
            case THE_HIVE:  return "> delta node <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Heliostat. The Genesis side of the map (Genesis, Planck Pride,
     * Thor Passing, Ventohigh, Constellation, Pirate Bay, Twin Star, Hugo Wisdom, Tutorial) goes
     * through "> constellation <". GALACTIC_ARENA gives "> galactic arena <", the remaining listed
     * levels go through "> hermes <", and Heliostat itself gives null.
     */
    private static String findInHeliostat(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case TUTORIAL:      return "> constellation <";
            case ORE_BELT:
            case HERMES:
            case SPARTAN_HQ:
            case THE_WAVE:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> hermes <";
            case GALACTIC_ARENA:   return "> galactic arena <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Hermes. CONSTELLATION, PIRATE_BAY, HELIOSTAT and GALACTIC_ARENA
     * go through "> heliostat <", all other listed levels go through "> ore belt <", and Hermes
     * itself gives null.
     */
    private static String findInHermes(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> ore belt <";
            case CONSTELLATION:
            case PIRATE_BAY:
            case HELIOSTAT:
            case GALACTIC_ARENA:    return "> heliostat <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Highway. Every other listed level gives "> lost paradise <", and
     * Highway itself gives null.
     */
    private static String findInHighway(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:    return "> lost paradise <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Hugo Wisdom, with three exits. The Genesis-side levels and Twin
     * Star give "> twin stars <". ORE_BELT, HERMES, HELIOSTAT and GALACTIC_ARENA give "> ore belt
     * <". Spartan HQ and all levels listed after it give "> spartan headquarters <". Hugo Wisdom
     * itself gives null.
     */
    private static String findInHugoWisdom(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case TUTORIAL:    return "> twin stars <";
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case GALACTIC_ARENA:   return "> ore belt <";
            case SPARTAN_HQ:
            case THE_WAVE:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> spartan headquarters <";

            default: return null;
        }

    }

    /**
     * Portal table used while in Lost Paradise. GREEN_BORDER, DELTA_NODE and THE_HIVE go through
     * "> green border <", HIGHWAY gives "> highway <", every other listed level goes through ">
     * omicron prime <", and Lost Paradise itself gives null.
     */
    private static String findInLostParadise(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:    return "> omicron prime <";
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:   return "> green border <";
            case HIGHWAY:    return "> highway <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Omicron Prime. AERIA_PASSING and ETERNITY go through "> aeria
     * passing <". LOST_PARADISE, GREEN_BORDER, DELTA_NODE, THE_HIVE and HIGHWAY go through "> lost
     * paradise <". All other listed levels go through "> orion <", and Omicron Prime itself gives
     * null.
     */
    private static String findInOmicron(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:
            case ORION:
            case THE_VAULT:    return "> orion <";
            case AERIA_PASSING:
            case ETERNITY:      return "> aeria passing <";
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:        return "> lost paradise <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Ore Belt. The Genesis-side levels and Twin Star go through ">
     * ventohigh <", and HERMES, HELIOSTAT and GALACTIC_ARENA go through "> hermes <". The rest go
     * through "> hugo wisdom <". For example, ETERNITY chains hugo wisdom, spartan headquarters,
     * the wave, solar field, orion, omicron prime, aeria passing, eternity.
     */
    private static String findInOreBelt(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case TUTORIAL:      return "> ventohigh <";
            case HUGO_WISDOM:
            case SPARTAN_HQ:
            case THE_WAVE:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> hugo wisdom <";
            case HERMES:
            case HELIOSTAT:
            case GALACTIC_ARENA:    return "> hermes <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Orion. THE_VAULT gives "> the vault <", and OMICRON_PRIME plus
     * the levels beyond it go through "> omicron prime <". All other listed levels go through ">
     * solar field <", and Orion itself gives null.
     */
    private static String findInOrion(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:   return "> solar field <";
            case OMICRON_PRIME:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> omicron prime <";
            case THE_VAULT:     return "> the vault <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Pirate Bay. Every other listed level goes through ">
     * constellation <", and Pirate Bay itself gives null.
     */
    private static String findInPirateBay(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> constellation <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Planck Pride. Every other listed level goes through "> genesis
     * <", and Planck Pride itself gives null.
     */
    private static String findInPlanck(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:      
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> genesis <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Solar Field. ORION and the levels beyond it go through "> orion
     * <", the levels on the other side go through "> the wave <", and Solar Field itself gives
     * null.
     */
    private static String findInSolarField(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case GALACTIC_ARENA:    return "> the wave <";
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> orion <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Spartan HQ. THE_WAVE and every level beyond it go through "> the
     * wave <", the rest go through "> hugo wisdom <", and Spartan HQ itself gives null.
     */
    private static String findInSpartan(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case TUTORIAL:
            case GALACTIC_ARENA:    return "> hugo wisdom <";
            case THE_WAVE:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> the wave <";
            default: return null;
        }

    }

    /**
     * Portal table used while in The Hive. Every other listed level goes through "> delta node <",
     * and The Hive itself gives null.
     */
    private static String findInTheHive(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case HIGHWAY:       return "> delta node <";
            default: return null;
        }

    }

    /**
     * Portal table used while in The Vault. Only THE_VAULT gives null; any other non-null value
     * gives "> orion <".
     */
    private static String findInTheVault(LevelId levelId) {
        switch (levelId) {
            case THE_VAULT:     return null;
            default:            return "> orion <";
        }

    }

    /**
     * Portal table used while in The Wave. SOLAR_FIELD and every level beyond it go through ">
     * solar field <", the rest go through "> spartan headquarters <", and The Wave itself gives
     * null.
     */
    private static String findInTheWave(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case TUTORIAL:
            case GALACTIC_ARENA:    return "> spartan headquarters <";
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> solar field <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Thor Passing. GENESIS, PLANCK_PRIDE and TUTORIAL go through ">
     * genesis <", all other listed levels go through "> ventohigh <", and Thor Passing itself
     * gives null.
     */
    private static String findInThor(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case TUTORIAL:    return "> genesis <";
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case TWIN_STAR:
            case HUGO_WISDOM:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case SPARTAN_HQ:
            case THE_WAVE:
            case GALACTIC_ARENA:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> ventohigh <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Tutorial. It does not read the destination, so it returns ">
     * genesis <" for every input, TUTORIAL and null included; unlike the other tables it never
     * returns null.
     */
    private static String findInTutorial(LevelId levelId) {
        return "> genesis <";
    }

    /**
     * Portal table used while in Twin Star. The Genesis side plus ORE_BELT, HERMES, HELIOSTAT and
     * GALACTIC_ARENA go through "> ventohigh <". HUGO_WISDOM and the levels beyond it go through
     * "> hugo wisdom <", and Twin Star itself gives null.
     */
    private static String findInTwinStars(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case VENTOHIGH:
            case CONSTELLATION:
            case PIRATE_BAY:
            case ORE_BELT:
            case HERMES:
            case HELIOSTAT:
            case TUTORIAL:
            case GALACTIC_ARENA:
                return "> ventohigh <";
            case HUGO_WISDOM:
            case SPARTAN_HQ:
            case THE_WAVE:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:
                return "> hugo wisdom <";
            default: return null;
        }

    }

    /**
     * Portal table used while in Ventohigh, the hub with four exits. The Genesis side and Tutorial
     * give "> thor passing <". CONSTELLATION, PIRATE_BAY, HELIOSTAT and GALACTIC_ARENA give ">
     * constellation <". TWIN_STAR and HUGO_WISDOM give "> twin stars <", the rest give "> ore belt
     * <", and Ventohigh itself gives null.
     */
    private static String findInVentoHigh(LevelId levelId) {
        switch (levelId) {
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
            case TUTORIAL:    return "> thor passing <";
            case CONSTELLATION:
            case PIRATE_BAY:
            case HELIOSTAT:
            case GALACTIC_ARENA:
                return "> constellation <";
            case TWIN_STAR:
            case HUGO_WISDOM:
                return "> twin stars <";
            case ORE_BELT:
            case HERMES:
            case SPARTAN_HQ:
            case THE_WAVE:
            case SOLAR_FIELD:
            case ORION:
            case OMICRON_PRIME:
            case THE_VAULT:
            case AERIA_PASSING:
            case ETERNITY:
            case LOST_PARADISE:
            case GREEN_BORDER:
            case DELTA_NODE:
            case THE_HIVE:
            case HIGHWAY:       return "> ore belt <";
            default: return null;
        }

    }

    /**
     * Depth-first step from one level. It skips a level already on the current path; otherwise it
     * tries the level's four links through estimateLeafAndDive, carrying the hop count of this
     * level so each neighbour is priced one more. jumpPerLevel is shared across the whole search
     * and collects the best hop counts.
     */
    private static void getJumpCostMap(LevelId start,Map<LevelId,Integer> jumpPerLevel,int count,Stack<LevelId> alreadyVisited) {
        // The stack holds only the levels on the path being walked, which stops cycles such as A
        // to B and back to A from recursing forever.
        if (!alreadyVisited.contains(start)) {
            alreadyVisited.push(start);
            estimateLeafAndDive(start, start.left, jumpPerLevel, count, alreadyVisited);
            estimateLeafAndDive(start, start.right, jumpPerLevel, count, alreadyVisited);
            estimateLeafAndDive(start, start.top, jumpPerLevel, count, alreadyVisited);
            estimateLeafAndDive(start, start.bottom, jumpPerLevel, count, alreadyVisited);
            // Popping on the way out lets other branches pass through this level again along a
            // different, possibly shorter path. Without it, levels beyond this one would keep hop
            // counts from whichever path reached it first.
            alreadyVisited.pop();
        }
    }

    /**
     * Returns the portal label to take from the current level toward destination, or null when the
     * destination is the current level or is not listed. Tutorial is the exception and always
     * returns a label. Each label names the next level on the route, and calling again after each
     * move walks the rest of the path.
     */
    public static String getPortalNameToGoTo(LevelId destination) {
        // An unlisted current level reaches default and gives null without consulting any table.
        switch (ObjectRegistry.INSTANCE.game.currentLevel.id) {
            case GENESIS:           return findInGenesis(destination);
            case PLANCK_PRIDE:      return findInPlanck(destination);
            case THOR_PASSING:      return findInThor(destination);
            case VENTOHIGH:         return findInVentoHigh(destination);
            case CONSTELLATION:     return findInConstellation(destination);
            case PIRATE_BAY:        return findInPirateBay(destination);
            case TWIN_STAR:         return findInTwinStars(destination);
            case HUGO_WISDOM:       return findInHugoWisdom(destination);
            case ORE_BELT:          return findInOreBelt(destination);
            case HERMES:            return findInHermes(destination);
            case HELIOSTAT:         return findInHeliostat(destination);
            case SPARTAN_HQ:        return findInSpartan(destination);
            case TUTORIAL:          return findInTutorial(destination);
            case THE_WAVE:          return findInTheWave(destination);
            case GALACTIC_ARENA:    return findInGallacticSpeedway(destination);
            case SOLAR_FIELD:       return findInSolarField(destination);
            case ORION:             return findInOrion(destination);
            case OMICRON_PRIME:     return findInOmicron(destination);
            case THE_VAULT:         return findInTheVault(destination);
            case AERIA_PASSING:     return findInAeriaPassing(destination);
            case ETERNITY:          return findInEternity(destination);
            case LOST_PARADISE:     return findInLostParadise(destination);
            case GREEN_BORDER:      return findInGreenBorder(destination);
            case DELTA_NODE:        return findInDeltaNode(destination);
            case THE_HIVE:          return findInTheHive(destination);
            case HIGHWAY:           return findInHighway(destination);
            default:                return null;
        }
    }

    /**
     * Rebuilds the hop table for every LevelId. Each origin gets a fresh map and stack, so results
     * from one origin never leak into another. The neighbour links on LevelId must already be set
     * when this runs.
     */
    public static void initJumpCostMap() {
        for (LevelId levelId : LevelId.values()) {
            Map<LevelId,Integer> jumpPerLevel = new HashMap<>();
            // Seeding the origin with 0 makes a path that loops back to it never overwrite the
            // origin's own entry.
            jumpPerLevel.put(levelId,0);
            getJumpCostMap(levelId, jumpPerLevel, 0, new Stack<LevelId>());
            // put replaces any earlier map for this origin, so calling this again after the links
            // change refreshes the table in place.
            jumpCostByLevel.put(levelId, jumpPerLevel);
        }
    }

    /**
     * Energy cells a jump from the current level to destination would cost: hop count times
     * energyCellsPerUnit, truncated to int. It does not check that the drive is enabled or that
     * the player has the cells. The same null lookup rule as in canJumpTo applies.
     */
    public static int jumpCost(LevelId destination) {
        HyperdriveEngineSpec hyperdriveSpec = (HyperdriveEngineSpec) ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine.getGearSpec();
        float distance = jumpCostByLevel.get(ObjectRegistry.INSTANCE.game.currentLevel.id).get(destination);
        return (int)(hyperdriveSpec.energyCellsPerUnit * distance);

    }

    /**
     * Raw hop count from the current level to destination, 0 for the current level itself, with no
     * hyperdrive scaling. An unreachable destination unboxes null and throws NullPointerException.
     */
    public static int jumpLength(LevelId destination) {
        return jumpCostByLevel.get(ObjectRegistry.INSTANCE.game.currentLevel.id).get(destination);

    }

    static {
        // Runs once when the class is first initialized, so the hop table is filled before any
        // public method can read it.
        PathFinder.initJumpCostMap();
    }
}
