/*
 * Sets up crash reporting and in-app billing at startup, then reacts to the billing callbacks this
 * class receives as its own listener. Once the inventory is retrieved, each owned consumable item
 * is consumed. When a purchase finishes, consumable items are consumed, and any purchased item
 * triggers ad removal. When consumption completes, the item's reward is added to the current ship
 * inventory, scaled by a factor taken from the purchase state, and the game is saved.
 */
package fr.zallatia.spacecorsaJJ;

import fr.zallatia.spacecorsaJJ.billing.BillingApp;
import fr.zallatia.spacecorsaJJ.billing.BillingListener;
import fr.zallatia.spacecorsaJJ.billing.IabResult;
import fr.zallatia.spacecorsaJJ.billing.InAppObject;
import fr.zallatia.spacecorsaJJ.billing.Inventory;
import fr.zallatia.spacecorsaJJ.billing.Purchase;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsaJJ.utils.Logs;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "YOUR_ACRA_FORM_KEY")
public class SpaceCorsairApplication extends BillingApp implements
		BillingListener {
	@Override
	public void onCreate() {

		// Crash reporting is initialised before the rest of startup runs.
		ACRA.init(this);
		super.onCreate();

		// A billing setup failure is only logged, so the application still starts, just without
		// billing.
		try {
			initInAppBilling("spacecorsaire", this);
		} catch (Exception exception) {
			Logs.e("Error cached while inapp setup", exception);
		}

	}

	@Override
	public void onInventorRetreived(IabResult result, Inventory inventory) {
		// consume every consumable item still owned
		for (InAppObject iao : InAppObject.values()) {
			if (!iao.consumable)
				continue;
			if (inventory.hasPurchase(iao.sku)) {
				this.consumeItem(inventory.getPurchase(iao.sku));
			}
		}
	}

	@Override
	public void onPurchaseConsumed(Purchase purchase) {

		InAppObject iao = InAppObject.getBySku(purchase.getSku());
		if (iao != null) {

			// The factor is 1 for a purchase, 0 for a refund and -1 for a cancellation, and later
			// checks override earlier ones: a cancelled CREDIT_ALIEN_10 gives addCreditInApp(-10),
			// a refunded one adds 0.
			int fact = 1;

			if (purchase.isPurchased()) {
				Logs.i("Inapp Item purchased : " + iao.toString());
			}
			if (purchase.isRefund()) {
				Logs.i("Inapp Item refund : " + iao.toString());
				fact = 0;
			}
			if (purchase.isCancelled()) {
				Logs.i("Inapp Item cancelled : " + iao.toString());
				fact = -1;
			}

			// compute reward if item is a credit
			switch (iao) {
			case TEST_PURCHASE:
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory
						.addCreditInApp(fact * 1);
				break;

			case CREDIT_ALIEN_5:
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory
						.addCreditInApp(fact * 5);
				break;
			case CREDIT_ALIEN_10:
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory
						.addCreditInApp(fact * 10);
				break;
			case CREDIT_ALIEN_25:
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory
						.addCreditInApp(fact * 25);
				break;
			case CREDIT_STANDARD_250K:
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory
						.addCredit(fact *250000);
				break;
			case CREDIT_STANDARD_500K:
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory
						.addCredit(fact * 500000);
				break;
			case CREDIT_STANDARD_1M:
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory
						.addCredit(fact * 1000000);
				break;

			}

			// Runs for every recognised item, whatever the factor, including refunds and
			// cancellations.
			AchievementEventListener.onInAppCreditBought();
			ObjectRegistry.INSTANCE.saveGameAndPlayerData();
		}

	}

	@Override
	public void onPurchaseFinished(IabResult result, Purchase purchase) {
		// An unknown sku yields null and is not consumed, but it can still trigger ad removal
		// below.
		InAppObject iao = InAppObject.getBySku(purchase.getSku());
		if (iao != null && iao.consumable) {
			// keep trace and donate player
			this.consumeItem(purchase);
		}
		// Any purchased item, consumable or not, removes ads.
		if (purchase.isPurchased()) {
			ObjectRegistry.INSTANCE.config.removeAdds();
		}
	}

}
