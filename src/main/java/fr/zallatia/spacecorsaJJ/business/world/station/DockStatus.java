/*
 * States of a dock point; DockPoint acts only on FREE and RELOADING.
 */
package fr.zallatia.spacecorsaJJ.business.world.station;

public enum DockStatus {
	FREE, DOCKING, DOCKED, RELOADING, DISABLED
}
