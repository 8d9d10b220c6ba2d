/*
 * Concrete ship screen: sets a full-screen, untitled window, loads the ships layout, binds the
 * level and credit labels and the page indicator, makes six credit-related views open the in-app
 * credits screen and calls updateUI. As in the settings screen, every setContentView overload ends
 * in afterSetContentView_, so replacing the content view rebinds fields and rebuilds the pager.
 * IntentBuilder_ gives an explicit Intent for starting this screen, with optional flags or a
 * request code.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.googlecode.androidannotations.api.SdkVersionHelper;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.pagerindicator.LinePageIndicator;

public final class ShipsActivity_
    extends ShipsActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ precedes setContentView because window features cannot be requested once content
        // exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ships);
    }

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

    /**
     * updateUI is called last because it reads all four fields, and initPager behind it uses
     * pageIndicator.
     */
    private void afterSetContentView_() {
        txtCredits = ((TextView) findViewById(R.id.txtCredits));
        txtLevel = ((TextView) findViewById(R.id.txtLevel));
        pageIndicator = ((LinePageIndicator) findViewById(R.id.pageIndicator));
        txtCreditsInApp = ((TextView) findViewById(R.id.txtCreditsInApp));
        {
            View view = findViewById(R.id.txtCredits);
            // Both credit labels and their icons react, so a tap on either counter, text or image,
            // reaches the purchase screen; any id missing from the layout is skipped.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showInAppCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgCredits);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showInAppCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgCreditsMore);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showInAppCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.txtCreditsInApp);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showInAppCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgCreditsInApp);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showInAppCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgCreditsInAppMore);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showInAppCredits();
                    }

                }
                );
            }
        }
        updateUI();
    }

    public static ShipsActivity_.IntentBuilder_ intent(Context context) {
        return new ShipsActivity_.IntentBuilder_(context);
    }

    /**
     * Held-key repeats are ignored, and onBackPressed runs only on the first back press while
     * SdkVersionHelper.getSdkInt() is below 5. super.onKeyDown still receives every event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed was added to Activity at platform level 5; below it, this check routes a
        // first back press to it by hand.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            super();
            context_ = context;
            // Targets ShipsActivity_, so screens started this way always get the window setup and
            // view binding above.
            intent_ = new Intent(context, ShipsActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * Falls back to a plain start when the context is not an Activity, in which case no result
         * is ever delivered.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

        public ShipsActivity_.IntentBuilder_ flags(int flags) {
            // Overwrites rather than adds to existing flags; returns the builder so calls can be
            // chained before start().
            intent_.setFlags(flags);
            return this;
        }

    }

}
