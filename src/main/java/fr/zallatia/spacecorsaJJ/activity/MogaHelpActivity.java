package fr.zallatia.spacecorsaJJ.activity;

import android.widget.ImageView;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.moga.MogaVersion;

/**
 * Shows the map of the Moga controller's buttons, for the model the game detected. A tap closes it.
 */
public class MogaHelpActivity extends CommonActivity {

    ImageView imgMogaControls;

    /**
     * The Pocket has its own map; the Pro map is shown for a Pro and when the model is not known.
     */
    void bind() {
        Main main = ObjectRegistry.INSTANCE.mainActivity;
        if (main != null && main.mogaVersion == MogaVersion.MOGA_POCKET) {
            imgMogaControls.setImageResource(R.drawable.moga_controls_pocket);
        } else {
            imgMogaControls.setImageResource(R.drawable.moga_controls_pro);
        }
    }

    void close() {
        finish();
    }
}
