/*
 * Checks that a title screen for level 4 stays up until about six seconds have passed. It then
 * starts GameScreen at level 4 and asks the resolver to play a video, which the resolver reports
 * as available.
 */
package com.lorsazo.lanternnoads.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.lorsazo.lanternnoads.HeadlessGdx;

/** The title screen between levels. */
public class TitleScreenTest extends GameScreenCase {

	@Test
	public void titleFadesForSixSecondsAsksForAVideoThenStartsItsLevel() {
		when(resolver.isVideoAvailable()).thenReturn(true);
		IntermScreen title = new IntermScreen(game, 4);
		game.setScreen(title);
		// Still the same screen at 5.8 s but a GameScreen by 6.3 s, which brackets the six-second
		// switch.
		HeadlessGdx.seconds(game, 5.8f);
		assertSame(title, game.getScreen());

		HeadlessGdx.seconds(game, 0.5f);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(4, GameScreen.getLevel());
		verify(resolver).playVideo();
	}
}
