/*
 * Concrete settings screen: it makes the window full screen without a title, loads the settings
 * layout, then looks up every widget, attaches click handlers and calls bindUI. Each of the three
 * setContentView overloads ends in afterSetContentView_, so widgets are rebound and Config is read
 * again whenever the content view is replaced. The nested IntentBuilder_ wraps an explicit Intent
 * to this class for starting it, optionally with flags or a request code.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;

import fr.zallatia.spacecorsaJJ.R;

public final class SettingsActivity_
    extends SettingsActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so init_ runs ahead of
        // setContentView; requesting them afterwards makes Android throw.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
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
     * Fields are assigned first because bindUI, called last, reads and writes all of them; calling
     * it earlier would hit null fields.
     */
    private void afterSetContentView_() {
        skbMusic = ((SeekBar) findViewById(R.id.skbMusic));
        ckbOverrideJoystick = ((CheckBox) findViewById(R.id.ckbOverrideJoystick));
        skbZoom = ((SeekBar) findViewById(R.id.skbZoom));
        ckbFx = ((CheckBox) findViewById(R.id.ckbFx));
        layMogaNotConnected = ((View) findViewById(R.id.layMogaNotConnected));
        ckbMusic = ((CheckBox) findViewById(R.id.ckbMusic));
        skbDeadZone = ((SeekBar) findViewById(R.id.skbDeadZone));
        ckbVibrate = ((CheckBox) findViewById(R.id.ckbVibrate));
        cbInvertJoysticks = ((CheckBox) findViewById(R.id.cbInvertJoysticks));
        layJoystickSize = ((View) findViewById(R.id.layJoystickSize));
        layMusicVolume = ((View) findViewById(R.id.layMusicVolume));
        layMogaConnected = ((View) findViewById(R.id.layMogaConnected));
        ckbHideHud = ((CheckBox) findViewById(R.id.ckbHideHud));
        skbJoystickSize = ((SeekBar) findViewById(R.id.skbJoystickSize));
        {
            View view = findViewById(R.id.btnStat);
            // Each handler is attached only if its id exists in the loaded layout, so a layout
            // without a given button leaves that action unreachable instead of failing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showStats();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.ckbOverrideJoystick);
            if (view!= null) {
                // Tapping this checkbox only toggles the size panel; the chosen size itself is
                // saved in onPause.
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        overrideJoystick();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.btnFeedback);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        sendFeedback();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.btnCredits);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.btnMogaHelp);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        mogaHelp();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.btnRate);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        rateTheApp();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.btnShare);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        share();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.btnHelp);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        askForHelp();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.ckbMusic);
            if (view!= null) {
                // Same pattern for the music switch, which shows or hides the volume panel.
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        updateMusic();
                    }

                }
                );
            }
        }
        bindUI();
    }

    /**
     * Typical use is SettingsActivity_.intent(ctx).flags(f).start(); get() hands out the built
     * Intent for other APIs.
     */
    public static SettingsActivity_.IntentBuilder_ intent(Context context) {
        return new SettingsActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            super();
            context_ = context;
            // Explicit Intent naming this subclass, so screens started through the builder always
            // get the window setup and view binding above.
            intent_ = new Intent(context, SettingsActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * A result comes back only when the context is an Activity; from any other context the
         * screen is started normally and requestCode is dropped.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

        public SettingsActivity_.IntentBuilder_ flags(int flags) {
            // setFlags replaces any flags already on the Intent, so calling flags twice keeps only
            // the second value; returning this allows chaining.
            intent_.setFlags(flags);
            return this;
        }

    }

}
