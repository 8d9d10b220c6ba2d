/*
 * Holds a UDPSender, whose construction opens and binds the shared socket if it is missing or
 * closed.
 */
package fr.zallatia.spacecorsaJJ.multi.sender;

public class UpdSenderThread implements Runnable {

	UDPSender sender = new UDPSender();

	@Override
	public void run() {

	}

}
