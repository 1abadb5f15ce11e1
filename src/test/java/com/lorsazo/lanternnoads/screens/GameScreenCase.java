/*
 * Base for screen tests. Before each test it starts the headless backend and runs a fresh
 * LanternGame past loading to the main menu. The helpers open a level, place the lantern, click
 * actors and reach private state. Static state in MyInput and Settings outlives a test, so it is
 * reset around each one.
 */
package com.lorsazo.lanternnoads.screens;

import static org.mockito.Mockito.mock;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.lorsazo.lanternnoads.ActionResolver;
import com.lorsazo.lanternnoads.Assets.AssetsM;
import com.lorsazo.lanternnoads.HeadlessGdx;
import com.lorsazo.lanternnoads.LanternGame;
import com.lorsazo.lanternnoads.handlers.MyInput;
import com.lorsazo.lanternnoads.utils.Settings;

/** The game started to its main menu on the headless backend, and ways to play its levels. */
abstract class GameScreenCase {

	final ActionResolver resolver = mock(ActionResolver.class);
	LanternGame game;

	@Before
	public void startTheGame() {
		HeadlessGdx.start();
		game = new LanternGame(resolver);
		game.create();
		// Two frames take the loading screen to the main menu, which MenusTest expects to find.
		HeadlessGdx.frames(game, 2);
		// Reset after create, because create reloads preferences that an earlier test may have
		// saved.
		Settings.highscores = new int[20];
		Settings.soundEnabled = true;
	}

	@After
	public void releaseTheKeys() {
		// MyInput is static, so a key left down would carry over into the next test.
		for (int i = 0; i < 5; i++)
			MyInput.setKey(i, false);
	}

	GameScreen play(int level) {
		GameScreen screen = new GameScreen(game, level);
		game.setScreen(screen);
		// One frame lets the new screen render once before the test moves anything.
		HeadlessGdx.frames(game, 1);
		return screen;
	}

	/** Puts the lantern's lower-left corner at (x, y), at rest, then runs the frames. */
	void put(float x, float y, int frames) {
		GameScreen.lanternBody.setTransform(x, y, 0);
		// Zeroing the velocity keeps momentum from the previous spot out of the result.
		GameScreen.lanternBody.setLinearVelocity(0, 0);
		HeadlessGdx.frames(game, frames);
	}

	static Vector2 lantern() {
		return GameScreen.lanternBody.getPosition();
	}

	static Body body(String name) {
		return GameScreen.parser.getBodies().get(name);
	}

	/** Clicks the middle of an actor through the input processor, in screen coordinates. */
	void click(Actor actor) {
		// Running a frame first lets the stage lay out, so the actor has its final position.
		HeadlessGdx.frames(game, 1);
		Vector2 point = actor.getStage().stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		// A touch down and up at the same point completes a ClickListener click.
		Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, 0);
		Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, 0);
	}

	static int titleLevel(Screen title) throws Exception {
		// level is private in IntermScreen, so it is read through reflection.
		Field level = IntermScreen.class.getDeclaredField("level");
		level.setAccessible(true);
		return level.getInt(title);
	}

	/** Swaps a loaded sound for a mock, so that a test sees it played. */
	@SuppressWarnings("unchecked")
	static Sound mockSound(String file) throws Exception {
		// AssetManager keeps its assets in a private map from type to file name to a container
		// whose object field holds the asset. Replacing that field makes later manager.get calls
		// return the mock. The sound must already be loaded, or the lookup yields null.
		Field assets = AssetManager.class.getDeclaredField("assets");
		assets.setAccessible(true);
		Object container = ((ObjectMap<Class<?>, ObjectMap<String, ?>>) assets.get(AssetsM.manager)).get(Sound.class)
				.get(file);
		Field object = container.getClass().getDeclaredField("object");
		object.setAccessible(true);
		Sound sound = mock(Sound.class);
		object.set(container, sound);
		return sound;
	}
}
