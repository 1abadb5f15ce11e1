/*
 * Plays the shipped levels on the headless game and checks each mechanic by placing the lantern on
 * a spot and running frames. It covers teleporters, locks and doors, triggers, magnets, moving
 * platforms, gravity, bodies that follow the lantern, and the drawing of moving layers. Positions
 * are in world units, and the spots belong to each map, so moving an object in a map changes these
 * numbers.
 */
package com.lorsazo.lanternnoads.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.lorsazo.lanternnoads.Assets.AssetsM;
import com.lorsazo.lanternnoads.HeadlessGdx;

/** The level mechanics, on the shipped maps. */
public class LevelMechanicsTest extends GameScreenCase {

	@Test
	public void everyLevelLoadsAndRunsItsCodeWithTheLanternAtItsStart() {
		// Runs levels 1 to 21 inclusive. Every level must be running with the lantern at the
		// screen's start position, within 0.1.
		for (int level = 1; level <= 21; level++) {
			GameScreen screen = play(level);
			HeadlessGdx.frames(game, 2);
			assertEquals(level, GameScreen.getLevel());
			assertEquals("level " + level, GameScreen.GAME_RUNNING, GameScreen.state);
			assertEquals("level " + level, screen.posX, lantern().x, 0.1f);
			assertEquals("level " + level, screen.posY, lantern().y, 0.1f);
		}
	}

	@Test
	public void teleportersLandTheLanternOnTheNextOneAndTheWallTeleportMovesHiddenWallT() {
		play(9);
		put(8.2f, 10.2f, 4);
		assertLanternAt(24, 10);
		// Thirty frames on the arrival teleporter leave the lantern there, so arriving does not
		// send it on at once.
		HeadlessGdx.frames(game, 30);
		assertLanternAt(24, 10);
		// The lantern steps off first, so that the next teleporter counts as a new entry.
		put(27, 10, 2);
		put(24.2f, 10.2f, 4);
		assertLanternAt(40, 10);
		put(44, 10, 2);
		// The teleporter at (24, 32) leads to (67, 39), not to the next one in line.
		put(24.2f, 32.2f, 4);
		assertLanternAt(67, 39);

		play(8);
		put(3.2f, 15.2f, 4);
		assertLanternAt(30, 15);
		HeadlessGdx.frames(game, 30);
		assertLanternAt(30, 15);
		// The box is moved away before the lantern goes back through (30, 15) to (3, 15).
		body("box").setTransform(20, 0.9f, 0);
		HeadlessGdx.frames(game, 2);
		put(34, 12, 2);
		put(30.2f, 15.2f, 4);
		assertLanternAt(3, 15);

		put(8, 4, 2);
		// The box sent onto the teleporter at (3.2, 15.2) moves hiddenWallT to (30, 15), the far
		// teleporter's spot.
		body("box").setTransform(3.2f, 15.2f, 0);
		body("box").setAwake(true);
		HeadlessGdx.frames(game, 4);
		assertAt(body("hiddenWallT").getPosition(), 30, 15);
	}

	@Test
	public void withFewerTeleportersTheLastOneLeadsToTheThird() {
		int[] teleporters = { 5, 6, 7, 9 };
		float[][] lastOne = { { 72, 10 }, { 8, 32 }, { 24, 32 }, { 74, 28 } };
		for (int i = 0; i < teleporters.length; i++) {
			GameScreen screen = play(9);
			// With only the first 5, 6, 7 or 9 teleporters kept, the last one kept sends the
			// lantern to (40, 10), the third teleporter.
			screen.tpPositions.truncate(teleporters[i]);
			put(lastOne[i][0] + 0.2f, lastOne[i][1] + 0.2f, 4);
			assertLanternAt(40, 10);
		}
	}

	@Test
	public void locksHitInOrderSlideTheDoorAndAWrongOrderClearsThem() throws Exception {
		Sound error = mockSound(AssetsM.error);
		GameScreen screen = play(11);
		put(1.9f, 5, 4);
		// Hitting (19, 1.9) second is out of order: the error sound plays at volume 1 and all
		// three locks are cleared to 0.
		put(19, 1.9f, 4);
		verify(error).play(1);
		assertEquals(0, screen.lock1 + screen.lock2 + screen.lock3);

		put(1.9f, 5, 4);
		// In the order (1.9, 5), (36.85, 5), (19, 1.9), the door slides right past x 22 within 30
		// frames.
		put(36.85f, 5, 4);
		put(19, 1.9f, 4);
		HeadlessGdx.frames(game, 30);
		assertTrue(body("door").getPosition().x > 22);

		play(15);
		float[][] locks = { { 1.9f, 4 }, { 21, 1.9f }, { 31, 8.85f }, { 46.85f, 4.5f }, { 41, 1.9f } };
		// Level 15 has five locks; in this order its door slides left to below x 4.
		for (float[] lock : locks)
			put(lock[0], lock[1], 4);
		HeadlessGdx.frames(game, 30);
		assertTrue(body("door").getPosition().x < 4);
	}

	@Test
	public void triggersTurnOrSlideTheirDoors() {
		play(5);
		put(10.2f, 14.2f, 20);
		// After 20 frames the door has turned more than 1.4 radians.
		assertTrue(body("door").getAngle() > 1.4f);

		play(6);
		put(10.2f, 2.2f, 20);
		assertTrue(body("door").getAngle() > 1.4f);
		// The reset spot at (30.2, 2) turns the door back to angle 0.
		put(30.2f, 2, 4);
		assertEquals("reset puts the door back", 0, body("door").getAngle(), 0.01f);

		play(17);
		put(6, 5, 4);
		// Level 17's triggers set an angular velocity of 1 and enable the jointTest4 motor.
		assertEquals(1, body("triggerDoor1").getAngularVelocity(), 0.001f);
		assertTrue(((RevoluteJoint) GameScreen.parser.getJoints().get("jointTest4")).isMotorEnabled());
		put(42, 5, 4);
		assertEquals(1, body("triggerDoor4").getAngularVelocity(), 0.001f);

		play(19);
		put(8.2f, 2.2f, 4);
		// Level 19's triggers slide door to the left and door2 to the right.
		assertTrue(body("door").getLinearVelocity().x < 0);
		put(24.2f, 14.2f, 4);
		assertTrue(body("door2").getLinearVelocity().x > 0);
	}

	@Test
	public void magnetsPullOnLevel13AndPushOnLevel14() {
		play(13);
		put(34, 9.4f, 30);
		// On level 13 the lantern is pulled from x 34 past 35 in 30 frames; on level 14 it is
		// pushed from y 10 to below 9 in 40 frames.
		assertTrue(lantern().x > 35);
		play(14);
		put(24, 10, 40);
		assertTrue(lantern().y < 9);

		GameScreen magnet3Only = new GameScreen(game, 13);
		// The body is removed after the constructor has built the parser and before the screen is
		// shown, so only the remaining magnets act, and they still pull the lantern past x 35.
		GameScreen.parser.getBodies().remove("magnet");
		game.setScreen(magnet3Only);
		put(34, 14.2f, 30);
		assertTrue(lantern().x > 35);
	}

	@Test
	public void theMagnetTriggerEngagesAndReleasesTheMagnet() {
		GameScreen screen = play(15);
		put(20.2f, 14.2f, 4);
		// Stepping on the trigger engages the magnet, which drags door2 past x 30.5 in 90 frames;
		// stepping off and on again releases it.
		assertTrue(screen.magnetEngaged);
		HeadlessGdx.frames(game, 90);
		assertTrue("door2 dragged", body("door2").getPosition().x > 30.5f);
		put(25, 14, 2);
		put(20.2f, 14.2f, 4);
		assertFalse(screen.magnetEngaged);
	}

	@Test
	public void platformsTurnAtTheirLimits() {
		play(19);
		// Each platform is set past a limit, and two frames later its velocity has reversed.
		// hplatform1 moves at -4 from x 40.5 and at +4 from x 4.5; vplatform1 moves at -3 from y
		// 7.5 and at +3 from y 1.5.
		body("hplatform1").setTransform(40.5f, 26, 0);
		body("vplatform1").setTransform(30, 7.5f, 0);
		HeadlessGdx.frames(game, 2);
		assertEquals(-4, body("hplatform1").getLinearVelocity().x, 0.001f);
		assertEquals(-3, body("vplatform1").getLinearVelocity().y, 0.001f);
		body("hplatform1").setTransform(4.5f, 26, 0);
		body("vplatform1").setTransform(30, 1.5f, 0);
		HeadlessGdx.frames(game, 2);
		assertEquals(4, body("hplatform1").getLinearVelocity().x, 0.001f);
		assertEquals(3, body("vplatform1").getLinearVelocity().y, 0.001f);
	}

	@Test
	public void gravityLevelsFallAndLevel16OnlyUpToX115() {
		// Each spot is {level, x, y}; after 20 frames the lantern must have fallen more than 0.5.
		float[][] spots = { { 4, 20, 15 }, { 10, 30, 15 }, { 18, 30, 18 }, { 16, 60, 4 } };
		for (float[] spot : spots) {
			play((int) spot[0]);
			put(spot[1], spot[2], 20);
			assertTrue("level " + (int) spot[0], lantern().y < spot[2] - 0.5f);
		}
		// Still on level 16, the last in the list. At x 116.5 the lantern stays at y 2, so gravity
		// there stops past x 115.
		put(116.5f, 2, 20);
		assertEquals(2, lantern().y, 0.01f);
	}

	@Test
	public void bodiesThatFollowTheLanternOrItsReset() throws Exception {
		play(20);
		put(48, 12, 2);
		// Level 20's door stands at y 9 while the lantern is at x 48, and at y 18 when the lantern
		// is at x 40.
		assertAt(body("door").getPosition(), 56, 9);
		put(40, 12, 2);
		assertAt(body("door").getPosition(), 56, 18);

		play(16);
		put(90, 2, 2);
		// pregrada stands at y 14 with the lantern at x 90, and at y -1 with the lantern at x 80.
		assertAt(body("pregrada").getPosition(), 84, 14);
		put(80, 2, 2);
		assertAt(body("pregrada").getPosition(), 84, -1);

		play(2);
		body("secretWall").setTransform(25, 12, 0);
		put(29.9f, 2, 4);
		// The lantern at (29.9, 2) brings secretWall down from y 12 to y 8.
		assertAt(body("secretWall").getPosition(), 25, 8);

		Sound store = mockSound(AssetsM.regWallSound);
		GameScreen screen = play(21);
		put(11, 2.9f, 4);
		put(23, 2.9f, 4);
		// Each of the two spots on level 21 plays regWallSound once, and signObjects is no longer
		// empty.
		verify(store, times(2)).play(1);
		assertTrue(screen.signObjects.getObjectSize() > 0);
	}

	@Test
	public void eachPolylineOfAMovingLayerIsDrawnWithItsOwnVertices() {
		GameScreen screen = play(9);
		MapObjects objects = screen.movingWallLayers.get(0).getObjects();
		float[][] lines = { { 0, 0, 64, 0 }, { 0, 0, 0, 64 }, { 0, 0, 64, 64 } };
		String[] types = { "object", "object", "fixture" };
		for (int i = 0; i < lines.length; i++) {
			PolylineMapObject line = new PolylineMapObject(lines[i]);
			// Two lines are typed object and one is typed fixture, and all three must be drawn.
			line.getProperties().put("type", types[i]);
			objects.add(line);
		}
		screen.debugRenderer = mock(ShapeRenderer.class);
		HeadlessGdx.frames(game, 1);
		for (float[] line : lines)
			verify(screen.debugRenderer).polyline(line);
	}

	private static void assertLanternAt(float x, float y) {
		assertAt(lantern(), x, y);
	}

	private static void assertAt(Vector2 position, float x, float y) {
		// Allows 0.3 world units of slack on each axis.
		assertEquals(x, position.x, 0.3f);
		assertEquals(y, position.y, 0.3f);
	}
}
