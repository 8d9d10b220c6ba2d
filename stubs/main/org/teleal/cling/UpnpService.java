package org.teleal.cling;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

/**
 * Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x), which no registry here serves.
 * A running UPnP stack: the registry of known devices and the control point that searches for them.
 */
public interface UpnpService {

	Registry getRegistry();

	ControlPoint getControlPoint();
}
