/*
 * Plays levels 1, 2 and 21 through the screen's input and the test helpers that place the lantern.
 * It checks steering by key, wall and kill-wall sounds and the reset to the start. It also checks
 * what the portal does: saving the best time to Settings, freezing the clock, and moving on to the
 * next title screen or, after the last level, to MainMenu0.
 */
package com.lorsazo.lanternnoads.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.lorsazo.lanternnoads.Assets.AssetsM;
import com.lorsazo.lanternnoads.HeadlessGdx;
import com.lorsazo.lanternnoads.utils.Settings;

/** Playing a level - steering, walls, kill walls and the portal. */
public class PlayLevelTest extends GameScreenCase {

	@Test
	public void rightHeldThroughTheInputProcessorMovesTheLanternRight() {
		play(1);
		float start = lantern().x;
		// Keys go straight to the installed input processor, so the screen's own key handling is
		// what moves the lantern. Releasing the key afterwards stops it staying held.
		Gdx.input.getInputProcessor().keyDown(Keys.RIGHT);
		HeadlessGdx.seconds(game, 0.5f);
		Gdx.input.getInputProcessor().keyUp(Keys.RIGHT);
		assertTrue(lantern().x > start + 1);
	}

	@Test
	public void wallsSoundAndAKillWallPutsTheLanternBackAtItsStart() throws Exception {
		Sound wall = mockSound(AssetsM.regWallSound);
		Sound kill = mockSound(AssetsM.redWallSound);
		play(2);
		put(0.95f, 12, 4);
		// Both sounds are expected at volume 1.
		verify(wall, atLeastOnce()).play(1);

		put(29.9f, 2, 4);
		verify(kill).play(1);
		// In level 2, touching the kill wall sends the lantern back to its start at (3, 9.4).
		assertEquals(3, lantern().x, 0.01f);
		assertEquals(9.4f, lantern().y, 0.01f);
	}

	@Test
	public void portalKeepsTheBestTimeAndASecondLaterShowsTheNextTitle() throws Exception {
		play(1);
		Thread.sleep(30);
		put(36.2f, 9, 4);
		assertEquals(GameScreen.GAME_READY, GameScreen.state);
		long clock = GameScreen.myStopWatch.milliseconds();
		// After the 30 ms sleep, the stored time must be at least 25. Zeroing it in memory and
		// calling load proves that the value was written out, not just kept.
		int best = Settings.highscores[0];
		assertTrue(best >= 25);
		Settings.highscores[0] = 0;
		Settings.load();
		assertEquals("saved", best, Settings.highscores[0]);

		// More than a second later, a single frame is enough to show the title for level 2. The
		// clock still reads what it read at the portal.
		Thread.sleep(1100);
		HeadlessGdx.frames(game, 1);
		assertEquals("stopped", clock, GameScreen.myStopWatch.milliseconds());
		assertTrue(game.getScreen() instanceof IntermScreen);
		assertEquals(2, titleLevel(game.getScreen()));

		// A stored 20 is lower than any run after a 30 ms sleep, so the portal keeps it. A lower
		// time counts as better.
		Settings.highscores[0] = 20;
		play(1);
		Thread.sleep(30);
		put(36.2f, 9, 4);
		assertEquals("a better time stays", 20, Settings.highscores[0]);
	}

	@Test
	public void theLastLevelsPortalReturnsToTheMainMenu() {
		play(21);
		put(36.2f, 9, 4);
		assertTrue(game.getScreen() instanceof MainMenu0);
	}
}
