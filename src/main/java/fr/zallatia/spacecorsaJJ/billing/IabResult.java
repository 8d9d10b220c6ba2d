package fr.zallatia.spacecorsaJJ.billing;

/**
 * Result of an in-app billing operation: a response code (0 = success, the store's codes
 * above 0, the helper's own codes below -1000) and a message.
 */
public class IabResult {

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}//fin class IabResult
