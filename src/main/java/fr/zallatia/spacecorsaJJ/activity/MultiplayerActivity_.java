/*
 * Sets up the multiplayer screen on top of MultiplayerActivity, whose fields and handler methods
 * it fills in and calls. onCreate first reads the DECO_REASON extra and switches the window to
 * full screen without a title bar, then lets the parent run and inflates R.layout.multi. Setting
 * the content view looks up the screen's views into inherited fields, hooks four buttons to parent
 * methods, and finishes with removeAdd and bindUI. The nested IntentBuilder_ builds Intents aimed
 * at this class, can carry a DECO_REASON string, and starts them.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;

public final class MultiplayerActivity_
    extends MultiplayerActivity
{

    /**
     * Runs after every setContentView overload, because findViewById searches only the content
     * view that is currently set. An id missing from the layout leaves its field null.
     */
    private void afterSetContentView_() {
        layListServers = ((RelativeLayout) findViewById(R.id.layListServers));
        textDisclamer = ((TextView) findViewById(R.id.textDisclamer));
        btnServerList = ((Button) findViewById(R.id.btnServerList));
        btnExitMulti = ((Button) findViewById(R.id.btnExitMulti));
        layoutPlayerMultiInfo = ((RelativeLayout) findViewById(R.id.layoutPlayerMultiInfo));
        textPlayerName = ((EditText) findViewById(R.id.textPlayerName));
        listServers = ((ListView) findViewById(R.id.listServers));
        {
            // Each listener block checks for null, so a layout without this button is skipped
            // instead of throwing a NullPointerException.
            View view = findViewById(R.id.btnServerList);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MultiplayerActivity_.this.btnListServerClick();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.btnShowMultiPLayerInfo);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MultiplayerActivity_.this.btnBackToPlayerInfoClick();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.btnExitMulti);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MultiplayerActivity_.this.btnExitClick();
                    }

                }
                );
            }
        }
        {
            // The refresh button reruns bindUI, the same call that ends this method, so a refresh
            // rebuilds the screen the same way the first bind does.
            View view = findViewById(R.id.btnRefreshServerList);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MultiplayerActivity_.this.bindUI();
                    }

                }
                );
            }
        }
        // These run last, after every field and listener is in place, so both see the views looked
        // up above.
        removeAdd();
        bindUI();
    }

    /**
     * The cast is unchecked because of erasure. The real type check happens where the result is
     * assigned, and a mismatch there throws the ClassCastException that injectExtras_ catches.
     */
    @SuppressWarnings("unchecked")
    private<T> T cast_(Object object) {
        return ((T) object);
    }

    /**
     * Must run before super.onCreate and setContentView, because requestWindowFeature fails once
     * content has been added. The bundle is not used.
     */
    private void init_(Bundle savedInstanceState_) {
        injectExtras_();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // With no extras or no DECO_REASON key, decoReason keeps its current value. An extra
            // of the wrong type is logged and also leaves the field unchanged.
            if (extras_.containsKey("DECO_REASON")) {
                try {
                    decoReason = cast_(extras_.get("DECO_REASON"));
                } catch (ClassCastException e) {
                    Log.e("MultiplayerActivity_", ("Could not cast extra to expected type, "+"the field is left to its default value"), e);
                }
            }
        }
    }

    public static MultiplayerActivity_.IntentBuilder_ intent(Context context) {
        return new MultiplayerActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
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
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    /**
     * Re-reads the extras so that a DECO_REASON carried by a new Intent replaces decoReason. An
     * Intent without that key leaves the old value in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Every builder call changes the same Intent, and get returns that instance, so changes made
     * after get still reach the Intent the caller holds.
     */
    public static class IntentBuilder_ {

        private final Intent intent_;
        private Context context_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context_, MultiplayerActivity_.class);
        }

        public MultiplayerActivity_.IntentBuilder_ decoReason(String decoReason) {
            intent_.putExtra("DECO_REASON", decoReason);
            return this;
        }

        public MultiplayerActivity_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public Intent get() {
            return intent_;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * If the context is not an Activity, this falls back to startActivity, and then no result
         * comes back for requestCode.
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
