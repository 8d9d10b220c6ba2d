/*
 * Callback for a connection attempt. It reports either success, with the player identity, the
 * server address and a ping, or a timeout.
 */
package fr.zallatia.spacecorsaJJ.multi.sender;

import fr.zallatia.spacecorsaJJ.multi.business.PlayerIdentificator;

import java.net.InetAddress;

public interface ServeurConnectorListener {
    void onConnected(PlayerIdentificator playerIdentificator, InetAddress serverAdressUsed, int ping);

    void onTimeout();
}
