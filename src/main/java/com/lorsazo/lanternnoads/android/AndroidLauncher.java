/*
 * Android entry point: a libGDX activity that runs LanternGame with an AndroidResolver built on
 * this activity.
 */
package com.lorsazo.lanternnoads.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lorsazo.lanternnoads.LanternGame;

/**
 * The activity the manifest launches: it hands the game, with a resolver built on itself, to libGDX.
 */
public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default configuration is used, so nothing of the backend is tuned here.
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new LanternGame(new AndroidResolver(this)), config);
	}
}
