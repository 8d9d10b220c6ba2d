/*
 * Downloads a JSON server list over HTTP, parses it with Gson into DynamicServerRepresentation and
 * turns each entry into a ServerRepres that it keeps in memory for later calls. getServerAdresses
 * stores the listener and fetches only while no list is cached, then hands the listener a copy of
 * the list along with the optional message. Each failure that fetchServers and extractServers
 * check for is first reported through onListServerKo and then thrown as FetchServerListException,
 * so the listener hears of the failure before the exception unwinds the call.
 */
package fr.zallatia.spacecorsaJJ.multi.servers;

import com.google.gson.Gson;

import fr.zallatia.spacecorsaJJ.multi.ServerRepres;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DynamicServerAdressProvider implements ServerAdressProvider {

    private static final String url = "https://downloads.example/servers/activeServerList.json";
    /**
     * System property that, when set, replaces url (e.g. a local server's list).
     */
    public static final String URL_PROPERTY = "spacecorsair.serverListUrl";

    Gson gson = new Gson();
    /**
     * Stays null until a parse succeeds, and being non-null is what makes later calls skip the
     * network.
     */
    List<ServerRepres> downloadedServers;
    String message = null;
    /**
     * Replaced only on calls that fetch, and it is the listener the private methods report
     * failures to.
     */
    public ServerProviderResultListener resultListener;

    /**
     * Gson returns null for empty input, so an empty body fails the null check. Every failure here
     * happens before downloadedServers is assigned, which leaves the cache null and lets the next
     * call retry.
     */
    private void extractServers(String data) throws FetchServerListException {
        DynamicServerRepresentation repres;
        try {
            repres = gson.fromJson(data, DynamicServerRepresentation.class);
        } catch (Exception e) {
            resultListener.onListServerKo("Unable to parse the json result of server list");
            throw new FetchServerListException("Unable to parse the json result of server list", e);
        }
        if (repres == null) {
            resultListener.onListServerKo("Unable to parse the json result of server list");
            throw new FetchServerListException("Unable to parse the json result of server list : null");
        }
        if (repres.getServers() == null) {
            resultListener.onListServerKo("Unable to parse the json result of server list");
            throw new FetchServerListException("Unable to parse the json result of server list : no servers");
        }
        this.message = repres.getMessage();
        this.downloadedServers = new ArrayList<>();
        int i = 0;
        // Ids come from list position starting at 0, so a list of three entries gets ids 0, 1 and
        // 2.
        for (DynamicServerItem server : repres.getServers()) {
            downloadedServers.add(new ServerRepres(Integer.valueOf(i), server.getAdress(), server.getHttp_port(), server.getName(), server.getRegion()));
            i++;
        }

    }

    /**
     * SneakyThrows lets the checked FetchServerListException escape even though neither this
     * method nor getServerAdresses declares it.
     */
    @SneakyThrows
    private void fetchServers() {
        HttpClient client = new DefaultHttpClient();
        try {
            HttpParams httpParameters = client.getParams();
            // Both the connect and the read timeouts are 2000 ms.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
            HttpConnectionParams.setSoTimeout(httpParameters, 2000);

            HttpGet httpGet = new HttpGet(System.getProperty(URL_PROPERTY, url));

            HttpResponse response = client.execute(httpGet);
            // Only 200 and 201 pass, and for example a 404 reports "Error 404 check internet
            // connection.".
            if (response.getStatusLine().getStatusCode() > 201) {
                resultListener.onListServerKo("Error " + response.getStatusLine().getStatusCode() + " check internet connection.");
                throw new FetchServerListException("Error " + response.getStatusLine().getStatusCode() + " check internet connection.");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

            StringBuffer sb = new StringBuffer("");
            String line = "";
            // Lines are joined without separators, which JSON parsing does not need.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            extractServers(sb.toString());
        } catch (IOException e) {
            resultListener.onListServerKo("Unable to fetch the server list");
            throw new FetchServerListException("Unable to fetch the server list", e);
        } finally {
            // Runs on success and on failure, so the client's connections are released either way.
            client.getConnectionManager().shutdown();
        }
    }

    @Override
    public void getServerAdresses(ServerProviderResultListener resultListener) {
        if (downloadedServers == null) {
            this.resultListener = resultListener;
            message = null;
            fetchServers();
        }
        // A copy is handed out so listeners cannot change the cached list.
        resultListener.onListServerOk(new ArrayList<>(downloadedServers), message);
    }
}
