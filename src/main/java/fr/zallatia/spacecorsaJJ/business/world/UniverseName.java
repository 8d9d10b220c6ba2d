/*
 * Holds fixed ship and station names and HUD status texts, plus a picker that returns a random
 * cargo name. All members are static and the private constructor blocks instances. One shared
 * Random backs every pick, so the same name can come out on consecutive calls.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import java.util.Random;

/**
 * Names of ships and stations, and the player status texts shown on the HUD. They are drawn with
 * GLText, so they stay plain ASCII.
 */
public final class UniverseName {

	public static final String GUARDIAN_SHIP_NAME = "guardian";
	public static final String PATHFINDER_LOCALIZED = "pathfinder";

	public static final String SPARTAN_MISSILE = "spartan missile factory";
	public static final String SPARTAN_SHIELD_FACTORY = "spartan shield factory";
	public static final String SPARTAN_LASER_FACTORY = "spartan laser factory";
	public static final String STATION_JIMBO = "jimbo's store";
	public static final String MISC_STATION_NAME = "misc store";
	public static final String STATION_PILOT_LICENCE_NAME = "pilot licence office";
	public static final String STATION_OMICRON_PRIME_GOODS = "omicron prime goods";

	public static final String PLAYER_HYPERDRIVE_LOADING = "hyperdrive loading...";

	public static final String ACTIF_POISONED_MESSAGE = "Poisoned";
	public static final String ACTIF_AGILITY_MESSAGE = "Agility reduced";
	public static final String ACTIF_RELOAD_MESSAGE = "Reload slowed";
	public static final String ACTIF_ROOTED_MESSAGE = "Rooted";
	public static final String ACTIF_SNARED_MESSAGE = "Snared";

	/**
	 * A name can be added or removed here with no other change, because the picker draws against
	 * the array's length.
	 */
	private static final String[] TRANSPORTEUR_NAMES = { "cargo atlas", "cargo hermes", "cargo nomad",
			"cargo pelican", "cargo mule", "cargo titan", "cargo orion", "cargo vega" };

	private static final Random RANDOM = new Random();

	private UniverseName() {
	}

	public static String getRandomTransporteurName() {
		// nextInt(length) yields 0 to length - 1, so with eight names each index 0..7 is equally
		// likely.
		return TRANSPORTEUR_NAMES[RANDOM.nextInt(TRANSPORTEUR_NAMES.length)];
	}
}
