/*
 * Settings screen that copies the shared Config from ObjectRegistry into check boxes and seek
 * bars, then writes the widgets back into that Config when the activity pauses. bindUI needs the
 * widget fields already assigned, which SettingsActivity_ does once its layout is set. The click
 * handlers only change which panels are visible, so nothing reaches Config until applyConfig runs
 * from onPause. Each seek bar holds an offset or scaled form of its setting, and applyConfig
 * undoes bindUI's mapping. The other methods open mail, store, sharing or other screens.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.google.analytics.tracking.android.EasyTracker;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.Config;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsaJJ.utils.UserEngagement;

public class SettingsActivity extends CommonActivity {

    /**
     * Widget fields are package-private and stay null until SettingsActivity_ looks them up; every
     * method here that touches them assumes that has happened.
     */
    SeekBar skbMusic;
    SeekBar skbZoom;
    SeekBar skbJoystickSize;
    SeekBar skbDeadZone;

    CheckBox ckbOverrideJoystick;

    CheckBox ckbVibrate;
    CheckBox ckbMusic;
    CheckBox ckbFx;
    CheckBox ckbHideHud;

    View layMusicVolume;

    View layJoystickSize;
    CheckBox cbInvertJoysticks;

    View layMogaConnected;
    View layMogaNotConnected;


    /**
     * Fills every widget from Config and shows the music volume and joystick size panels only when
     * their switches are on. Setting check states in code does not fire the click listeners, which
     * is why visibility is set directly here.
     */
    public void bindUI() {
        Config config = ObjectRegistry.INSTANCE.config;

        ckbVibrate.setChecked(config.vibrationEnabled);

        ckbMusic.setChecked(config.musicEnabled);
        layMusicVolume.setVisibility(config.musicEnabled ? View.VISIBLE : View.GONE);
        ckbFx.setChecked(config.soundFxEnabled);

        skbMusic.setMax(10);
        // Volume 0.0 to 1.0 maps to progress 0 to 10 with truncation, so 0.75 shows as 7 and is
        // saved back as 0.7.
        skbMusic.setProgress((int) (config.musicVolums * 10));

        skbZoom.setMax(1100);
        // Progress is the zoom shifted by 300, giving a zoom range of -300 to 800; a zoom of 0
        // shows as 300. SeekBar clamps progress to 0..max, so a stored zoom of -400 shows as 0 and
        // is saved back as -300.
        skbZoom.setProgress(config.defaultZoom + 300);

        skbJoystickSize.setMax(300);
        // Size 100 to 400 maps to progress 0 to 300, e.g. 250 shows as 150.
        skbJoystickSize.setProgress(config.joystickSize - 100);
        layJoystickSize.setVisibility(config.overrideJoysickSize ? View.VISIBLE : View.GONE);
        // The bar stays enabled even when the override is off; only its panel's visibility follows
        // the switch.
        skbJoystickSize.setEnabled(true);

        ckbOverrideJoystick.setChecked(config.overrideJoysickSize);

        ckbHideHud.setChecked(config.hideHud);

        if (ObjectRegistry.INSTANCE.game.mogaConnected) {
            layMogaNotConnected.setVisibility(View.GONE);
            layMogaConnected.setVisibility(View.VISIBLE);
        } else {
            layMogaNotConnected.setVisibility(View.VISIBLE);
            layMogaConnected.setVisibility(View.GONE);
        }

        skbDeadZone.setMax(70);
        // Dead zone 0.00 to 0.70 maps to progress 0 to 70, truncated, so 0.255 shows as 25 and is
        // saved back as 0.25.
        skbDeadZone.setProgress((int) (config.deadZoneMoga * 100));
        cbInvertJoysticks.setChecked(config.mogaInvertJoystick);

    }

    public void updateMusic() {
        layMusicVolume.setVisibility(ckbMusic.isChecked() ? View.VISIBLE : View.GONE);
    }

    public void overrideJoystick() {
        layJoystickSize.setVisibility(ckbOverrideJoystick.isChecked() ? View.VISIBLE : View.GONE);
    }

    public void sendFeedback() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.dev_mail), null));
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Space corsair");

        startActivity(Intent.createChooser(emailIntent, "Space corsair"));
        // The achievement is reported as soon as the chooser is launched, whether or not a mail is
        // actually sent.
        AchievementEventListener.onSendEmailToDev();
    }

    void rateTheApp() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=" + getString(R.string.app_package)));
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No app can open the store link on this device.
        }
    }

    void showCredits() {
        startActivity(new Intent(this, CreditsActivity_.class));
    }

    void showStats() {
        startActivity(new Intent(this, StatsActivity_.class));
    }

    void askForHelp() {
        startActivity(new Intent(this, HelpActivity_.class));
    }

    void mogaHelp() {
        startActivity(new Intent(this, MogaHelpActivity_.class));
    }

    void share() {
        UserEngagement.proposeShare(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }


    /**
     * Inverse of bindUI's mappings. Every field is written even when its panel is hidden, so the
     * joystick size is kept while the override is off.
     */
    private void applyConfig() {
        Config config = ObjectRegistry.INSTANCE.config;

        config.vibrationEnabled = ckbVibrate.isChecked();
        config.musicEnabled = ckbMusic.isChecked();
        config.soundFxEnabled = ckbFx.isChecked();
        config.musicVolums = skbMusic.getProgress() / 10f;
        config.defaultZoom = skbZoom.getProgress() - 300;
        config.overrideJoysickSize = ckbOverrideJoystick.isChecked();
        config.joystickSize = 100 + skbJoystickSize.getProgress();
        config.hideHud = ckbHideHud.isChecked();
        config.deadZoneMoga = skbDeadZone.getProgress() / 100f;
        // accelMoga follows the dead zone: a dead zone of 0.20 gives 0.35.
        config.accelMoga = config.deadZoneMoga + 0.15f;
        config.mogaInvertJoystick = cbInvertJoysticks.isChecked();

        config.setDirty(true);
        config.validate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause means leaving the screen by any route commits the edits; there is no
        // cancel path.
        applyConfig();
    }
}
