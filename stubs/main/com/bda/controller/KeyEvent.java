package com.bda.controller;

/**
 * Stand-in for the MOGA game controller SDK's button event. Actions and key codes are Android's
 * (android.view.KeyEvent ACTION_DOWN/ACTION_UP, KEYCODE_BUTTON_A, KEYCODE_DPAD_LEFT...).
 */
public class KeyEvent {

	public static final int ACTION_DOWN = android.view.KeyEvent.ACTION_DOWN;
	public static final int ACTION_UP = android.view.KeyEvent.ACTION_UP;

	private final int action;
	private final int keyCode;

	public KeyEvent(int action, int keyCode) {
		this.action = action;
		this.keyCode = keyCode;
	}

	public int getAction() {
		return action;
	}

	public int getKeyCode() {
		return keyCode;
	}
}
