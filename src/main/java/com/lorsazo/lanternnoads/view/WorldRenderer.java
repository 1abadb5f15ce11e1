/*
 * Debug-draws the Box2D world on each render call, using a static world and camera that each new
 * instance replaces.
 */
package com.lorsazo.lanternnoads.view;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.lorsazo.lanternnoads.screens.GameScreen;

/**
 * Draws the Box2D world with a camera in world units that follows GameScreen's camera, at 32
 * pixels a unit.
 */
public class WorldRenderer {

	public static World world;
	public static OrthographicCamera cam;

	private final Box2DDebugRenderer debugRenderer = new Box2DDebugRenderer();

	public WorldRenderer(World world) {
		WorldRenderer.world = world;
		// The camera is 50 by 30 world units: the 1600 x 960 pixel view divided by 32.
		cam = new OrthographicCamera(1600 / 32f, 960 / 32f);
	}

	public void render() {
		// camPosition is in pixels, so (800, 480) centres this camera on (25, 15).
		cam.position.set(GameScreen.camPosition.x / 32f, GameScreen.camPosition.y / 32f, 0);
		cam.update();
		debugRenderer.render(world, cam.combined);
	}
}
