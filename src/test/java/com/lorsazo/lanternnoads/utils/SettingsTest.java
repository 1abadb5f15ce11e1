/*
 * Sets every field of the static Settings, saves, overwrites the fields in memory and loads. It
 * then expects the saved values back, including the 20 high scores.
 */
package com.lorsazo.lanternnoads.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.lorsazo.lanternnoads.HeadlessGdx;

public class SettingsTest {

	@Test
	public void savedSettingsComeBackAfterLoad() {
		// The headless libGDX setup runs before save and load are called.
		HeadlessGdx.start();
		Settings.soundEnabled = false;
		Settings.musicEnabled = false;
		Settings.dPadLeft = true;
		Settings.progress = 4;
		int[] times = new int[20];
		times[0] = 12345;
		times[19] = 678;
		// Cloning keeps the expected array apart from Settings.highscores. Otherwise the later
		// fill with zeros would also clear the expectation.
		Settings.highscores = times.clone();
		Settings.save();

		Settings.soundEnabled = true;
		Settings.musicEnabled = true;
		Settings.dPadLeft = false;
		Settings.progress = 0;
		Arrays.fill(Settings.highscores, 0);
		Settings.load();

		assertFalse(Settings.soundEnabled);
		assertFalse(Settings.musicEnabled);
		assertTrue(Settings.dPadLeft);
		assertEquals(4, Settings.progress);
		assertArrayEquals(times, Settings.highscores);

		// Writes plain values back and saves them, so this test's values are not left in the
		// stored settings.
		Settings.soundEnabled = true;
		Settings.musicEnabled = true;
		Settings.dPadLeft = false;
		Settings.progress = 0;
		Arrays.fill(Settings.highscores, 0);
		Settings.save();
	}
}
