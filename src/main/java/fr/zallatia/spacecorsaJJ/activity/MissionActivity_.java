/*
 * Sets up the mission screen: it requests a title-less full-screen window, inflates the mission
 * layout, and copies its views into the inherited fields. It then calls removeAdd and bindUI, so
 * the screen picks its state from the shared registry. Because every setContentView variant ends
 * in afterSetContentView_, setting new content redoes the lookups and rebuilds the screen.
 * IntentBuilder_ builds and sends the intent that opens this screen.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;

public final class MissionActivity_
    extends MissionActivity
{


    /**
     * init_ must come before setContentView because window features are only accepted before
     * content exists. setContentView goes last because it triggers the binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission);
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
     * bindUI reads layCurrentMission, layMissionsList, layNoMission, lstAvailableMissions and
     * textYouHaveNoMissions, so every lookup has to finish before it runs. A missing id would
     * leave its field null.
     */
    private void afterSetContentView_() {
        this.layNoMission = ((ViewGroup) findViewById(fr.zallatia.spacecorsaJJ.R.id.layNoMission));
        this.layMissionsList = ((ViewGroup) findViewById(fr.zallatia.spacecorsaJJ.R.id.layMissionsList));
        this.textStGenesis = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.textStGenesis));
        this.textStVentohigh = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.textStVentohigh));
        this.layCurrentMission = ((ViewGroup) findViewById(fr.zallatia.spacecorsaJJ.R.id.layCurrentMission));
        this.lstAvailableMissions = ((ListView) findViewById(fr.zallatia.spacecorsaJJ.R.id.lstAvailableMissions));
        this.textYouHaveNoMissions = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.textYouHaveNoMissions));
        // removeAdd runs before bindUI, so the chosen section is filled after that step.
        removeAdd();
        bindUI();
    }

    private void init_(Bundle savedInstanceState) {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static MissionActivity_.IntentBuilder_ intent(Context context) {
        return new MissionActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, MissionActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * Falls back to startActivity, with no result, when the context is not an Activity.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

        /**
         * Overwrites all previously set flags instead of merging with them.
         */
        public MissionActivity_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

    }

}
