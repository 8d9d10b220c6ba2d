/*
 * Callbacks for the six actions a user can take on a SpaceObject. Each receives the object the
 * action applies to.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;

public interface SpaceObjectListener
{
    public void onUse(SpaceObject spaceObject);
    public void onEquip(SpaceObject spaceObject);
    public void onDelete(SpaceObject spaceObject);
    public void onDetails(SpaceObject spaceObject);
    public void onBuy(SpaceObject spaceObject);
    public void onSell(SpaceObject spaceObject);
}
