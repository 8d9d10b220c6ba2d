/*
 * Callback reporting how many units of a SpaceObject were picked, and in which list context the
 * pick happened.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import fr.zallatia.spacecorsaJJ.activity.adapters.SpaceObjectAdapter;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;

public interface ItemQuantityPickListener {
	void onItemPick(int pickedItemQuantity, SpaceObject item,SpaceObjectAdapter.ItemContext itemContext);
}
