/*
 * Holds the string constants for level names and jump-gate labels. Level names are the keys that
 * LevelId.getByLevelName compares against, so their exact text and case matter. Gate labels wrap a
 * name in GATE_PREFIX and GATE_SUFIX, turning "genesis" into "> genesis <". Most of them are
 * compile-time constants that Java copies into the classes using them; ARENA_NEXT_GATE is instead
 * computed from a localized string when this class loads.
 */
package fr.zallatia.spacecorsaJJ.game.levels;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class LevelNames {
    public static final String TUTORIAL = "tutorial";
    public static final String GENESIS = "genesis";
    public static final String THOR_LEVEL = "thor passing";
    /**
     * The capital P is part of the key, so any lookup must use this exact casing.
     */
    public static final String PLANCK_PRIDE = "planck Pride";
    public static final String THEOGONIA_LEVEL = "theogonia";
    public static final String VENTOHIGH = "ventohigh";
    public static final String TWIN_STARS = "twin stars";
    public static final String CONSTELLATION = "constellation";
    public static final String PIRATE_BAY = "pirate bay";
    public static final String HUGO_WISDOM = "hugo wisdom";
    public static final String ORE_BELT = "ore belt";
    public static final String SPARTAN_HQ = "spartan headquarters";
    public static final String UNKNOWN_SECTOR = "unknown sector";

    public static final String GREEN_BORDER = "green border";
    public static final String LOST_PARADISE = "lost paradise";
    public static final String THE_HIVE = "the hive";
    public static final String HIGHWAY = "highway";
    public static final String THE_VAULT = "the vault";
    public static final String DELTA_NODE = "delta node";

    public static final String ETERNITY = "eternity";
    public static final String AERIA_PASSING = "aeria passing";
    public static final String OMICRON_PRIME = "omicron prime";
    public static final String HELIOSTAT = "heliostat";
    public static final String HERMES = "hermes";

    public static final String ORION = "orion";
    public static final String THE_WAVE = "the wave";
    public static final String SOLAR_FIELD = "solar field";
    public static final String GALACTIC_ARENA = "galactic arena";


    /**
     * Prefix and suffix put around every generated gate label.
     */
    public static final String GATE_PREFIX = "> ";
    public static final String GATE_SUFIX = " <";

    public static final String GATE_TO_AERIA_PASSING = GATE_PREFIX + "aeria passing" + GATE_SUFIX;
    public static final String GATE_TO_ETERNITY = GATE_PREFIX + ETERNITY + GATE_SUFIX;
    public static final String COMING_SOON_PORTAL = "COMING SOON";

    public static final String GATE_TO_ARENA = GATE_PREFIX + "galactic arena" + GATE_SUFIX;
    /**
     * Not a compile-time constant, because it reads a localized string when the class loads, so
     * ObjectRegistry.INSTANCE must be ready before LevelNames is first used.
     */
    public static final String ARENA_NEXT_GATE = GATE_PREFIX + ObjectRegistry.INSTANCE.getLocalizedString(R.string.arenaNext) + GATE_SUFIX;
    public static final String GATE_TO_SPARTAN_HQ = GATE_PREFIX + SPARTAN_HQ + GATE_SUFIX;
    public static final String GATE_TO_UNKNOWN_SECTOR = GATE_PREFIX + UNKNOWN_SECTOR + GATE_SUFIX;
    public static final String GATE_TO_OMICRON_PRIME = GATE_PREFIX + OMICRON_PRIME + GATE_SUFIX;
    public static final String GATE_TO_SOLAR_FIELD = GATE_PREFIX + "solar field" + GATE_SUFIX;
    public static final String GATE_TO_ORION = GATE_PREFIX + "orion" + GATE_SUFIX;
    /**
     * Written out in full, but it equals GATE_PREFIX + THE_WAVE + GATE_SUFIX, so it matches the
     * pattern of the other labels.
     */
    public static final String GATE_TO_THE_WAVE = "> the wave <";

    public static final String GATE_TO_HELIOSTAT = GATE_PREFIX + HELIOSTAT + GATE_SUFIX;
    public static final String GATE_TO_HERMES = GATE_PREFIX + HERMES + GATE_SUFIX;
    public static final String GATE_TO_TWIN_STARS = GATE_PREFIX + TWIN_STARS + GATE_SUFIX;
    public static final String GATE_TO_VENTOHIGH = GATE_PREFIX + VENTOHIGH + GATE_SUFIX;
    public static final String GATE_TO_ORE_BELT = GATE_PREFIX + ORE_BELT + GATE_SUFIX;
    public static final String GATE_TO_HUGO_WISDOM = GATE_PREFIX + HUGO_WISDOM + GATE_SUFIX;
    public static final String GATE_TO_PIRATE_BAY = GATE_PREFIX + PIRATE_BAY + GATE_SUFIX;
    public static final String GATE_TO_CONSTELLATION = GATE_PREFIX + CONSTELLATION + GATE_SUFIX;
    public static final String GATE_TO_THOR = GATE_PREFIX + THOR_LEVEL + GATE_SUFIX;
    public static final String GATE_TO_THE_HIVE = GATE_PREFIX + THE_HIVE + GATE_SUFIX;
    public static final String GATE_TO_HIGHWAY = GATE_PREFIX + HIGHWAY + GATE_SUFIX;
    public static final String GATE_TO_LOST_PARADISE = GATE_PREFIX + LOST_PARADISE + GATE_SUFIX;
    public static final String GATE_TO_HYPERION = GATE_PREFIX + "hyperion" + GATE_SUFIX;
    public static final String GATE_TO_GENESIS = GATE_PREFIX + GENESIS + GATE_SUFIX;
    public static final String GATE_TO_PLANCK_PRIDE = GATE_PREFIX + PLANCK_PRIDE + GATE_SUFIX;
    public static final String GATE_TO_THEOGONIA = GATE_PREFIX + THEOGONIA_LEVEL + GATE_SUFIX;
    public static final String GATE_TO_GREEN_BORDER = GATE_PREFIX + GREEN_BORDER + GATE_SUFIX;
    public static final String GATE_TO_THE_VAULT = GATE_PREFIX + THE_VAULT + GATE_SUFIX;
    public static final String GATE_TO_DELTA_NODE = GATE_PREFIX + DELTA_NODE + GATE_SUFIX;
    public static final String GATE_TO_TUTORIAL = GATE_PREFIX + TUTORIAL + GATE_SUFIX;

    public static final String DISABLED_PORTAL = "DISABLED";

    public static final String HYPERION = "hyperion";

    public static final String PLAYER_BAY = "player bay";
    /**
     * The gate label that LevelId gives to the multiplayer level.
     */
    public static final String EXIT_MULTIPLAYER = GATE_PREFIX + "Exit" + GATE_SUFIX;

    public static final String VECTOR00_GATE = "VECTOR00_GATE";

    /**
     * Private so the class is used only for its static constants.
     */
    private LevelNames() {
        //nothing
    }

}
