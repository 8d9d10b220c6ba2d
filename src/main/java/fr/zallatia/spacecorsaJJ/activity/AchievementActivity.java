/*
 * Lists the visible achievements under a header row, and opens a share chooser with localized text
 * when a completed one is tapped. If a MOGA controller is connected at bind time, a timer polls
 * the last stick Y value every SEQUENCE_SPEED ms. It advances a fractional list position and
 * smoothly scrolls whenever the rounded row changes. onMotionEvent writes the shared static
 * mogaYScroll, which the timer task reads on the UI thread. bindUI needs listAchievements to be
 * assigned first, and onDestroy stops the timer.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.content.Intent;
import android.widget.ListView;

import com.bda.controller.MotionEvent;
import com.google.analytics.tracking.android.EasyTracker;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.adapters.AchievementAdapter;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.AchievementItem;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;

import java.util.Timer;
import java.util.TimerTask;

public class AchievementActivity extends CommonActivity
{
    /**
     * Both the initial delay and the period of the MOGA timer, in milliseconds.
     */
    public static final int SEQUENCE_SPEED = 20;
    protected ListView listAchievements;
    private AchievementAdapter adapter;
    //interactions with MOGA
    static int mogaYScroll = 0;
    /**
     * Only completed achievements react to a tap; taps on the others do nothing.
     */
    AchievementClickListener clickListener = new AchievementClickListener()
    {

        @Override
        public void onAchevementClicked(Achievement achievement)
        {
            if (achievement.done)
            {

                // display popup giving user choice of action (mail it, tweet it, etc)
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, ObjectRegistry.INSTANCE.getLocalizedString(R.string.achievementUnlockedMailTitle));
                shareIntent.putExtra(Intent.EXTRA_TEXT, ObjectRegistry.INSTANCE.getLocalizedString(R.string.achievementUnlockedMailTextOne) + " " + achievement.getLocalizedLabel() + " : " + achievement.getLocalizedDesc() + ".");
                startActivity(Intent.createChooser(shareIntent, ObjectRegistry.INSTANCE.getLocalizedString(R.string.achievementUnlockedMailShareAchievement)));
            }
        }
    };
    /**
     * currentListPos is the integer target row, and currentListPosMoga accumulates the fractional
     * movement between rows.
     */
    int currentListPos = 0;
    float currentListPosMoga = 0;
    private Timer mogaTimer;

    public void bindUI()
    {
        adapter = new AchievementAdapter(this, Achievement.getVisibleValues(), clickListener);
        // The header is added before setAdapter, because ListView on older platform versions
        // rejects headers added after an adapter is set.
        listAchievements.addHeaderView(AchievementItem.getHeader(AchievementActivity.this));
        listAchievements.setAdapter(adapter);
        // The timer is only created when a controller is connected at bind time, so mogaTimer can
        // stay null.
        if (ObjectRegistry.INSTANCE.game.mogaConnected) makeItScrollableByMoga(listAchievements);

    }

    /**
     * create sequence scroller to follow Moga input
     */
    public void makeItScrollableByMoga(final ListView view)
    {

        mogaTimer = new Timer();
        mogaTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // The timer runs on its own thread, so list access is posted to the UI thread.
                AchievementActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        int cur = AchievementActivity.this.currentListPos;
                        // mogaYScroll is an int, so this test means exactly zero; the accumulator
                        // then snaps back to the current row and drops any leftover fraction.
                        if (Math.abs(mogaYScroll) < 0.1f)
                        {
                            // reset position
                            AchievementActivity.this.currentListPosMoga = AchievementActivity.this.currentListPos;
                        } else
                        {
                            // Each tick moves by mogaYScroll / 60 rows: full deflection (15) gives
                            // 0.25 row per 20 ms tick, about 12.5 rows per second.
                            AchievementActivity.this.currentListPosMoga = AchievementActivity.this.currentListPosMoga + (float) mogaYScroll / 60f;
                            AchievementActivity.this.currentListPos = Math.round(AchievementActivity.this.currentListPosMoga);
                            // keep position and accumulator within list bounds
                            if (AchievementActivity.this.currentListPos < 0)
                            {
                                AchievementActivity.this.currentListPos = 0;
                                AchievementActivity.this.currentListPosMoga = 0;
                            }
                            // With a header, getAdapter returns the wrapping adapter, so this
                            // count includes the header row.
                            if (AchievementActivity.this.currentListPos >= view.getAdapter().getCount())
                            {
                                AchievementActivity.this.currentListPos = view.getAdapter().getCount() - 1;
                                AchievementActivity.this.currentListPosMoga = AchievementActivity.this.currentListPos;
                            }
                        }

                        // Scrolling only when the row changes avoids restarting the smooth scroll
                        // on every tick.
                        if (AchievementActivity.this.currentListPos != cur)
                            view.smoothScrollToPosition(AchievementActivity.this.currentListPos);
                    }
                });
            }

        }, SEQUENCE_SPEED, SEQUENCE_SPEED);

    }

    @Override
    public void onMotionEvent(MotionEvent event)
    {
        mogaYScroll = (int) (event.getAxisValue(MotionEvent.AXIS_Y) * 15);
    }


    @Override
    public void onStart()
    {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);

    }


    @Override
    public void onStop()
    {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    public void onDestroy()
    {
        // mogaTimer is null when no controller was connected at bind time.
        if (mogaTimer != null) mogaTimer.cancel();
        super.onDestroy();
    }

    public void removeAdd()
    {
        Util.removeAddIfNecessary(this);
    }
}
