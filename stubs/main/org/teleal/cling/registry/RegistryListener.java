package org.teleal.cling.registry;

/**
 * Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x), which no registry here serves.
 * Something told about the devices the registry learns of.
 */
public interface RegistryListener {
}
