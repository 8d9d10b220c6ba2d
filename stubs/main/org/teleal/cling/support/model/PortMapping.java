package org.teleal.cling.support.model;

/**
 * Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x), which no registry here serves.
 * A port forwarding to ask of an Internet gateway: the same external and internal port, to the
 * given internal client address.
 */
public class PortMapping {

	public enum Protocol {
		UDP, TCP
	}

	final int port;
	final String internalClient;
	final Protocol protocol;
	final String description;

	public PortMapping(int port, String internalClient, Protocol protocol, String description) {
		this.port = port;
		this.internalClient = internalClient;
		this.protocol = protocol;
		this.description = description;
	}
}
