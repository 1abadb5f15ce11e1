/*
 * Lets the tween engine read and write a sprite's alpha as a single value.
 */
package com.lorsazo.lanternnoads.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/** Tweens the sprite's alpha, type 0, the only type the title screen uses. */
public class SpriteAccessor implements TweenAccessor<Sprite> {

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		// tweenType is never read, so any type tweens alpha; the return value 1 tells the engine
		// how many slots were filled.
		returnValues[0] = target.getColor().a;
		return 1;
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		target.setAlpha(newValues[0]);
	}
}
