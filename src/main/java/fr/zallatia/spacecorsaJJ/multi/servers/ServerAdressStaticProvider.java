/*
 * Serves a fixed list of two servers that is built once in the static initializer. Each call
 * passes the listener a copy of that list with a null message, and this provider never calls
 * onListServerKo.
 */
package fr.zallatia.spacecorsaJJ.multi.servers;

import fr.zallatia.spacecorsaJJ.multi.ServerRepres;
import fr.zallatia.spacecorsaJJ.multi.config.Region;

import java.util.ArrayList;
import java.util.List;

public class ServerAdressStaticProvider implements ServerAdressProvider {
    private static final List<ServerRepres> serverList;
    static {
        serverList = new ArrayList<>();
        // Ids start at 1 here, while the dynamic provider numbers from 0.
        serverList.add(new ServerRepres(Integer.valueOf(1), "10.0.3.2", "8080", "Genymotion", Region.WESTERN_EUROPE));
        serverList.add(new ServerRepres(Integer.valueOf(2), "192.168.0.12", "8080", "Home", Region.WESTERN_EUROPE));
    }

    @Override
    public void getServerAdresses(ServerProviderResultListener resultListener) {
        resultListener.onListServerOk(new ArrayList<>(serverList), null);

    }
}
