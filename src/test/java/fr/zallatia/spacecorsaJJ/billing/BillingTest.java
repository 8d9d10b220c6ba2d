/*
 * Tests the game's in-app billing under Robolectric by starting the game with GameStart.main(),
 * driving the buy screens through view clicks, and checking the ship inventory's alien credit
 * balance, toasts and the billing helper. A purchase click leaves an IntentSenderRequest on the
 * shadow activity. The test sends it, answers it through StoreBuyActivity or a hand-built Intent,
 * and passes the answer back to onActivityResult. PaidStore is bound in place of the store service
 * so it can report an owned item and record consumes. Recorder wraps the application's listener so
 * a test can wait with GameStart.until for the first inventory. Balances are read at the start of
 * each test and compared after.
 */
package fr.zallatia.spacecorsaJJ.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vending.billing.StoreBuyActivity;
import com.android.vending.billing.UnpaidBillingService;

import fr.zallatia.spacecorsaJJ.GameStart;
import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.SpaceCorsairApplication;
import fr.zallatia.spacecorsaJJ.activity.BuyInapp;
import fr.zallatia.spacecorsaJJ.activity.BuyInapp_;
import fr.zallatia.spacecorsaJJ.activity.Main;
import fr.zallatia.spacecorsaJJ.activity.MyShipActivity_;
import fr.zallatia.spacecorsaJJ.business.player.Inventory;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * In-app purchases from Main against the unpaid store stand-in, gift codes on BuyInapp, and the
 * purchase checks of IabHelper/BillingApp against a test-only store that claims paid items.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * The application Robolectric created for this test, also held as BillingApp so tests can
	 * reach mHelper, billingListener and mPurchaseFinishedListener.
	 */
	private final SpaceCorsairApplication app = (SpaceCorsairApplication) RuntimeEnvironment.getApplication();
	private final BillingApp billing = app;

	@Test
	public void applicationStartsBillingAndFindsNothingOwned() throws Exception {
		// the application was created with this test: its helper is bound but not set up yet
		try {
			// The helper is not set up yet, so this query must throw IllegalStateException;
			// reaching fail() means a query was accepted before setup.
			billing.mHelper.queryInventoryAsync(new Recorder(app));
			fail("queryInventoryAsync before setup must throw");
		} catch (IllegalStateException expected) {
		}
		Recorder recorder = new Recorder(app);
		// The recorder is installed before GameStart.main so that it sees the inventory this test
		// waits for, and it still forwards every callback to the application.
		billing.billingListener = recorder;
		GameStart.main();
		assertTrue("inventory never queried", GameStart.until(recorder.gotInventory(), 5000));
		assertTrue(app.isBillingAvailable());
		// Every SKU in InAppObject must be absent from the first recorded inventory, since the
		// bound store owns nothing.
		for (InAppObject item : InAppObject.values())
			assertFalse(item.sku, recorder.inventories.get(0).hasPurchase(item.sku));
	}

	@Test
	public void everyBuyButtonAsksTheStoreAndUnpaidAddsNothing() throws Exception {
		GameStart.main();
		Activity myShip = Robolectric.buildActivity(MyShipActivity_.class).setup().get();
		// The credits button on MyShipActivity_ must start BuyInapp_, and that started intent is
		// reused to build the screen.
		myShip.findViewById(R.id.imgCreditsInAppMore).performClick();
		Intent opened = shadowOf(myShip).getNextStartedActivity();
		assertEquals(BuyInapp_.class.getName(), opened.getComponent().getClassName());
		BuyInapp_ buy = Robolectric.buildActivity(BuyInapp_.class, opened).setup().get();

		Inventory ship = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory;
		long inApp = ship.getCreditInApp(), credit = ship.getCredit();
		// buttons and items are parallel arrays: clicking buttons[i] must request items[i].sku, so
		// reordering one array means reordering the other.
		int[] buttons = { R.id.LayBuy5, R.id.LayBuy10, R.id.LayBuy25, R.id.LayBuy250, R.id.LayBuy500,
				R.id.LayBuy1000, R.id.LayBuyAddRemoval };
		InAppObject[] items = { InAppObject.CREDIT_ALIEN_5, InAppObject.CREDIT_ALIEN_10, InAppObject.CREDIT_ALIEN_25,
				InAppObject.CREDIT_STANDARD_250K, InAppObject.CREDIT_STANDARD_500K, InAppObject.CREDIT_STANDARD_1M,
				InAppObject.REMOVE_ADDS };
		IntentSenderRequest last = null;
		for (int i = 0; i < buttons.length; i++) {
			buy.findViewById(buttons[i]).performClick();
			IntentSenderRequest request = shadowOf(buy).getLastIntentSenderRequest();
			assertNotNull(items[i].sku, request);
			// Each click must leave a new request, so a request left over from the previous click
			// cannot pass as this one.
			assertNotSame(items[i].sku, last, request);
			last = request;
			assertEquals(BuyInapp.INTENT_BILLING, request.requestCode);
			request.send();
			// Sending the request starts the store screen on the application, and the SKU extra
			// shows which item was asked for.
			Intent storeScreen = shadowOf(app).getNextStartedActivity();
			assertEquals(items[i].sku, storeScreen.getStringExtra("sku"));
			Activity store = Robolectric.buildActivity(StoreBuyActivity.class, storeScreen).create().get();
			// The store activity is only created, and whatever result it set is handed back to
			// BuyInapp as the store's answer.
			buy.onActivityResult(request.requestCode, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
			// A second handleActivityResult with the same code must return false, which shows the
			// helper no longer awaits that request after the previous line.
			assertFalse("the store's answer was not taken", billing.mHelper.handleActivityResult(request.requestCode, 0, null));
			// Stepping the game lets any asynchronous billing work finish before the next click.
			GameStart.step(100);
		}
		// After all seven requests, neither balance, the ad removal flag, nor the label showing
		// the in-app amount may have changed.
		assertEquals(inApp, ship.getCreditInApp());
		assertEquals(credit, ship.getCredit());
		assertFalse(ObjectRegistry.INSTANCE.config.addRemoved);
		assertEquals("" + inApp, ((TextView) buy.findViewById(R.id.textCurAmount)).getText().toString());
	}

	@Test
	public void screenSaysWhenBillingIsUnavailable() throws Exception {
		GameStart.main();
		// Binding to BIND_ACTION now fails, so initializing billing again leaves it unavailable.
		shadowOf(app).declareActionUnbindable(IabHelper.BIND_ACTION);
		app.initInAppBilling("spacecorsaire", app);
		GameStart.step(100);
		assertFalse(app.isBillingAvailable());
		BuyInapp_ buy = openBuyInapp();
		buy.findViewById(R.id.LayBuy10).performClick();
		assertEquals(app.getString(R.string.inappBillingNotAvail), ShadowToast.getTextOfLatestToast());
		// An unavailable store gets a toast instead of a purchase request.
		assertNull(shadowOf(buy).getLastIntentSenderRequest());
	}

	@Test
	public void giftCodeAddsItsGiftOnceAndIsSaved() throws Exception {
		ActivityController<Main> main = GameStart.main();
		BuyInapp_ buy = openBuyInapp();
		Inventory ship = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory;
		long inApp = ship.getCreditInApp();

		String code = "20991231@2@3"; // 3 alien credits until the end of 2099
		enterGift(buy, code);
		assertEquals(inApp + 3, ship.getCreditInApp());
		assertEquals(app.getString(R.string.giftValidated) + " 3 alien ic_credits !", ShadowToast.getTextOfLatestToast());

		// Entering the same code again is reported as expired and adds nothing.
		enterGift(buy, code);
		assertEquals(inApp + 3, ship.getCreditInApp());
		assertEquals(app.getString(R.string.ErrorGiftExpired), ShadowToast.getTextOfLatestToast());

		// A code whose first field has passed is expired, while a non-numeric middle field is
		// rejected as malformed.
		enterGift(buy, "20000101@2@3");
		assertEquals(app.getString(R.string.ErrorGiftExpired), ShadowToast.getTextOfLatestToast());
		enterGift(buy, "20991231@nine@3");
		assertEquals(app.getString(R.string.ErrorGift), ShadowToast.getTextOfLatestToast());
		assertEquals(inApp + 3, ship.getCreditInApp());

		main.pause(); // the game saves when Main goes to the background
		// The \A delimiter makes next() return the whole gifts file, which must hold the decoded
		// code text.
		Scanner saved = new Scanner(new FileInputStream(ObjectRegistry.INSTANCE.game.context.getFileStreamPath("gifts")), "UTF-8");
		try {
			assertTrue(saved.useDelimiter("\\A").next().contains(code));
		} finally {
			saved.close();
		}
	}

	@Test
	public void unsignedOrBadlySignedPurchasesAndOtherPayloadsCreditNothing() throws Exception {
		GameStart.main();
		PaidStore store = new PaidStore();
		store.ownedData = purchaseJson("alien_credit_25", "spacecorsaire", "owned-token");
		// PaidStore is returned for any bind to the store action and package, so the
		// initInAppBilling below binds to it.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(IabHelper.BIND_ACTION).setPackage(IabHelper.STORE_PACKAGE),
				new ComponentName(IabHelper.STORE_PACKAGE, PaidStore.class.getName()), store);
		Recorder recorder = new Recorder(app);
		app.initInAppBilling("spacecorsaire", recorder);
		assertTrue("inventory never queried", GameStart.until(recorder.gotInventory(), 5000));
		// PaidStore reports alien_credit_25 with an empty signature, and the inventory must not
		// count it.
		assertFalse("an unsigned owned item was accepted", recorder.inventories.get(0).hasPurchase("alien_credit_25"));

		Inventory ship = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory;
		long inApp = ship.getCreditInApp();
		BuyInapp_ buy = openBuyInapp();
		buy.findViewById(R.id.LayBuy25).performClick();
		IntentSenderRequest request = shadowOf(buy).getLastIntentSenderRequest();
		assertNotNull(request);
		// This Intent is shaped like the store's answer, with response code 0, data for this
		// payload, and a made-up 256-byte signature that the test expects not to verify.
		Intent badlySigned = new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", purchaseJson("alien_credit_25", "spacecorsaire", "bought-token"))
				.putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(new byte[256], Base64.NO_WRAP));
		buy.onActivityResult(request.requestCode, Activity.RESULT_OK, badlySigned);
		assertFalse("the store's answer was not taken", billing.mHelper.handleActivityResult(request.requestCode, 0, null));
		GameStart.step(300);
		// An empty consumed list and an unchanged balance show that the badly signed purchase was
		// dropped before any consume.
		assertTrue(store.consumed.isEmpty());
		assertEquals(inApp, ship.getCreditInApp());

		// a purchase the store reports as good but made for another payload is not consumed
		IabResult success = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Success");
		// Calling the finished listener directly skips the signature step, so only the developer
		// payload decides whether the purchase is consumed.
		billing.mPurchaseFinishedListener.onIabPurchaseFinished(success,
				new Purchase("inapp", purchaseJson("alien_credit_25", "other", "other-token"), ""));
		GameStart.step(300);
		assertTrue(store.consumed.isEmpty());
		assertEquals(inApp, ship.getCreditInApp());
		// while one made for this payload is (the test store pays)
		billing.mPurchaseFinishedListener.onIabPurchaseFinished(success,
				new Purchase("inapp", purchaseJson("alien_credit_25", "spacecorsaire", "good-token"), ""));
		// The consume happens asynchronously, so the test polls for up to 3000 rather than
		// stepping a fixed amount.
		assertTrue(GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				return !store.consumed.isEmpty();
			}
		}, 3000));
		assertEquals("good-token", store.consumed.get(0));
		// Consuming alien_credit_25 must add exactly 25 in-app credits.
		assertTrue(GameStart.until(creditInAppIs(inApp + 25), 3000));
	}

	@Test
	public void failedConsumeCreditsNothing() throws Exception {
		GameStart.main();
		Inventory ship = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory;
		long inApp = ship.getCreditInApp();
		// the unpaid store owns no token, so consuming fails
		app.consumeItem(new Purchase("inapp", purchaseJson("alien_credit_25", "spacecorsaire", "some-token"), ""));
		GameStart.step(500);
		assertEquals(inApp, ship.getCreditInApp());
	}

	private BuyInapp_ openBuyInapp() {
		return Robolectric.buildActivity(BuyInapp_.class, new Intent(app, BuyInapp_.class)).setup().get();
	}

	private static void enterGift(BuyInapp_ buy, String decoded) throws Exception {
		((EditText) buy.findViewById(R.id.txtGift)).setText(Base64.encodeToString(decoded.getBytes("UTF-8"), Base64.NO_WRAP));
		buy.findViewById(R.id.btnGift).performClick();
	}

	private static String purchaseJson(String sku, String payload, String token) {
		// The values are not escaped, so sku, payload and token must not contain quotes or
		// backslashes. purchaseState 0 marks a completed purchase.
		return "{\"productId\":\"" + sku + "\",\"purchaseState\":0,\"developerPayload\":\"" + payload
				+ "\",\"purchaseToken\":\"" + token + "\"}";
	}

	private static GameStart.Condition creditInAppIs(final long amount) {
		// The inventory is read again on each poll, so a ship inventory replaced during the wait
		// is still checked.
		return new GameStart.Condition() {
			@Override
			public boolean holds() {
				return ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCreditInApp() == amount;
			}
		};
	}

	/** Test-only store that claims an owned item (unsigned) and accepts every consume. */
	static class PaidStore extends UnpaidBillingService {
		String ownedData;
		final List<String> consumed = new ArrayList<String>();

		@Override
		public android.os.Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
			// Entries are appended to the three lists of the base answer at the same index, so
			// item, data and signature stay paired.
			android.os.Bundle answer = super.getPurchases(apiVersion, packageName, type, token);
			answer.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").add("alien_credit_25");
			answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add(ownedData);
			answer.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").add("");
			return answer;
		}

		@Override
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			// Every token is recorded, and 0 is returned, the same code the tests send as
			// RESPONSE_CODE for success.
			consumed.add(purchaseToken);
			return 0;
		}
	}

	/** The game's billing listener, recording the inventories it is given. */
	static class Recorder implements BillingListener, IabHelper.QueryInventoryFinishedListener {
		/**
		 * The application's listener, to which every callback is passed on after recording.
		 */
		final BillingListener game;
		final List<fr.zallatia.spacecorsaJJ.billing.Inventory> inventories = new ArrayList<fr.zallatia.spacecorsaJJ.billing.Inventory>();

		Recorder(BillingListener game) {
			this.game = game;
		}

		GameStart.Condition gotInventory() {
			return new GameStart.Condition() {
				@Override
				public boolean holds() {
					return !inventories.isEmpty();
				}
			};
		}

		@Override
		public void onPurchaseFinished(IabResult result, Purchase purchase) {
			game.onPurchaseFinished(result, purchase);
		}

		@Override
		public void onPurchaseConsumed(Purchase purchase) {
			game.onPurchaseConsumed(purchase);
		}

		@Override
		public void onInventorRetreived(IabResult result, fr.zallatia.spacecorsaJJ.billing.Inventory inventory) {
			// Each retrieved inventory is recorded before forwarding, which is what gotInventory
			// polls for.
			inventories.add(inventory);
			game.onInventorRetreived(result, inventory);
		}

		@Override
		public void onQueryInventoryFinished(IabResult result, fr.zallatia.spacecorsaJJ.billing.Inventory inv) {
		}
	}
}
