package fr.zallatia.spacecorsaJJ.activity;

import android.view.View;

/**
 * The game's credits. A tap anywhere or back closes it.
 */
public class CreditsActivity extends CommonActivity {

    View layCredits;

    void close() {
        finish();
    }
}
