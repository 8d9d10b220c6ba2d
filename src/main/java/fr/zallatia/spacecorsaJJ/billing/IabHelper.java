/*
 * Binds the store's billing service, then lists owned items, runs the buy screen and consumes
 * purchases through it. startSetup binds asynchronously, and setupDone becomes true only once the
 * connected service reports in-app billing as supported. Until then, queryInventoryAsync,
 * launchPurchaseFlow and consumeAsync throw IllegalStateException. A purchase spans two calls that
 * share requestCode and purchaseListener: launchPurchaseFlow starts the buy screen, and
 * handleActivityResult must later be fed the activity result. Both the inventory and a purchase
 * result are filtered by verifyPurchase, and the query and consume work runs on their own threads,
 * with listeners posted back through mainHandler.
 */
package fr.zallatia.spacecorsaJJ.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import fr.zallatia.spacecorsaJJ.utils.Logs;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Client of the store's in-app billing service (API v3): binds the service, checks that billing
 * is supported, lists the owned items, starts a purchase and reads its result, consumes a purchase.
 * Every purchase is checked against the signature of the store (public key given at creation).
 * The listeners are called on the main thread.
 */
public class IabHelper {

	/** Store response codes */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	/**
	 * Besides being a store code, the helper also reports this when the service cannot be bound or
	 * its binder yields no interface.
	 */
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	/** Helper response codes */
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	/**
	 * These are negative, apart from the store codes above, so a single IabResult code can carry
	 * either kind of failure.
	 */
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public static final int IABHELPER_MISSING_TOKEN = -1007;

	/**
	 * Passed as the API version on every service call.
	 */
	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";
	static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	static final String STORE_PACKAGE = "com.android.vending";

	/** Bundle and intent keys of the service */
	static final String RESPONSE_CODE = "RESPONSE_CODE";
	static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
	static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	/**
	 * Returned by getPurchases when more owned items remain; queryPurchases sends it back to fetch
	 * the next page.
	 */
	static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private final Context context;
	private final String signatureBase64;
	/**
	 * Bound to the main looper, so runnables posted from the worker threads reach the listeners on
	 * the main thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean debugLog = false;
	/**
	 * Set only after a successful isBillingSupported check; checkSetupDone reads it before every
	 * operation that talks to the service.
	 */
	private boolean setupDone = false;
	private IInAppBillingService service;
	private ServiceConnection serviceConn;

	/** The purchase waiting for its activity result */
	private int requestCode;
	/**
	 * Non-null only while a buy screen started here is pending; handleActivityResult clears it, so
	 * a second result with the same code is ignored.
	 */
	private OnIabPurchaseFinishedListener purchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		// The application context, when there is one, holds the service binding, so the helper
		// keeps no reference to a passed activity.
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		signatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	/**
	 * Binds the store's billing service and checks that it supports in-app items.
	 * @param listener called with the outcome
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		// Only a successful setup blocks another call; after a failure setupDone is still false,
		// so startSetup may be called again.
		if (setupDone)
			throw new IllegalStateException("IAB helper is already set up.");
		logDebug("Starting in-app billing setup.");
		serviceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = IInAppBillingService.Stub.asInterface(binder);
				if (service == null) {
					listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
							"Billing service unavailable on device."));
					return;
				}
				try {
					int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
					if (response != BILLING_RESPONSE_RESULT_OK) {
						listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
						return;
					}
					// Set before the listener runs, so the listener can start an inventory query
					// straight away.
					setupDone = true;
					listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
				} catch (RemoteException e) {
					listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
							"RemoteException while setting up in-app billing."));
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				logDebug("Billing service disconnected.");
				service = null;
			}
		};

		Intent serviceIntent = new Intent(BIND_ACTION);
		// Naming the package makes the intent explicit; newer Android versions reject binding a
		// service through an implicit intent.
		serviceIntent.setPackage(STORE_PACKAGE);
		// If the bind is refused or throws SecurityException, onServiceConnected never comes, so
		// the listener is told of the failure at once, on the caller's thread.
		boolean bound = false;
		try {
			bound = context.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			Logs.e("Billing service bind refused", e);
		}
		if (!bound)
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
	}

	/**
	 * Lists the owned items on a background thread.
	 * @throws IllegalStateException if the setup is not done
	 */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
		// getPurchases is a blocking remote call, so it runs off the caller's thread and only the
		// result is posted back.
		new Thread(new Runnable() {
			public void run() {
				// The listener gets this inventory even on failure, and it may already hold items
				// from pages read before the error.
				final Inventory inventory = new Inventory();
				IabResult result;
				try {
					result = queryPurchases(inventory);
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
				}
				final IabResult finalResult = result;
				mainHandler.post(new Runnable() {
					public void run() {
						listener.onQueryInventoryFinished(finalResult, inventory);
					}
				});
			}
		}, "iab-inventory").start();
	}

	/** Fills the inventory with the owned items whose signature is right */
	private IabResult queryPurchases(Inventory inventory) throws RemoteException, JSONException {
		String continueToken = null;
		// The first request sends a null token. Each later request sends the token from the
		// previous page. For example, a first page that returns a token and a second that returns
		// none make two calls.
		do {
			Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continueToken);
			int response = getResponseCode(owned);
			if (response != BILLING_RESPONSE_RESULT_OK)
				return new IabResult(response, "Error refreshing inventory (querying owned items).");
			ArrayList<String> dataList = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
			ArrayList<String> signatureList = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
			// The item list is not read, but a bundle without it is treated as malformed, just
			// like one with no data or signature list.
			if (!owned.containsKey(RESPONSE_INAPP_ITEM_LIST) || dataList == null || signatureList == null)
				return new IabResult(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
			// The two lists are read as parallel: signature i belongs to purchase data i. Items
			// that fail verification are skipped and logged, not reported as errors.
			for (int i = 0; i < dataList.size(); i++) {
				if (verifyPurchase(dataList.get(i), signatureList.get(i)))
					inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, dataList.get(i), signatureList.get(i)));
				else
					Logs.w("Purchase signature verification failed, item not added: " + dataList.get(i));
			}
			continueToken = owned.getString(INAPP_CONTINUATION_TOKEN);
		} while (continueToken != null && continueToken.length() > 0);
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
	}

	/**
	 * Asks the store for the buy screen of an item and starts it; the result comes back to the
	 * activity's onActivityResult, which must hand it to {@link #handleActivityResult(int, int, Intent)}.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		checkSetupDone("launchPurchaseFlow");
		logDebug("Constructing buy intent for " + sku);
		try {
			// A blocking remote call made on the caller's thread; the returned bundle holds the
			// PendingIntent for the buy screen.
			Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
			int response = getResponseCode(buyIntentBundle);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item " + sku), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
			// The pending request is recorded only once the store has accepted it, just before the
			// buy screen starts.
			this.requestCode = requestCode;
			this.purchaseListener = listener;
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			// No activity result will arrive for an intent that could not be sent, so the pending
			// listener is dropped.
			purchaseListener = null;
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
		} catch (RemoteException e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
					"Remote exception while starting purchase flow"), null);
		}
	}

	/**
	 * Reads the result of the buy screen, checks its signature and tells the purchase listener.
	 * @return false if the result is not the one of a purchase started here
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning false lets the activity's own onActivityResult handle request codes that are
		// not this purchase's.
		if (requestCode != this.requestCode || purchaseListener == null)
			return false;
		OnIabPurchaseFinishedListener listener = purchaseListener;
		// Cleared before any callback, so the listener may start another purchase from inside its
		// callback.
		purchaseListener = null;

		if (data == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB activity result."), null);
			return true;
		}
		if (resultCode != Activity.RESULT_OK) {
			if (resultCode == Activity.RESULT_CANCELED)
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
			else
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
			return true;
		}
		// A missing RESPONSE_CODE counts as OK, as described for getResponseCode.
		int responseCode = getResponseCode(data.getExtras());
		if (responseCode != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(responseCode, "Problem purchasing item."), null);
			return true;
		}

		String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
		if (purchaseData == null || dataSignature == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
					"IAB returned null purchaseData or dataSignature"), null);
			return true;
		}
		Purchase purchase;
		try {
			purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, dataSignature);
		} catch (JSONException e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
			return true;
		}
		// Checked after parsing, so a failed check can still hand back the parsed purchase and
		// name its sku.
		if (!verifyPurchase(purchaseData, dataSignature)) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
					"Signature verification failed for sku " + purchase.getSku()), purchase);
			return true;
		}
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		return true;
	}

	/**
	 * Consumes a purchase on a background thread; the listener is told only of a successful consume
	 * (BillingApp credits the player from it).
	 */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		checkSetupDone("consume");
		new Thread(new Runnable() {
			public void run() {
				final IabResult result = consume(purchase);
				// A failed consume is only logged and the listener is never called, so nothing is
				// credited for it.
				if (result.isFailure()) {
					Logs.w("Consume failed: " + result);
					return;
				}
				mainHandler.post(new Runnable() {
					public void run() {
						listener.onConsumeFinished(purchase, result);
					}
				});
			}
		}, "iab-consume").start();
	}

	private IabResult consume(Purchase purchase) {
		String token = purchase.getToken();
		// consumePurchase needs the purchase token; without one, no remote call is made.
		if (token == null || token.length() == 0)
			return new IabResult(IABHELPER_MISSING_TOKEN, "Purchase is missing token for sku " + purchase.getSku());
		try {
			int response = service.consumePurchase(API_VERSION, context.getPackageName(), token);
			if (response != BILLING_RESPONSE_RESULT_OK)
				return new IabResult(response, "Error consuming sku " + purchase.getSku());
			return new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
		} catch (RemoteException e) {
			return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming sku " + purchase.getSku());
		}
	}

	/** @return whether the signature is the store's signature (SHA1withRSA) of the data */
	private boolean verifyPurchase(String signedData, String signature) {
		if (signedData == null || signature == null || signature.length() == 0 || signatureBase64 == null)
			return false;
		try {
			// The key is decoded again on every call. Bad Base64, a bad key or a malformed
			// signature all fall into the catch and count as a failed check.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			// The bytes verified are the UTF-8 encoding of the data string exactly as received.
			sig.update(signedData.getBytes("UTF-8"));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Logs.w("Signature verification error: " + e);
			return false;
		}
	}

	/** @return the RESPONSE_CODE of a bundle (an Integer, a Long in some store versions, absent means OK) */
	private int getResponseCode(Bundle bundle) {
		// A null bundle or an absent code reads as OK. A Long is narrowed, so 7L gives 7, and any
		// other type gives IABHELPER_BAD_RESPONSE.
		Object code = bundle == null ? null : bundle.get(RESPONSE_CODE);
		if (code == null)
			return BILLING_RESPONSE_RESULT_OK;
		if (code instanceof Integer)
			return ((Integer) code).intValue();
		if (code instanceof Long)
			return (int) ((Long) code).longValue();
		Logs.e("Unexpected type for RESPONSE_CODE: " + code.getClass().getName());
		return IABHELPER_BAD_RESPONSE;
	}

	/**
	 * Throws instead of returning a result, so callers must not call these operations before setup
	 * has succeeded.
	 */
	private void checkSetupDone(String operation) {
		if (!setupDone)
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
	}

	private void logDebug(String msg) {
		if (debugLog)
			Logs.i("IabHelper: " + msg);
	}
}//fin class IabHelper
