/*
 * Test bootstrap. start builds the headless application once and installs a mocked GL, graphics
 * and input in Gdx's static fields. frames and seconds then step a Game from the test thread,
 * running posted runnables before each render. Work posted in one frame, such as disposing the
 * screen just left, is therefore done before the next frame renders.
 */
package com.lorsazo.lanternnoads;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

/**
 * Starts libGDX's headless backend with a mocked GL, an 800x480 screen and an input that keeps its
 * processor. The test thread then drives the game itself: nothing runs on the backend's own loop.
 */
public final class HeadlessGdx {

	public static final float FRAME = 1 / 60f;
	/**
	 * Set by exit instead of stopping the application; start clears it for each test.
	 */
	public static boolean exitRequested;

	private static HeadlessApplication app;

	public static void start() {
		exitRequested = false;
		// The application and mocks are built once and shared by all tests; later calls only clear
		// exitRequested.
		if (app != null)
			return;
		GL20 gl = mock(GL20.class);
		// Nonzero handles, together with a status of 1 for compile and link from putOne, let
		// shaders build against the mock.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> putOne(i.getArgument(2), i.getArgument(1), GL20.GL_COMPILE_STATUS)).when(gl)
				.glGetShaderiv(anyInt(), anyInt(), org.mockito.ArgumentMatchers.any());
		doAnswer(i -> putOne(i.getArgument(2), i.getArgument(1), GL20.GL_LINK_STATUS)).when(gl)
				.glGetProgramiv(anyInt(), anyInt(), org.mockito.ArgumentMatchers.any());
		when(gl.glCheckFramebufferStatus(eq(GL20.GL_FRAMEBUFFER))).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
		Gdx.gl = Gdx.gl20 = gl;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config) {
			@Override
			public void exit() {
				exitRequested = true;
			}
		};
		// Set after the application is built, so these replace the graphics and input that the
		// backend installs.
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 800;
			}

			@Override
			public int getHeight() {
				return 480;
			}

			@Override
			public float getDeltaTime() {
				// A fixed delta: every frame advances game time by exactly 1/60 s, whatever the
				// wall clock does.
				return FRAME;
			}
		};
		Gdx.input = new MockInput() {
			// Holds the processor a screen sets, so tests can send touches and keys straight to
			// it.
			InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
	}

	private static Object putOne(IntBuffer params, int pname, int wanted) {
		// Only the status query that was asked for writes 1 into the buffer; other queries leave
		// it untouched.
		if (pname == wanted)
			params.put(0, 1);
		return null;
	}

	/** Runs what was posted to the application, then renders the game, n times. */
	public static void frames(Game game, int n) {
		for (int i = 0; i < n; i++) {
			app.executeRunnables();
			game.render();
		}
	}

	/** Frames until the given seconds of game time have passed. */
	public static void seconds(Game game, float seconds) {
		// E.g. 1.1 s gives 66 frames and 0.45 s gives 27.
		frames(game, Math.round(seconds / FRAME));
	}

	private HeadlessGdx() {
	}
}
