/*
 * Estimates the clock delta from up to 15 samples, taken at most once every 500 ms by feedSync.
 * Until the eighth sample, each new value is written straight to MultiplayerGame.clockDelta. From
 * then on, calcSync replaces it with a filtered mean. clockSyncOk reports readiness after seven
 * samples, and reset starts a new round.
 */
package fr.zallatia.spacecorsaJJ.multi;

import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.utils.Logs;

import java.util.Arrays;

public class ClockSync {
	private static final int NUMBER_OF_SYNC_MESSAGE = 15;
	private static int curNumberOfSync = 0;
	private static long lastTimeSync = 0;
	public static long currentClockDelta = 0;
	

	private static final long[] historic = new long[NUMBER_OF_SYNC_MESSAGE];

	private static void calcSync() {
		// All curNumberOfSync samples are sorted and read below; the median comes
		// from that part.
		Arrays.sort(historic, 0, curNumberOfSync);

		// Example with eight sorted samples 10,10,11,12,12,13,14,90: median is historic[4]=12, the
		// deviations sum to 86, averageDiff is 10, so 90 is dropped and the result is 82/7=11.
		final long median = historic[curNumberOfSync / 2];
		long diffSum = 0;
		for (int i = 0; i < curNumberOfSync; i++) {
			diffSum = diffSum + Math.abs(historic[i] - median);

		}

		final long averageDiff = diffSum / curNumberOfSync;

		// we recalculte mean but
		// ignoring all values outside the averageDiff
		int total = 0;
		int count = 0;
		for (int i = 0; i < curNumberOfSync; i++) {
			// The median itself has deviation 0, so count is at least one.
			if (Math.abs(historic[i] - median) <= averageDiff) {
				count++;
				total = (int) (total + historic[i]);
			}
		}
		MultiplayerGame.clockDelta = total / count;

		if (curNumberOfSync == NUMBER_OF_SYNC_MESSAGE) {
			Logs.i("Clock delta is " + MultiplayerGame.clockDelta); // average
		}
	}

	public static boolean clockSyncOk() {
		return curNumberOfSync >= 7;
	}

	public static void feedSync(long newValue) {
		if (curNumberOfSync < NUMBER_OF_SYNC_MESSAGE && (System.currentTimeMillis() - lastTimeSync >= 500)) {
			historic[curNumberOfSync] = newValue;
			curNumberOfSync++;

			if (curNumberOfSync > 7) {
				calcSync();
			} else {
				MultiplayerGame.clockDelta = newValue;
			}
			lastTimeSync = System.currentTimeMillis();
		}

	}

	public static void reset() {
		curNumberOfSync = 0;
		lastTimeSync = 0;
	}

}
