/*
 * Shows a full-screen, title-less help screen built from the moga_control_help layout, where
 * tapping the controls image calls close. Each setContentView variant finds that image again,
 * reattaches the tap listener and calls bind. onCreate runs init_ first because window features
 * cannot be requested once content is set. IntentBuilder_ lets callers create and launch the
 * intent for this screen.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fr.zallatia.spacecorsaJJ.R;

public final class MogaHelpActivity_
    extends MogaHelpActivity
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moga_control_help);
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
        // The field is assigned before bind runs so bind can use it.
        this.imgMogaControls = ((ImageView) findViewById(fr.zallatia.spacecorsaJJ.R.id.imgMogaControls));
        {
            // The listener goes on a fresh lookup guarded against null, so a layout without this
            // image gets no tap handler instead of failing.
            View view = findViewById(fr.zallatia.spacecorsaJJ.R.id.imgMogaControls);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        close();
                    }

                }
                );
            }
        }
        bind();
    }

    private void init_(Bundle savedInstanceState) {
        // Must run before setContentView; requestWindowFeature is rejected once content has been
        // added.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static MogaHelpActivity_.IntentBuilder_ intent(Context context) {
        return new MogaHelpActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, MogaHelpActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * Only an Activity context can receive a result; other contexts get a plain start.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

        /**
         * Replaces rather than merges any earlier flags.
         */
        public MogaHelpActivity_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

    }

}
