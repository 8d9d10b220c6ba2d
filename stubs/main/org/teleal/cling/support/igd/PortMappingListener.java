package org.teleal.cling.support.igd;

import org.teleal.cling.registry.RegistryListener;
import org.teleal.cling.support.model.PortMapping;

/**
 * Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x), which no registry here serves.
 * Takes the port mapping to request from every Internet gateway the registry finds. No gateway is
 * ever found by this stand-in, so the mapping is kept and never sent.
 */
public class PortMappingListener implements RegistryListener {

	final PortMapping portMapping;

	public PortMappingListener(PortMapping portMapping) {
		this.portMapping = portMapping;
	}
}
