/*
 * Callbacks for a scan's start, interruption and completion, each given the element involved.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

import fr.zallatia.spacecorsaJJ.business.Element;

public interface ScanListener {
	public void onScanInterrupted(Element first);

	public void onScanStart(Element first);

	public void onScanFinished(Element first);
}
