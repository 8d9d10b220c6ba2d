package fr.zallatia.spacecorsaJJ.utils;

import org.acra.ACRA;

/**
 * Handle exception that players can be faced to
 */
public class ExceptionHandler {

    public static void handle(final Exception e) {
        e.printStackTrace();
    }

    public static void handleOnCloud(final Exception e) {
        e.printStackTrace();
        // Also sends a report through ACRA without stopping the app.
        ACRA.getErrorReporter().handleSilentException(e);
    }
}
