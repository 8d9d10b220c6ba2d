/*
 * Implements every SpaceObjectListener callback as a no-op. A caller can extend it and override
 * only the actions it handles.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;

public class SimpleSpaceObjectListener implements SpaceObjectListener
{
    /**
     * Each method here ignores its argument and returns immediately.
     */
    @Override
    public void onUse(SpaceObject spaceObject)
    {

    }

    @Override
    public void onEquip(SpaceObject spaceObject)
    {

    }

    @Override
    public void onDelete(SpaceObject spaceObject)
    {

    }

    @Override
    public void onDetails(SpaceObject spaceObject)
    {

    }

    @Override
    public void onBuy(SpaceObject spaceObject)
    {

    }

    @Override
    public void onSell(SpaceObject spaceObject)
    {

    }
}
