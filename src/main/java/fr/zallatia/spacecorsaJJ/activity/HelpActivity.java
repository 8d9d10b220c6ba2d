package fr.zallatia.spacecorsaJJ.activity;

import android.view.View;

/**
 * How to play with the touch controls: what each control of the game screen does. A tap anywhere
 * or back closes it.
 */
public class HelpActivity extends CommonActivity {

    View layHelp;

    void close() {
        finish();
    }
}
