/*
 * Checks the pause menu through the shared GameScreen statics. These are the state and the
 * stopwatch. The pause button and loss of focus both set GAME_PAUSED and freeze the clock. The
 * menu's Resume, Restart and Main Menu buttons are found by their text among the window's children
 * and clicked. Main Menu must lead to the menu page that matches the level.
 */
package com.lorsazo.lanternnoads.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorsazo.lanternnoads.HeadlessGdx;

/** The pause menu. */
public class PauseMenuTest extends GameScreenCase {

	@Test
	public void pauseButtonStopsTheClockAndResumeRunsOn() throws Exception {
		GameScreen screen = play(1);
		HeadlessGdx.seconds(game, 0.6f);
		click(screen.pauseButton);
		assertEquals(GameScreen.GAME_PAUSED, GameScreen.state);
		assertNotNull(screen.window.getStage());
		assertClockStopped();

		click(button(screen, "Resume"));
		assertEquals(GameScreen.GAME_RUNNING, GameScreen.state);
		assertNull(screen.window.getStage());
		// Sleeping 30 ms and asking for at least 20 ms more leaves room for timer granularity
		// while still proving the clock runs again.
		long clock = GameScreen.myStopWatch.milliseconds();
		Thread.sleep(30);
		assertTrue(GameScreen.myStopWatch.milliseconds() >= clock + 20);
	}

	@Test
	public void losingFocusPausesTheClockAndComingBackShowsTheMenu() throws Exception {
		GameScreen screen = play(1);
		// Pausing the game itself stands for losing focus. It pauses the state and the clock
		// without any click.
		game.pause();
		assertEquals(GameScreen.GAME_PAUSED, GameScreen.state);
		assertClockStopped();
		game.resume();
		// Coming back does not resume play. It leaves the pause window on the stage, so the player
		// must press Resume.
		assertNotNull(screen.window.getStage());
	}

	@Test
	public void restartBuildsTheLevelAgainAndMainMenuOpensItsPage() {
		GameScreen screen = play(8);
		HeadlessGdx.seconds(game, 0.6f);
		click(screen.pauseButton);
		click(button(screen, "Restart"));
		assertTrue(game.getScreen() instanceof GameScreen);
		assertNotSame(screen, game.getScreen());
		assertEquals(8, GameScreen.getLevel());
		// The old screen's assets are only checked after two frames, so the release may happen
		// over the frames that follow the switch, not during the click.
		HeadlessGdx.frames(game, 2);
		assertFalse("the old level is released", screen.manager.isLoaded("data/circle.png"));
		assertNotNull("the new level takes input", Gdx.input.getInputProcessor());

		// The arrays pair by index: level 6 must open MainMenu1, 7 MainMenu2, 20 MainMenu3 and 21
		// MainMenu0.
		int[] levels = { 6, 7, 20, 21 };
		Class<?>[] pages = { MainMenu1.class, MainMenu2.class, MainMenu3.class, MainMenu0.class };
		for (int i = 0; i < levels.length; i++) {
			screen = play(levels[i]);
			HeadlessGdx.seconds(game, 0.6f);
			click(screen.pauseButton);
			click(button(screen, "Main Menu"));
			assertEquals(pages[i], game.getScreen().getClass());
		}
	}

	/**
	 * One frame runs first so the pause has taken effect before the reading. After a 30 ms sleep
	 * and two more frames, the time must match exactly, not merely be close.
	 */
	private void assertClockStopped() throws InterruptedException {
		HeadlessGdx.frames(game, 1);
		long clock = GameScreen.myStopWatch.milliseconds();
		Thread.sleep(30);
		HeadlessGdx.frames(game, 2);
		assertEquals(clock, GameScreen.myStopWatch.milliseconds());
	}

	/**
	 * Looks only at the window's direct children. A missing label fails the test with an
	 * AssertionError that carries that label.
	 */
	private static Actor button(GameScreen screen, String text) {
		for (Actor actor : screen.window.getChildren())
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text))
				return actor;
		throw new AssertionError(text);
	}
}
