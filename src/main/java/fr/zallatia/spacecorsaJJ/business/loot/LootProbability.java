/*
 * Holds one drop rule, a percentage chance for a rarity tried rollCount times, and preset tables
 * of five rules with one per rarity from BASIC to LEGENDARY. LootFactory rolls each rule on its
 * own, so one source can yield several items of several rarities. Every percentage is multiplied
 * by the source's elite and level factor before comparison.
 */
package fr.zallatia.spacecorsaJJ.business.loot;

public class LootProbability {

    /**
     * Percent chance per roll, compared against random * 100; 100 or more always hits, and 0.001
     * hits once in 100000 rolls on average.
     */
    public final double probability;
    public final LootRarety lootRarety;
    /**
     * Number of independent rolls for this rule; 0 disables the rule whatever its chance.
     */
    public final int rollCount;

    /**
     * Single-roll rule.
     */
    public LootProbability(double probability, LootRarety lootRarety) {
        this(probability, lootRarety, 1);
    }
    public LootProbability(double probability, LootRarety lootRarety, int rollCount) {
        this.probability = probability;
        this.lootRarety = lootRarety;
        this.rollCount = rollCount;
    }

    /**
     * BASIC twice plus FINE and RARE once, all at 100%, so four rolls always succeed, and
     * EXCEPTIONAL and LEGENDARY are rare extras.
     */
    public final static LootProbability[] DEV_ALWAYS = new LootProbability[]{
            new LootProbability(100f, LootRarety.BASIC, 2),
            new LootProbability(100f, LootRarety.FINE),
            new LootProbability(100f, LootRarety.RARE),
            new LootProbability(0.05, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};

    /**
     * BASIC alone averages 8 rolls * 70% = 5.6 items for a non-elite source, plus 3 * 80% = 2.4
     * FINE items.
     */
    public final static LootProbability[] MEDIUM_BOSS = new LootProbability[]{
            new LootProbability(70f, LootRarety.BASIC, 8),
            new LootProbability(80f, LootRarety.FINE, 3),
            new LootProbability(40f, LootRarety.RARE, 2),
            new LootProbability(10f, LootRarety.EXCEPTIONAL),
            new LootProbability(1f, LootRarety.LEGENDARY)};

    /**
     * Same BASIC rule as MEDIUM_BOSS, with more FINE and RARE rolls and double the EXCEPTIONAL and
     * LEGENDARY chances.
     */
    public final static LootProbability[] ALIEN_BOSS = new LootProbability[]{
            new LootProbability(70f, LootRarety.BASIC, 8),
            new LootProbability(80f, LootRarety.FINE, 5),
            new LootProbability(40f, LootRarety.RARE, 3),
            new LootProbability(20f, LootRarety.EXCEPTIONAL),
            new LootProbability(2f, LootRarety.LEGENDARY)};

    /**
     * Eight BASIC rolls at 30% average 2.4 BASIC items per source.
     */
    public final static LootProbability[] EASY_TRASH = new LootProbability[]{
            new LootProbability(30f, LootRarety.BASIC, 8),
            new LootProbability(5f, LootRarety.FINE),
            new LootProbability(1f, LootRarety.RARE),
            new LootProbability(0.05, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};

    /**
     * Two BASIC rolls at 20% average 0.4 BASIC items.
     */
    public final static LootProbability[] BASIC = new LootProbability[]{
            new LootProbability(20f, LootRarety.BASIC,2),
            new LootProbability(5f, LootRarety.FINE),
            new LootProbability(1f, LootRarety.RARE),
            new LootProbability(0.05, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};
    /**
     * Like BASIC but with four BASIC rolls at 30%, averaging 1.2 items.
     */
    public final static LootProbability[] BASIC_MORE = new LootProbability[]{
            new LootProbability(30f, LootRarety.BASIC,4),
            new LootProbability(5f, LootRarety.FINE),
            new LootProbability(1f, LootRarety.RARE),
            new LootProbability(0.05, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};

    /**
     * Raises the FINE, RARE and EXCEPTIONAL chances over BASIC while keeping two BASIC rolls.
     */
    public final static LootProbability[] BASIC_EASIER = new LootProbability[]{
            new LootProbability(30f, LootRarety.BASIC,2),
            new LootProbability(9f, LootRarety.FINE),
            new LootProbability(2f, LootRarety.RARE),
            new LootProbability(0.2, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};

    /**
     * Adds a second FINE roll and a higher RARE chance to BASIC_EASIER.
     */
    public final static LootProbability[] BASIC_EASIER_MORE = new LootProbability[]{
            new LootProbability(30f, LootRarety.BASIC,4),
            new LootProbability(9f, LootRarety.FINE,2),
            new LootProbability(3f, LootRarety.RARE),
            new LootProbability(0.2, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};

    /**
     * BASIC is set to 0%, so drops come from FINE upward: three FINE rolls at 50% average 1.5
     * items.
     */
    public final static LootProbability[] EASY_FINE_MEDIUM_RARE= new LootProbability[]{
            new LootProbability(0f, LootRarety.BASIC,1),
            new LootProbability(50f, LootRarety.FINE,3),
            new LootProbability(20f, LootRarety.RARE,2),
            new LootProbability(0.05, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};

    /**
     * Same chances as EASY_FINE_MEDIUM_RARE with five FINE and four RARE rolls.
     */
    public final static LootProbability[] EASY_FINE_MEDIUM_RARE_TIME2= new LootProbability[]{
            new LootProbability(0f, LootRarety.BASIC,1),
            new LootProbability(50f, LootRarety.FINE,5),
            new LootProbability(20f, LootRarety.RARE,4),
            new LootProbability(0.05, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};

    /**
     * Eight FINE rolls at 50% average 4 FINE items.
     */
    public final static LootProbability[] LOTS_OF_FINE_MED_RARE= new LootProbability[]{
            new LootProbability(0f, LootRarety.BASIC,1),
            new LootProbability(50f, LootRarety.FINE,8),
            new LootProbability(20f, LootRarety.RARE,2),
            new LootProbability(0.05, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};

    /**
     * Twelve BASIC rolls at 50% average 6 items, and eight FINE rolls at 25% average 2.
     */
    public final static LootProbability[] TRANSPORTER = new LootProbability[]{
            new LootProbability(50f, LootRarety.BASIC,12),
            new LootProbability(25f, LootRarety.FINE,8),
            new LootProbability(10f, LootRarety.RARE,2),
            new LootProbability(0.1, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};

    /**
     * Only BASIC drops here: 40 rolls at 50% average 20 items, and FINE and RARE have zero rolls.
     */
    public final static LootProbability[] TRANSPORTER_ROCK = new LootProbability[]{
            new LootProbability(50f, LootRarety.BASIC,40),
            new LootProbability(0f, LootRarety.FINE,0),
            new LootProbability(0f, LootRarety.RARE,0),
            new LootProbability(0f, LootRarety.EXCEPTIONAL),
            new LootProbability(0f, LootRarety.LEGENDARY)};

    /**
     * Like TRANSPORTER with 18 BASIC and 4 RARE rolls, averaging 9 BASIC and 0.4 RARE items.
     */
    public final static LootProbability[] STATION = new LootProbability[]{
            new LootProbability(50f, LootRarety.BASIC,18),
            new LootProbability(25f, LootRarety.FINE,8),
            new LootProbability(10f, LootRarety.RARE,4),
            new LootProbability(0.1, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};

    /**
     * Five rolls each for BASIC at 50% and FINE at 25%, averaging 2.5 and 1.25 items.
     */
    public final static LootProbability[] EPAVE = new LootProbability[]{
            new LootProbability(50f, LootRarety.BASIC,5),
            new LootProbability(25f, LootRarety.FINE,5),
            new LootProbability(10f, LootRarety.RARE,1),
            new LootProbability(0.1, LootRarety.EXCEPTIONAL),
            new LootProbability(0.001, LootRarety.LEGENDARY)};

    /**
     * One guaranteed BASIC roll and nothing else.
     */
    public final static LootProbability[] MISSION = new LootProbability[]{
            new LootProbability(100f, LootRarety.BASIC),
            new LootProbability(0f, LootRarety.FINE),
            new LootProbability(0f, LootRarety.RARE),
            new LootProbability(0f, LootRarety.EXCEPTIONAL),
            new LootProbability(0f, LootRarety.LEGENDARY)};

    /**
     * Every chance is zero; LootConfig.NONE uses this table.
     */
    public final static LootProbability[] NONE = new LootProbability[]{
            new LootProbability(0f, LootRarety.BASIC),
            new LootProbability(0f, LootRarety.FINE),
            new LootProbability(0f, LootRarety.RARE),
            new LootProbability(0f, LootRarety.EXCEPTIONAL),
            new LootProbability(0f, LootRarety.LEGENDARY)};
}
