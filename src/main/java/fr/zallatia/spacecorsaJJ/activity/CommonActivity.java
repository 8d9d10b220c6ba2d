package fr.zallatia.spacecorsaJJ.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.bda.controller.Controller;
import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;

/**
 * Base of every screen but the ship pager. Each screen is the Moga controller's listener while it
 * is shown; the controller is paused and resumed with the screen and released when it is
 * destroyed. onCreate adds no content, so subclasses can still request window features after it.
 */
public class CommonActivity extends Activity implements ControllerListener {

    /**
     * Read from other packages (the game thread polls the sticks through the main activity).
     */
    public Controller mogaController;

    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mogaController = Controller.getInstance(this);
        mogaController.init();
        // Created on the UI thread, so the callbacks run there and may touch views.
        mogaController.setListener(this, new Handler());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mogaController.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mogaController.onPause();
    }

    @Override
    protected void onDestroy() {
        mogaController.exit();
        super.onDestroy();
    }

    /**
     * The controller events are ignored unless a screen overrides them.
     */
    @Override
    public void onKeyEvent(KeyEvent event) {
    }

    @Override
    public void onMotionEvent(MotionEvent event) {
    }

    @Override
    public void onStateEvent(StateEvent event) {
    }
}
