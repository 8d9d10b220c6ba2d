/*
 * Holds a fixed catalogue of AlterationSpecs presets, each a public static final instance made by
 * the constructor and then filled in by the static block that follows it. A preset sets only the
 * sub-specs it needs (critique, reload, snare, agility, poison), and the rest keep what the
 * AlterationSpecs constructor gave them. Probabilities are written as fractions of 1 (3f/100f is
 * 0.03), and durations and tick periods are in milliseconds. Java runs these initializers top to
 * bottom when the class is first initialized, so every preset is filled before other code can read
 * it. Each constant is one shared object, so a write to its fields is seen by every holder of that
 * reference.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration;

public class AlterationSpecsBuilder
{

    /**
     * Sets three sub-specs on one preset: a critical multiplier, a reload effect and a snare
     * effect, each with its own probability field.
     */
    public static final AlterationSpecs fermiumLevel10 = new AlterationSpecs();
    static {
        fermiumLevel10.critique.multiplicationFactor = 5f;
        // Float division keeps the fraction at 0.03; the same division on int literals, 3/100,
        // would give 0.
        fermiumLevel10.critique.probability = 3f/100f;

        fermiumLevel10.reload.probability = 2f/100f;
        // 20_000 ms is 20 seconds for the reload effect, with reloadFactor 1.4 at probability
        // 0.02.
        fermiumLevel10.reload.duree = 20_000;
        fermiumLevel10.reload.reloadFactor = 1.4f;

        fermiumLevel10.snare.probability = 2f/100f;
        fermiumLevel10.snare.duree = 10_000;
        // A snareRatio of 0 is the lowest value in this catalogue, while
        // SnareAlterationSpec.newDefault and reset use 1.
        fermiumLevel10.snare.snareRatio = 0f;
    }

    /**
     * Keeps the level-10 critique values, replaces the reload effect with an agility effect and
     * raises the snare probability from 0.02 to 0.03.
     */
    public static final AlterationSpecs fermiumLevel15 = new AlterationSpecs();
    static {
        fermiumLevel15.critique.multiplicationFactor = 5f;
        fermiumLevel15.critique.probability = 3f/100f;

        fermiumLevel15.agility.probability = 3f/100f;
        fermiumLevel15.agility.duree = 10_000;
        fermiumLevel15.agility.agilityLossFactor = 0.2f;

        fermiumLevel15.snare.probability = 3f/100f;
        fermiumLevel15.snare.duree = 10_000;
        fermiumLevel15.snare.snareRatio = 0f;
    }

    /**
     * These crit presets set only critique, pairing a multiplicationFactor with a probability: 5
     * at 0.01 here.
     */
    public static final AlterationSpecs crit_time_5_1_percent = new AlterationSpecs();
    static {
        crit_time_5_1_percent.critique.multiplicationFactor = 5f;
        crit_time_5_1_percent.critique.probability = 1f/100f;
    }

    public static final AlterationSpecs crit_time_4_2p5_percent = new AlterationSpecs();
    static {
        crit_time_4_2p5_percent.critique.multiplicationFactor = 4f;
        // 2.5f/100f gives 0.025.
        crit_time_4_2p5_percent.critique.probability = 2.5f/100f;
    }

    public static final AlterationSpecs crit_time_4_20_percent = new AlterationSpecs();
    static {
        crit_time_4_20_percent.critique.multiplicationFactor = 4f;
        // A probability of 0.2 is eight times the 0.025 of the preset above.
        crit_time_4_20_percent.critique.probability = 20f/100f;
    }

    /**
     * totalDamage gives 10_000 / 400 = 25 ticks, and 25 * 50 = 1250.
     */
    public static final AlterationSpecs poison_1000dmg_100_proba = new AlterationSpecs();
    static {
        poison_1000dmg_100_proba.poison.duree = 10_000;
        // 1f is the full fraction, the top of the 0 to 1 range these presets use.
        poison_1000dmg_100_proba.poison.probability = 1f;
        poison_1000dmg_100_proba.poison.damagePerTic = 50;
        poison_1000dmg_100_proba.poison.tickFrequenceInMilli = 400;
    }

    /**
     * totalDamage gives 5_000 / 400 = 12 ticks (integer division drops the half tick), and 12 * 48
     * = 576.
     */
    public static final AlterationSpecs poison_600dmg_100_proba = new AlterationSpecs();
    static {
        poison_600dmg_100_proba.poison.duree = 5_000;
        poison_600dmg_100_proba.poison.probability = 1f;
        poison_600dmg_100_proba.poison.damagePerTic = 48;
        poison_600dmg_100_proba.poison.tickFrequenceInMilli = 400;
    }

    /**
     * Uses the same 12 ticks as the 5_000 ms preset above, so 12 * 98 = 1176.
     */
    public static final AlterationSpecs poison_1200dmg_100_proba = new AlterationSpecs();
    static {
        poison_1200dmg_100_proba.poison.duree = 5_000;
        poison_1200dmg_100_proba.poison.probability = 1f;
        poison_1200dmg_100_proba.poison.damagePerTic = 98;
        poison_1200dmg_100_proba.poison.tickFrequenceInMilli = 400;
    }

    /**
     * 10_000 / 1_000 = 10 ticks, and 10 * 40 = 400.
     */
    public static final AlterationSpecs poison_400dmg_100_proba = new AlterationSpecs();
    static {
        poison_400dmg_100_proba.poison.duree = 10_000;
        poison_400dmg_100_proba.poison.probability = 1f;
        poison_400dmg_100_proba.poison.damagePerTic = 40;
        poison_400dmg_100_proba.poison.tickFrequenceInMilli = 1_000;
    }

    /**
     * 4_000 / 500 = 8 ticks, and 8 * 25 = 200, rolled at probability 0.3.
     */
    public static final AlterationSpecs poison_200dmg_30_proba = new AlterationSpecs();
    static {
        poison_200dmg_30_proba.poison.duree = 4_000;
        poison_200dmg_30_proba.poison.probability = 30f/100f;
        poison_200dmg_30_proba.poison.damagePerTic = 25;
        poison_200dmg_30_proba.poison.tickFrequenceInMilli = 500;
    }

    /**
     * 5_000 / 1_000 = 5 ticks, and 5 * 160 = 800, at probability 0.6.
     */
    public static final AlterationSpecs poison_800dmg_60_proba = new AlterationSpecs();
    static {
        poison_800dmg_60_proba.poison.duree = 5_000;
        poison_800dmg_60_proba.poison.probability = 60f/100f;
        poison_800dmg_60_proba.poison.damagePerTic = 160;
        poison_800dmg_60_proba.poison.tickFrequenceInMilli = 1_000;
    }

    /**
     * 5 ticks * 240 = 1200, at probability 0.75.
     */
    public static final AlterationSpecs poison_1200dmg_75_proba = new AlterationSpecs();
    static {
        poison_1200dmg_75_proba.poison.duree = 5_000;
        poison_1200dmg_75_proba.poison.probability = 75f/100f;
        poison_1200dmg_75_proba.poison.damagePerTic = 240;
        poison_1200dmg_75_proba.poison.tickFrequenceInMilli = 1_000;
    }

    /**
     * Sets snareRatio 0.4 for 10_000 ms at probability 0.05.
     */
    public static final AlterationSpecs snare40_5percent_10sec = new AlterationSpecs();
    static {
        snare40_5percent_10sec.snare.duree = 10_000;
        snare40_5percent_10sec.snare.snareRatio = 0.4f;
        snare40_5percent_10sec.snare.probability = 5f/100f;
    }

    /**
     * Differs from the preset above only in probability, 0.10 instead of 0.05.
     */
    public static final AlterationSpecs snare40_10percent_10sec = new AlterationSpecs();
    static {
        snare40_10percent_10sec.snare.duree = 10_000;
        snare40_10percent_10sec.snare.snareRatio = 0.4f;
        snare40_10percent_10sec.snare.probability = 10f/100f;
    }

    /**
     * These three presets set snareRatio 0 and probability 1f, and differ only in duree: 7_000,
     * 8_000 and 4_000 ms.
     */
    public static final AlterationSpecs root100_7sec = new AlterationSpecs();
    static {
        root100_7sec.snare.duree = 7_000;
        // The int literal 0 widens to 0.0f.
        root100_7sec.snare.snareRatio = 0;
        root100_7sec.snare.probability = 1f;
    }

    public static final AlterationSpecs root100_8sec = new AlterationSpecs();
    static {
        root100_8sec.snare.duree = 8_000;
        root100_8sec.snare.snareRatio = 0;
        root100_8sec.snare.probability = 1f;
    }

    public static final AlterationSpecs root100_4sec = new AlterationSpecs();
    static {
        root100_4sec.snare.duree = 4_000;
        root100_4sec.snare.snareRatio = 0;
        root100_4sec.snare.probability = 1f;
    }

    /**
     * Sets snareRatio 0.5 at probability 1f, over the shortest snare duree here apart from the
     * 4_000 ms preset.
     */
    public static final AlterationSpecs snare50_5sec = new AlterationSpecs();
    static {
        snare50_5sec.snare.duree = 5_000;
        snare50_5sec.snare.snareRatio = 0.5f;
        snare50_5sec.snare.probability = 1f;
    }

    /**
     * Sets snareRatio 0.6 at probability 0.05 for 10_000 ms.
     */
    public static final AlterationSpecs snare60_5percent_10sec = new AlterationSpecs();
    static {
        snare60_5percent_10sec.snare.duree = 10_000;
        snare60_5percent_10sec.snare.snareRatio = 0.6f;
        snare60_5percent_10sec.snare.probability = 5f/100f;
    }

    /**
     * Sets two sub-specs: snareRatio 0.4 and agilityLossFactor 0.4, each at probability 0.10 for
     * 10_000 ms.
     */
    public static final AlterationSpecs snare60_10percent_10sec_and_agility_60_10sec_10_perc = new AlterationSpecs();
    static {
        snare60_10percent_10sec_and_agility_60_10sec_10_perc.snare.duree = 10_000;
        snare60_10percent_10sec_and_agility_60_10sec_10_perc.snare.snareRatio = 0.4f;
        snare60_10percent_10sec_and_agility_60_10sec_10_perc.snare.probability = 10f/100f;
        snare60_10percent_10sec_and_agility_60_10sec_10_perc.agility.duree= 10_000;
        snare60_10percent_10sec_and_agility_60_10sec_10_perc.agility.agilityLossFactor = 0.4f;
        snare60_10percent_10sec_and_agility_60_10sec_10_perc.agility.probability = 10f/100f;
    }

    public static final AlterationSpecs snare50_3percent_10sec = new AlterationSpecs();
    static {
        snare50_3percent_10sec.snare.duree = 10_000;
        // .5f is 0.5f.
        snare50_3percent_10sec.snare.snareRatio = .5f;
        snare50_3percent_10sec.snare.probability = 3f/100f;
    }

    /**
     * Uses the same ratio and duree as the preset above, with probability 0.3, ten times its 0.03.
     */
    public static final AlterationSpecs snare50_30percent_10sec = new AlterationSpecs();
    static {
        snare50_30percent_10sec.snare.duree = 10_000;
        snare50_30percent_10sec.snare.snareRatio = .5f;
        snare50_30percent_10sec.snare.probability = 30f/100f;
    }

    public static final AlterationSpecs snare70_100percent_15sec = new AlterationSpecs();
    static {
        snare70_100percent_15sec.snare.duree = 15_000;
        // Sets snareRatio 0.3 at probability 1f, over the longest duree in the catalogue, 15_000
        // ms.
        snare70_100percent_15sec.snare.snareRatio = .3f;
        snare70_100percent_15sec.snare.probability = 1f;
    }

    /**
     * Sets factor 5 at probability 0.02, between the 0.01 and 0.03 presets that use the same
     * factor.
     */
    public static final AlterationSpecs crit_time5_2_percent = new AlterationSpecs();
    static {
        crit_time5_2_percent.critique.multiplicationFactor = 5f;
        crit_time5_2_percent.critique.probability = 2f/100f;
    }

    /**
     * Sets agilityLossFactor 0.4 at probability 0.04 for 10_000 ms.
     */
    public static final AlterationSpecs agility_60_4percent_10sec = new AlterationSpecs();
    static {
        agility_60_4percent_10sec.agility.duree = 10_000;
        agility_60_4percent_10sec.agility.agilityLossFactor = 0.4f;
        agility_60_4percent_10sec.agility.probability = 4f/100f;
    }

    /**
     * Sets agilityLossFactor 0.2, the value fermiumLevel15 also uses, at probability 0.06.
     */
    public static final AlterationSpecs agility_80_6percent_10sec = new AlterationSpecs();
    static {
        agility_80_6percent_10sec.agility.duree = 10_000;
        agility_80_6percent_10sec.agility.agilityLossFactor = 0.2f;
        agility_80_6percent_10sec.agility.probability = 6f/100f;
    }


    /**
     * Differs from the preset above only in probability, 0.10.
     */
    public static final AlterationSpecs agility_80_10percent_10sec = new AlterationSpecs();
    static {
        agility_80_10percent_10sec.agility.duree = 10_000;
        agility_80_10percent_10sec.agility.agilityLossFactor = 0.2f;
        agility_80_10percent_10sec.agility.probability = 10f/100f;
    }

    /**
     * Has the same poison numbers as poison_400dmg_100_proba, 10 ticks * 40 = 400, but with
     * probability 0.08.
     */
    public static final AlterationSpecs poison_10sec_8_proba_400dmg = new AlterationSpecs();
    static {
        poison_10sec_8_proba_400dmg.poison.duree = 10_000;
        poison_10sec_8_proba_400dmg.poison.damagePerTic = 40;
        poison_10sec_8_proba_400dmg.poison.tickFrequenceInMilli = 1_000;
        poison_10sec_8_proba_400dmg.poison.probability = 8f/100f;
    }

    /**
     * 3_000 / 600 = 5 ticks, and 5 * 50 = 250, at probability 0.05.
     */
    public static final AlterationSpecs poison_3sec_005_proba = new AlterationSpecs();
    static {
        poison_3sec_005_proba.poison.duree = 3_000;
        poison_3sec_005_proba.poison.damagePerTic = 50;
        poison_3sec_005_proba.poison.tickFrequenceInMilli = 600;
        poison_3sec_005_proba.poison.probability = 5f/100f;
    }

    /**
     * 5 ticks * 30 = 150, at probability 0.10.
     */
    public static final AlterationSpecs poison_5sec_150_proba10 = new AlterationSpecs();
    static {
        poison_5sec_150_proba10.poison.duree = 5_000;
        poison_5sec_150_proba10.poison.damagePerTic = 30;
        poison_5sec_150_proba10.poison.tickFrequenceInMilli = 1_000;
        poison_5sec_150_proba10.poison.probability = 10f/100f;
    }

    /**
     * 8_000 / 1_000 = 8 ticks, and 8 * 32 = 256.
     */
    public static final AlterationSpecs poison_8sec_250_proba_3 = new AlterationSpecs();
    static {
        poison_8sec_250_proba_3.poison.duree = 8_000;
        poison_8sec_250_proba_3.poison.damagePerTic = 32;
        poison_8sec_250_proba_3.poison.tickFrequenceInMilli = 1_000;
        poison_8sec_250_proba_3.poison.probability = 3f/100f;
    }

    /**
     * 8 ticks * 38 = 304.
     */
    public static final AlterationSpecs poison_8sec_300_proba_3 = new AlterationSpecs();
    static {
        poison_8sec_300_proba_3.poison.duree = 8_000;
        poison_8sec_300_proba_3.poison.damagePerTic = 38;
        poison_8sec_300_proba_3.poison.tickFrequenceInMilli = 1_000;
        poison_8sec_300_proba_3.poison.probability = 3f/100f;
    }

    /**
     * 8 ticks * 44 = 352.
     */
    public static final AlterationSpecs poison_8sec_350_proba_3 = new AlterationSpecs();
    static {
        poison_8sec_350_proba_3.poison.duree = 8_000;
        poison_8sec_350_proba_3.poison.damagePerTic = 44;
        poison_8sec_350_proba_3.poison.tickFrequenceInMilli = 1_000;
        poison_8sec_350_proba_3.poison.probability = 3f/100f;
    }

    public static final AlterationSpecs reload_50pc_15_sec_1p25poucent = new AlterationSpecs();
    static {
        reload_50pc_15_sec_1p25poucent.reload.duree = 15_000;
        // 1.25f/100f gives 0.0125.
        reload_50pc_15_sec_1p25poucent.reload.probability = 1.25f/100f;
        reload_50pc_15_sec_1p25poucent.reload.reloadFactor = 1.5f;
    }

    /**
     * Uses the same reloadFactor and duree as fermiumLevel10's reload, with probability 0.04
     * instead of 0.02.
     */
    public static final AlterationSpecs reload_40pc_20_sec_4poucent = new AlterationSpecs();
    static {
        reload_40pc_20_sec_4poucent.reload.duree = 20_000;
        reload_40pc_20_sec_4poucent.reload.probability = 4f/100f;
        reload_40pc_20_sec_4poucent.reload.reloadFactor = 1.4f;
    }

    /**
     * Sets reloadFactor 1.5 at probability 0.05 for 20_000 ms.
     */
    public static final AlterationSpecs reload_50pc_20_sec_5poucent = new AlterationSpecs();
    static {
        reload_50pc_20_sec_5poucent.reload.duree = 20_000;
        reload_50pc_20_sec_5poucent.reload.probability = 5f/100f;
        reload_50pc_20_sec_5poucent.reload.reloadFactor = 1.5f;
    }

    /**
     * Fills all five sub-specs on one preset, unlike every other constant here.
     */
    public static final AlterationSpecs testAll = new AlterationSpecs();
    static {
        testAll.poison.duree = 3_000;
        testAll.poison.damagePerTic = 50;
        testAll.poison.tickFrequenceInMilli = 600;
        // Has the same poison values as poison_3sec_005_proba: 5 ticks * 50 = 250.
        testAll.poison.probability = 5f/100f;

        testAll.critique.multiplicationFactor = 5f;
        // A float divided by an int is promoted to float, giving 0.01.
        testAll.critique.probability = 1f / 100;

        testAll.reload.probability = 20f / 100f;
        testAll.reload.duree = 5_000;
        testAll.reload.reloadFactor = 1.8f;

        testAll.agility.probability = 30f / 100f;
        testAll.agility.duree = 10_000;
        testAll.agility.agilityLossFactor = 0.4f;

        // 5f / 10_000 gives 0.0005.
        testAll.snare.probability = 5f / 10_000;
        testAll.snare.duree = 4_000;
        testAll.snare.snareRatio = 0.4f;
    }
}
