/*
 * Point-in-rectangle test with inclusive bounds.
 */
package com.lorsazo.lanternnoads.utils;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {

	/** A point on the rectangle's edge counts as inside. */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		// E.g. a 10 x 10 rectangle at (0, 0) holds (10, 5) but not (10.01, 5).
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
