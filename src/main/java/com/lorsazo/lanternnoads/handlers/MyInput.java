/*
 * A static key table that every screen shares; a slot stays set until something clears it.
 */
package com.lorsazo.lanternnoads.handlers;

/**
 * Key state that MyInputProcessor writes and GameScreen reads each frame. Slots: 0 left, 1 right,
 * 2 up, 3 down, 4 the P key.
 */
public class MyInput {

	/**
	 * An index outside 0 to 4 throws.
	 */
	private static final boolean[] keys = new boolean[5];

	public static void setKey(int i, boolean pressed) {
		keys[i] = pressed;
	}

	public static boolean isPressed(int i) {
		return keys[i];
	}
}
