/*
 * Gson fills this from a server-info response; Integer fields stay null when the JSON omits them.
 */
package fr.zallatia.spacecorsaJJ.multi.restclient;

import fr.zallatia.spacecorsaJJ.multi.config.GameType;

public class RestServerInfo {
    public GameType gameType;
    public Integer playerCount;
    public Integer maxPlayer;
    public String name;

    public Integer udpPort;
}
