/*
 * Lazily builds two shared trade stations at the origin and returns the same instance on later
 * calls. The cash shop buys, and stocks in infinite amounts, every in-app object type. The mobile
 * shop buys anything the player can sell and stocks infinite energy cells, missiles, instant
 * repairs and both mobile-seller items.
 */
package fr.zallatia.spacecorsaJJ.game;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class StaticStation {
	private static Station inappStation = null;
	private static Station mobileStation = null;
	
	public static Station getInappStation() {
		// Null means the station is not built yet. The load method stores the station in the field
		// before it is returned.
		if (inappStation == null)
		{
			loadInappStation();
		}
		return inappStation;
	}
	
	public static Station getMobileStation() {
		if (mobileStation == null)
		{
			loadMobileStation();
		}
		return mobileStation;
	}

	private static void loadInappStation() {
		inappStation = new BasicTradeStation().init(Vector2.ZERO, "Cash Shop");
		inappStation.buyList.addAll(SpaceObjectType.ALL_INAPP);
		for(SpaceObjectType objectType : SpaceObjectType.ALL_INAPP)
		{
			inappStation.inventory.forceAddObject(SpaceObject.ofInfinite(objectType));
		}
	}
	
	private static void loadMobileStation() {
		// The station name comes from a localized string, so ObjectRegistry must be ready by the
		// first call to getMobileStation.
		mobileStation = new BasicTradeStation().init(Vector2.ZERO, ObjectRegistry.INSTANCE.getLocalizedString(R.string.mobileShopShipName));
		mobileStation.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
		mobileStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.energyCell));
		mobileStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.missile));
		mobileStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.instaRepair));

		mobileStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.callMobileSeller));
		mobileStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.infiniteMobileSeller));

	}
}
