package org.teleal.cling.controlpoint;

import org.teleal.cling.registry.Registry;

/**
 * Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x), which no registry here serves.
 * Searches for UPnP devices on behalf of a registry.
 */
public class ControlPoint {

	final Registry registry;

	public ControlPoint(Registry registry) {
		this.registry = registry;
	}

	/**
	 * Searches for every device. This stand-in reaches no network and no router answers, so the
	 * search finds no gateway: nothing is added to the registry and no listener is called.
	 */
	public void search() {
	}
}
