package com.bda.controller;

import android.content.Context;
import android.os.Handler;
import android.util.SparseIntArray;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the MOGA game controller SDK's Controller: the app's link to a Bluetooth gamepad.
 * No gamepad is paired here, so it reports no controller connected until events are fed to it
 * with {@link #feed(KeyEvent)}, {@link #feed(MotionEvent)} or {@link #feed(StateEvent)} (by the
 * host or a test), as the gamepad would send them. Every initialised, resumed Controller then
 * delivers them to its listener on the Handler it was given; getState and getAxisValue answer
 * from the last events.
 */
public class Controller {

	/** The one gamepad: its last states and stick position. */
	private static final SparseIntArray states = new SparseIntArray();
	private static volatile MotionEvent lastMotion = new MotionEvent(0f, 0f, 0f, 0f);
	private static final CopyOnWriteArrayList<Controller> controllers = new CopyOnWriteArrayList<Controller>();

	private ControllerListener listener;
	private Handler handler;
	private boolean resumed;

	private Controller() {
	}

	public static Controller getInstance(Context context) {
		return new Controller();
	}

	/** Binds to the controller service; always there, so true. */
	public boolean init() {
		if (!controllers.contains(this)) {
			controllers.add(this);
		}
		return true;
	}

	public void setListener(ControllerListener listener, Handler handler) {
		this.listener = listener;
		this.handler = handler;
	}

	/** A connected gamepad sends its connection state again to a resumed listener. */
	public void onResume() {
		resumed = true;
		if (getState(StateEvent.STATE_CONNECTION) == StateEvent.ACTION_CONNECTED) {
			deliver(new StateEvent(StateEvent.STATE_CONNECTION, StateEvent.ACTION_CONNECTED));
		}
	}

	public void onPause() {
		resumed = false;
	}

	public void exit() {
		resumed = false;
		listener = null;
		controllers.remove(this);
	}

	/** The last value of that state; 0 (disconnected, false) before any. */
	public int getState(int state) {
		synchronized (states) {
			return states.get(state, 0);
		}
	}

	public float getAxisValue(int axis) {
		return lastMotion.getAxisValue(axis);
	}

	public static void feed(KeyEvent event) {
		for (Controller c : controllers) {
			c.deliver(event);
		}
	}

	public static void feed(MotionEvent event) {
		lastMotion = event;
		for (Controller c : controllers) {
			c.deliver(event);
		}
	}

	public static void feed(StateEvent event) {
		synchronized (states) {
			states.put(event.getState(), event.getAction());
		}
		if (event.getState() == StateEvent.STATE_CONNECTION
				&& event.getAction() == StateEvent.ACTION_DISCONNECTED) {
			lastMotion = new MotionEvent(0f, 0f, 0f, 0f);
		}
		for (Controller c : controllers) {
			c.deliver(event);
		}
	}

	private void deliver(final Object event) {
		final ControllerListener l = listener;
		if (!resumed || l == null || handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (event instanceof KeyEvent) {
					l.onKeyEvent((KeyEvent) event);
				} else if (event instanceof MotionEvent) {
					l.onMotionEvent((MotionEvent) event);
				} else {
					l.onStateEvent((StateEvent) event);
				}
			}
		});
	}
}
