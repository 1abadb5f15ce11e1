/*
 * Drives play with the mocked resolver reporting a connected Moga held left, then checks that the
 * lantern ends further left.
 */
package com.lorsazo.lanternnoads.screens;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import org.junit.Test;

/** A connected Moga steers the lantern. */
public class MogaSteeringTest extends GameScreenCase {

	@Test
	public void aConnectedMogaPushingLeftMovesTheLanternLeft() {
		// Both answers are needed: an unstubbed boolean on a Mockito mock returns false, so
		// without the first line the Moga counts as absent.
		when(resolver.isMogaConnected()).thenReturn(true);
		when(resolver.mogaLeft()).thenReturn(true);
		play(1);
		put(10, 9.4f, 30);
		assertTrue(lantern().x < 9);
	}
}
