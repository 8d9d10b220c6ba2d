/*
 * Holds a mission's rewards: loot objects, credits and experience. It can report the rarest loot
 * item, or apply every reward to the player's current ship inventory and player info through the
 * shared ObjectRegistry.
 */
package fr.zallatia.spacecorsaJJ.business.mission;

import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.util.ArrayList;
import java.util.List;

public class MissionReward {
	
	public List<SpaceObject> rewardLoot;
	public int creditReward;
	public int xpReward;
	
	/**
	 * A null loot list becomes an empty one, so the loops below need no null check.
	 */
	private MissionReward(List<SpaceObject> loot, int xp, int credite) {
		if(loot==null)
			this.rewardLoot = new ArrayList<SpaceObject>();
		else
			this.rewardLoot = loot;
		this.creditReward = credite;
		this.xpReward = xp;
	}
	
	public static MissionReward withObject(List<SpaceObject> loot, int xp, int credite) {
		return new MissionReward(loot, xp, credite);
	}
	
	public static MissionReward withoutObject(int xp, int credite) {
		return new MissionReward(null, xp, credite);
	}
	
	/**
	 * Keeps the rarity with the highest getRaretySort; on a tie the earlier item's rarity stays,
	 * and empty loot returns null.
	 */
	public LootRarety getBestReward() {
		LootRarety r = null;
		for(SpaceObject spaceObject : rewardLoot) {
			if(r==null)
				r = spaceObject.getSpaceObjectType().getRarety();
			else {
				if(r.getRaretySort()<spaceObject.getSpaceObjectType().getRarety().getRaretySort())
					r = spaceObject.getSpaceObjectType().getRarety();
			}
		}
		return r;
	}
	
	public void grantToPlayer() {
		for(SpaceObject spaceObject : rewardLoot) {
			switch (spaceObject.getSpaceObjectType()) {
			// Cargo upgrades raise capacity by 300 tons per unit (quantity 2 gives 600), then
			// continue past forceAddObject, so they never enter the inventory as objects.
			case souteIncrease300:
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.increaseCapacityInTon(300 * spaceObject.getQuantity());
				continue;

			// In-app gold adds its quantity as in-app credit and, because this is a break rather
			// than a continue, is also added to the inventory as an object.
			case goldLootInapp:
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addCreditInApp(spaceObject.getQuantity());
				break;
			default:
				break;
			}
			
			ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.forceAddObject(spaceObject);
		}
		
		// Credits and XP are granted once, after all loot, whatever the loot list holds.
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addCredit(creditReward);
		ObjectRegistry.INSTANCE.game.playerInfo.addXp(xpReward);
	}
}
