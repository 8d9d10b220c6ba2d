/*
 * Receives the raw string result or error text of a REST request. RestCorsairClient implements it
 * and routes each call by request type.
 */
package fr.zallatia.spacecorsaJJ.multi.restclient;

/**
 * Both callbacks carry the request type, the caller's handler and serverId, so the implementation
 * can route without keeping its own state.
 */
public interface RawRestResonseHandler {

    void onServerError(RestCorsairClient.RequestType requestType, RestServerResponseHandler serverResponseHandler, String res, Integer serverId);

    void onServerResponse(String res, RestCorsairClient.RequestType requestType, RestServerResponseHandler serverResponseHandler, Integer serverId);
}
