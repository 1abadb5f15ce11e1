/*
 * Checks the menus on the headless game. Loading must leave every AssetsM path loaded, and main
 * menu panels, swipes and Escape must lead where they should. Settings toggles must be saved and
 * Back must return, and level pages must open only unlocked levels and slide one page per swipe.
 * Taps go through the input processor in screen coordinates, and waits are counted in fixed 1/60 s
 * frames.
 */
package com.lorsazo.lanternnoads.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.lorsazo.lanternnoads.Assets.AssetsM;
import com.lorsazo.lanternnoads.HeadlessGdx;
import com.lorsazo.lanternnoads.utils.Settings;

/** Loading, the main menu, the settings screen and the level pages. */
public class MenusTest extends GameScreenCase {

	@Before
	public void defaultSettings() {
		Settings.musicEnabled = true;
		Settings.dPadLeft = false;
	}

	@Test
	public void loadingOpensTheMainMenuWithEveryAssetLoaded() throws Exception {
		assertTrue(game.getScreen() instanceof MainMenu0);
		// Every public String field of AssetsM is taken as an asset path that must be loaded and
		// must exist among the internal files.
		for (Field field : AssetsM.class.getFields()) {
			if (field.getType() != String.class)
				continue;
			String asset = (String) field.get(null);
			assertTrue(asset, AssetsM.manager.isLoaded(asset));
			assertTrue(asset, Gdx.files.internal(asset).exists());
		}
	}

	@Test
	public void mainMenuPanelsOpenTheirScreens() throws Exception {
		MainMenu0 menu = (MainMenu0) game.getScreen();
		tap(menu.p7);
		// The wait covers the panel's transition before the screen changes.
		HeadlessGdx.seconds(game, 1);
		assertTrue("play", game.getScreen() instanceof MainMenu1);

		menu = show(new MainMenu0(game, null));
		tap(menu.p3);
		HeadlessGdx.seconds(game, 1.1f);
		assertTrue("settings", game.getScreen() instanceof SettingsMenu);

		menu = show(new MainMenu0(game, null));
		tap(menu.p5);
		HeadlessGdx.seconds(game, 1.1f);
		// The p5 panel opens the title screen for level 21.
		assertEquals("more", 21, titleLevel(game.getScreen()));

		menu = show(new MainMenu0(game, null));
		// A fling of -2000 on x is a left swipe and opens MainMenu1.
		menu.fling(-2000, 0, 0);
		HeadlessGdx.seconds(game, 0.5f);
		assertTrue("left swipe", game.getScreen() instanceof MainMenu1);

		show(new MainMenu0(game, null));
		Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE);
		// Escape on the main menu calls exit, which HeadlessGdx records.
		assertTrue("escape quits", HeadlessGdx.exitRequested);
	}

	@Test
	public void settingsTogglesAreSavedAndBackReturns() {
		SettingsMenu settings = show(new SettingsMenu(game, new Color(Color.GRAY)));
		Music music = mock(Music.class);
		// The mock is put in after the settings screen is built; the music listener reads
		// MainMenu0.menuMusic only when clicked.
		MainMenu0.menuMusic = music;
		click(settings.soundButton);
		click(settings.musicButton);
		click(settings.dPadButton);
		verify(music).stop();
		// Reloading from preferences shows that the three toggles were saved, not only set.
		Settings.load();
		assertFalse(Settings.soundEnabled);
		assertFalse(Settings.musicEnabled);
		assertTrue(Settings.dPadLeft);
		assertEquals("Touchpad: LEFT", settings.dPadButton.getText().toString());

		click(settings.musicButton);
		// The second music click turns the music back on.
		verify(music).play();
		Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE);
		// Escape leaves at once: the new MainMenu0 is current without running a frame.
		assertTrue(game.getScreen() instanceof MainMenu0);
	}

	@Test
	public void levelPagesOpenUnlockedLevelsAndSwipe() throws Exception {
		MainMenu1 page = show(new MainMenu1(game, null));
		tap(page.p2);
		HeadlessGdx.seconds(game, 2);
		// With highscores[0] at 0, level 1 is unfinished, so level 2's panel does nothing.
		assertSame("level 2 is locked", page, game.getScreen());

		// Any nonzero time for level 1 unlocks level 2.
		Settings.highscores[0] = 5000;
		tap(page.p2);
		HeadlessGdx.seconds(game, 2);
		assertEquals(2, titleLevel(game.getScreen()));

		page = show(new MainMenu1(game, null));
		swipeTwice(page, -2000);
		// p1 starts at x 10 and ends one 800-wide page to the left; the second fling during the
		// slide adds nothing.
		assertEquals("the panels slide once", 10 - 800, page.p1.getX(), 0.01f);
		MainMenu2 page2 = (MainMenu2) game.getScreen();
		HeadlessGdx.seconds(game, 2.1f);
		float x = page2.p7.getX();
		swipeTwice(page2, -2000);
		assertEquals(x - 800, page2.p7.getX(), 0.01f);
		MainMenu3 page3 = (MainMenu3) game.getScreen();
		HeadlessGdx.seconds(game, 3.1f);
		x = page3.p13.getX();
		// A positive fling goes back a page, sliding the panels 800 to the right.
		swipeTwice(page3, 2000);
		assertEquals(x + 800, page3.p13.getX(), 0.01f);
		page2 = (MainMenu2) game.getScreen();
		HeadlessGdx.seconds(game, 2.1f);
		page2.fling(2000, 0, 0);
		HeadlessGdx.seconds(game, 0.5f);
		assertTrue(game.getScreen() instanceof MainMenu1);
		// Going back from page 2 to page 1 unloads page 2's font from its own manager.
		assertFalse("the page left is released", page2.manager.isLoaded("fonts/amatic80.fnt"));
	}

	/** Swipes, and swipes again while the panels slide away. */
	private void swipeTwice(GestureListener page, float velocityX) {
		page.fling(velocityX, 0, 0);
		// Six frames is 0.1 s, so the second fling lands while the panels are still sliding; 0.45
		// s is 27 frames.
		HeadlessGdx.frames(game, 6);
		page.fling(velocityX, 0, 0);
		HeadlessGdx.seconds(game, 0.45f);
	}

	private <T extends Screen> T show(T screen) {
		game.setScreen(screen);
		HeadlessGdx.frames(game, 1);
		return screen;
	}

	/** Taps the middle of a panel, in screen coordinates (y down). */
	private static void tap(Sprite panel) {
		int x = (int) (panel.getX() + panel.getWidth() / 2);
		// Stage y runs up and touch y runs down on the 480-high screen, so a panel centred at y
		// 140 is tapped at y 340.
		int y = 480 - (int) (panel.getY() + panel.getHeight() / 2);
		Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
		Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
	}
}
