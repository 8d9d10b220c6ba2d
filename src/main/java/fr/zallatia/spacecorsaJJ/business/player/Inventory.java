package fr.zallatia.spacecorsaJJ.business.player;

import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.playerShip.PlayerShipSpec;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Entity that store all the « objects » the player carry. This objects can be
 * exchange with other entities and the the player's can increase in term of
 * capacity. Outside of some very rare exceptions, the player's inventory and
 * that's implemented by this class is the only pool of object for the player.
 * That's mean that the player can store his object only in one place : here.
 */
public class Inventory {

	/**
	 * Keyed by type, so each type holds at most one SpaceObject and adding the same type again
	 * raises that entry's quantity instead of making a second entry.
	 */
	private HashMap<SpaceObjectType, SpaceObject> content = new HashMap<SpaceObjectType, SpaceObject>();
	private int capacityInTon = 100; // Capacité de la soute (en tonne) pour le joueur, la station a Integer.MAX_VALUE.
	private long credit = 0;
	/** This is the "hard" money, used for in-app priced objects. */
	private long inapCredit =0;
	/** Sometime the inventory change and this field indicate it. */
	private transient boolean dirty=false;
	/**
	 * Only the player's inventory applies the missile count cap taken from the equipped missile
	 * spec. The constructor always clears this flag, so only setAsPlayerInventory turns it on.
	 */
	private boolean isPlayerInventory=false;

	public Inventory(int capacityInTon) {
		super();
		this.capacityInTon = capacityInTon;
		credit=0;
		this.isPlayerInventory=false;

	}
	/**
	 * Starting inventory with a 1500 t hold. forceAddObject skips every capacity check, so these
	 * consumables are added even if they do not fit.
	 */
	public static Inventory getDefault() {
		Inventory r=new Inventory(1500);
		r.credit=88888;
		r.inapCredit=888888;
		r.forceAddObject(new SpaceObject(SpaceObjectType.instaRepair, 2));
		r.forceAddObject(new SpaceObject(SpaceObjectType.callMobileSeller, 3));
		return r;
	}
	/**
	 * Integer division, for example 1000 credit at a buy price of 300 gives 3. A buy price of zero
	 * returns Integer.MAX_VALUE, which also avoids a division by zero.
	 */
	private int howManyCanBePaid(SpaceObjectType type) {
		if (type.getObjectPrice().getBuyPrice()==0) {
			return Integer.MAX_VALUE;
		}else {
			if (type.isInappMoney()) {
				return (int) (getCreditInApp()/type.getObjectPrice().getBuyPrice());
			}
			else {
				return (int) (getCredit()/type.getObjectPrice().getBuyPrice());
			}
		}
	}

	/**
	 * Weight limit, for example 250 free tons at 40 t per unit gives 6. A zero unit weight returns
	 * Integer.MAX_VALUE and avoids dividing by zero. For player missiles the result is the smaller
	 * of the weight limit and the remaining missile allowance.
	 */
	private int howManyCanFit(SpaceObjectType type) {
		int howManyCanFit=0;
		if (type.getUnitWeight()==0) {
			return Integer.MAX_VALUE;
		}
		if (isPlayerInventory && type.equals(SpaceObjectType.missile)) {
			int remainingAllowedMissileToFit = getRemainingAllowedMissileToFit();
			howManyCanFit=getAvaillableWeight()/type.getUnitWeight();
			if (remainingAllowedMissileToFit<=howManyCanFit) {
				return remainingAllowedMissileToFit;
			}
		}else {
			howManyCanFit=getAvaillableWeight()/type.getUnitWeight();
		}
		return howManyCanFit;
	}

	/**
	 * A capacity of Integer.MAX_VALUE makes the station hold practically unlimited.
	 */
	public static Inventory ofStation() {
		return new Inventory(Integer.MAX_VALUE);
	}
	/**
	 *
	 * @param objectToAdd
	 * @param ignoreCapacity true This is relevant only because of the inventory of the player.
	 * @return true if the object was added.
	 */
	private boolean processAddObject(SpaceObject objectToAdd, boolean ignoreCapacity) {
		// With ignoreCapacity both the weight check and the missile cap are skipped.
		if (!canFit(objectToAdd) && !ignoreCapacity) {
			return false;
		}
		// On a merge the stored instance stays in the map and the incoming object is only read.
		// When the type is absent, the caller's own object is stored, so later changes the caller
		// makes to it change the inventory.
		if (content.containsKey(objectToAdd.getSpaceObjectType())) {
			content.get(objectToAdd.getSpaceObjectType()).addQuantity(objectToAdd.getQuantity());
			// The novelty flag is only raised here, never cleared; only markObjectsAsSeen clears
			// it.
			if (objectToAdd.isNew()) {
				content.get(objectToAdd.getSpaceObjectType()).setNew(true);
			}
		} else {
			content.put(objectToAdd.getSpaceObjectType(), objectToAdd);
		}
		dirty=true;
		return true;
	}

	/**
	 * Negative amounts are handed to removeCredit before the listener is reached, so only amounts
	 * of zero or more are reported to achievements.
	 */
	public void addCredit(int creditToAdd) {
		if (creditToAdd<0) {
			removeCredit(-creditToAdd);
			return;
		}
		credit += creditToAdd;
		dirty=true;
		AchievementEventListener.onPlayerEarnMoney(creditToAdd);
	}

	public void addCreditInApp(int creditToAdd) {
		if (creditToAdd<0) {
			removeCreditInApp(-creditToAdd);
			return;
		}
		inapCredit += creditToAdd;
		dirty=true;
	}

	/**
	 * Does not add an object that doesn't fit.
	 * @param objectToAdd
	 * @return true Indicates if the operation succeeded.
	 */
	public boolean addObject(SpaceObject objectToAdd) {
		return processAddObject(objectToAdd, false);
	}
	/**
	 * A zero or negative quantity, or an item that cannot be paid for or fitted, adds nothing.
	 * Ships bought into the player inventory go to availShips and hold upgrades go to the current
	 * ship's inventory (300 t per unit). Gold packs give 50,000 credit per unit, so 2 units give
	 * 100,000. All three return before addObject, so they never take room in this hold.
	 */
	public void buy(SpaceObject item) {
		if (item.getQuantity()>0 && canAffordAndFit(item)) {
			if (item.getSpaceObjectType().isInappMoney()) {
				removeCreditInApp(item.getTotalPrice());
			} else {
				removeCredit(item.getTotalPrice());
			}
			if (item.getSpaceObjectType().getGearSpec() instanceof PlayerShipSpec && this.isPlayerInventory) {
				ObjectRegistry.INSTANCE.game.playerInfo.availShips.add(item.getSpaceObjectType());
				return;
			}
			if (item.getSpaceObjectType().isConsommable()) {
				if (item.getSpaceObjectType().equals(SpaceObjectType.souteIncrease300)) {
					ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.increaseCapacityInTon(item.getQuantity()*300);
					return;
				}
				if (item.getSpaceObjectType().equals(SpaceObjectType.buy50KGold)) {
					addCredit(50_000*item.getQuantity());
					return;
				}
			}
			addObject(item);
		}
		// Reached even when the purchase was refused, so the mission engine sees every attempt.
		if (ObjectRegistry.INSTANCE.currentMission!=null) {
			ObjectRegistry.INSTANCE.currentMission.missionEngine.onPlayerBuyItem(item);
		}
	}
	/**
	 * Compares against the soft credit only, never the in-app credit.
	 */
	public boolean canAfford(int price) {
		return credit >= price;
	}
	/**
	 * Checks that one unit of the item can be afforded.
	 */
	public boolean canAfford(SpaceObjectType item) {
		if (item.isInappMoney()) {
			return canAffordInApp(item.getObjectPrice().getBuyPrice());
		}
		else {
			return canAfford(item.getObjectPrice().getBuyPrice());
		}
	}
	/**
	 * Checks the whole quantity against the total price. canAffordAndFitOne checks a single unit.
	 */
	public boolean canAffordAndFit(SpaceObject item) {
		boolean canBuy=true;
		if (item.getSpaceObjectType().isInappMoney()) {
			if (!canFit(item) || !canAffordInApp(item.getTotalPrice())) {
				canBuy= false;
			}
		}else {
			if (!canFit(item) || !canAfford(item.getTotalPrice())) {
				canBuy= false;
			}
		}
		return canBuy;
	}
	public boolean canAffordAndFit(SpaceObjectType item, int quantity) {
		boolean canBuy=true;
		if (item.isInappMoney()) {
			if (!canFit(item, quantity) || !canAffordInApp(item.getObjectPrice().getBuyPrice()*quantity)) {
				canBuy= false;
			}
		}else {
			if (!canFit(item, quantity) || !canAfford(item.getObjectPrice().getBuyPrice()*quantity)) {
				canBuy= false;
			}
		}
		return canBuy;
	}
	public boolean canAffordAndFitOne(SpaceObject item) {
		boolean canBuy=true;
		if (item.getSpaceObjectType().isInappMoney()) {
			if (!canFitOne(item) || !canAffordInApp(item.getUnitBuyPrice())) {
				canBuy= false;
			}
		}else {
			if (!canFitOne(item) || !canAfford(item.getUnitBuyPrice())) {
				canBuy= false;
			}
		}
		return canBuy;
	}
	public boolean canAffordInApp(int price) {
		return inapCredit >= price;
	}
	/**
	 * The missile cap is checked before weight. Both must pass.
	 */
	public boolean canFit(SpaceObject item) {
		if (isPlayerInventory && item.getSpaceObjectType().equals(SpaceObjectType.missile)) {
			if (item.getQuantity()>getRemainingAllowedMissileToFit()) {
				return false;
			}
		}
		return getAvaillableWeight() >= item.getTotalWeight();
	}

	public boolean canFit(SpaceObjectType item, int quantity) {
		if (isPlayerInventory && item.equals(SpaceObjectType.missile)) {
			if (quantity>getRemainingAllowedMissileToFit()) {
				return false;
			}
		}
		return getAvaillableWeight() >= item.getUnitWeight()*quantity;
	}

	public boolean canFitOne(SpaceObject item) {
		if (isPlayerInventory && item.getSpaceObjectType().equals(SpaceObjectType.missile)) {
			if (1>getRemainingAllowedMissileToFit()) {
				return false;
			}
		}
		return getAvaillableWeight() >= item.getSpaceObjectType().getUnitWeight();
	}
	/**
	 * Remove all content.
	 */
	public void clearItems() {
		content.clear();
	}

	public boolean containObject(SpaceObjectType type) {
		return content.containsKey(type);
	}
	public boolean containsDeliveryItem() {
		for (SpaceObjectType type : SpaceObjectType.ALL_DELIVERY_GOODS) {
			if (containObject(type)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Only lowers the stored missile quantity and never adds missiles.
	 */
	public void ensureMissileCountInferiorTo(int max) {
		if (getMissileCount()>max) {
			content.get(SpaceObjectType.missile).setQuantity(max);
		}
	}
	/**
	 * Adds the object even if it doesn't fit.
	 * @param objectToAdd
	 */
	public void forceAddObject(SpaceObject objectToAdd) {
		processAddObject(objectToAdd, true);
	}
	/**
	 * Can be negative after forceAddObject or after the capacity is lowered.
	 */
	public int getAvaillableWeight() {
		return getCapacityInTon()-getTotalWeight();
	}
	public int getCapacityInTon() {
		return capacityInTon;
	}
	/**
	 *
	 * @return An unordered collection represent the content of this inventory.
	 */
	public Collection<SpaceObject> getContent(){
		// HashMap.values() is a live view, so later changes to the inventory show through it, and
		// removing from it removes from the inventory.
		return content.values();
	}
	/**
	 *
	 * @return An unordered list represent the content of this inventory.
	 */
	public List<SpaceObject> getContentAsList() {
		Collection<SpaceObject> c = getContent();
		// When the values are not already a List, a new ArrayList is returned. Edits to that copy
		// do not reach the inventory.
		if (c instanceof List) {
			return (List<SpaceObject>)c;
		}else {
			return new ArrayList<>(c);
		}
	}

	public long getCredit() {
		return credit;
	}
	public long getCreditInApp() {
		return inapCredit;
	}
	public int getMissileCount() {
		return getQuantityOf(SpaceObjectType.missile);
	}
	/**
	 *
	 * @param type
	 * @return 0 If the item is not in the inventory.
	 */
	public int getQuantityOf(SpaceObjectType type) {
		if (content.containsKey(type)) {
			return content.get(type).getQuantity();
		}
		return 0;
	}
	/**
	 * Equipped spec maximum minus missiles carried. This goes negative if the hold already holds
	 * more than the cap. The cast requires the equipped missile's gear spec to be a MissileSpec.
	 */
	public int getRemainingAllowedMissileToFit() {
		if (!isPlayerInventory) {
			return Integer.MAX_VALUE;
		}else {
			return  ((MissileSpec)ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile.getGearSpec()).maxCountInventory-getMissileCount();
		}
	}
	public int getTotalWeight() {
		int total = 0;
		for (SpaceObject it : content.values()) {
			total += it.getTotalWeight();
		}
		return total;
	}

	/**
	 * Integer percent, for example 450 t used of 1500 t gives 30.
	 */
	public int getUsedPourcent() {
		return (getTotalWeight()*100)/getCapacityInTon();
	}
	/**
	 * That's depend of the room left in the hold, of the money and of the requested maximum.
	 */
	public int howManyCanIAfford(SpaceObjectType item, int MaxCanFit) {
		int howManyCanAfford;
		int readyToFit = howManyCanFit(item);
		int howManyCanBePaid = howManyCanBePaid(item);
		if (howManyCanBePaid>=readyToFit) {
			howManyCanAfford=readyToFit;
		}else {
			howManyCanAfford=howManyCanBePaid;
		}
		if (MaxCanFit>=howManyCanAfford) {
			return howManyCanAfford;
		}else {
			return MaxCanFit;
		}
	}
	public void increaseCapacityInTon(int add) {
		capacityInTon += add;
		dirty=true;
	}
	public boolean isDirty() {
		return dirty;
	}
	public boolean isEmpty() {
		return content.values().isEmpty();
	}
	/**
	 * Set all "with the novelty" label of our object to false.
	 */
	public void markObjectsAsSeen() {
		// Dirty is set only when at least one flag actually changes.
		for (SpaceObject item : content.values()) {
			if (item.isNew()) {
				item.setNew(false);;
				dirty=true;
			}
		}
	}
	public void reduceCredit(int howMuch) {
		credit -= howMuch;
		dirty=true;
	}
	public void removeAllDeliveryItems() {
		for (SpaceObjectType type : SpaceObjectType.ALL_DELIVERY_GOODS) {
			removeAllOf(type);
		}
	}
	/**
	 * Remove all occurrence of this object from inventory.
	 */
	public void removeAllOf(SpaceObjectType obj) {
		if (content.containsKey(obj)) {
			content.remove(obj);
			dirty=true;
		}
	}
	public void removeCredit(int amount) {
		credit -= amount;
		dirty=true;
	}
	public void removeCreditInApp(int amount) {
		inapCredit -= amount;
		dirty=true;
	}
	/**
	 * Remove SOME occurrence of this object, the quantity to be removed is specified by the object to remove paramete.
	 */
	public void removeObject(SpaceObject objectToRemove) {
		// A type that is not present is ignored. An entry dropping to zero or below is removed, so
		// no empty entries stay in the map.
		if (content.containsKey(objectToRemove.getSpaceObjectType())) {
			SpaceObject objectInInventory = content.get(objectToRemove.getSpaceObjectType());
			objectInInventory.addQuantity( - objectToRemove.getQuantity() );
			if (objectInInventory.getQuantity()<=0) {
				content.remove(objectToRemove.getSpaceObjectType());
			}
			dirty=true;
		}
	}
	public void removeOne(SpaceObjectType type) {
		if (content.containsKey(type)) {
			SpaceObject o = content.get(type);
			o.addQuantity(-1);
			if (o.getQuantity()<=0) {
				content.remove(type);
			}
			dirty=true;
		}
	}
	/**
	 * Clamps the caller's item to the held quantity, which changes the argument. The mission
	 * engine, credit and removal then all use the clamped quantity. Nothing happens if the type is
	 * not held.
	 */
	public void sell(SpaceObject item) {
		if (content.containsKey(item.getSpaceObjectType())) {
			SpaceObject inv =  content.get(item.getSpaceObjectType());
			if (inv.getQuantity()<item.getQuantity()) {
				item.setQuantity(inv.getQuantity());
			}
			if (ObjectRegistry.INSTANCE.currentMission!=null) {
				ObjectRegistry.INSTANCE.currentMission.missionEngine.onPlayerSellItem(item);
			}
			addCredit(item.getTotalSellPrice());

			removeObject(item);
		}
	}
	public void setAsPlayerInventory() {
		this.isPlayerInventory=true;
	}

	public void setCapacityInTon(int capaciyInTon) {
		this.capacityInTon = capaciyInTon;
	}
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	/**
	 * HashMap accepts a null key, so a null-typed entry may exist and is dropped here.
	 */
	public void validate() {
		if (content.containsKey(null)) {
			content.remove(null);
		}
	}

}
