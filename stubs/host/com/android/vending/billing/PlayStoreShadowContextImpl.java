/*
 * Stand-in for the device's binding to Google Play's billing service under Robolectric: the first time
 * a context binds the billing intent (package com.android.vending), the bind is answered by
 * UnpaidBillingService, as the Play Store app answers it on a device. Everything else is Robolectric's
 * ShadowContextImpl. Registered on the shadows= line of src/test/resources/robolectric.properties.
 * A test may first register another service for that intent (ShadowApplication) and bind again.
 */
package com.android.vending.billing;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class PlayStoreShadowContextImpl extends ShadowContextImpl {

	private boolean storeJoined = false;

	@Implementation
	@Override
	protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
		if (!storeJoined && UnpaidBillingService.BIND_ACTION.equals(service.getAction())
				&& UnpaidBillingService.STORE_PACKAGE.equals(service.getPackage())) {
			storeJoined = true;
			Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
					service, new ComponentName(UnpaidBillingService.STORE_PACKAGE, UnpaidBillingService.class.getName()),
					new UnpaidBillingService());
		}
		return super.bindService(service, conn, flags);
	}
}
