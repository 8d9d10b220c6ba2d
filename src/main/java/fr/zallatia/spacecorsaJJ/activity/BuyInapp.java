/*
 * Store screen for buying credits, ad removal and redeeming gift codes; the subclass assigns its
 * views and wires buttons to the LayBuy and getGift handlers. Each buy method checks billing on
 * the application object, maps an amount to an InAppObject sku, and launches the purchase with
 * request code INTENT_BILLING. The billing result returns through the two-argument
 * onActivityResult to the application's handleActivityResult, and bind then redisplays both
 * balances.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.content.Intent;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.SpaceCorsairApplication;
import fr.zallatia.spacecorsaJJ.billing.InAppObject;
import fr.zallatia.spacecorsaJJ.business.gifts.GiftInstance;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.Config;

import java.text.NumberFormat;
import java.util.Locale;

public class BuyInapp extends CommonActivity
{

    /**
     * Request code for purchase flows; the subclass routes only this code back to the billing
     * handler.
     */
    public static final int INTENT_BILLING = 2;
    EditText txtGift;
    TextView textBuyArgumentCredit, textCurAmount, textBuyArgument, textCurRegular;

    public void LayBuy25()
    {
        buyInappCredit(25);
    }

    public void LayBuy500()
    {
        buyGameCredit(500000);
    }

    public void LayBuyAddRemoval()
    {
        buyAdsRemoval();
    }

    /**
     * Game credit buttons are labelled in thousands: 250 buys 250000 credits, and 500 and 1000
     * likewise.
     */
    public void LayBuy250()
    {
        buyGameCredit(250000);
    }

    public void getGift()
    {

        try
        {
            // Any exception while decoding or applying the code shows ErrorGift; a decoded gift
            // that is not valid shows ErrorGiftExpired.
            GiftInstance  gift= GiftInstance.ofEncrypted(txtGift.getText().toString());
            if (!gift.isValid())
            {
                Toast.makeText(this, R.string.ErrorGiftExpired, Toast.LENGTH_LONG).show();
            } else
            {
                gift.apply();
                // The success toast appends the gift's own text form to the localized message.
                Toast.makeText(this, ObjectRegistry.INSTANCE.getLocalizedString(R.string.giftValidated)+" "+gift.toString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e)
        {
            Toast.makeText(this, R.string.ErrorGift, Toast.LENGTH_LONG).show();
        }


    }

    public void LayBuy10()
    {
        buyInappCredit(10);
    }

    public void LayBuy5()
    {
        buyInappCredit(5);
    }

    public void LayBuy1000()
    {
        buyGameCredit(1000000);
    }


    public void bind()
    {
        Config config = ObjectRegistry.INSTANCE.config;
        textBuyArgument.setText(Html.fromHtml(ObjectRegistry.INSTANCE.getLocalizedString(R.string.buyTextArgument)));
        textBuyArgumentCredit.setText(Html.fromHtml(ObjectRegistry.INSTANCE.getLocalizedString(R.string.buyTextArgumentCredit)));
        // The empty string forces a String; passing the int alone would call the setText overload
        // that takes a resource id.
        textCurAmount.setText("" + ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCreditInApp());
        // Groups digits by the device locale, so 1000000 becomes "1,000,000" in an English locale.
        textCurRegular.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCredit()));

        if (config.addRemoved)
        {

        }
    }

    public void buyAdsRemoval()
    {

        try
        {
            // When billing is unavailable, only a toast appears and no purchase starts.
            if (((SpaceCorsairApplication) getApplication()).isBillingAvailable())
            {
                InAppObject payload = InAppObject.REMOVE_ADDS;
                ((SpaceCorsairApplication) getApplication()).buyItem(this, payload.sku, INTENT_BILLING);
            } else
            {
                Toast.makeText(this, R.string.inappBillingNotAvail, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void buyGameCredit(int credit)
    {

        try
        {
            if (((SpaceCorsairApplication) getApplication()).isBillingAvailable())
            {
                // Regular credits are looked up through getCreditByAmount, and the alien credit
                // packs through getInappCreditByAmount.
                InAppObject payload = InAppObject.getCreditByAmount(credit);
                ((SpaceCorsairApplication) getApplication()).buyItem(this, payload.sku, INTENT_BILLING);
            } else
            {
                Toast.makeText(this, R.string.inappBillingNotAvail, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void buyInappCredit(int credit)
    {

        try
        {
            if (((SpaceCorsairApplication) getApplication()).isBillingAvailable())
            {
                InAppObject payload = InAppObject.getInappCreditByAmount(credit);
                ((SpaceCorsairApplication) getApplication()).buyItem(this, payload.sku, INTENT_BILLING);
            } else
            {
                Toast.makeText(this, R.string.inappBillingNotAvail, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * The two-argument form never overrides Activity's; the subclass calls it with the result
     * code, and the application is always given INTENT_BILLING as the request code.
     */
    protected void onActivityResult(int responseCode, Intent data)
    {

        ((SpaceCorsairApplication) getApplication()).handleActivityResult(INTENT_BILLING, responseCode, data);
        // Redisplays the balances after the billing result has been passed on.
        bind();

    }

    @Override
    public void onStart()
    {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);

    }

    @Override
    public void onStop()
    {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        // The fade transition is applied both when leaving and when returning.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);

    }

    @Override
    protected void onResume()
    {
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onResume();

    }


}
