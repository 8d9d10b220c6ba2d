/*
 * Parses the store's purchase JSON once, in the constructor, into final fields, and keeps the raw
 * JSON and signature beside them. The state checks compare the parsed purchaseState with
 * BillingApp's constants, and only toString uses the raw text.
 */
package fr.zallatia.spacecorsaJJ.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store describes it (the JSON of INAPP_PURCHASE_DATA) with its signature.
 */
public class Purchase {

	private final String itemType;
	private final String sku;
	private final int purchaseState;
	private final String developerPayload;
	private final String token;
	private final String originalJson;
	private final String signature;

	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		JSONObject json = new JSONObject(jsonPurchaseInfo);
		this.itemType = itemType;
		this.sku = json.optString("productId");
		// A missing purchaseState key reads as 0, since optInt defaults to zero.
		this.purchaseState = json.optInt("purchaseState");
		this.developerPayload = json.optString("developerPayload");
		// Reads "token" and falls back to "purchaseToken" when it is absent. With neither key
		// present the token is "", because optString defaults to an empty string.
		this.token = json.optString("token", json.optString("purchaseToken"));
		this.originalJson = jsonPurchaseInfo;
		this.signature = signature;
	}

	public String getSku() {
		return sku;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	/** @return the payload given when the purchase was started, "" if none */
	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getToken() {
		return token;
	}

	public boolean isPurchased() {
		return purchaseState == BillingApp.STATE_PURCHASED;
	}

	public boolean isCancelled() {
		return purchaseState == BillingApp.STATE_CANCELED;
	}

	public boolean isRefund() {
		return purchaseState == BillingApp.STATE_REFUNDED;
	}

	@Override
	public String toString() {
		// Prints the JSON exactly as received rather than the parsed fields.
		return "PurchaseInfo(type:" + itemType + "):" + originalJson + " signature:" + signature;
	}
}//fin class Purchase
