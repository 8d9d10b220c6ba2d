/*
 * Shows the touch-control help in a fullscreen window with no title bar. After CommonActivity's
 * setup, onCreate inflates the help layout. Every setContentView overload then finds layHelp and
 * gives it a click listener that calls close, so one tap anywhere on it ends the screen. Callers
 * reach it through IntentBuilder_, which wraps an explicit intent for this class.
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

import fr.zallatia.spacecorsaJJ.R;

/**
 * Concrete activity that inflates the help layout; a tap anywhere on it closes the screen.
 */
public final class HelpActivity_
    extends HelpActivity
{


    /**
     * Without layHelp in the layout, no listener is attached and only back closes the screen.
     */
    private void afterSetContentView_() {
        layHelp = findViewById(R.id.layHelp);
        {
            View view = findViewById(R.id.layHelp);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // close only calls finish, so the screen leaves the back stack.
                        close();
                    }

                }
                );
            }
        }
    }

    private void init_(Bundle savedInstanceState) {
        // requestWindowFeature throws once content has been added, so this step has to come before
        // setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload runs the lookup again, so swapping the content keeps layHelp and the
        // listener on the new views.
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

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, HelpActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                // Fallback for a context that is not an Activity: the screen opens, but no result
                // is delivered and requestCode is lost.
                context_.startActivity(intent_);
            }
        }

    }

}
