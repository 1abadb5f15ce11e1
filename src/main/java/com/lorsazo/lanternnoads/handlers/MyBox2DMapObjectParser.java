/*
 * Adds nothing to the library parser; the unit scale converts map units into world units while
 * objects are parsed.
 */
package com.lorsazo.lanternnoads.handlers;

import net.dermetfan.gdx.physics.box2d.Box2DMapObjectParser;

/**
 * Builds the Box2D bodies, fixtures and joints of a level from its Tiled map objects.
 */
public class MyBox2DMapObjectParser extends Box2DMapObjectParser {

	public MyBox2DMapObjectParser(float unitScale) {
		super(unitScale);
	}
}
