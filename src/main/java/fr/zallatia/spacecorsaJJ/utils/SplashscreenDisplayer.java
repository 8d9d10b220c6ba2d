/*
 * Keeps one splash view in static state, inflates it full-size into a parent ViewGroup, and fades
 * it in and out with 800 ms alpha animations. init must run first with a parent. Later,
 * showSplashscreen re-inits into the stored parent whenever the view has been cleared.
 * hideSplashscreen starts the fade-out, and its end listener hides the view and calls reset, which
 * detaches it. isDisplaying reports a flag that is set when the fade-in starts and cleared when
 * the fade-out starts.
 */
package fr.zallatia.spacecorsaJJ.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import fr.zallatia.spacecorsaJJ.R;

public class SplashscreenDisplayer
{
    /**
     * Kept from init so showSplashscreen can re-inflate into the same container after reset has
     * cleared the view.
     */
    static ViewGroup parentView;
    static View splashscreenView;
    private static Activity context;
    private static boolean isSplashscreenDisplaying = false;
    
    private static Animation showSplashscreenAnim;
    private static Animation hideSplashscreenAnim;
    
    public static void hideSplashscreen()
    {
        if(splashscreenView != null)
        {
            // Setting the view visible before the fade-out makes sure the alpha_out animation is
            // actually seen. The flag goes false at the start of the fade, not at its end.
            splashscreenView.setVisibility(View.VISIBLE);
            splashscreenView.startAnimation(hideSplashscreenAnim);
            isSplashscreenDisplaying = false;
        }
    }

    public static void init(final Activity context,final ViewGroup parentView)
    {
        SplashscreenDisplayer.parentView = parentView;
        SplashscreenDisplayer.context = context;
        
        // Inflating with a null root means the layout params come only from the addView call
        // below, which makes the view MATCH_PARENT in both directions.
        splashscreenView = View.inflate(SplashscreenDisplayer.context, R.layout.spashscreen, null);
        SplashscreenDisplayer.parentView.addView(splashscreenView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        showSplashscreenAnim = AnimationUtils.loadAnimation(SplashscreenDisplayer.context, R.anim.alpha_in);
        // Fill-after keeps the end alpha once the fade-in finishes, so the splash stays fully
        // shown. The fade-out has no fill-after because its end listener sets the view to GONE.
        showSplashscreenAnim.setFillAfter(true);
        showSplashscreenAnim.setDuration(800);
        
        hideSplashscreenAnim = AnimationUtils.loadAnimation(SplashscreenDisplayer.context, R.anim.alpha_out);
        hideSplashscreenAnim.setDuration(800);
        hideSplashscreenAnim.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation)
            {
                
            }
            
            @Override
            public void onAnimationRepeat(Animation animation)
            {
                
            }
            
            @Override
            public void onAnimationEnd(Animation animation)
            {
                splashscreenView.setVisibility(View.GONE);
                // reset clears splashscreenView, so the next showSplashscreen inflates and adds a
                // fresh view through init.
                reset();
            }
        });
    }
    
    public static boolean isDisplaying()
    {
        return isSplashscreenDisplaying;
    }
    
    public static void reset()
    {
        if(splashscreenView != null)
        {
            // Posting delays the removal until the current callback has returned. new Handler()
            // binds to the calling thread's Looper, so reset must run on a thread that has one.
            // The reference is cleared at once, so a show before the removal inflates a new view.
            final View view = splashscreenView;
            splashscreenView = null;
            Handler mHandler = new Handler();            
            mHandler.post(new Runnable() {
            
                @Override
                public void run()
                {
                    parentView.removeView(view);
                }
            });
        }
        isSplashscreenDisplaying = false;
    }

    /**
     * The context is used only when init has to run. parentView must already have been set by an
     * earlier init. Otherwise the addView call inside init fails, and the catch below logs the
     * error.
     */
    public static void showSplashscreen(final Activity context)
    {
        try
        {
            if(splashscreenView == null)
                init(context,parentView);
            
            ImageView img = (ImageView) splashscreenView.findViewById(R.id.splashImg);
            if(Math.random() > 0.5)
                img.setImageResource(R.drawable.bg_splashscreen);
            else
                img.setImageResource(R.drawable.bg_splashscreen);
            
            splashscreenView.setVisibility(View.VISIBLE);
            splashscreenView.startAnimation(showSplashscreenAnim);
            isSplashscreenDisplaying = true;
        }
        catch(Exception e)
        {
            Logs.e("error while showing slash screen", e);
        }
    }
    
}
