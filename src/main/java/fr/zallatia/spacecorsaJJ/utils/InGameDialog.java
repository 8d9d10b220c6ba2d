/*
 * Builds full-screen translucent in-game dialogs: a yes/no confirmation spoken by the droid
 * character, and a one-button message with any portrait and speaker name. Both follow the same
 * steps: reset the controller scroll force, inflate a layout, fill in the portrait, name and HTML
 * message, then attach the text area to a repeating scroll timer that stops when the dialog is
 * dismissed. Because there is a single static timer, only the most recently opened dialog scrolls
 * from the controller. Button labels switch to their controller variants when a controller is
 * connected.
 */
package fr.zallatia.spacecorsaJJ.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.util.Timer;
import java.util.TimerTask;

public class InGameDialog {

    /**
     * Shared by every dialog. Each call to makeItScrollableByMoga replaces it, and
     * cancelScrollOnDismiss captures whichever timer is current at that moment, so it must run
     * right after makeItScrollableByMoga.
     */
    private static Timer scrollTimer;

    /**
     * Shows the confirmation and returns the dialog already shown. Confirm dismisses the dialog
     * and then runs onValid. The Cancel button and a system cancel such as Back both dismiss the
     * dialog and run onCancel when it is non-null.
     */
    public static Dialog confirm(final Context context,int msg, final Runnable onValid, final Runnable onCancel) {
        //Reset
        ObjectRegistry.INSTANCE.mainActivity.scrollForceMoga = 0;

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ingame_confirm_dialog);

        ImageView imgFace = (ImageView) dialog.findViewById(R.id.imgFace);
        imgFace.setBackgroundResource(R.drawable.character_droid);

        TextView txtCharName = (TextView) dialog.findViewById(R.id.txtCharName);
        txtCharName.setText(R.string.characterDroidHelp);

        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        // msg is a resource id resolved through the registry, and the result is parsed as HTML, so
        // markup in the string is rendered.
        txtMessage.setText(Html.fromHtml(ObjectRegistry.INSTANCE.getLocalizedString(msg)));

        RelativeLayout layText = (RelativeLayout) dialog.findViewById(R.id.layTextAndButon);
        // Order matters: the timer is created first so that cancelScrollOnDismiss binds to this
        // dialog's timer and stops it when the dialog closes.
        makeItScrollableByMoga(layText);
        cancelScrollOnDismiss(dialog);

        final Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null)
                    onCancel.run();
            }
        });

        final Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onValid.run();
            }
        });

        if (ObjectRegistry.INSTANCE.game.mogaConnected) {
            btnCancel.setText(R.string.cancelMoga);
            btnConfirm.setText(R.string.okMoga);
        } else {
            btnCancel.setText(R.string.cancel);
            btnConfirm.setText(R.string.ok);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                if (onCancel != null)
                    onCancel.run();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * After a 50 ms delay, polls the shared controller scroll force every 50 ms and scrolls the
     * view by that many pixels on the UI thread. A force of 4 moves the text 80 px per second. A
     * null view starts nothing and leaves any earlier timer running.
     */
    public static void makeItScrollableByMoga(final View view) {
        if (view != null) {
            // one dialog scrolls at a time: the previous dialog's timer would post forever
            if (scrollTimer != null) scrollTimer.cancel();
            scrollTimer = new Timer();
            TimerTask scrollTask = new TimerTask() {
                @Override
                public void run() {
                    ObjectRegistry.INSTANCE.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ObjectRegistry.INSTANCE.mainActivity.scrollForceMoga != 0) {
                                view.scrollBy(0, ObjectRegistry.INSTANCE.mainActivity.scrollForceMoga);
                            }
                        }
                    });
                }
            };
            scrollTimer.schedule(scrollTask, 50, 50);
        }
    }

    private static void cancelScrollOnDismiss(Dialog dialog) {
        // The timer is read now rather than at dismiss time, so a later dialog that replaces
        // scrollTimer cannot make this listener cancel the wrong timer.
        final Timer timer = scrollTimer;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (timer != null) timer.cancel();
            }
        });
    }

    public static Dialog show(final Context context,int name, int drawable,int msg, final Runnable onValid) {
        return show(context, context.getString(name), drawable, context.getString(msg), onValid);
    }

    /**
     * Shows a single-button dialog with the given portrait, speaker name and HTML message. Both
     * the Close button and a system cancel run onValid when it is non-null, so callers see one
     * outcome however the dialog closes.
     */
    public static Dialog show(final Context context, String name, int drawable, String msg, final Runnable onValid) {
        //Reset
        ObjectRegistry.INSTANCE.mainActivity.scrollForceMoga = 0;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ingame_dialog);

        ImageView imgFace = (ImageView) dialog.findViewById(R.id.imgFace);
        imgFace.setBackgroundResource(drawable);

        TextView txtCharName = (TextView) dialog.findViewById(R.id.txtCharName);
        txtCharName.setText(name);

        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(Html.fromHtml(msg));

        RelativeLayout layText = (RelativeLayout) dialog.findViewById(R.id.layTextAndButon);
        makeItScrollableByMoga(layText);
        cancelScrollOnDismiss(dialog);

        final Button btnClose = (Button) dialog.findViewById(R.id.btnCancel);
        if (ObjectRegistry.INSTANCE.game.mogaConnected)
            btnClose.setText(R.string.closeMoga);
        else
            btnClose.setText(R.string.close);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onValid != null)
                    onValid.run();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onValid != null)
                    onValid.run();
            }
        });

        dialog.show();
        return dialog;
    }
}
