package org.teleal.cling;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

/**
 * Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x), which no registry here serves.
 * Starts a UPnP stack with the given listeners already registered. It opens no socket and sends
 * nothing.
 */
public class UpnpServiceImpl implements UpnpService {

	private final Registry registry = new Registry();
	private final ControlPoint controlPoint = new ControlPoint(registry);

	public UpnpServiceImpl(UpnpServiceConfiguration configuration, RegistryListener... registryListeners) {
		for (RegistryListener listener : registryListeners) {
			registry.addListener(listener);
		}
	}

	@Override
	public Registry getRegistry() {
		return registry;
	}

	@Override
	public ControlPoint getControlPoint() {
		return controlPoint;
	}
}
