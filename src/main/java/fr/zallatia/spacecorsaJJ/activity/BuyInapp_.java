/*
 * Sets up the store screen. Before the parent onCreate it requests a titleless, fullscreen window
 * and loads the buy_inapp layout. Every setContentView overload then finds the text views and gift
 * field, attaches a click listener to each button the layout contains, and calls bind.
 * onActivityResult sends only INTENT_BILLING results to the two-argument handler in the parent.
 * The static intent() builder starts this subclass, so the wiring here runs.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;

public final class BuyInapp_
    extends BuyInapp
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // super.onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_inapp);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private void init_(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    private void afterSetContentView_() {
        // These views must be assigned before bind() at the end, which writes into the text views.
        txtGift = ((EditText) findViewById(R.id.txtGift));
        textBuyArgumentCredit = ((TextView) findViewById(R.id.textBuyArgumentCredit));
        textCurAmount = ((TextView) findViewById(R.id.textCurAmount));
        textBuyArgument = ((TextView) findViewById(R.id.textBuyArgument));
        textCurRegular = ((TextView) findViewById(R.id.textCurRegular));
        {
            View view = findViewById(R.id.LayBuy25);
            // A layout without this button id just leaves it unwired; each block below follows the
            // same rule.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Starts the purchase of 25 alien credits.
                        LayBuy25();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.LayBuy500);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Starts the purchase of 500000 regular credits.
                        LayBuy500();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.LayBuyAddRemoval);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Starts the ad removal purchase.
                        LayBuyAddRemoval();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.LayBuy250);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Starts the purchase of 250000 regular credits.
                        LayBuy250();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.btnGift);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Reads the code typed into txtGift and redeems it.
                        getGift();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.LayBuy10);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Starts the purchase of 10 alien credits.
                        LayBuy10();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.LayBuy5);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Starts the purchase of 5 alien credits.
                        LayBuy5();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.LayBuy1000);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Starts the purchase of 1000000 regular credits.
                        LayBuy1000();
                    }

                }
                );
            }
        }
        // Runs on every setContentView call, so balances are refreshed whenever a layout is set.
        bind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handling runs first; results with any other request code are then ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INTENT_BILLING:
                // Passes the result code, which the two-argument handler receives as its
                // responseCode.
                onActivityResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Typical use: BuyInapp_.intent(context).flags(f).start().
     */
    public static BuyInapp_ .IntentBuilder_ intent(Context context) {
        return new BuyInapp_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            // The Intent targets this subclass, not BuyInapp, because only this class finds the
            // views and wires the buttons.
            intent_ = new Intent(context, BuyInapp_ .class);
        }

        public Intent get() {
            return intent_;
        }

        public BuyInapp_ .IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * With a non-Activity context the store opens without a result, so no result returns to
         * the caller.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

    }

}
