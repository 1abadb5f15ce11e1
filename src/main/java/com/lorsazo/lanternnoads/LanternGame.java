/*
 * Runs the game's lifecycle. create loads the saved settings, starts the controller through the
 * platform's resolver and opens the loading screen. pause, resume and dispose pass on to the
 * resolver after the current screen has had its turn. Screens call setScreen to move on, and
 * setScreen frees the screen left behind.
 */
package com.lorsazo.lanternnoads;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.lorsazo.lanternnoads.Assets.AssetsM;
import com.lorsazo.lanternnoads.screens.LoadingScreen;
import com.lorsazo.lanternnoads.utils.Settings;

/**
 * The game itself. Each platform hands in its own ActionResolver, through which the screens reach
 * the controller, video and store.
 */
public class LanternGame extends Game {

	private final ActionResolver actionResolver;

	public LanternGame(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}

	public ActionResolver getActionResolver() {
		return actionResolver;
	}

	@Override
	public void create() {
		// Settings are loaded before any screen is built, so the first screen already sees the
		// saved flags and times.
		Settings.load();
		actionResolver.startController();
		setScreen(new LoadingScreen(this));
	}

	/**
	 * Every screen is made anew when it is opened, so the one that is left is disposed, once the
	 * frame that switched away from it is over.
	 */
	@Override
	public void setScreen(Screen screen) {
		Screen left = getScreen();
		// setScreen is usually called from inside the old screen's own render or input listener.
		// Disposing it at once would leave the rest of that call working on a disposed stage, so
		// the release is posted instead.
		super.setScreen(screen);
		if (left != null)
			Gdx.app.postRunnable(left::dispose);
	}

	@Override
	public void pause() {
		super.pause();
		actionResolver.mogaOnPause();
	}

	@Override
	public void resume() {
		super.resume();
		actionResolver.mogaOnResume();
	}

	@Override
	public void dispose() {
		super.dispose();
		actionResolver.mogaOnDestroy();
		// Assets are disposed last, after the current screen and the controller have been told to
		// stop.
		AssetsM.dispose();
	}
}
