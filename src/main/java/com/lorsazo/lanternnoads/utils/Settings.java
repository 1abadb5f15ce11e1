/*
 * Static settings shared by the whole game. load copies the stored preferences into the fields,
 * using defaults for missing keys, and save writes every field back and flushes. Screens change
 * the fields directly and call save themselves.
 */
package com.lorsazo.lanternnoads.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's settings and progress. highscores[n - 1] holds level n's best time in
 * milliseconds, for levels 1 to 20; 0 means the level is not finished yet.
 */
public class Settings {

	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean dPadLeft = false;
	public static int progress = 0;
	public static int[] highscores = new int[20];

	private static Preferences prefs() {
		return Gdx.app.getPreferences("lantern");
	}

	public static void load() {
		Preferences prefs = prefs();
		soundEnabled = prefs.getBoolean("soundEnabled", true);
		musicEnabled = prefs.getBoolean("musicEnabled", true);
		dPadLeft = prefs.getBoolean("dPadLeft", false);
		progress = prefs.getInteger("progress", 0);
		// Keys run from highscore0 to highscore19. The loop follows the current array's length, so
		// replacing the array with one of another size changes which keys are read and written.
		for (int i = 0; i < highscores.length; i++)
			highscores[i] = prefs.getInteger("highscore" + i, 0);
	}

	public static void save() {
		Preferences prefs = prefs();
		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.putBoolean("musicEnabled", musicEnabled);
		prefs.putBoolean("dPadLeft", dPadLeft);
		prefs.putInteger("progress", progress);
		for (int i = 0; i < highscores.length; i++)
			prefs.putInteger("highscore" + i, highscores[i]);
		// Until flush, the puts are not written to storage.
		prefs.flush();
	}
}
