/*
 * Pairs a scan duration in seconds with the listener that receives that scan's events.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

public class ScanConfig {

	public int scanTimeInSec;
	public ScanListener scanListener;

	public ScanConfig(int scanTimeInSec, ScanListener scanListener) {
		this.scanTimeInSec = scanTimeInSec;
		this.scanListener = scanListener;
	}

}
