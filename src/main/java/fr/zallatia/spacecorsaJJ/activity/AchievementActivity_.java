/*
 * Sets up the achievements screen. Before the parent onCreate it requests a titleless, fullscreen
 * window, then loads the achievements layout. Every setContentView overload then finds the list,
 * removes ads and binds the UI, so bindUI always sees listAchievements assigned. The static
 * intent() builder starts this subclass, which holds that wiring.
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
import android.widget.ListView;

import fr.zallatia.spacecorsaJJ.R;

public final class AchievementActivity_
    extends AchievementActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate and setContentView.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievements);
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
        // Must come before bindUI, which dereferences listAchievements.
        listAchievements = ((ListView) findViewById(R.id.listAchievements));
        removeAdd();
        bindUI();
    }

    public static AchievementActivity_.IntentBuilder_ intent(Context context) {
        return new AchievementActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, AchievementActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public AchievementActivity_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * With a non-Activity context the screen is started without a result, so no result comes
         * back to the caller.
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
