/*
 * Shows the StatModule.STAT_ITEMS list through a StatAdapter, and tapping an item opens a share
 * chooser with its label and value. When a Moga controller is connected, a Timer fires every
 * SEQUENCE_SPEED ms and moves the list from the Y axis value that onMotionEvent stores in the
 * static mogaYScroll. The timer task keeps a fractional position accumulator and only scrolls when
 * the rounded index changes. bindUI needs listStatItems assigned beforehand, and onDestroy cancels
 * the timer.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.content.Intent;
import android.widget.ListView;

import com.bda.controller.MotionEvent;
import com.google.analytics.tracking.android.EasyTracker;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.adapters.StatAdapter;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.achievements.StatItem;
import fr.zallatia.spacecorsaJJ.game.achievements.StatModule;
import fr.zallatia.spacecorsaJJ.utils.Logs;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Display statistics about games.
 */
public class StatsActivity extends CommonActivity {

    ListView listStatItems;
    StatAdapter statAdapter;

    /**
     * Delay and period of the Moga timer, in milliseconds.
     */
    public static final int SEQUENCE_SPEED = 20;

    /**
     * Builds a text/plain ACTION_SEND whose body is the localized intro text followed by "label :
     * value", then lets the user pick the app through a chooser.
     */
    public StatClickListener statClickListener = new StatClickListener() {

        @Override
        public void onStatClick(StatItem item) {
            Logs.d("Stat click : " + item.getLoalisedLabel());

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, ObjectRegistry.INSTANCE.getLocalizedString(R.string.statMailTitle));
            sendIntent.putExtra(Intent.EXTRA_TEXT, ObjectRegistry.INSTANCE.getLocalizedString(R.string.statMailText) + " " + item.getLoalisedLabel() + " : " + item.value());
            startActivity(Intent.createChooser(sendIntent, ObjectRegistry.INSTANCE.getLocalizedString(R.string.statShareText)));
        }
    };

    /**
     * listStatItems must already be assigned, because setAdapter is called on it directly.
     */
    public void bindUI() {

        Util.removeAddIfNecessary(this);
        statAdapter = new StatAdapter(this, StatModule.STAT_ITEMS, statClickListener);
        listStatItems.setAdapter(statAdapter);

        if (ObjectRegistry.INSTANCE.game.mogaConnected) {
            makeItScrollableByMoga(listStatItems);
        }
        // Starts the Moga cursor at the top of a freshly bound list.
        currentListPos = 0;
    }

    // Moga scroll must be handled manually to slow down the scroll speed
    static int mogaYScroll = 0;
    /**
     * Rounded list index that the timer last scrolled to.
     */
    int currentListPos = 0;
    /**
     * Fractional accumulator, so that small axis values still add up to a move over several ticks.
     */
    float currentListPosMoga = 0;
    /**
     * Only the latest timer is kept, and onDestroy cancels that one.
     */
    private Timer mogaTimer;

    public void makeItScrollableByMoga(final ListView list) {
        final StatsActivity self = this;
        mogaTimer = new Timer();
        mogaTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's background thread, so the list work is posted
                // to the UI thread.
                self.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int oldPos = currentListPos;
                        // mogaYScroll is an int, so this test only passes at exactly 0. The
                        // accumulator then snaps back to the current index so no fraction is left
                        // over.
                        if (Math.abs(mogaYScroll) < 0.1f) {
                            currentListPosMoga = currentListPos;
                        } else {
                            // Example: full stick gives mogaYScroll 15, which adds 15/60 = 0.25
                            // per tick. That is one item every 4 ticks, or about 12.5 items a
                            // second at 20 ms.
                            currentListPosMoga = currentListPosMoga + ((float) mogaYScroll / (float) 60);
                            currentListPos = Math.round(currentListPosMoga);
                            // The rounded position and the accumulator are kept between 0 and the
                            // adapter's last item.
                            if (currentListPos < 0) {
                                currentListPos = 0;
                                currentListPosMoga = currentListPos;
                            }
                            // With an empty adapter, max(0 - 1, 0) keeps the index at 0 instead of
                            // -1.
                            if (currentListPos >= list.getAdapter().getCount()) {
                                currentListPos = Math.max(list.getAdapter().getCount() - 1, 0);
                                currentListPosMoga = currentListPos;
                            }
                        }
                        // Avoids repeated smoothScrollToPosition calls while the fraction has not
                        // yet reached the next item.
                        if (currentListPos != oldPos)
                            list.smoothScrollToPosition(currentListPos);
                    }
                });
            }
        }, SEQUENCE_SPEED, SEQUENCE_SPEED);
    }

    @Override
    public void onMotionEvent(MotionEvent event) {
        // Scales the axis by 15 and truncates toward zero. Values with magnitude under 1/15 become
        // 0, which makes a dead zone; 0.5 gives 7.
        mogaYScroll = (int) (event.getAxisValue(MotionEvent.AXIS_Y) * 15f);
    }

    @Override
    public void onDestroy() {
        // Stops the timer thread so it no longer posts to a destroyed activity.
        if (mogaTimer != null) mogaTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with activityStop in onStop so analytics can track the visible session.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
