package fr.zallatia.spacecorsaJJ.activity.input;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.Config;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * An input event taken on the UI thread and handled later by GameThread, then given back to the
 * pool it came from.
 */
public class InputObject {

	public static final int EVENT_TYPE_TOUCH = 2;
	public static final int EVENT_TYPE_MOGA_KEY = 3;
	public static final int EVENT_TYPE_MOGA_MOTION = 4;

	private final ArrayBlockingQueue<InputObject> pool;

	public int eventType;
	/**
	 * A copy owned by this object: the framework recycles the original after onTouchEvent.
	 */
	public MotionEvent motionEvent;
	public int mogaButonEvent;
	public int mogaButonCode;
	public float mogaMotionX, mogaMotionY;
	public float mogaMotionRX, mogaMotionRY;

	private PointerProperties[] pointerProperties = new PointerProperties[0];
	private PointerCoords[] pointerCoords = new PointerCoords[0];

	public InputObject(ArrayBlockingQueue<InputObject> pool) {
		this.pool = pool;
	}

	public void useEvent(MotionEvent event) {
		motionEvent = MotionEvent.obtain(event);
		eventType = EVENT_TYPE_TOUCH;
	}

	/**
	 * Rebuilds historical sample historyIndex of a move event as an event of its own.
	 */
	public void useEventHistory(MotionEvent event, int historyIndex) {
		int count = event.getPointerCount();
		if (pointerProperties.length < count) {
			pointerProperties = new PointerProperties[count];
			pointerCoords = new PointerCoords[count];
			for (int i = 0; i < count; i++) {
				pointerProperties[i] = new PointerProperties();
				pointerCoords[i] = new PointerCoords();
			}
		}
		for (int i = 0; i < count; i++) {
			event.getPointerProperties(i, pointerProperties[i]);
			event.getHistoricalPointerCoords(i, historyIndex, pointerCoords[i]);
		}
		motionEvent = MotionEvent.obtain(event.getDownTime(), event.getHistoricalEventTime(historyIndex),
				MotionEvent.ACTION_MOVE, count, pointerProperties, pointerCoords, event.getMetaState(),
				event.getButtonState(), event.getXPrecision(), event.getYPrecision(), event.getDeviceId(),
				event.getEdgeFlags(), event.getSource(), event.getFlags());
		eventType = EVENT_TYPE_TOUCH;
	}

	public void useMogaButtonEvent(com.bda.controller.KeyEvent event) {
		mogaButonEvent = event.getAction();
		mogaButonCode = event.getKeyCode();
		eventType = EVENT_TYPE_MOGA_KEY;
	}

	/**
	 * Left stick in mogaMotionX/Y, right stick in mogaMotionRX/RY; the settings can swap them.
	 */
	public void useMogaMotionEvent(com.bda.controller.MotionEvent event) {
		float x = event.getAxisValue(MotionEvent.AXIS_X);
		float y = event.getAxisValue(MotionEvent.AXIS_Y);
		float rx = event.getAxisValue(MotionEvent.AXIS_Z);
		float ry = event.getAxisValue(MotionEvent.AXIS_RZ);
		Config config = ObjectRegistry.INSTANCE.config;
		boolean invert = config != null && config.mogaInvertJoystick;
		mogaMotionX = invert ? rx : x;
		mogaMotionY = invert ? ry : y;
		mogaMotionRX = invert ? x : rx;
		mogaMotionRY = invert ? y : ry;
		eventType = EVENT_TYPE_MOGA_MOTION;
	}

	public void returnToPool() {
		if (motionEvent != null) {
			motionEvent.recycle();
			motionEvent = null;
		}
		eventType = 0;
		pool.add(this);
	}
}
