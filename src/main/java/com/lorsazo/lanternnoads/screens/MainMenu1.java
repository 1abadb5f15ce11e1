/*
 * Level-select screen that shows six level panels (sprites p1 to p6) in an 800x480 world, puts
 * lock icons on panels 2 to 6 and draws best times read from Settings.highscores. The constructor
 * builds the sprites, locks and hit rectangles, and registers the screen as input processor. When
 * it gets a color it also slides the panels in from the left. Every frame, render fades the
 * background, advances the tweens, copies each sprite's current bounds into its rectangle and
 * draws. A tap hit-tests those rectangles and starts levelTween, which zooms the chosen panel and
 * then switches to IntermScreen. A fling goes back to MainMenu0 on a right swipe, or slides the
 * panels off and opens MainMenu2 on a left swipe. allowInput blocks input while these tweens run.
 * camera and batch are created in show, so show must run before render or tap.
 */
package com.lorsazo.lanternnoads.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.lorsazo.lanternnoads.Assets.AssetsM;
import com.lorsazo.lanternnoads.LanternGame;
import com.lorsazo.lanternnoads.tween.SpriteAccessor2;
import com.lorsazo.lanternnoads.utils.OverlapTester;
import com.lorsazo.lanternnoads.utils.Settings;

/**
 * Implements both gesture and raw input listeners so one instance can serve twice in the
 * multiplexer: wrapped by GestureDetector for tap and fling, and directly for key events, where
 * only keyDown acts.
 */
public class MainMenu1 implements Screen, GestureDetector.GestureListener,
		InputProcessor {

	private SpriteBatch batch;
	private OrthographicCamera camera;

	LanternGame game;
	
	/**
	 * One lock per panel p2, p3, p4, p5, p6 in that order, so index i belongs to level i+2 and to
	 * Settings.highscores[i+1].
	 */
	Array<Sprite> locks;
	/**
	 * Overwritten with the frame delta on every frame while allowLerp is set.
	 */
	float lerpTime = 0;

	/**
	 * Changed in place by lerp every frame and handed to the next screen. When a color is passed
	 * in, this is that same Color object, so the caller's instance changes too.
	 */
	Color bgColor;
	private Color bgColor2;
	/**
	 * Set when a level is chosen; render then also pulls bgColor toward black.
	 */
	private boolean allowLerp = false;

	/**
	 * other1 to other5 are filled by levelTween with the five panels that were not chosen.
	 */
	Sprite p1, p2, p3, p4, p5, p6, other1, other2, other3, other4, other5;

	/**
	 * Hit areas for taps; render resets them to the sprite bounds every frame so they follow the
	 * slide animations.
	 */
	Rectangle panel1, panel2, panel3, panel4, panel5, panel6;
	
	AssetManager manager;

	/**
	 * False while the entry slide, the level zoom or the left-swipe slide is running, so tap and
	 * fling ignore input.
	 */
	boolean allowInput = false;

	Vector3 touchPoint;

	private TweenManager tweenManager;

	/**
	 * A null color means the panels appear in place with input enabled. A non-null color, passed
	 * in from a menu, starts the slide-in animation.
	 */
	public MainMenu1(LanternGame game, Color color) {
		this.game = game;
		
		locks = new Array<Sprite>();

		manager = new AssetManager();
		// The font loads asynchronously. render advances it with manager.update() and checks
		// isLoaded before drawing any text, so text appears only once loading is done.
		manager.load("fonts/amatic80.fnt", BitmapFont.class);
		p1 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p1")));
		// Only p1 is sized explicitly; the other panels keep the size of their atlas region. p1
		// hangs from y=470 at x=10, so its bottom sits at 470-257=213.
		p1.setSize(200, 257);
		p1.setPosition(10, 470 - p1.getHeight());
		p1.setAlpha(1);
		p2 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p2")));
		// p2 sits under p1 with a 10 px gap: its y is 470-257-10 minus its own height.
		p2.setPosition(10, 470 - p1.getHeight() - 10 - p2.getHeight());
		p3 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p3")));
		// The second column starts at x=200+10+10=220, and p3's bottom is at y=288.
		p3.setPosition(p1.getWidth() + 10 + 10, 288);
		p4 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p4")));
		p4.setPosition(p1.getWidth() + 10 + 10, 288 - p4.getHeight() - 10);
		p5 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p5")));
		p5.setPosition(p1.getWidth() + 10 + 10 + p5.getWidth() + 10, 288
				- p4.getHeight() - 10);

		p6 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p6")));
		p6.setPosition(p2.getWidth() + p4.getWidth() + p5.getWidth() + 40, 470
				- p6.getHeight());

		// Maps index i to its panel and puts the lock at that panel's bottom-right corner, 5 px in
		// from each edge: x = panel right - lock width - 5, y = panel bottom + 5.
		for (int i = 0; i < 5; i++) {
			Sprite help = null;
			switch (i) {
			case 0:
				help = p2;
				break;
			case 1:
				help = p3;
				break;
			case 2:
				help = p4;
				break;
			case 3:
				help = p5;
				break;
			case 4:
				help = p6;
				break;
			}
			locks.add(new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("lock"))));
			locks.get(i).setPosition(help.getX() + help.getWidth() - MainMenu0.atlas.findRegion("lock").getRegionWidth() - 5, help.getY() + 5);
		}

		// Panels
		panel1 = new Rectangle(10, 470 - p1.getHeight(), p1.getWidth(),
				p1.getHeight());
		panel2 = new Rectangle(10, 470 - p1.getHeight() - 10 - p2.getHeight(),
				p2.getWidth(), p2.getHeight());
		panel3 = new Rectangle(p1.getWidth() + 10 + 10, 288, p3.getWidth(),
				p3.getHeight());
		panel4 = new Rectangle(p1.getWidth() + 10 + 10, 288 - p4.getHeight()
				- 10, p4.getWidth(), p4.getHeight());
		panel5 = new Rectangle(p1.getWidth() + 10 + 10 + p5.getWidth() + 10,
				288 - p4.getHeight() - 10, p5.getWidth(), p5.getHeight());
		panel6 = new Rectangle(p2.getWidth() + p4.getWidth() + p5.getWidth()
				+ 40, 470 - p6.getHeight(), p6.getWidth(), p6.getHeight());

		touchPoint = new Vector3();
		tweenManager = new TweenManager();
		// Tween.to on a Sprite needs this accessor registered first; the registration is global to
		// the tween engine.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor2());

		if (color == null) {
			// Same value as bgColor2, so with no incoming color the fade in render has nothing to
			// change.
			this.bgColor = new Color(1f, 251f / 255, 191f / 255, 1);			
			allowInput = true;
		} else {
			this.bgColor = color;			
			// Each panel is moved one viewport width (800) to the left, off screen. The timeline
			// below moves each one back by +800, which restores the layout above.
			p1.setPosition(-800 + 10, 470 - p1.getHeight());
			p2.setPosition(-800 + 10, 470 - p1.getHeight() - 10 - p2.getHeight());
			p3.setPosition(p1.getWidth() + 10 + 10 - 800, 288);
			p4.setPosition(p1.getWidth() + 10 + 10 - 800, 288 - p4.getHeight() - 10);
			p5.setPosition(p1.getWidth() + 10 + 10 + p5.getWidth() + 10 - 800, 288- p4.getHeight() - 10);
			p6.setPosition(p2.getWidth() + p4.getWidth() + p5.getWidth() + 40 - 800, 470- p6.getHeight());

			// A sequence, not parallel: p6 takes 0.1 s, then p5, p4 and p3 take 0.3 s each, then
			// p2 and p1 take 0.5 s each. The callback that enables input fires after 0.1+0.9+1.0 =
			// 2.0 s.
			Timeline.createSequence()
					.push(Tween.to(p6, SpriteAccessor2.POSITION_XY, 0.1f).targetRelative(800, 0)
							.ease(Quad.OUT))
					.push(Tween.to(p5, SpriteAccessor2.POSITION_XY, 0.3f).targetRelative(800, 0)
							.ease(Quad.OUT))
					.push(Tween.to(p4, SpriteAccessor2.POSITION_XY, 0.3f).targetRelative(800, 0)
							.ease(Quad.OUT))
					.push(Tween.to(p3, SpriteAccessor2.POSITION_XY, 0.3f).targetRelative(800, 0)
							.ease(Quad.OUT))
					.push(Tween.to(p2, SpriteAccessor2.POSITION_XY, 0.5f).targetRelative(800, 0)
							.ease(Quad.OUT))
					.push(Tween.to(p1, SpriteAccessor2.POSITION_XY, 0.5f).targetRelative(800, 0)
							.ease(Quad.OUT)).setCallback(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							allowInput = true;

						}
					}).start(tweenManager);
		}

		// Go to the other fade color
		this.bgColor2 = new Color(1f, 251f / 255, 191f / 255, 1);

		// Every handler returns false, so an event the GestureDetector sees also reaches this
		// instance as a plain InputProcessor.
		Gdx.input.setInputProcessor(new InputMultiplexer(new GestureDetector(
				this), this));

	}

	@Override
	public void render(float delta) {
		manager.update();
		
		// Lerping by delta moves a fraction of the remaining distance each frame, about 1.7% at 60
		// fps (delta≈0.0167), so the fade slows as it nears bgColor2.
		bgColor.lerp(bgColor2, delta);

		// Clear the screen with the fading background color
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Tweens advance before the rectangles are re-synced below, so the hit areas match the
		// positions drawn this frame.
		tweenManager.update(delta);

		camera.update();

		batch.setProjectionMatrix(camera.combined);

		batch.begin();

		panel1.set(p1.getX(), p1.getY(), p1.getWidth(), p1.getHeight());
		panel2.set(p2.getX(), p2.getY(), p2.getWidth(), p2.getHeight());
		panel3.set(p3.getX(), p3.getY(), p3.getWidth(), p3.getHeight());
		panel4.set(p4.getX(), p4.getY(), p4.getWidth(), p4.getHeight());
		panel5.set(p5.getX(), p5.getY(), p5.getWidth(), p5.getHeight());
		panel6.set(p6.getX(), p6.getY(), p6.getWidth(), p6.getHeight());

		p1.draw(batch);
		p2.draw(batch);
		p3.draw(batch);
		p4.draw(batch);
		p5.draw(batch);
		p6.draw(batch);

		// Case trace for each lock i with highscores = [45, 0, 0, 0, 0, 0]. For i=0, highscores[1]
		// is 0 but highscores[0] is 45, so p2 gets neither a lock nor a time and counts as
		// unlocked. For i=1, highscores[2] and highscores[1] are both 0, so p3 gets a lock.
		for (int i = 0; i < locks.size; i++) {
			Sprite help = null;

			switch (i) {
			case 0:
				help = p2;
				break;
			case 1:
				help = p3;
				break;
			case 2:
				help = p4;
				break;
			case 3:
				help = p5;
				break;
			case 4:
				help = p6;
				break;
			}
			// Re-placed every frame so each lock follows its panel during slides.
			locks.get(i).setPosition(
					help.getX() + help.getWidth()
							- MainMenu0.atlas.findRegion("lock").getRegionWidth()
							- 5, help.getY() + 5);

			// Level highscores
			if (Settings.highscores[i + 1] > 0) {
				if (manager.isLoaded("fonts/amatic80.fnt")) {
					// Level 1 time and this level's time
					BitmapFont font = manager.get("fonts/amatic80.fnt",
							BitmapFont.class);
					font.getData().setScale(0.5f);
					// Text takes the background color, so it fades along with the background.
					font.setColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
					font.draw(batch, GameScreen.timetoString(Settings.highscores[0]),
										p1.getX() + p1.getWidth()
										- MainMenu0.atlas.findRegion("lock").getRegionWidth()
										- 5 - 20,
										p1.getY() + 5 + 30);
					font.draw(batch,
							GameScreen.timetoString(Settings.highscores[i + 1]),
							locks.get(i).getX() - 5 - 20, locks.get(i).getY() + 5 + 25);

				}
			} else if (Settings.highscores[i + 1] == 0 && Settings.highscores[i] == 0) {
				// Level still locked
				locks.get(i).draw(batch);
			}

			if (manager.isLoaded("fonts/amatic80.fnt")) {
				// Level 1 time
				BitmapFont font = manager.get("fonts/amatic80.fnt",
						BitmapFont.class);
				font.getData().setScale(0.5f);
				font.setColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
				font.draw(batch, GameScreen.timetoString(Settings.highscores[0]),
									p1.getX() + p1.getWidth()
									- MainMenu0.atlas.findRegion("lock").getRegionWidth()
									- 5 - 20,
									p1.getY() + 5 + 30);
			}
		}

		if (manager.isLoaded("fonts/amatic80.fnt")) {
			// Hint texts: white shadow first, then black text on top
			BitmapFont font = manager.get("fonts/amatic80.fnt", BitmapFont.class);
			font.getData().setScale(0.5f);
			font.setColor(1, 1, 1, 1);
			// The white shadow is offset 2 px right and 2 px down from the black text drawn below
			// (x +132 vs +130, y 438 vs 440).
			font.draw(batch, "SWIPE TO NAVIGATE", p1.getX() + p1.getWidth() + 132,
					470 - 32);

			font.draw(batch, "MORE LEVELS >>>", p5.getX() + p5.getWidth() + 12, 80 - 2);

			font = manager.get("fonts/amatic80.fnt", BitmapFont.class);
			font.getData().setScale(0.5f);
			font.setColor(0, 0, 0, 1);
			font.draw(batch, "SWIPE TO NAVIGATE", p1.getX() + p1.getWidth() + 130,
					470 - 30);

			font.draw(batch, "MORE LEVELS >>>", p5.getX() + p5.getWidth() + 10, 80);
		}
		// Runs after the fade toward bgColor2 above, in the same frame, and pulls the color toward
		// black by 3*delta of the remaining distance, about 5% per frame at 60 fps.
		if (allowLerp == true) {
			lerpTime = delta;
			Color darken = Color.BLACK;
			float lerpSpeed = 3;
			bgColor.lerp(darken, lerpTime * lerpSpeed);

		}

		batch.end();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		// Use an 800x480 virtual resolution
		camera = new OrthographicCamera(800, 480);
		// Centering the camera at (400,240) makes world coordinates run 0 to 800 by 0 to 480,
		// which matches the layout constants.
		camera.position.set(800 / 2, 480 / 2, 0);

		batch = new SpriteBatch();
	}

	@Override
	public void hide() {
		Gdx.app.log("Status", "Screen hide");

	}

	@Override
	public void pause() {
		// Pauses the shared menu music only if it is playing.
		if (MainMenu0.menuMusic.isPlaying()) {
			MainMenu0.menuMusic.pause();
		}

	}

	@Override
	public void resume() {
		// Restarts the music only when music is enabled in Settings and it is not already playing.
		if (Settings.musicEnabled && !MainMenu0.menuMusic.isPlaying())
			MainMenu0.menuMusic.play();

	}

	/**
	 * tx and ty would center the panel in the view, and sx and sy scale it to fill the viewport.
	 * For p1 (200x257): tx=400-100=300, ty=240-128.5=111.5, sx=800/200=4, sy=480/257≈1.87.
	 */
	public void levelTween(Sprite panel, final int leveln) {
		allowInput = false;
		float tx = camera.position.x - panel.getWidth() / 2;
		float ty = camera.position.y - panel.getHeight() / 2;
		float sx = camera.viewportWidth / panel.getWidth();
		float sy = camera.viewportHeight / panel.getHeight();

		Gdx.app.log("tx= ", "" + tx);
		Gdx.app.log("ty= ", "" + ty);
		Gdx.app.log("sx= ", "" + sx);
		Gdx.app.log("sy= ", "" + sy);

		// Everything but the Panel
		if (panel == p1) {
			other1 = p2;
			other2 = p3;
			other3 = p4;
			other4 = p5;
			other5 = p6;
		}
		if (panel == p2) {
			other1 = p1;
			other2 = p3;
			other3 = p4;
			other4 = p5;
			other5 = p6;
		}
		if (panel == p3) {
			other1 = p1;
			other2 = p2;
			other3 = p4;
			other4 = p5;
			other5 = p6;
		}
		if (panel == p4) {
			other1 = p1;
			other2 = p2;
			other3 = p3;
			other4 = p5;
			other5 = p6;
		}
		if (panel == p5) {
			other1 = p1;
			other2 = p2;
			other3 = p3;
			other4 = p4;
			other5 = p6;
		}
		if (panel == p6) {
			other1 = p1;
			other2 = p2;
			other3 = p3;
			other4 = p4;
			other5 = p5;
		}

		// The panel first shrinks to 0.7 over 0.5 s. Then, over 0.9 s in parallel, it scales to
		// (sx, sy), moves to (tx, ty) and fades to alpha 0.1, while the other panels fly 600 px
		// off screen, alternating down and up. The screen switches after 1.4 s.
		Timeline.createSequence()
				.push(Tween.to(panel, SpriteAccessor2.SCALE_XY, 0.5f).target(0.7f, 0.7f)
						.ease(Quad.OUT))
				.beginParallel()
				.push(Tween.to(panel, SpriteAccessor2.SCALE_XY, 0.9f).target(sx, sy).ease(Cubic.IN))
				.push(Tween.to(panel, SpriteAccessor2.POSITION_XY, 0.9f).target(tx, ty).ease(Quad.IN))
				.push(Tween.to(other1, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, -600)
						.ease(Quad.IN))
				.push(Tween.to(other2, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, 600)
						.ease(Quad.IN))
				.push(Tween.to(other3, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, -600)
						.ease(Quad.IN))
				.push(Tween.to(other4, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, 600)
						.ease(Quad.IN))
				.push(Tween.to(other5, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, -600)
						.ease(Quad.IN))
				.push(Tween.to(panel, SpriteAccessor2.ALPHA, 0.9f).target(0.1f).ease(Quad.IN))
				.end().setUserData(this)
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Gdx.app.log("EVENT COMPLETED", "");
						// leveln is the 1-based level number passed in by tap.
						game.setScreen(new IntermScreen(game, leveln));

					}
				}).start(tweenManager);
	}

	@Override
	public void dispose() {
		// Also disposes the AssetManager, which unloads the font it loaded.
		batch.dispose();
		tweenManager.killAll();
		manager.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Works even while allowInput is false. It returns to MainMenu0 and hands over the current
		// background color.
		if ((keycode == Keys.BACK || keycode == Keys.ESCAPE)) {
			game.setScreen(new MainMenu0(game, bgColor));
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		// y is flipped before unproject, which flips it again, so touchPoint.y comes out top-down
		// in world units; the checks then use 480-touchPoint.y. On a 480-px-high window, a tap at
		// the top (y=0) gives touchPoint.y=0 and a test y of 480.
		camera.unproject(touchPoint.set(x, Gdx.graphics.getHeight() - y, 0));
		if (allowInput == true) {
			if (OverlapTester.pointInRectangle(panel1, touchPoint.x,
					480 - touchPoint.y)) {
				Gdx.app.log("LEVEL 1 - should tween", "touched down");
				AssetsM.playSound(AssetsM.manager.get("data/button1.mp3",Sound.class));
				allowLerp = true;
				levelTween(p1, 1);
			}
			if (OverlapTester.pointInRectangle(panel2, touchPoint.x,
					480 - touchPoint.y)) {
				Gdx.app.log("LEVEL 2", "touched down");
				// Level n opens only when Settings.highscores[n-2] is above zero, meaning the
				// previous level has a time. Level 1 has no such check.
				if (Settings.highscores[0] > 0) {
					AssetsM.playSound(AssetsM.manager.get("data/button1.mp3",Sound.class));
					allowLerp = true;
					levelTween(p2, 2);
				}
			}
			if (OverlapTester.pointInRectangle(panel3, touchPoint.x,
					480 - touchPoint.y)) {
				Gdx.app.log("LEVEL 3", "touched down");
				if (Settings.highscores[1] > 0) {
					AssetsM.playSound(AssetsM.manager.get("data/button1.mp3",Sound.class));
					allowLerp = true;
					levelTween(p3, 3);
				}
			}
			if (OverlapTester.pointInRectangle(panel4, touchPoint.x,
					480 - touchPoint.y)) {
				Gdx.app.log("LEVEL 4", "touched down");
				if (Settings.highscores[2] > 0) {
					AssetsM.playSound(AssetsM.manager.get("data/button1.mp3",Sound.class));
					allowLerp = true;
					levelTween(p4, 4);
				}
			}
			if (OverlapTester.pointInRectangle(panel5, touchPoint.x,
					480 - touchPoint.y)) {
				Gdx.app.log("LEVEL 5", "touched down");
				if (Settings.highscores[3] > 0) {
					AssetsM.playSound(AssetsM.manager.get("data/button1.mp3",Sound.class));
					allowLerp = true;
					levelTween(p5, 5);
				}
			}
			if (OverlapTester.pointInRectangle(panel6, touchPoint.x,
					480 - touchPoint.y)) {
				Gdx.app.log("LEVEL 6", "touched down");
				if (Settings.highscores[4] > 0) {
					AssetsM.playSound(AssetsM.manager.get("data/button1.mp3",Sound.class));
					allowLerp = true;
					levelTween(p6, 6);
				}
			}
		}
		// Returns false so the tap is not consumed.
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		if (allowInput == true) {
			// Only the dominant axis counts, and only horizontal swipes change screens; vertical
			// ones are just logged.
			if (Math.abs(velocityX) > Math.abs(velocityY)) {
				if (velocityX > 0) {
					Gdx.app.log("SWIPE", "RIGHT");
					// Goes straight back to MainMenu0 with no slide-out, passing bgColor for its
					// fade.
					game.setScreen(new MainMenu0(game, bgColor));
				} else {
					allowInput = false;
					// All six panels slide 800 px left in parallel over 0.4 s, then MainMenu2
					// opens with the current background color. allowInput stays false in the
					// meantime.
					Timeline.createSequence().beginParallel()
							.push(Tween.to(p1, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800, 0)
									.ease(Quad.IN))
							.push(Tween.to(p2, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800, 0)
									.ease(Quad.IN))
							.push(Tween.to(p3, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800, 0)
									.ease(Quad.IN))
							.push(Tween.to(p4, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800, 0)
									.ease(Quad.IN))
							.push(Tween.to(p5, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800, 0)
									.ease(Quad.IN))
							.push(Tween.to(p6, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800, 0)
									.ease(Quad.IN)).end().setUserData(this)
							.setCallback(new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									Gdx.app.log("EVENT COMPLETED", "");
									game.setScreen(new MainMenu2(game, bgColor));

								}
							}).start(tweenManager);
					Gdx.app.log("SWIPE", "LEFT");
				}
			} else {
				if (velocityY > 0) {
					Gdx.app.log("SWIPE", "DOWN");
				} else {
					Gdx.app.log("SWIPE", "UP");
				}

			}
		}
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialFirstPointer,
			Vector2 initialSecondPointer, Vector2 firstPointer,
			Vector2 secondPointer) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

}
