/*
 * Advances every non-fixed item price by the game time elapsed since the last recalculation, then
 * resets the time counters and saves the prices. This only happens once at least 300 game seconds
 * have passed; a shorter call only logs and leaves the counters running, so the time keeps adding
 * up until a later call.
 */
package fr.zallatia.spacecorsaJJ.business.economy;

import android.util.Log;

import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class PriceUpdater {
	public static final String LOG_TAG = "SPC_ECONOMY";
	private static final int MINIMUM_SECONDS_BETWEEN_UPDATES = 300; // minimum de 5 minutes entre 2 dispatches de prix

	private static long getGameSecondSinceLastCalc() {
		// Elapsed system milliseconds are divided by 60 and added to twice the stored game
		// milliseconds, and the sum is divided by 1000. With 300000 stored game ms and no system
		// time elapsed, the result is 600.
		long realtime_sec_since_last_calc = (System.currentTimeMillis() - ObjectRegistry.INSTANCE.priceConf.lastSystemMillisec) / 60;
		long game_sec_since_last_calc = (2 * ObjectRegistry.INSTANCE.priceConf.lastGameMillisec) + realtime_sec_since_last_calc;
		return game_sec_since_last_calc / 1000; // temps passé en secondes de jeu
	}

	private static void processPriceUpdates(final long gameSecondSinceLastCalc) {
		for (SpaceObjectType objectType : SpaceObjectType.values()) {
			if (!objectType.getObjectPrice().fixed) {
				float previousValue = objectType.getObjectPrice().current;
				objectType.getObjectPrice().updatePrice(gameSecondSinceLastCalc);
			}
		}
		savePricesAndResetTimeCounters();
	}

	private static void savePricesAndResetTimeCounters() {
		ObjectRegistry.INSTANCE.priceConf.resetTimeCounter();
		ObjectRegistry.INSTANCE.storageManager.getPriceStorage().save();
	}

	public static void updatePrices() {
		long gameSecondSinceLastCalc = getGameSecondSinceLastCalc();
		if (gameSecondSinceLastCalc < MINIMUM_SECONDS_BETWEEN_UPDATES) {
			Log.i(LOG_TAG, "No price update because last one occured " + gameSecondSinceLastCalc + " gamesSec ago.");
		} else {
			Log.i(LOG_TAG, "Updating prices with " + gameSecondSinceLastCalc + " gamesSec.");
			processPriceUpdates(gameSecondSinceLastCalc);
		}
	}
}
