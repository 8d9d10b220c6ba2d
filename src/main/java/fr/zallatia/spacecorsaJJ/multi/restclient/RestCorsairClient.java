/*
 * Runs the two REST calls a client makes to a game server, server info by GET and connect by POST,
 * each on its own AsyncTask. The public fetchServerInfo and connectToServer build the URL and
 * start a new HttpAsyncTask with this client as the raw handler. doInBackground performs the
 * blocking HTTP call and turns any failure into a null result. onPostExecute then calls back into
 * onServerResponse or onServerError. Those methods parse the body with the shared Gson and pass
 * the result, or an error message, to the caller's RestServerResponseHandler together with the
 * serverId it supplied.
 */
package fr.zallatia.spacecorsaJJ.multi.restclient;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import fr.zallatia.spacecorsaJJ.utils.Logs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class RestCorsairClient implements RawRestResonseHandler {

    /**
     * The type picks both the HTTP method and the parse target: SERVER_INFO uses GET and
     * RestServerInfo, CONNECT uses POST and RestConnectResponse.
     */
    public enum RequestType {SERVER_INFO, CONNECT}

    /**
     * One Gson instance serializes the connect payload on the calling thread and parses both
     * response types in the UI-thread callbacks.
     */
    private Gson gson = new Gson();

    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread, so both the error
     * and success callbacks are delivered from onPostExecute on the UI thread.
     */
    private class HttpAsyncTask extends AsyncTask<String, Void, String> {

        private final RequestType type;
        private final RestServerResponseHandler serverResponseHandler;
        private final RawRestResonseHandler rawRestResonseHandler;
        private final Integer serverId;
        /**
         * Only CONNECT reads this; it stays null for SERVER_INFO.
         */
        private String payload;
        /**
         * failed and errorMessage are written in doInBackground and read in onPostExecute;
         * AsyncTask orders those two callbacks so the writes are visible.
         */
        private boolean failed;
        private String errorMessage;


        private HttpAsyncTask(Integer serverId, RequestType type, RestServerResponseHandler serverResponseHandler, RawRestResonseHandler rawRestResonseHandler) {

            this.type = type;
            this.serverResponseHandler = serverResponseHandler;
            this.rawRestResonseHandler = rawRestResonseHandler;
            this.serverId = serverId;
        }

        /**
         * Returns this so it can be chained before execute; it must run before execute because
         * doInBackground reads payload.
         */
        public HttpAsyncTask withRestPayload(String payload) {
            this.payload = payload;
            return this;
        }


        @Override
        protected String doInBackground(String... urls) {
            try {
                switch (type) {
                    case SERVER_INFO:
                        // Only the first URL passed to execute is used.
                        return GET(urls[0]);

                    case CONNECT:
                        return POST(urls[0], payload);
                }
            } catch (Exception e) {
                // A failure is recorded here, and null is then returned so that onPostExecute
                // reports the error only once, on the UI thread.
                this.failed = true;
                // GET and POST wrap every failure in RuntimeException(e), so the message is the
                // cause's toString, e.g. "java.lang.RuntimeException: Status code : 404".
                this.errorMessage = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result means the failure was recorded in doInBackground.
            if (result != null) {
                rawRestResonseHandler.onServerResponse(result, type, serverResponseHandler, serverId);
            } else if (failed) {
                rawRestResonseHandler.onServerError(type, serverResponseHandler, errorMessage, serverId);
            }
        }

    }

    /**
     * Performs a blocking GET with a fresh client and returns the body as one string; any failure
     * is logged and rethrown unchecked for doInBackground to catch.
     */
    private static String GET(String url) {
        InputStream inputStream = null;
        String result = "";
        // create HttpClient
        HttpClient httpclient = new DefaultHttpClient();
        try {

            // timeout
            HttpParams httpParameters = httpclient.getParams();
            // 2000 ms each for opening the connection and for waiting on data; a slower server
            // ends in an exception and reaches onServerError.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
            HttpConnectionParams.setSoTimeout(httpParameters, 2000);

            // make GET request to the given URL
            HttpResponse httpResponse = httpclient.execute(new HttpGet(url));

            // Codes from 200 to 205 pass, as do codes below 200; 206 and every 3xx, 4xx or 5xx is
            // turned into an error carrying the code.
            if (httpResponse.getStatusLine().getStatusCode() > 205) {
                throw new RuntimeException("Status code : " + httpResponse.getStatusLine().getStatusCode());
            }

            // receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            Logs.e("InputStream", e);
            // The status-code exception thrown above is caught here too, so it arrives wrapped
            // once more.
            throw new RuntimeException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
            // Each call creates its own client, so shutting down its connection manager here
            // releases that call's connections on both success and failure.
            httpclient.getConnectionManager().shutdown();
        }

        return result;
    }

    /**
     * Same flow as GET, including the timeouts and status rule, except that the payload is sent as
     * the request body.
     */
    private static String POST(String url, String payload) {
        InputStream inputStream = null;
        String result = "";
        // create HttpClient
        HttpClient httpclient = new DefaultHttpClient();
        try {

            // timeout
            HttpParams httpParameters = httpclient.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
            HttpConnectionParams.setSoTimeout(httpParameters, 2000);

            // make POST request to the given URL
            HttpPost httpPost = new HttpPost(url);
            // The JSON payload is encoded as UTF-8 bytes.
            StringEntity se = new StringEntity(payload, "UTF-8");

            // set httpPost Entity
            httpPost.setEntity(se);

            HttpResponse httpResponse = httpclient.execute(httpPost);

            if (httpResponse.getStatusLine().getStatusCode() > 205) {
                throw new RuntimeException("Status code : " + httpResponse.getStatusLine().getStatusCode());
            }

            // receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            Logs.e("InputStream", e);
            throw new RuntimeException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
            httpclient.getConnectionManager().shutdown();
        }

        return result;
    }

    /**
     * Joins the lines that readLine returns and drops their terminators, so a body "{\n}" becomes
     * "{}"; JSON parsing is unaffected.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        // The caller's finally block closes the same stream again afterwards.
        inputStream.close();
        return result;

    }


    /**
     * Serializes the player info to JSON and POSTs it to ipAddress followed by "/connect/"; the
     * suffix is appended as is, so a trailing slash in ipAddress yields a doubled slash.
     */
    public void connectToServer(String ipAddress, RestServerResponseHandler serverResponseHandler, Integer serverId, RestPlayerInfoRepresentation playerInfoRepresentation) {
        String url = ipAddress + "/connect/";
        // A new task is made per request because an AsyncTask instance can execute only once;
        // passing this routes its results back into onServerResponse and onServerError.
        this.new HttpAsyncTask(serverId, RequestType.CONNECT, serverResponseHandler, this).withRestPayload(gson.toJson(playerInfoRepresentation)).execute(url);
    }

    public void fetchServerInfo(String ipAddress, RestServerResponseHandler serverResponseHandler, Integer serverId) {
        String url = ipAddress + "/serverInfo/";
        // No payload is set, since SERVER_INFO is a GET.
        this.new HttpAsyncTask(serverId, RequestType.SERVER_INFO, serverResponseHandler, this).execute(url);
    }

    @Override
    public void onServerError(RequestType requestType, RestServerResponseHandler serverResponseHandler, String message, Integer serverId) {
        // Turns a failure into the handler's error form: a Ko RestServerInfoReponse for server
        // info, or onJoinRequestResponseKo for connect.
        switch (requestType) {
            case SERVER_INFO:
                serverResponseHandler.onServerInfoResponse(RestServerInfoReponse.newKo(message), serverId);
                break;
            case CONNECT:
                serverResponseHandler.onJoinRequestResponseKo(message, serverId);
                break;
        }
    }

    @Override
    public void onServerResponse(String res, RequestType requestType, RestServerResponseHandler serverResponseHandler, Integer serverId) {
        switch (requestType) {
            case SERVER_INFO:
                // Parsing happens here on the UI thread. A body Gson cannot parse is reported
                // through onServerError.
                RestServerInfo serverInfo;
                try {
                    // JsonSyntaxException is a JsonParseException, so malformed JSON lands in the
                    // catch. For an empty body Gson returns null, which is passed on through
                    // newOk. Unknown JSON fields are ignored and missing ones stay null.
                    serverInfo = gson.fromJson(res, RestServerInfo.class);
                } catch (JsonParseException e) {
                    onServerError(requestType, serverResponseHandler, e.getMessage(), serverId);
                    break;
                }
                serverResponseHandler.onServerInfoResponse(RestServerInfoReponse.newOk(serverInfo), serverId);
                break;
            case CONNECT:
                RestConnectResponse connectResponse;
                try {
                    // Parsed the same way as server info; a parse failure reaches
                    // onJoinRequestResponseKo through onServerError.
                    connectResponse = gson.fromJson(res, RestConnectResponse.class);
                } catch (JsonParseException e) {
                    onServerError(requestType, serverResponseHandler, e.getMessage(), serverId);
                    break;
                }
                serverResponseHandler.onJoinRequestResponseOk(connectResponse, serverId);
                break;
        }
    }
}
