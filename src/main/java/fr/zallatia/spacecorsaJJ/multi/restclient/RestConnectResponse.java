/*
 * Gson fills this from the JSON body a server returns to a connect request.
 */
package fr.zallatia.spacecorsaJJ.multi.restclient;

import fr.zallatia.spacecorsaJJ.multi.business.Team;

public class RestConnectResponse {
    /**
     * Boxed Integer, so a field absent from the JSON stays null rather than 0.
     */
    public Integer playerId;
    public Team team;
    public Integer secureCode;

}
