/*
 * Subclass of StationActivity that sets up the station screen. In onCreate it first requests a
 * title-less, fullscreen window, then runs the superclass onCreate and inflates the station
 * layout. After any setContentView call, afterSetContentView_ fills the inherited view fields by
 * id and attaches click listeners that call the inherited show methods, then runs bindUI and
 * removeAdd. IntentBuilder_ gives callers an explicit Intent that targets this subclass.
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
import android.widget.ListView;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;

public final class StationActivity_
    extends StationActivity
{


    /**
     * Runs after every setContentView overload. findViewById returns null for ids missing from the
     * current layout, so the fields can end up null, and each listener is attached only when its
     * view exists. The lookups come first so the fields are already assigned when bindUI and
     * removeAdd run at the end.
     */
    private void afterSetContentView_() {
        txtBuyables = ((TextView) findViewById(R.id.txtBuyables));
        lstStore = ((ListView) findViewById(R.id.lstStore));
        lstSellables = ((ListView) findViewById(R.id.lstSellables));
        lstBuyables = ((ListView) findViewById(R.id.lstBuyables));
        txtStationName = ((TextView) findViewById(R.id.txtStationName));
        txtCreditsInApp = ((TextView) findViewById(R.id.txtCreditsInApp));
        txtSoute = ((TextView) findViewById(R.id.txtSoute));
        txtSellables = ((TextView) findViewById(R.id.txtSellables));
        txtCredits = ((TextView) findViewById(R.id.txtCredits));
        // One local variable is reused for each clickable id in turn, so each null check applies
        // only to the lookup just above it.
        View view = findViewById(R.id.txtStore);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    StationActivity_.this.showStore();
                }

            }
            );
        }
        // Six credit-related views all lead to showInAppCredits: txtCredits, imgCredits,
        // imgCreditsMore, txtCreditsInApp, imgCreditsInApp and imgCreditsInAppMore.
        view = findViewById(R.id.txtCredits);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    StationActivity_.this.showInAppCredits();
                }

            }
            );
        }
        view = findViewById(R.id.imgCredits);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    StationActivity_.this.showInAppCredits();
                }

            }
            );
        }
        view = findViewById(R.id.imgCreditsMore);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    StationActivity_.this.showInAppCredits();
                }

            }
            );
        }
        view = findViewById(R.id.txtCreditsInApp);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    StationActivity_.this.showInAppCredits();
                }

            }
            );
        }
        view = findViewById(R.id.imgCreditsInApp);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    StationActivity_.this.showInAppCredits();
                }

            }
            );
        }
        view = findViewById(R.id.imgCreditsInAppMore);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    StationActivity_.this.showInAppCredits();
                }

            }
            );
        }
        view = findViewById(R.id.txtSellables);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    StationActivity_.this.showSellables();
                }

            }
            );
        }
        view = findViewById(R.id.txtBuyables);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    StationActivity_.this.showBuyables();
                }

            }
            );
        }
        // These inherited calls come last, after every field and listener has been set.
        bindUI();
        removeAdd();
    }

    /**
     * Android requires requestWindowFeature to be called before any content is added, which is why
     * onCreate calls this before setContentView.
     */
    private void init_(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Static entry point for launching this screen, for example
     * StationActivity_.intent(ctx).start().
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window features must be requested here, before super.onCreate and setContentView;
        // after that point requestWindowFeature is no longer allowed.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station);
    }

    /**
     * Every overload re-runs the lookups, so a second setContentView call rebinds the fields and
     * attaches fresh listeners to the new views.
     */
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
     * Holds the caller's Context and one explicit Intent, which is reused across get, flags and
     * start.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, StationActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        /**
         * Intent.setFlags replaces any flags set earlier instead of adding to them, so only the
         * last call counts.
         */
        public IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * A result can only be delivered to an Activity. For any other Context it falls back to a
         * plain start, and requestCode is ignored.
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
