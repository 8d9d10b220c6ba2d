/*
 * Uses SharedPrefs flags and counters to decide when to ask the player for a rating and when to
 * show the changelog for a new version, and builds the share intent.
 * APPLICATION_FIRST_INSTALL_DONE is shared state: proposeRate sets it, and
 * isNewVersionAndNotFirstStart reads it. A per-version flag under SHOW_VERSION_PREFIX marks a
 * version as already announced. CURRENT_VERSION and PREVIOUS_VERSION hold the last two recorded
 * versions, and UpgradeManager reads CURRENT_VERSION as the version from before an update.
 */
package fr.zallatia.spacecorsaJJ.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.storage.SharedPrefs;

public class UserEngagement
{

    private final static String PREFS_LAUNCH_COUNT = "rate_launchcount";
    private final static String PREFS_DATE_FIRST_LAUNCH = "rate_datefirstlaunch";
    private final static String PREFS_DONT_SHOW_AGAIN = "rate_dontshowagain";
    private final static String APPLICATION_FIRST_INSTALL_DONE = "app_first_install";

    public final static String CURRENT_VERSION = "current_version";
    public final static String PREVIOUS_VERSION = "previous_version";
    public final static String SHOW_VERSION_PREFIX = "show_version_update_";
    
    /**
     * With these values, a prompt needs at least two counted launches and at least one hour since
     * the recorded first launch.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 2;

    private static final int HOURS_AFTER_INSTALL = 1;

    private static String getShareMessage(Context context)
    {
        String content = AssetsFileReader.read(context, "templates/share.tpl");
        // Both placeholders are replaced before Html.fromHtml parses the template. toString then
        // drops the styling spans and leaves plain text.
        return Html.fromHtml(content.replace("[appName]", context.getString(R.string.app_name)).replace("[appPackage]", context.getString(R.string.app_package))).toString();
    }

    private static boolean isFirstInstall(Context context)
    {
        // The install counts as first until proposeRate writes this flag as true.
        return !SharedPrefs.getBoolean(context, APPLICATION_FIRST_INSTALL_DONE);
    }

    public static boolean isNewVersion(Context context, String version)
    {
        // A version counts as new until its SHOW_VERSION_PREFIX flag has been written as true.
        return !SharedPrefs.getBoolean(context, SHOW_VERSION_PREFIX + version);
    }

    public static boolean isNewVersionAndNotFirstStart(Context context)
    {
        String version = context.getString(R.string.app_version);
        
        // On a first install, the current version is marked as seen and stored as both current and
        // previous, so neither the changelog nor migrations run for it. This branch does not set
        // APPLICATION_FIRST_INSTALL_DONE, so it repeats until proposeRate does.
        if (isFirstInstall(context))
        {
            SharedPrefs.editBoolean(context, SHOW_VERSION_PREFIX + version, true);
            SharedPrefs.editString(context, UserEngagement.CURRENT_VERSION, version);
            SharedPrefs.editString(context, UserEngagement.PREVIOUS_VERSION, version);
            return false;
        }
        else
        {
            if (isNewVersion(context, version))
            {
                // Nothing is written in this case, so repeated calls keep returning true until
                // proposeVersionUpdate records the version.
                return true;
            }
        }
        return false;
    }

    /**
     * Call this on every game launch. If our conditions are met, it will prompt the user to rate us. If
     * instead they choose never show again, it won't prompt them again.
     */
    public static void proposeRate(final Context context)
    {
        // Perhaps the first time here...
        if (isFirstInstall(context))
        {
            // The first launch only sets this flag, so launch counting and the first-launch date
            // begin on the next start.
            SharedPrefs.editBoolean(context, APPLICATION_FIRST_INSTALL_DONE, true);
            Logs.d("first install");
            return;
        }

        // They've already seen the dialog and given an answer.
        if (SharedPrefs.getBoolean(context, PREFS_DONT_SHOW_AGAIN))
        {
            Logs.d("don't show again");
            return;
        }

        // Increment launch counter
        int launchCount = SharedPrefs.getInt(context, PREFS_LAUNCH_COUNT);
        // A stored count of zero or less is treated as no earlier launch, so counting restarts at
        // 1.
        launchCount = (launchCount > 0) ? launchCount + 1 : 1;
        SharedPrefs.editInt(context, PREFS_LAUNCH_COUNT, launchCount);

        // Get date of first launch
        Long dateFirstLaunch = SharedPrefs.getLong(context, PREFS_DATE_FIRST_LAUNCH);
        if (dateFirstLaunch <= 0)
        {
            dateFirstLaunch = System.currentTimeMillis();
            SharedPrefs.editLong(context, PREFS_DATE_FIRST_LAUNCH, dateFirstLaunch);
        }
        Logs.d("launch_count = " + launchCount);

        // Wait at least n hours before opening
        if (launchCount >= LAUNCHES_UNTIL_PROMPT)
        {
            // The delay is 1 × 60 × 60 × 1000 = 3,600,000 ms. For example, if the first date was
            // recorded at time T, a second counted launch at T+30 min does not prompt, but a later
            // one after T+1 h does. Only the count is reset after prompting, so the next prompt
            // needs two more counted launches, and the hour condition already holds.
            if (System.currentTimeMillis() >= dateFirstLaunch + (HOURS_AFTER_INSTALL * 60 * 60 * 1000))
            {
                showRateDialog(context);
                SharedPrefs.editInt(context, PREFS_LAUNCH_COUNT, 0);
            }
        }
    }

    public static void proposeShare(Context context)
    {
        // ACTION_SEND wrapped in a chooser lets the player pick which app shares the text.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getShareMessage(context));
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.share)));
    }

    public static void proposeVersionUpdate(Context context)
    {
        String version = context.getString(R.string.app_version);
        if (isNewVersionAndNotFirstStart(context))
        {
            // Only the first entry of the app_changelog array is shown.
            InGameDialog.show(context, context.getString(R.string.characterDroidHelp), R.drawable.character_droid,
                    context.getResources().getStringArray(R.array.app_changelog)[0], null);
            SharedPrefs.editBoolean(context, SHOW_VERSION_PREFIX + version, true);
            // PREVIOUS_VERSION must copy the old CURRENT_VERSION before the next line overwrites
            // it. In the reverse order, both would hold the new version.
            SharedPrefs.editString(context, UserEngagement.PREVIOUS_VERSION, SharedPrefs.getString(context, UserEngagement.CURRENT_VERSION));
            SharedPrefs.editString(context, UserEngagement.CURRENT_VERSION, version);
        }
    }

    /**
     * Shows the dialog asking the user to rate the app.
     * 
     * @param context
     */
    private static void showRateDialog(final Context context)
    {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ingame_rate_dialog);

        TextView txtRate = (TextView) dialog.findViewById(R.id.txtRate);
        txtRate.setText(context.getString(R.string.rateThisAppMessage));

        Button btnRate = (Button) dialog.findViewById(R.id.btnRate);
        btnRate.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                try
                {
                    // The dialog is dismissed after this whether or not a store app opened.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getString(R.string.app_package))));
                } catch (ActivityNotFoundException e)
                {
                    // No app can open the store link on this device.
                }
                dialog.dismiss();
            }
        });

        CheckBox ckbDoNotShowAgain = (CheckBox) dialog.findViewById(R.id.ckbDoNotShowAgain);
        ckbDoNotShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {

                // The preference is written on every change, so unticking the box sets it back to
                // false and proposeRate keeps prompting.
                SharedPrefs.editBoolean(context, PREFS_DONT_SHOW_AGAIN, isChecked);
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
