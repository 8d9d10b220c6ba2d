package com.bda.controller;

/**
 * Stand-in for the MOGA game controller SDK's state event: a state id and its new value.
 */
public class StateEvent {

	public static final int STATE_CONNECTION = 1;
	public static final int STATE_POWER_LOW = 2;
	public static final int STATE_CURRENT_PRODUCT_VERSION = 4;

	/** Values of STATE_CONNECTION. */
	public static final int ACTION_DISCONNECTED = 0;
	public static final int ACTION_CONNECTED = 1;
	public static final int ACTION_CONNECTING = 2;
	/** Values of STATE_POWER_LOW. */
	public static final int ACTION_FALSE = 0;
	public static final int ACTION_TRUE = 1;
	/** Values of STATE_CURRENT_PRODUCT_VERSION. */
	public static final int ACTION_VERSION_MOGA = 0;
	public static final int ACTION_VERSION_MOGAPRO = 1;

	private final int state;
	private final int action;

	public StateEvent(int state, int action) {
		this.state = state;
		this.action = action;
	}

	public int getState() {
		return state;
	}

	public int getAction() {
		return action;
	}
}
