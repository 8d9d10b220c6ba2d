package com.bda.controller;

/**
 * Stand-in for the MOGA game controller SDK's stick event: the position of both sticks, each axis
 * from -1 to 1. Axis ids are Android's (left stick AXIS_X/AXIS_Y, right stick AXIS_Z/AXIS_RZ).
 */
public class MotionEvent {

	public static final int AXIS_X = android.view.MotionEvent.AXIS_X;
	public static final int AXIS_Y = android.view.MotionEvent.AXIS_Y;
	public static final int AXIS_Z = android.view.MotionEvent.AXIS_Z;
	public static final int AXIS_RZ = android.view.MotionEvent.AXIS_RZ;

	private final float x, y, z, rz;

	public MotionEvent(float x, float y, float z, float rz) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.rz = rz;
	}

	/** Any other axis answers 0. */
	public float getAxisValue(int axis) {
		switch (axis) {
		case AXIS_X:
			return x;
		case AXIS_Y:
			return y;
		case AXIS_Z:
			return z;
		case AXIS_RZ:
			return rz;
		default:
			return 0f;
		}
	}
}
