/*
 * Callback pair through which a provider delivers a server list or an error text.
 */
package fr.zallatia.spacecorsaJJ.multi.servers;

import fr.zallatia.spacecorsaJJ.multi.ServerRepres;

import java.util.List;

public interface ServerProviderResultListener {

    /**
     * The message may be null when the source supplies none.
     */
    void onListServerOk(List<ServerRepres> servers, String message);

    void onListServerKo(String message);

}
