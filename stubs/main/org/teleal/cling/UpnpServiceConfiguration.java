package org.teleal.cling;

/**
 * Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x), which no registry here serves.
 * The network settings a UPnP stack is started with.
 */
public interface UpnpServiceConfiguration {
}
