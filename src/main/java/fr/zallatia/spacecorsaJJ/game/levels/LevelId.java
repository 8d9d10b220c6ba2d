/*
 * Lists every level with its name, its galaxy-map position, its player level range, its neighbours
 * on the map, its map colour and the label of its jump portal. The constructor computes the
 * position and the range text, and the static block then links each level to its neighbours and
 * sets colours and portal labels. That block runs only after every constant exists, so the links
 * never point at an uninitialised entry. getByLevelName maps a stored level name back to its
 * entry.
 */
package fr.zallatia.spacecorsaJJ.game.levels;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public enum LevelId {
    /**
     * Arguments are name, map x, map y, lowest level and highest level; x and y are multiplied by
     * RANGE, so GENESIS (0, -0.8) is placed at (0, -400).
     */
    GENESIS(LevelNames.GENESIS, 0f, -.8f, 0, 2),
    PLANCK_PRIDE(LevelNames.PLANCK_PRIDE, 2f, -1.5f, 0, 2),
    THOR_PASSING(LevelNames.THOR_LEVEL, -.2f, 1f, 1, 3),
    VENTOHIGH(LevelNames.VENTOHIGH, 0f, 2f, 4, 8),
    CONSTELLATION(LevelNames.CONSTELLATION, +1.4f, 1.8f, 4, 5),
    TWIN_STAR(LevelNames.TWIN_STARS, -1f, 1.8f, 4, 5),
    PIRATE_BAY(LevelNames.PIRATE_BAY, 4f, 2.2f, 5, 8),
    HUGO_WISDOM(LevelNames.HUGO_WISDOM, -1.3f, 3.1f, 6, 7),
    ORE_BELT(LevelNames.ORE_BELT, +.1f, 3.1f, 4, 5),
    HELIOSTAT(LevelNames.HELIOSTAT, 1.2f, 3.8f, 6, 7),
    HERMES(LevelNames.HERMES, +.2f, 4f, 6, 8),
    SPARTAN_HQ(LevelNames.SPARTAN_HQ, -1.4f, 3.8f, 8, 8),
    TUTORIAL(LevelNames.TUTORIAL, -.2f, -2f, 0, 0),

    THE_WAVE(LevelNames.THE_WAVE, -3f, 4f, 8, 9),
    /**
     * A literal is used here instead of a LevelNames constant, but it holds the same text as
     * LevelNames.GALACTIC_ARENA, so lookups by either string find this entry.
     */
    GALACTIC_ARENA("galactic arena", 1.4f, 4.3f, 1, 99),
    SOLAR_FIELD(LevelNames.SOLAR_FIELD, -4.3f, 3.8f, 9, 12),
    ORION(LevelNames.ORION, -4.3f, 2.2f, 10, 12),
    OMICRON_PRIME(LevelNames.OMICRON_PRIME, -5.8f, 2f, 10, 14),
    THE_VAULT(LevelNames.THE_VAULT, -4.2f, 0.3f, 12, 13),
    AERIA_PASSING(LevelNames.AERIA_PASSING, -6f, .7f, 10, 15),
    ETERNITY(LevelNames.ETERNITY, -6f, -.5f, 11, 12),
    LOST_PARADISE(LevelNames.LOST_PARADISE, -6.9f, 2.4f, 11, 13),
    GREEN_BORDER(LevelNames.GREEN_BORDER, -6.8f, 3.5f, 12, 13),
    DELTA_NODE(LevelNames.DELTA_NODE, -7.3f, 4.7f, 13, 13),
    THE_HIVE(LevelNames.THE_HIVE, -9.3f, 4.5f, 14, 16),
    HIGHWAY(LevelNames.HIGHWAY, -8.3f, 2f, 10, 15),

    /**
     * Its coordinates of -500 become (-250000, -250000), far outside the span used by the other
     * entries.
     */
    FFA_THE_PLAYER_PAY(LevelNames.PLAYER_BAY, -500, -500, 0, 99);

    /**
     * Scale factor that turns the small map coordinates given to each constant into map units.
     */
    private static final int RANGE = 500;

    /**
     * Neighbour links stay null unless the static block sets them; each link is written in pairs
     * by the private setters, so A.bottom == B goes with B.top == A.
     */
    public LevelId bottom;
    public LevelId top;
    public LevelId left;
    public LevelId right;
    public final String levelName;
    public String jumpPortalName;

    public MissionObjectiveColor mapColor;

    public boolean isMulti;

    public Vector2 mapPos;

    public final int levelMin;
    public final int levelMax;
    public final String levelRange;

    /**
     * Runs once per constant while the enum class loads, so ObjectRegistry.INSTANCE must already
     * be able to return localized strings at that moment; VENTOHIGH's range text becomes the
     * shortLevel string followed by " 4 - 8".
     */
    LevelId(String levelName, float mapX, float mapY, int levelMin, int levelMax) {
        this.mapColor = MissionObjectiveColor.GREEN;
        this.isMulti = false;
        this.mapPos = new Vector2();
        this.levelName = levelName;
        this.mapPos.set(mapX * RANGE, mapY * RANGE);

        this.levelMin = levelMin;
        this.levelMax = levelMax;
        this.levelRange = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shortLevel) + " " + levelMin + " - " + levelMax;
    }

    /**
     * Same setup as the other constructor, except that mapPos is not given coordinates and keeps
     * whatever a new Vector2 holds.
     */
    LevelId(String levelName, int levelMin, int levelMax) {
        this.mapColor = MissionObjectiveColor.GREEN;
        this.isMulti = false;
        this.mapPos = new Vector2();
        this.levelName = levelName;

        this.levelMin = levelMin;
        this.levelMax = levelMax;
        this.levelRange = ObjectRegistry.INSTANCE.getLocalizedString(R.string.shortLevel) + " " + levelMin + " - " + levelMax;
    }

    /**
     * Scans the constants in declaration order and returns the first whose levelName is exactly
     * equal, with case mattering ("planck Pride" matches but "planck pride" does not); it returns
     * null when nothing matches, including for a null argument.
     */
    public static LevelId getByLevelName(String levelName) {
        for (LevelId level : LevelId.values()) {
            if (level.levelName.equals(levelName))
                return level;
        }
        return null;
    }


    /**
     * Each setter writes both sides of a link, so GENESIS.setRight(PLANCK_PRIDE) also makes
     * PLANCK_PRIDE.left GENESIS; a later call on the same slot overwrites it without clearing the
     * old partner's back link.
     */
    private void setBottom(LevelId level) {
        this.bottom = level;
        level.top = this;
    }

    private void setLeft(LevelId level) {
        this.left = level;
        level.right = this;
    }

    private void setRight(LevelId level) {
        this.right = level;
        level.left = this;
    }

    private void setTop(LevelId level) {
        this.top = level;
        level.bottom = this;
    }


    static {
        // Each call sets one neighbour pair, so only one side of each pair needs listing;
        // TUTORIAL.setTop(GENESIS) below is what gives GENESIS its bottom neighbour.
        GENESIS.setRight(PLANCK_PRIDE);
        GENESIS.setTop(THOR_PASSING);
        VENTOHIGH.setLeft(TWIN_STAR);
        VENTOHIGH.setRight(CONSTELLATION);
        VENTOHIGH.setBottom(THOR_PASSING);
        VENTOHIGH.setTop(ORE_BELT);
        CONSTELLATION.setRight(PIRATE_BAY);
        HUGO_WISDOM.setBottom(TWIN_STAR);
        HUGO_WISDOM.setRight(ORE_BELT);
        HELIOSTAT.setBottom(CONSTELLATION);
        HELIOSTAT.setLeft(HERMES);
        HELIOSTAT.setTop(GALACTIC_ARENA);
        HERMES.setBottom(ORE_BELT);
        HUGO_WISDOM.setTop(SPARTAN_HQ);
        TUTORIAL.setTop(GENESIS);

        SPARTAN_HQ.setLeft(THE_WAVE);
        THE_WAVE.setLeft(SOLAR_FIELD);
        SOLAR_FIELD.setBottom(ORION);
        ORION.setLeft(OMICRON_PRIME);
        ORION.setBottom(THE_VAULT);
        OMICRON_PRIME.setBottom(AERIA_PASSING);
        OMICRON_PRIME.setLeft(LOST_PARADISE);
        AERIA_PASSING.setBottom(ETERNITY);
        GREEN_BORDER.setBottom(LOST_PARADISE);
        GREEN_BORDER.setTop(DELTA_NODE);
        THE_HIVE.setRight(DELTA_NODE);
        LOST_PARADISE.setLeft(HIGHWAY);


        // The constructor already sets GREEN, so the GREEN lines here repeat the default, and an
        // entry not listed here, such as FFA_THE_PLAYER_PAY, stays GREEN.
        TUTORIAL.mapColor = MissionObjectiveColor.WHITE;
        GENESIS.mapColor = MissionObjectiveColor.GREEN;
        VENTOHIGH.mapColor = MissionObjectiveColor.GREEN;
        SPARTAN_HQ.mapColor = MissionObjectiveColor.GREEN;
        OMICRON_PRIME.mapColor = MissionObjectiveColor.GREEN;
        PIRATE_BAY.mapColor = MissionObjectiveColor.RED;
        HUGO_WISDOM.mapColor = MissionObjectiveColor.RED;
        THE_HIVE.mapColor = MissionObjectiveColor.RED;
        HIGHWAY.mapColor = MissionObjectiveColor.ORANGE;
        THOR_PASSING.mapColor = MissionObjectiveColor.ORANGE;
        PLANCK_PRIDE.mapColor = MissionObjectiveColor.ORANGE;
        CONSTELLATION.mapColor = MissionObjectiveColor.ORANGE;
        TWIN_STAR.mapColor = MissionObjectiveColor.ORANGE;
        ORE_BELT.mapColor = MissionObjectiveColor.ORANGE;
        HELIOSTAT.mapColor = MissionObjectiveColor.ORANGE;

        ORION.mapColor = MissionObjectiveColor.ORANGE;
        AERIA_PASSING.mapColor = MissionObjectiveColor.ORANGE;
        ETERNITY.mapColor = MissionObjectiveColor.ORANGE;
        LOST_PARADISE.mapColor = MissionObjectiveColor.ORANGE;
        GREEN_BORDER.mapColor = MissionObjectiveColor.ORANGE;

        HERMES.mapColor = MissionObjectiveColor.RED;
        THE_WAVE.mapColor = MissionObjectiveColor.RED;
        SOLAR_FIELD.mapColor = MissionObjectiveColor.RED;
        GALACTIC_ARENA.mapColor = MissionObjectiveColor.RED;
        THE_VAULT.mapColor = MissionObjectiveColor.RED;

        DELTA_NODE.mapColor = MissionObjectiveColor.RED;

        // Every constant gets a label here; several levels share the same one, as THOR_PASSING,
        // TWIN_STAR, ORE_BELT and CONSTELLATION all use GATE_TO_VENTOHIGH.
        GENESIS.jumpPortalName = LevelNames.GATE_TO_THOR;
        PLANCK_PRIDE.jumpPortalName = LevelNames.GATE_TO_GENESIS;
        THOR_PASSING.jumpPortalName = LevelNames.GATE_TO_VENTOHIGH;
        VENTOHIGH.jumpPortalName = LevelNames.GATE_TO_THOR;
        TWIN_STAR.jumpPortalName = LevelNames.GATE_TO_VENTOHIGH;
        HUGO_WISDOM.jumpPortalName = LevelNames.GATE_TO_ORE_BELT;
        ORE_BELT.jumpPortalName = LevelNames.GATE_TO_VENTOHIGH;
        CONSTELLATION.jumpPortalName = LevelNames.GATE_TO_VENTOHIGH;
        PIRATE_BAY.jumpPortalName = LevelNames.GATE_TO_CONSTELLATION;
        HELIOSTAT.jumpPortalName = LevelNames.GATE_TO_CONSTELLATION;
        HERMES.jumpPortalName = LevelNames.GATE_TO_HELIOSTAT;
        SPARTAN_HQ.jumpPortalName = LevelNames.GATE_TO_HUGO_WISDOM;

        TUTORIAL.jumpPortalName = LevelNames.GATE_TO_GENESIS;

        THE_WAVE.jumpPortalName = LevelNames.GATE_TO_SPARTAN_HQ;
        SOLAR_FIELD.jumpPortalName = LevelNames.GATE_TO_THE_WAVE;
        GALACTIC_ARENA.jumpPortalName = LevelNames.ARENA_NEXT_GATE;

        ORION.jumpPortalName = LevelNames.GATE_TO_SOLAR_FIELD;
        OMICRON_PRIME.jumpPortalName = LevelNames.GATE_TO_ORION;
        THE_VAULT.jumpPortalName = LevelNames.GATE_TO_ORION;
        AERIA_PASSING.jumpPortalName = LevelNames.GATE_TO_OMICRON_PRIME;
        ETERNITY.jumpPortalName = LevelNames.GATE_TO_AERIA_PASSING;

        LOST_PARADISE.jumpPortalName = LevelNames.GATE_TO_OMICRON_PRIME;
        GREEN_BORDER.jumpPortalName = LevelNames.GATE_TO_LOST_PARADISE;
        DELTA_NODE.jumpPortalName = LevelNames.GATE_TO_GREEN_BORDER;
        THE_HIVE.jumpPortalName = LevelNames.GATE_TO_DELTA_NODE;

        HIGHWAY.jumpPortalName = LevelNames.GATE_TO_LOST_PARADISE;

        FFA_THE_PLAYER_PAY.jumpPortalName = LevelNames.EXIT_MULTIPLAYER;

        // This is the only entry set to multiplayer; all others keep false from the constructor.
        FFA_THE_PLAYER_PAY.isMulti = true;

    }
}
