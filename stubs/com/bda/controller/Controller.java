package com.bda.controller;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

/**
 * Stand-in for the Moga controller SDK, which no registry serves. It plays a controller device:
 * its connection, product version, keys and stick are plain state that a test (or nothing, on a
 * phone without a Moga) sets. Untouched, it is a controller that is not connected, with every key
 * up and the stick centred. Key states follow the SDK's convention: 0 is down, 1 is up.
 */
public class Controller {

	private final Map<Integer, Integer> states = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> keys = new HashMap<Integer, Integer>();
	private final Map<Integer, Float> axes = new HashMap<Integer, Float>();

	public static Controller getInstance(Context context) {
		return new Controller();
	}

	public boolean init() {
		return true;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void exit() {
	}

	/** State 1 is the connection (1 connected), state 4 the product version. */
	public int getState(int state) {
		return states.getOrDefault(state, 0);
	}

	public int getKeyCode(int keyCode) {
		return keys.getOrDefault(keyCode, 1);
	}

	public float getAxisValue(int axis) {
		return axes.getOrDefault(axis, 0f);
	}

	public void setState(int state, int value) {
		states.put(state, value);
	}

	public void setKeyCode(int keyCode, int action) {
		keys.put(keyCode, action);
	}

	public void setAxisValue(int axis, float value) {
		axes.put(axis, value);
	}
}
