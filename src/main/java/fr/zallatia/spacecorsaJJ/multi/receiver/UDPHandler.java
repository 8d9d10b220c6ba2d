/*
 * Runs a blocking receive loop on the socket that UDPSender opens, and passes each datagram to the
 * listener until stop is called. It polls every half second until that static socket exists, then
 * reuses one 508-byte buffer and one DatagramPacket for every receive.
 */
package fr.zallatia.spacecorsaJJ.multi.receiver;

import fr.zallatia.spacecorsaJJ.multi.MultiUtils;
import fr.zallatia.spacecorsaJJ.multi.sender.UDPSender;
import fr.zallatia.spacecorsaJJ.utils.Logs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

public class UDPHandler implements Runnable {
	
	private final PacketRecievedListener listener;
	public UDPSender sender;
	/**
	 * Volatile so that a stop from another thread is seen; the flag is checked only between
	 * receives, so a blocked receive must return before the loop ends.
	 */
	private volatile boolean running=false;
	public static final Integer PACKET_SIZE=508;
	
	
	public UDPHandler(PacketRecievedListener listener) {
		this.listener=listener;
		sender=new UDPSender();
	}


	@Override
	public void run() {
		
		running=true;
		byte[]buffer=new byte[PACKET_SIZE];
		DatagramSocket socket=getLocalDatagramSocket();
		
		Logs.i("Udp with ip "+MultiUtils.getIPAddress(true)+" listening on port "+ socket.getLocalPort());
		
		DatagramPacket packet=new DatagramPacket(buffer, PACKET_SIZE);
		
		while(running){
			try {
				socket.receive(packet);
				// The listener gets the whole reused buffer, not just the received length, and
				// must finish with it before returning.
				listener.onPacketRecieved(packet.getData(),packet.getAddress());
				// Receive shrinks the packet length to the last datagram's size; restoring 508
				// keeps a later, larger datagram from being cut short.
				packet.setLength(PACKET_SIZE);
			}  catch (SocketException e) {
				Logs.e("", e);
			} catch (IOException e) {
				Logs.e("", e);
			}
		}
		
	}
	// waits until the sender has opened the shared socket
	private DatagramSocket getLocalDatagramSocket() {
		while(UDPSender.socket==null){
			try{
				Logs.i("Trying to obtain socket");
				Thread.sleep(500);
			}catch(InterruptedException e){
				Logs.e("", e);
			}
		}
		
		return UDPSender.socket;
	}


	public void stop() {
		running=false;
	}

}
