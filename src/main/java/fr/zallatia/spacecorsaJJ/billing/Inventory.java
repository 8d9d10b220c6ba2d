package fr.zallatia.spacecorsaJJ.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the player owns in the store, by SKU.
 */
public class Inventory {

	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	/** @return the purchase of the given SKU, null if it is not owned */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}
}//fin class Inventory
