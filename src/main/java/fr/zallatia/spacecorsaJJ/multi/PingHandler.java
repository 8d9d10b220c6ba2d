/*
 * Keeps a smoothed ping value. feedPing takes only messages newer than the last one accepted, and
 * reset pushes the response timestamp ahead.
 */
package fr.zallatia.spacecorsaJJ.multi;

public class PingHandler {
	static final float WEIGHT = 0.5f;
	public static int currentPing = 0;
	private static long mostRecentPingMessageId;
	public static long lastServerPingResponse = System.currentTimeMillis();
	
	public static int numberOfTimeouts = 0;
	
	public static final int pingSendingFrequencyInMs = 75;  
	
	
	public static void feedPing(int pingFromServer, long incomingPingMessageId) {
		if (incomingPingMessageId > mostRecentPingMessageId) {
			numberOfTimeouts = 0;
			if (pingFromServer >= 0 && pingFromServer <= 5000) {
				// With equal weights, each sample is averaged with the previous value, so 100 then
				// 60 gives 80.
				currentPing = (int) (currentPing * WEIGHT + pingFromServer * WEIGHT);
				lastServerPingResponse = System.currentTimeMillis();
				mostRecentPingMessageId = incomingPingMessageId;
			}
		}

	}
	
	public static void reset() {
		// Setting the time five seconds into the future delays any timeout check that compares
		// against it.
		lastServerPingResponse = System.currentTimeMillis() + 5000;
		currentPing = 0;
		numberOfTimeouts = 0;
	}
}
