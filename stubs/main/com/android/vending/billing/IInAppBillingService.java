/*
 * Stand-in for Google Play's in-app billing service interface (IInAppBillingService, billing API v3),
 * normally generated from the Play Store's AIDL file. Only the members the app's billing helper calls.
 * The Stub resolves binders living in the same process only (queryLocalInterface): there is no
 * marshalling to another process.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

	/** @return 0 when the given API version and item type are supported for the package */
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	/** @return a bundle with RESPONSE_CODE and, on success, BUY_INTENT (a PendingIntent) */
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
			throws RemoteException;

	/** @return a bundle with RESPONSE_CODE, the owned items lists and an optional continuation token */
	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
			throws RemoteException;

	/** @return 0 when the purchase of the given token has been consumed */
	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	/** Base class of a service implementation; turns a binder back into the interface */
	public static abstract class Stub extends Binder implements IInAppBillingService {

		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** @return the interface behind the binder, null if it is none (or lives in another process) */
		public static IInAppBillingService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IInAppBillingService)
				return (IInAppBillingService) local;
			return null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
