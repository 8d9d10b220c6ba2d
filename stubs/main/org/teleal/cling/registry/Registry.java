package org.teleal.cling.registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x), which no registry here serves.
 * Holds the listeners to tell about discovered devices. No device is ever discovered here (see
 * ControlPoint.search), so they are kept but never called.
 */
public class Registry {

	final List<RegistryListener> listeners = new CopyOnWriteArrayList<RegistryListener>();

	public void addListener(RegistryListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
}
