package com.bda.controller;

/**
 * Stand-in for the MOGA game controller SDK's listener interface: what a Controller delivers its
 * key, motion and state events to.
 */
public interface ControllerListener {

	void onKeyEvent(KeyEvent event);

	void onMotionEvent(MotionEvent event);

	void onStateEvent(StateEvent event);
}
