/*
 * Wraps the result of a server-info request: either parsed info or an error message. The udpOk and
 * ping fields can be set later by callers.
 */
package fr.zallatia.spacecorsaJJ.multi.restclient;

public class RestServerInfoReponse {

    /**
     * worked, errMessage and restServerInfo are fixed at construction and can only be set through
     * the two factories.
     */
    private final boolean worked;
    private final String errMessage;
    private final RestServerInfo restServerInfo;

    /**
     * These two are public and mutable. udpOk starts false and ping starts at -1, and nothing in
     * this class changes them.
     */
    public boolean udpOk = false;
    public int ping = -1;

    private RestServerInfoReponse(boolean worked, RestServerInfo restServerInfo, String errMessage) {
        this.worked = worked;
        this.restServerInfo = restServerInfo;
        this.errMessage = errMessage;
    }

    /**
     * A failed result has a null info, so callers check hasWorked before calling
     * getRestServerInfo.
     */
    public static RestServerInfoReponse newKo(String errMessage){
        return new RestServerInfoReponse(false, null, errMessage);
    }

    /**
     * A successful result has a null message; the info itself can still be null when Gson parsed
     * an empty body.
     */
    public static RestServerInfoReponse newOk(RestServerInfo restServerInfo){
        return new RestServerInfoReponse(true, restServerInfo, null);
    }

    public String getErrMessage() {
        return errMessage;
    }

    public RestServerInfo getRestServerInfo() {
        return restServerInfo;
    }

    public boolean hasWorked() {
        return worked;
    }
}
