/*
 * connectToServer serializes this object with Gson into the JSON body of a connect request.
 */
package fr.zallatia.spacecorsaJJ.multi.restclient;

public class RestPlayerInfoRepresentation {
    /**
     * These defaults are sent unless a caller overwrites them before connecting.
     */
    public int codeVersion = 0;

    public String name = "noname";
    public int level = 1;

    /**
     * Gson omits null fields by default, so unset equipment names are absent from the JSON.
     */
    public String shipName;
    public String laserName;
    public String shieldName;
}
