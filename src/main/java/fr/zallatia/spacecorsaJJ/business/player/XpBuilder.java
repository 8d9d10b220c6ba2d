/*
 * Holds the player's level-scaling rules as static tables and helpers: the money lost on death,
 * the XP needed for the next level, whether an enemy can drop loot, and how level gaps scale
 * damage and XP. Three of the helpers read the player's level from
 * ObjectRegistry.INSTANCE.game.playerInfo.level at call time, so that game state must exist before
 * they are called. The private constructor leaves only static use.
 */
package fr.zallatia.spacecorsaJJ.business.player;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class XpBuilder
{

    /**
     * level maximum
     */
    public final static int                 LEVEL_MAX             = 17;
    /**
     * money penality on death, by level
     */
    public final static int[]               DEATH_PENALITY        = new int[]
            { 10, 20, 50, 100, 150, 180, 240, 300, 350, 400, 450, 500, 600, 700, 800, 900, 1000,
                    1100, 1200, 1300, 1400, 1600, 1800, 2000, 2200 };
    /**
     * XP CAP for levels
     */
    public static final long[]              XP_CAP                = { 1200L, 1300L, 1600L, 2800L,
            4500L, 5000L, 8000L, 12000L, 15000L, 16000L, 18000L, 20000L, 22000L, 25000L, 29000L,
            34000L, 37000L, 40000L, 450000L, 50000L          };
    /**
     * player ship base hp
     */
    public final static int[]               PLAYER_SHIP_LIFE      = new int[]
            { 300, 350, 400, 450, 500, 550, 600, 650, 700, 800, 900, 1100, 1300, 1600, 1900, 2500,
                    3000, 3700, 4500, 5600, 6600, 8000, 9200, 10100  };

    /**
     * empty private constructor
     */
    private XpBuilder()
    {

    }

    public static boolean canLootFromEnnemisWithLevel(final int ennemiLevel)
    {
        // Loot is allowed only while the player is at most 3 levels above the enemy. Player 10
        // against enemy 7 gives 3 < 4, so true, while enemy 6 gives 4, so false. Any enemy at or
        // above the player's level gives zero or less and always passes.
        return ObjectRegistry.INSTANCE.game.playerInfo.level - ennemiLevel < 4;
    }

    public static int getDeathMoneyPenality()
    {
        // The player's level is used directly as a zero-based index into the 25-entry table, so
        // level 0 costs 10 and level 3 costs 100.
        return XpBuilder.DEATH_PENALITY[ObjectRegistry.INSTANCE.game.playerInfo.level];
    }

    /**
     * @param ennemiLevel
     * @param attackerLevel
     * @param initialDamage
     * @return
     */
    public static float getMitigedDamage(final int ennemiLevel, final int attackerLevel,
                                         final float initialDamage)
    {
        float dmg = 0;
        // Each level the enemy is above the attacker adds 16% damage, and each level below removes
        // 16%, down to the -6 clamp (a 96% cut). For example, enemy 5 against attacker 3 with 100
        // damage gives 100 + 2*0.16*100 = 132, and enemy 1 against attacker 10 is clamped to -6,
        // giving 100 - 96 = 4.
        int diff = ennemiLevel - attackerLevel;
        if (diff < -6)
        {
            diff = -6;
        }

        dmg = initialDamage + diff * 16f / 100f * initialDamage;
        // A negative result is replaced by 1, not by 0.
        if (dmg < 0)
        {
            dmg = 1f;
        }
        return dmg;
    }

    /**
     * diff * 0.15 (0.3 below player level) * initialXp
     * 
     * @param ennemiLevel
     * @param initialXp
     * @return
     */
    public static float getMitigedXp(final int ennemiLevel, final int initialXp)
    {
        float xp = 0;
        // An enemy below the player loses 30% of its XP per level of difference, otherwise it
        // gains 15% per level. With the player at 10 and 100 base XP, enemy 8 gives 100 - 60 = 40,
        // enemy 12 gives 130, and enemy 6 gives -20, which the check below raises to 0.
        final float ratio = (ennemiLevel < ObjectRegistry.INSTANCE.game.playerInfo.level) ? 30f : 15f;
        final int diff = ennemiLevel - ObjectRegistry.INSTANCE.game.playerInfo.level;
        xp = initialXp + ratio * diff / 100f * initialXp;
        if (xp < 0)
        {
            xp = 0;
        }
        return xp;
    }

    /**
     * @param currentLevel
     */
    public static long getNextLevelXp(final int currentLevel)
    {
        // Levels up to LEVEL_MAX (17) index XP_CAP, which has 20 entries. Any higher level gets
        // the fixed 1,000,000,000.
        if (currentLevel <= LEVEL_MAX)
        {
            return XP_CAP[currentLevel];
        }
        else
        {
            return 1000000000L;
        }
    }

}
