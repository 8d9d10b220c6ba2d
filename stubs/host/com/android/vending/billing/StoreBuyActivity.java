/*
 * Stand-in for Google Play's buy screen under Robolectric (started by the BUY_INTENT of
 * UnpaidBillingService): it ends at once as "not purchased", as when the player backs out.
 * A test runs it with Robolectric.buildActivity(StoreBuyActivity.class, buyIntent).create() and hands
 * its result (ShadowActivity.getResultCode/getResultIntent) to the buying activity.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StoreBuyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", UnpaidBillingService.RESULT_USER_CANCELED));
		finish();
	}
}
