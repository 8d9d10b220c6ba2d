package fr.zallatia.spacecorsaJJ.billing;

/**
 * Listener des évènements de paiement
 */
public interface BillingListener {
	
	public void onPurchaseFinished(IabResult result, Purchase purchase);
	
	public void onPurchaseConsumed(Purchase purchase);
	
	public void onInventorRetreived(IabResult result, Inventory inventory);
}//fin BillingListener
