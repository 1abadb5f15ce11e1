/*
 * A Robolectric shadow that answers true to AndroidGraphics' GLES 2.0 check, so the backend can
 * build its view in tests.
 */
package com.lorsazo.lanternnoads.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.backends.android.AndroidGraphics;

/** AndroidGraphics asks native EGL whether GLES 2.0 is there; under Robolectric it is taken as there. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
