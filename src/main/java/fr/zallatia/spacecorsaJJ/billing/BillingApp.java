package fr.zallatia.spacecorsaJJ.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import fr.zallatia.spacecorsaJJ.utils.Logs;

/**
 * Billing application class.
 */
public class BillingApp extends Application {

	/** State */
	public static final int STATE_PURCHASED = 0;
	public static final int STATE_CANCELED = 1;
	public static final int STATE_REFUNDED = 2;
	
	/** Clefs */
	protected static final String clef1 = "LHHAHi";
	protected static final String clef2 = "ANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnY42";
	protected static final String clef3 = "PoUHYiaMMpS5xDf";
	protected static final String clef4 = "VmkAWn7FbBwX4/30BqYtZCILGerYD35C8/q3BAcXq5YMrUy6qR64guqnvOYSsTLTvqGjF7Rw8UV9duWQQCkERhWHvd2HwHGxdhq/DMGpsKNSmfxc6HtbYj39s4DCf9w4b7vJsCHyhs4Wsoiij48nDifx7f+o0GoiLx34eQzvma9ib2pIO/WDhjDfnSIcRVGlyHmw2yO7jXqHEKViSJ3FEQ1+7M1CpC9cHZD+SDl68ByzA9Hsiq8/Wna4Ap5WlgrYG6D5/7leUZewh613kuzVu10WwRLATB8FCjJW53XvM4HjAFjIosUrhZkJPIFJ80/tlmwIDAQAB";

	/** La clef de paiement */
	protected static String paymentClef = decrementString(clef1) + clef2 + decrementString(clef3) + clef4;

	/** Décale chaque caractère de la chaîne d'un cran vers le haut */
	public static final String decrementString(String original) {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<original.length(); i++)
                sb.append(Character.toChars((int)(original.charAt(i)+1)));        
        return sb.toString();
	}
	
	/** The in-app billing helper object */
	IabHelper mHelper = null;
	private String payload = "spacecorsairpayload";
	boolean isBillingAvailable = true;
	BillingListener billingListener = null;	// le listener
	
	/** A exec when a purchase has been consumed */
	IabHelper.OnConsumeFinishedListener mConsumedFinished = new IabHelper.OnConsumeFinishedListener() {

		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if(billingListener != null)
				billingListener.onPurchaseConsumed(purchase);
		}//fin method onConsumeFinished
		
	};//fin OnConsumeFinishedListener
	
	/** Callback for when a purchase is finished */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
    		Logs.i("Purchase finished: " + result + ", purchase: " + purchase);
                       
            //Si notre achat a échoué
            if (result.isFailure()) {
                Logs.w("Error purchasing: " + result);
                return;
            }
                    
            //Si il n'est pas associé à cet achat
            if (!verifyDeveloperPayload(purchase)) {
                Logs.w("Error purchasing. Authenticity verification failed.");
                return;
            }

            Logs.log("Purchase successful.");
            if (billingListener != null) {
            	billingListener.onPurchaseFinished(result, purchase);
            }
		}//fin method onIabPurchaseFinished
	};//fin OnIabPurchaseFinishedListener  
                
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
    		Logs.i("Query inventory finished.");

    		//Si pas de réponse correct
            if (result.isFailure()) {
                Logs.w("Failed to query inventory: " + result);
                return;
            }
            
            if(billingListener != null) {
            	billingListener.onInventorRetreived(result, inventory);
            }
        	
		}
	};//fin QueryInventoryFinishedListener 
	
	/**
	 * Démare un achat
	 * @param activity l'activité (appeller mActivity#onActivityResult(int, int, Intent))
	 * @param sku le code pour acheter
	 * @param requestCode un code de requette identifiant pour l'activité (activity#onActivityResult(int, int, Intent))
	 */
	public void buyItem(Activity activity, String sku, int requestCode) {
        if(mHelper != null)
        	mHelper.launchPurchaseFlow(activity, sku, requestCode, mPurchaseFinishedListener, payload);
        else
        	Toast.makeText(this, "Sorry, a problem occured, item has not been purchased.", 4).show();
	}
	
	/**
	 * Fais un check de l'inventaire
	 */
    public void checkInventor() {
    	try {
	    	//Demander les objets
	    	mHelper.queryInventoryAsync(mGotInventoryListener);
    	} catch(IllegalStateException ise) {
    		Logs.e("checkInventor() called on bad state");
    	} catch(Exception e) {
    		e.printStackTrace();
     	}
    }

    /**
     * Consomme un objet donné précédemment payé.
     * Le callback @see mConsumedFinished est appelé au résultat.
     * @param purchase
     */
    public void consumeItem(Purchase purchase) {
        if(mHelper != null) {
  
        	//On consomme le crédit
        	mHelper.consumeAsync(purchase, mConsumedFinished);
        	
        } else
        	Toast.makeText(this, "Sorry, a problem occured, item has not been purchased.", 4).show();
    }
    
    /**
     * A appeller par votre activité pour les messages de retours de l'achat
     * @param requestCode
     * @param resultCode
     * @param data
     */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		
        //Appelle la méthode de prise de décision du IabHelper (y compris le callback)
        try {
			mHelper.handleActivityResult(requestCode, resultCode, data);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Appelé au lancement du jeu pour vérifier que la connection peut se faire
	 * @param payload l'identifiant du développeur qui est associé à cette achat
	 * @param billingListener le listener
	 */
	public void initInAppBilling(String payload, BillingListener billingListener) {
		this.payload = payload;
		this.billingListener = billingListener;
		
		//initialisation de la connection play store
        mHelper = new IabHelper(this, paymentClef);
        mHelper.enableDebugLogging(true);
        
		//Démarage de la connection
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Logs.i("In-app billing setup finished");
                
	           	//Si connection en erreur
                if (!result.isSuccess())  {
    				isBillingAvailable = false;
                	Logs.e("Problem setting up in-app billing: " + result);
                    return;
                }//fin si rien ne se passe 
                
                //Tout vas bien 
				Logs.i("In-app billing setup completed");

            	//Demander les objets
            	mHelper.queryInventoryAsync(mGotInventoryListener);
			}//fin method onIabSetupFinished
			
		});//fin OnIabSetupFinishedListener
	}
	
	/**
	 * @return si l'actuel Billing est disponible
	 */
	public boolean isBillingAvailable() {
		return isBillingAvailable;
	}
	
	/**
	 * @param inventory
	 * @param SKU
	 * @return si l'objet donné en paramètre a déjà été acquis
	 */
	public boolean isPurchased(Inventory inventory, String SKU) {
        //Si notre app a payé
        Purchase premiumPurchase = inventory.getPurchase(SKU);
        if(premiumPurchase != null) {
        	
        	//Si la purchase est valide
        	if(premiumPurchase.getPurchaseState() == 0) {
        		
        		//Si l'achat a été fait pour cette app
        		if(verifyDeveloperPayload(premiumPurchase)) {
        			Logs.i("item purchased : " + SKU );
        			return true;
        		} else
        			Logs.i("DeveloperPayload uncorrect");

        	} else
    			Logs.i("Purchase state not OK: " + premiumPurchase.getPurchaseState());
            
        } else
			Logs.i("Purchase not found");
		return false;
	}
	
    /** 
     * Verifies the developer payload of a purchase. 
     * @param purchase
     * @return true if the payload matches the expected one
     */
    protected boolean verifyDeveloperPayload(Purchase purchase) {
        return purchase.getDeveloperPayload().equals(payload);
    }
}//fin class BillingApp
