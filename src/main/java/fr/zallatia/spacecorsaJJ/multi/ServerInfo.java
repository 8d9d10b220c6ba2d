/*
 * A plain holder for a server's current and maximum player counts, game type and region.
 */
package fr.zallatia.spacecorsaJJ.multi;

import fr.zallatia.spacecorsaJJ.multi.config.GameType;
import fr.zallatia.spacecorsaJJ.multi.config.Region;

/**
 * Information about a game server.
 * 
 */
public class ServerInfo {
	public int curPlayer;
	public int maxPlayer;
	public GameType gameType;
	public Region serverRegion;
}
