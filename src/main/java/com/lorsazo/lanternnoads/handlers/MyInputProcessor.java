/*
 * Turns arrow-key and P presses and releases into MyInput slot flags, setting a slot on keyDown
 * and clearing it on keyUp.
 */
package com.lorsazo.lanternnoads.handlers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

public class MyInputProcessor extends InputAdapter {

	// Slots: 0 left, 1 right, 2 up, 3 down, 4 the P key
	public boolean keyDown(int k) {
		if (k == Keys.LEFT) MyInput.setKey(0, true);
		if (k == Keys.RIGHT) MyInput.setKey(1, true);
		if (k == Keys.UP) MyInput.setKey(2, true);
		if (k == Keys.DOWN) MyInput.setKey(3, true);
		if (k == Keys.P) MyInput.setKey(4, true);
		// Returns true for every key, mapped or not, so processors after this one in a multiplexer
		// never receive key events.
		return true;
	}
	
	public boolean keyUp(int k) {
		if (k == Keys.LEFT) MyInput.setKey(0, false);
		if (k == Keys.RIGHT) MyInput.setKey(1, false);
		if (k == Keys.UP) MyInput.setKey(2, false);
		if (k == Keys.DOWN) MyInput.setKey(3, false);
		if (k == Keys.P) MyInput.setKey(4, false);
		return true;
	}

}
