/*
 * Implementations report results through the listener rather than through a return value.
 */
package fr.zallatia.spacecorsaJJ.multi.servers;

public interface ServerAdressProvider {
    void getServerAdresses(ServerProviderResultListener resultListener) throws FetchServerListException;

}
