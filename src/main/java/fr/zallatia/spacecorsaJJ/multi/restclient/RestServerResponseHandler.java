/*
 * Callbacks that RestCorsairClient calls on the UI thread with parsed results or errors, each
 * tagged with the caller's serverId.
 */
package fr.zallatia.spacecorsaJJ.multi.restclient;

public interface RestServerResponseHandler {


    void onJoinRequestResponseOk(RestConnectResponse restConnectResponse, Integer serverId);
    /**
     * res is the error text, not a response body.
     */
    void onJoinRequestResponseKo(String res, Integer serverId);
    void onServerInfoResponse(RestServerInfoReponse okResponse, Integer serverId);
}
