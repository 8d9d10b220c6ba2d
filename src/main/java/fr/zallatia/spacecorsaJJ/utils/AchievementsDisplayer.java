/*
 * Shows an in-game banner for a newly earned achievement by sliding it down into a parent view
 * group, and hides it again. All state is static: one banner view, the group it was added to, two
 * slide animations and a displaying flag, so at most one banner exists at a time. showAchievement
 * calls init when no banner is held, which inflates it, attaches it and builds the animations. It
 * then fills in the banner and starts the slide-in. hideAchievement slides it out, and the end of
 * that animation hides it and calls reset, which drops the banner so the next show inflates a
 * fresh one.
 */
package fr.zallatia.spacecorsaJJ.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.AchievementActivity_;
import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;

/**
 * Permets d'afficher l'acheivement en cours
 */
public class AchievementsDisplayer {
    static ViewGroup parentView;
    static View achievementView;

    /**
     * Both animations are rebuilt by every init, and the hide listener keeps the group passed to
     * that init.
     */
    private static TranslateAnimation showAchievementAnim;
    private static TranslateAnimation hideAchievementAnim;

    /**
     * Set by showAchievement and cleared by hideAchievement and reset, before any animation has
     * finished.
     */
    private static boolean isAchievementDisplaying = false;

    public static void hideAchievement() {
        if (achievementView != null) {
            // The flag is cleared at once, while the banner keeps sliding for 800 ms until the
            // listener below removes it.
            achievementView.startAnimation(hideAchievementAnim);
            isAchievementDisplaying = false;
        }
    }

    private static void init(final Activity activity, final ViewGroup parentView) {
        AchievementsDisplayer.parentView = parentView;
        achievementView = View.inflate(activity, R.layout.achievement_ingame, null);
        achievementView.setVisibility(View.GONE);

        parentView.addView(achievementView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Y moves from -100 to 0 pixels, so the banner starts 100 px above its place; fill-after
        // keeps it at the end position.
        showAchievementAnim = new TranslateAnimation(0, 0, -100, 0);
        showAchievementAnim.setFillAfter(true);
        showAchievementAnim.setDuration(800);

        // There is no fill-after here, so the view would snap back at the end; the listener hides
        // it first.
        hideAchievementAnim = new TranslateAnimation(0, 0, 0, -100);
        hideAchievementAnim.setDuration(800);
        hideAchievementAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                achievementView.setVisibility(View.GONE);
                // This detaches the banner from the group given to init and nulls the reference,
                // so a later show calls init again.
                AchievementsDisplayer.reset(parentView);
            }
        });
    }

    public static boolean isDisplaying() {
        return isAchievementDisplaying;
    }

    public static void reset(final ViewGroup group) {
        if (achievementView != null) {
            // Removal runs later on this thread's looper, but the banner reference and the
            // displaying flag below are cleared at once.
            final View view = achievementView;
            achievementView = null;
            // The no-argument Handler binds to the calling thread's looper, so reset must run on a
            // thread that has one, such as the UI thread.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    group.removeView(view);
                }
            });
        }
        // This is cleared even when no banner was held.
        isAchievementDisplaying = false;
    }


    public static void showAchievement(final Activity activity, Achievement achievement, final ViewGroup parentView) {
        // When a banner already exists, the parentView argument is ignored and the banner stays in
        // its first group.
        if (achievementView == null) {
            init(activity, parentView);
        }

        ImageView image = (ImageView) achievementView.findViewById(R.id.imgAchivement);
        image.setImageResource(achievement.drawable);

        TextView name = (TextView) achievementView.findViewById(R.id.txtAchievementName);
        TextView description = (TextView) achievementView.findViewById(R.id.txtAchievementDesc);
        Button btn = (Button) achievementView.findViewById(R.id.btnAchievements);

        name.setText(achievement.name);
        description.setText(achievement.desc);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AchievementActivity_.class);
                activity.startActivity(intent);
                achievementView.setVisibility(View.GONE);
                // The static parentView is used because it is the group the banner was actually
                // added to in init.
                reset(AchievementsDisplayer.parentView);
            }
        });

        achievementView.setVisibility(View.VISIBLE);
        // Calling this while a banner is shown replaces its content and restarts the slide-in.
        achievementView.startAnimation(showAchievementAnim);
        isAchievementDisplaying = true;
    }
}
