/*
 * Reports player progress and item events to Google Analytics through EasyTracker's shared
 * tracker. The integer constants are custom dimension and metric slot indices. Each method sets
 * one or more slots and then sends a view hit so those values go out with it. updateTrackerValue
 * reads level, credits, completed achievements, finished missions and equipped gear from the
 * ObjectRegistry singleton. Any exception there is logged and not passed on to the caller.
 */
package fr.zallatia.spacecorsaJJ.utils;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;

public class Analytics {
    /**
     * Dimension slots, passed only to setCustomDimension.
     */
    private static final int PLAYER_LEVEL = 1;
    private static final int PLAYER_GEAR_LASER = 4;
    private static final int PLAYER_GEAR_MISSILE = 5;
    private static final int PLAYER_GEAR_SHIELD = 6;
    private static final int PLAYER_GEAR_BOOSTER = 7;
    private static final int PLAYER_GEAR_HYPERDRIVE = 8;
    private static final int OBJECT_LOOTED = 10;
    private static final int OBJECT_BOUGHT = 11;

    /**
     * Metric slots, passed only to setCustomMetric, so matching numbers with the dimension slots
     * above do not collide in this code.
     */
    private static final int METRIC_PLAYER_LEVEL = 1;
    private static final int METRIC_PLAYER_MONEY = 2;
    private static final int METRIC_PLAYER_INAPP_MONEY = 3;
    private static final int METRIC_PLAYER_NUMBER_ACHIEVEMENTS = 4;
    private static final int METRIC_PLAYER_COMPLETED_MISSION_COUNT = 5;

    /**
     * Appelé lorsque l'utilisateur achète un nouvel obet
     *
     * @param type
     */
    public static void onObjectBought(SpaceObjectType type) {
        Tracker tracker = EasyTracker.getTracker();
        // The type's toString is the reported value, and the sendView that follows carries it.
        tracker.setCustomDimension(OBJECT_BOUGHT, type.toString());
        tracker.sendView();
    }

    /**
     * Appelé lorsque l'utilisateur récupère un nouvel objet
     *
     * @param type
     */
    public static void onObjectLooted(SpaceObjectType type) {
        Tracker tracker = EasyTracker.getTracker();
        tracker.setCustomDimension(OBJECT_LOOTED, type.toString());
        tracker.sendView();
    }

    /**
     * Met à jour les dimensions et métriques trackées
     */
    public static void updateTrackerValue() {
        try {
            Tracker tracker = EasyTracker.getTracker();
            // The level is widened to long for the metric setter, and the same level is also sent
            // as text in dimension slot 1 below.
            tracker.setCustomMetric(METRIC_PLAYER_LEVEL, (long) ObjectRegistry.INSTANCE.game.playerInfo.level);
            tracker.setCustomMetric(METRIC_PLAYER_MONEY, ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCredit());
            tracker.setCustomMetric(METRIC_PLAYER_INAPP_MONEY, ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCreditInApp());
            tracker.setCustomMetric(METRIC_PLAYER_NUMBER_ACHIEVEMENTS, (long) Achievement.getCompletedCount());
            tracker.setCustomMetric(METRIC_PLAYER_COMPLETED_MISSION_COUNT, (long) ObjectRegistry.INSTANCE.missionRepository.doneMissions.size());

            // Concatenating with an empty string turns level 12 into the text "12".
            tracker.setCustomDimension(PLAYER_LEVEL, "" + ObjectRegistry.INSTANCE.game.playerInfo.level);
            // A null gear slot throws here, which skips sendView, so no hit is sent for this
            // update.
            tracker.setCustomDimension(PLAYER_GEAR_LASER, ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser.toString());
            tracker.setCustomDimension(PLAYER_GEAR_MISSILE, ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile.toString());
            tracker.setCustomDimension(PLAYER_GEAR_SHIELD, ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield.toString());
            tracker.setCustomDimension(PLAYER_GEAR_BOOSTER, ObjectRegistry.INSTANCE.game.playerInfo.playerGear.booster.toString());
            tracker.setCustomDimension(PLAYER_GEAR_HYPERDRIVE, ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine.toString());
            tracker.sendView();
        } catch (Exception e) {
            // Metrics already set before the failure are not undone.
            Logs.e("erreur mise à jour variable analytics", e);
        }
    }
}
