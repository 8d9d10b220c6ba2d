/*
 * Shows and hides a single slide-in main menu over a parent view group. Its entries launch the
 * ship, mission, achievement, multiplayer and settings screens, or switch the game to the global
 * map. All state is static: showMenu inflates the menu only when none exists, hideMenu plays the
 * exit animation, and the end of that animation removes and clears the view, so the next showMenu
 * rebuilds it with the first entry selected. With a controller connected, a message handler turns
 * the stick's X position into left and right flags, and a timer steps the highlighted entry while
 * a flag is set.
 */
package fr.zallatia.spacecorsaJJ.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.bda.controller.Controller;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.AchievementActivity_;
import fr.zallatia.spacecorsaJJ.activity.MissionActivity_;
import fr.zallatia.spacecorsaJJ.activity.MultiplayerActivity_;
import fr.zallatia.spacecorsaJJ.activity.MyShipActivity_;
import fr.zallatia.spacecorsaJJ.activity.SettingsActivity_;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.util.Timer;
import java.util.TimerTask;

public class MenuDisplayer {
    public static boolean isMenuDisplaying = false;

    static View menuView;
    private static Controller controller;
    private static TranslateAnimation showMenuAnim, hideMenuAnim;

    /**
     * Menu entries in navigation order; curSelectedLayout indexes this array, and mogaEnterMenu
     * clicks the entry at that index.
     */
    static Integer[] layouts = {R.id.layShip,R.id.layMission,R.id.layAchievements,R.id.layMulti,R.id.layConstellation, R.id.laySettings};
    static int curSelectedLayout = 0;
    public static boolean mogaRight = false, mogaLeft = false;
    public static final String MOGA_X_AXIS_HANDLER = "MOGA_X_AXIS_HANDLER";
    /**
     * Stick positions inside ±0.2 count as centred: posX -0.5 sets mogaLeft, 0.1 clears both
     * flags, and 0.3 sets mogaRight.
     */
    public static Handler mogaMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            float posX = message.getData().getFloat(MOGA_X_AXIS_HANDLER);
            mogaLeft = posX < -0.2F;
            mogaRight = posX > 0.2F;
        }
    };
    static Timer scrollTimer = new Timer();
    static TimerTask scrollTask;

    /**
     * Clears the displaying flag at once, while the view itself stays until the exit animation
     * ends; does nothing if no menu has been built.
     */
    public static void hideMenu() {
        if (menuView != null) {
            menuView.startAnimation(hideMenuAnim);
            isMenuDisplaying = false;
        }
    }

    /**
     * Inflates the menu hidden, attaches it to parentGroup, wires each entry's click handler and
     * loads both animations. onHide runs after the exit animation finishes, once the view is gone.
     */
    private static void init(final Context context, final ViewGroup parentGroup, final Runnable onDisplay, final Runnable onHide) {
        curSelectedLayout = 0;
        menuView = View.inflate(context, R.layout.menu_main,null);
        menuView.setVisibility(View.GONE);
        parentGroup.addView(menuView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout layShip = (LinearLayout)menuView.findViewById(R.id.layShip);
        layShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(context, MyShipActivity_.class);
            }
        });
        // The first entry starts selected, matching curSelectedLayout being reset to 0 above.
        layShip.setSelected(true);

        ((LinearLayout)menuView.findViewById(R.id.layMission)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(context, MissionActivity_.class);
            }
        });

        ((LinearLayout)menuView.findViewById(R.id.layAchievements)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(context, AchievementActivity_.class);
            }
        });

        ((LinearLayout)menuView.findViewById(R.id.layMulti)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(context, MultiplayerActivity_.class);
            }
        });

        ((LinearLayout)menuView.findViewById(R.id.layConstellation)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectRegistry.INSTANCE.game.setGlobalMapMode();
                hideMenu();
            }
        });

        ((LinearLayout)menuView.findViewById(R.id.laySettings)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(context, SettingsActivity_.class);
            }
        });
        updateSelectedLayout();

        if (ObjectRegistry.INSTANCE.game.mogaConnected) {
            mogaTimer();
        }

        // Get the animation
        showMenuAnim = (TranslateAnimation)AnimationUtils.loadAnimation(context, R.anim.appear_top);
        hideMenuAnim = (TranslateAnimation)AnimationUtils.loadAnimation(context, R.anim.disappear_top);
        hideMenuAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                menuView.setVisibility(View.GONE);
                // Because reset nulls menuView, the next showMenu calls init again and inflates a
                // new menu.
                reset(parentGroup);

                if (onHide != null) {
                    onHide.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static boolean isDisplaying() {
        return isMenuDisplaying;
    }

    /**
     * Starts the target activity, then slides the menu away.
     */
    static void launch(final Context context, final Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
        hideMenu();
    }

    /**
     * Clicks the highlighted entry. Any failure, such as no menu having been built yet, is caught,
     * so the controller press is ignored.
     */
    public static void mogaEnterMenu() {
        try {
            LinearLayout lay = (LinearLayout) menuView.findViewById(layouts[curSelectedLayout]);
            lay.callOnClick();
        } catch (Exception e) {

        }
    }

    /**
     * After a 300 ms delay, moves the highlight one step every 300 ms for each flag that is set,
     * so holding the stick left steps about three entries per second. The shared timer keeps
     * running after the menu is removed, which is why the task checks menuView.
     */
    public static void mogaTimer() {
        // The task of an earlier call is cancelled, so one task scrolls the menu.
        if (scrollTask != null) {
            scrollTask.cancel();
        }
        // purge drops cancelled tasks from the timer's queue, so replaced tasks do not pile up.
        scrollTimer.purge();

        scrollTask = new TimerTask() {
            @Override
            public void run() {
                ObjectRegistry.INSTANCE.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (menuView == null) {
                            return;
                        }
                        if (mogaLeft) {
                            selectLeft();
                        }
                        if (mogaRight) {
                            selectRight();
                        }
                    }
                });
            }
        };
        scrollTimer.schedule(scrollTask, 300, 300);
    }

    /**
     * Forgets the menu without detaching it from its parent, so the next showMenu builds a new
     * one.
     */
    public static void reset() {
        menuView = null;
    }

    public static void reset(final ViewGroup parentGroup) {
        if (menuView != null) {
            final View shownView = menuView;
            // Removal is posted as a later message instead of being done inside the caller, such
            // as the animation-end callback. shownView is captured because menuView is nulled
            // right after.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    parentGroup.removeView(shownView);
                }
            });
        }
        menuView = null;
        isMenuDisplaying = false;
    }

    /**
     * Wraps around: from index 0 it goes to the last entry, index 5.
     */
    public static void selectLeft() {
        curSelectedLayout--;
        if (curSelectedLayout < 0) {
            curSelectedLayout = layouts.length - 1;
        }
        updateSelectedLayout();
    }

    public static void selectRight() {
        curSelectedLayout++;
        if (curSelectedLayout >= layouts.length) {
            curSelectedLayout = 0;
        }
        updateSelectedLayout();
    }

    /**
     * Reuses an existing menu, so parentGroup and onHide from later calls are ignored until the
     * menu is rebuilt. onDisplay runs on every call, right after the entry animation starts.
     */
    public static void showMenu(Activity context, final ViewGroup parentGroup, final Runnable onDisplay, final Runnable onHide) {
        if (menuView == null) {
            init(context, parentGroup, onDisplay, onHide);
        }
        menuView.setVisibility(View.VISIBLE);
        menuView.startAnimation(showMenuAnim);

        if (onDisplay != null) {
            onDisplay.run();
        }
        isMenuDisplaying = true;
    }

    /**
     * Highlights only when a controller is connected: the selected entry is fully opaque and the
     * others are drawn at 30% alpha. Without a controller, the entries' alpha is left unchanged.
     */
    private static void updateSelectedLayout() {
        if (ObjectRegistry.INSTANCE.game.mogaConnected) {
            for (int i = 0; i < layouts.length; i++) {
                LinearLayout lay = (LinearLayout) menuView.findViewById(layouts[i]);
                if (i == curSelectedLayout) {
                    lay.setAlpha(1f);
                } else {
                    lay.setAlpha(0.3f);
                }
            }
        }
    }
}
