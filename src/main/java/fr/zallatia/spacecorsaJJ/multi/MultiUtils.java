package fr.zallatia.spacecorsaJJ.multi;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network helpers for the multiplayer screens.
 */
public class MultiUtils {

	/**
	 * Address of this device on its network (loopback skipped): the first IPv4 one when useIPv4,
	 * otherwise the first IPv6 one without its %zone suffix. Returns "" when there is none and
	 * never throws.
	 */
	public static String getIPAddress(boolean useIPv4) {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
					if (addr.isLoopbackAddress() || (addr instanceof Inet4Address) != useIPv4) {
						continue;
					}
					String host = addr.getHostAddress();
					int zone = host.indexOf('%');
					return zone < 0 ? host : host.substring(0, zone);
				}
			}
		} catch (Exception e) {
			// no interface can be listed: no address
		}
		return "";
	}
}
