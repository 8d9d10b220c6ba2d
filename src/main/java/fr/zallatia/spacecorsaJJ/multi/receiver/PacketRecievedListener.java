/*
 * Callback given each received datagram's bytes and the sender's address.
 */
package fr.zallatia.spacecorsaJJ.multi.receiver;

import java.net.InetAddress;

public interface PacketRecievedListener {
	public void onPacketRecieved(byte[] packet,InetAddress from);
}
