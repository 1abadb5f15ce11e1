/*
 * Runs one level of the game as a libGDX screen. The constructor builds the touch UI and the pause
 * window, and `loadMap` turns the level's `.tmx` file into Box2D bodies, lights, sign texts and
 * teleporter targets. A contact listener matches the user-data strings of touching bodies and
 * reacts: wall sounds, respawn, door triggers, teleports, lock sequences and the magnet toggle.
 * Each `render` runs `update` (input and scripted motion), then `draw` (map, shapes, lights, the
 * world step, sprites), then the stage. Body moves requested inside contact callbacks are deferred
 * with `Gdx.app.postRunnable` so they run after the Box2D step.
 */
package com.lorsazo.lanternnoads.screens;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PulleyJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.lorsazo.lanternnoads.Assets.AssetsM;
import com.lorsazo.lanternnoads.LanternGame;
import com.lorsazo.lanternnoads.handlers.MyBox2DMapObjectParser;
import com.lorsazo.lanternnoads.handlers.MyInput;
import com.lorsazo.lanternnoads.handlers.MyInputProcessor;
import com.lorsazo.lanternnoads.handlers.TileObjectParser;
import com.lorsazo.lanternnoads.model.PhysicsWorld;
import com.lorsazo.lanternnoads.utils.Settings;
import com.lorsazo.lanternnoads.utils.StopWatch;
import com.lorsazo.lanternnoads.view.WorldRenderer;

import net.dermetfan.gdx.physics.box2d.Box2DUtils;

/**
 * Game screen for one level. It loads the tiled map into a Box2D world, reacts to contacts by
 * tagged body names, and drives lights, the camera, the pause menu and level-end flow. parser,
 * lanternBody, level and state are static and get overwritten by every new GameScreen, including a
 * restart; the world is the screen's own, so that dispose releases this screen's world only.
 */
public class GameScreen implements Screen{
	//For box parsing
	protected XmlReader.Element root;
	//Vectors
	private final Vector2 tmp = new Vector2();
	//SHape renderer
	ShapeRenderer debugRenderer = new ShapeRenderer();
	protected XmlReader xml = new XmlReader();
	//Game screen statics
	public static final int GAME_READY = 0;
	/**
	 * `update` and `draw` both switch on these values. Only GAME_RUNNING applies input and steps
	 * the world. GAME_READY is set in the constructor but replaced by GAME_RUNNING in `loadMap`,
	 * so in practice it marks the fade-out that follows the portal.
	 */
	public static final int GAME_RUNNING = 1;
	public static final int GAME_PAUSED = 2;
	public static final int LEVEL_END = 3;
	public static final int GAME_OVER = 4;
	/**
	 * Force in Box2D units applied once per frame for each held direction. The touchpad scales it
	 * by its knob percentage (-1..1), so a knob at half travel pushes with 10.
	 */
	public static final float PLAYER_ACC_X = 20.f;
	public static final float PLAYER_ACC_Y = 20.f;
	/**
	 * `handleInput` clamps each velocity component on its own to ±40, so a diagonal run can reach
	 * about 56.6 (40·√2).
	 */
	public static float MAX_PLAYER_VEL_X = 40f;
	public static float MAX_PLAYER_VEL_Y = 40f;
	/**
	 * Created in the constructor with zero gravity. `loadMap` sets gravity to -28 on levels 4, 10,
	 * 16 and 18, and `draw` toggles it by position on level 16. `dispose` releases it.
	 */
	public World world;
	/**
	 * `draw` points this at `guiCam.position` itself, so its x/y writes move the camera directly.
	 */
	public static Vector3 camPosition;
	/**
	 * Gate for `teleportPlayer`. Cleared once the lantern has been moved, and set again by
	 * `endContact` when the lantern leaves a body tagged tp1 to tp8.
	 */
	boolean allowPlayerTeleport = true;
	/**
	 * Gate for `teleportWall`. Set again by `endContact` when a regWall-tagged body leaves tp1 to
	 * tp4.
	 */
	boolean allowWallTeleport = true;
	/**
	 * Flipped on each begin-contact with an "mtrigger" body. Levels 15 and 16 pull door2 only
	 * while it is true. `resetGame` clears it.
	 */
	boolean magnetEngaged = false;
	/**
	 * Refreshed in `show` and `resume`; `handleInput` reads the mogaLeft..mogaDown queries only
	 * when it is true.
	 */
	boolean isMogaConnected = false;
	//MUSIC
	Music music = AssetsM.manager.get("data/music1.mp3",Music.class);
	// for debug rendering
	public static MyBox2DMapObjectParser parser;
	//bodies
	public static Body lanternBody;
	/**
	 * Assigned only when the map has a "hiddenWallT" body. `teleportWall` moves this body,
	 * whichever regWall body touched the teleporter.
	 */
	public static Body hiddenWallT;
	/**
	 * Assigned when the map has a "door" body; `rotateDoor` spins it.
	 */
	public static Body doorBody;
	/**
	 * Static, so `getLevel()` returns the level of the most recently constructed screen.
	 */
	static int level;
	/**
	 * Counts respawns. `resetGame` asks for an interstitial whenever it reaches a multiple of 7
	 * (7, 14, 21…).
	 */
	int resetCounter;
	/**
	 * Scratch vector for magnet forces. `updateRunning` sets it, scales it by 1.5, then scales it
	 * in place again by `direction`.
	 */
	private final static Vector2 directionVector = new Vector2();

	//mobile platform
	float mPoly_x;
	float mPoly_y;
	float mPoly_rotation;
	//------------------------------------
	float[] vertices;
	/**
	 * Preallocated scratch points that `drawDebug` fills with a polygon fixture's world vertices
	 * each frame. This avoids allocating per frame; an index stays below the shape's vertex count.
	 */
	private final static Vector2[] vertices2 = new Vector2[1000];

	/**
	 * Scratch values that `drawDebug` overwrites for every map object it visits.
	 */
	Polyline line;

	String objectType;
	String bodyName;
	String fixtureName;
	/**
	 * Read every frame by `update` and `draw`. Written by the pause and resume buttons, the portal
	 * contact, `loadMap`, `resetGame` and `pause`.
	 */
	public static int state;
	//resizing stuff
	private int width;

	/**
	 * Decides which store page the "rate" body opens, and whether `resetGame` calls `loadInter`
	 * after showing an interstitial.
	 */
	Application.ApplicationType appType;

	//Pause-menu stuff
	public static StopWatch myStopWatch;
	Table mytable;
	LanternGame game;
	/**
	 * Draws the sign texts and the lantern sprite in `guiCam`'s pixel space.
	 */
	private SpriteBatch batch;
	/**
	 * `draw` calls its `render` each frame. The light handler takes its world and camera from
	 * WorldRenderer's static fields, not from this screen.
	 */
	private WorldRenderer renderer;
	/**
	 * Pixel-space camera (1600×960) shared by the tile-map renderer, the shape renderer and the
	 * sprite batch. Box2D units are scaled by 32 to reach it.
	 */
	OrthographicCamera guiCam;

	/**
	 * Assigned "regWall" and "bouncyWall" in `beginContact`; `endContact` compares against them
	 * too.
	 */
	public String bodyID1;
	public String bodyID2;
	/**
	 * Properties of these layers (limitL/limitR, limitU/limitD, velocity) drive the platform
	 * bounce in `updateRunning`.
	 */
	MapLayer hplatforms;
	MapLayer vplatforms;
	/**
	 * The lantern's light, attached to `lanternBody` with a distance of 20; `updateReady` shrinks
	 * it to 5.
	 */
	PointLight light;
	RayHandler handler;
	/**
	 * Starts at grey 0.3 and is lerped toward `ambientLightColor2` (black, alpha 0.5) during the
	 * level-end fade.
	 */
	Color ambientLightColor;
	private Color ambientLightColor2;
	/**
	 * Light distance of the lantern during play; `lanternLuminosity2` is the distance used once
	 * the portal is reached.
	 */
	float lanternLuminosity;
	private int lanternLuminosity2;
	/**
	 * Level to open after the portal, computed in the portal contact. `loadMap`'s parameter of the
	 * same name hides it inside that method.
	 */
	int levelNum;
	/**
	 * Started at the portal. `updateReady` switches levels once it passes 1000 ms.
	 */
	public static StopWatch pauseLevelEnd;
	//Touch controls
	private Skin touchpadSkin;
	private Touchpad.TouchpadStyle touchpadStyle;
	private Drawable touchBackground;
	private Drawable touchKnob;
	/**
	 * Created with a dead-zone radius of 10 pixels.
	 */
	private Touchpad touchpad;
	/**
	 * UI stage on an 800×480 stretched viewport, independent of `guiCam`.
	 */
	private Stage stage;

	ImageButton pauseButton;
	/**
	 * Pause menu, added to the stage by the pause button and by `resume()`.
	 */
	Window window;
	//TiledMap stuff
	private TiledMap tileMap;

	private OrthogonalTiledMapRenderer tmr;
	/**
	 * Runs in parallel with `staticWallLayersColor`: entry i of the colors is the RGBA8888 value
	 * read from layer i's properties.
	 */
	Array<MapLayer> staticWallLayers;
	Array<Integer> staticWallLayersColor;
	/**
	 * Layers whose objects are drawn from their live Box2D bodies rather than from the map
	 * geometry.
	 */
	Array<MapLayer> movingWallLayers;

	/**
	 * Teleporter targets in map pixels, in `teleporters` object order. The tpN contact uses index
	 * N (so tp1 goes to the second entry), with fallbacks when the list is short.
	 */
	Array<Vector2> tpPositions;
	private float impulse;
	/**
	 * Rectangle size in map pixels, used to draw polygon fixtures in `drawDebug`.
	 */
	private float polygonFixtureWidth;
	private float polygonFixtureHeight;
	/**
	 * Respawn point read from the "circle" layer's defPosX/defPosY properties. It is passed to
	 * `setTransform` unscaled, so it is in Box2D units.
	 */
	float posX;
	float posY;
	Vector2 lanternPos;

	Color staticWallColor;
	Color movingWallColor;

	//Magic door stuff
	int lock1,lock2,lock3,lock4,lock5;
	/**
	 * Sign texts and their positions drawn by `presentRunning`.
	 */
	TileObjectParser signObjects;
	TileObjectParser teleporters;
	/**
	 * Local asset manager for the sign font and the lantern texture. `update` advances it each
	 * frame and `presentRunning` draws only what has finished loading.
	 */
	AssetManager manager;
	/**
	 * Builds the HUD, loads the map and installs the contact listener. `AssetsM.manager` must
	 * already hold the music, the sounds and uiskin.json, and `MainMenu0.atlas` must be loaded,
	 * since all of them are fetched here without checks.
	 */
	public GameScreen(final LanternGame game, final int level) {

		music.setLooping(true);
		resetCounter = 0;

		appType = Gdx.app.getType();
		// Progress past 19 wraps to 0 and is saved at once (20 → 0).
		if(Settings.progress > 19){
			Settings.progress = 0;
		}
		Settings.save();
		if(Settings.musicEnabled){
			music.play();
		}
		// Replaced on every construction, a restart included, because these fields are static.
		myStopWatch = new StopWatch();
		pauseLevelEnd = new StopWatch();
		camPosition = new Vector3(0,0,0);
		this.game = game;
		// Writes the static `level` through `this`, so it changes what `getLevel()` returns for
		// all code.
		this.level = level;

		// Gives each static scratch slot a fresh `Vector2`; this has to happen before the first
		// `drawDebug`.
		for(int i=0;i<vertices2.length;i++)
			vertices2[i] = new Vector2();
		batch = new SpriteBatch();
		//Creating world
		world = new World(new Vector2(0, 0), true);

		//MAIN SPRITE CAMERA
		guiCam = new OrthographicCamera(1600, 960);

		// Built from this screen's world before `loadMap`, whose `RayHandler` reads
		// `WorldRenderer.world`.
		renderer = new WorldRenderer(world);
		ambientLightColor = new Color(0.3f, 0.3f, 0.3f, 0.5f);
		ambientLightColor2 = new Color(0f, 0f, 0f, 0.5f);
		lanternLuminosity = 20;
		lanternLuminosity2 = 5;
		// `loadMap` below overwrites this with GAME_RUNNING.
		state = GAME_READY;
		//GUI
		touchpadSkin = new Skin();
		touchpadSkin.add("touchBackground", new Texture("data/touchBackground.png"));
		touchpadSkin.add("touchKnob", new Texture("data/touchKnob.png"));
		//TouchPadStyle
		touchpadStyle = new Touchpad.TouchpadStyle();
		touchBackground = touchpadSkin.getDrawable("touchBackground");
		touchKnob = touchpadSkin.getDrawable("touchKnob");
		touchpadStyle.background = touchBackground;
		touchpadStyle.knob = touchKnob;
		touchpad = new Touchpad(10, touchpadStyle);
		// The left layout puts the pad at (15, 15). The right one uses x = 800 − 200 − 15 = 585,
		// so it keeps the same 15-pixel margin inside the 800-wide stage.
		if(Settings.dPadLeft){
			touchpad.setBounds(15, 15, 200, 200);
		}else{
			touchpad.setBounds(585, 15, 200, 200);
		}
		stage = new Stage(new StretchViewport(800, 480));
		stage.addActor(touchpad);
		//Pause button and pause menu
		pauseButton = new ImageButton(new TextureRegionDrawable(MainMenu0.atlas.findRegion("pauseButton")), new TextureRegionDrawable(MainMenu0.atlas.findRegion("pauseButton")));
		pauseButton.getImageCell().size(32, 32);
		// Near the top-right corner: 750 + 32 = 782 and 430 + 32 = 462, both inside the 800×480
		// stage.
		pauseButton.setBounds(750, 430, 32, 32);
		// All three buttons and the window share the "default" style of uiskin.json.
		final Button resumeButton = new TextButton("Resume",AssetsM.manager.get("data/uiskin.json", Skin.class), "default");
		final Button mainMenuButton = new TextButton("Main Menu",AssetsM.manager.get("data/uiskin.json", Skin.class), "default");
		final Button restartButton = new TextButton("Restart",AssetsM.manager.get("data/uiskin.json", Skin.class), "default");
		window = new Window("", AssetsM.manager.get("data/uiskin.json", Skin.class));
		window.setHeight(480);
		window.setWidth(800);
		// The window is as large as the stage, so this evaluates to (0, 0) and the window covers
		// the whole screen.
		window.setPosition(stage.getWidth() / 2 - window.getWidth() / 2, stage.getHeight() / 2 - window.getHeight() / 2);
		window.setMovable(false);
		// Overwritten below with alpha 0.1.
		window.setColor(window.getColor().r,window.getColor().g,window.getColor().b,0.5f);
		window.defaults().spaceBottom(10);
		window.row();
		window.add(resumeButton);
		window.row();
		window.add(mainMenuButton);
		window.row();
		window.add(restartButton);
		window.row();
		// Resume restores play: it shows the touchpad and pause button, restarts the stopwatch and
		// music, and removes the window.
		resumeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				state = GAME_RUNNING;
				touchpad.setVisible(true);
				AssetsM.playSound(AssetsM.manager.get("data/button3.mp3",Sound.class));
				pauseButton.setVisible(true);
				window.remove();
				myStopWatch.start();
				if(Settings.musicEnabled){
					music.play();
				}
			}
		});

		// Restart builds a fresh GameScreen for the same level. That constructor replaces the
		// static parser, lanternBody, stopwatches and state, and `loadMap` loads the map again
		// into a new world.
		restartButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AssetsM.playSound(AssetsM.manager.get("data/button3.mp3",Sound.class));
				window.remove();
				myStopWatch.reset();
				touchpad.setVisible(true);
				game.setScreen(new GameScreen(game, level));
				if(Settings.musicEnabled){
					music.play();
				}
			}
		});

		// Routes by level: 1–6 go to MainMenu1, 7–12 to MainMenu2 (white), 13–20 to MainMenu3
		// (yellow) and 21 to MainMenu0. The ranges do not overlap, so at most one `setScreen`
		// runs.
		mainMenuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AssetsM.playSound(AssetsM.manager.get("data/button3.mp3",Sound.class));
				window.remove();
				if(getLevel() < 7){
					game.setScreen(new MainMenu1(game,null));
				}
				if(getLevel() > 6 && getLevel() < 13){
					game.setScreen(new MainMenu2(game, new Color(1,1,1,1)));
				}
				if(getLevel() > 12 && getLevel() < 21){
					game.setScreen(new MainMenu3(game, new Color(1,1,0,1)));
				}
				if(getLevel() == 21){
					game.setScreen(new MainMenu0(game, null));
				}
			}
		});
		// With keyboard focus, the stage sends key events to the pause button's `InputListener`
		// below.
		stage.setKeyboardFocus(pauseButton);
		pauseButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AssetsM.playSound(AssetsM.manager.get("data/button3.mp3",Sound.class));
				pauseButton.setVisible(false);
				touchpad.setVisible(false);
				state = GAME_PAUSED;
				if(music.isPlaying()){
					music.pause();
				}
				stage.addActor(window);
			}
		});
		// BACK and P are only logged here. Returning false leaves the key unhandled, so the actual
		// pause comes only from the click listener.
		pauseButton.addListener(new InputListener(){
			@Override
			public boolean keyDown (InputEvent event, int keycode){
				if(keycode == Input.Keys.BACK || keycode == Input.Keys.P){
					Gdx.app.log("Pause button pressed", "Paused");
				}
				return false;
			}});
		// After `stage.addActor`, the stage action below slides the whole root from y = 800 to 0
		// in 0.5 s.
		stage.addActor(pauseButton);
		//Add actions for starting the game
		stage.addAction(Actions.sequence(Actions.moveTo(0,800),Actions.moveTo(0,0,0.5f)));
		// The fade to full alpha runs only while the window is on the stage, because actors act
		// only through the stage. It therefore plays when the window is first shown.
		window.setColor(window.getColor().r,window.getColor().g,window.getColor().b,0.1f);
		window.addAction(Actions.alpha(1f, 1.5f));
		// These arrays must exist before `loadMap`, which fills them.
		staticWallLayers = new Array<MapLayer>();
		staticWallLayersColor = new Array<Integer>();
		movingWallLayers = new Array<MapLayer>();
		tpPositions = new Array<Vector2>();
		// Must come after the world and the stopwatch exist: `loadMap` parses bodies into `world`
		// and starts `myStopWatch`.
		loadMap(this.level);

		// Created after `loadMap`, but before the first `render` calls `drawDebug`, which is the
		// only place they are used.
		staticWallColor = new Color();
		movingWallColor = new Color();

		// Lock state for the note-wall sequences; each flag becomes 1 only when its wall is hit in
		// order.
		lock1=0;
		lock2=0;
		lock3=0;
		lock4=0;
		lock5=5;

		// Create our contact listener
		world.setContactListener(new ContactListener() {
			// Contact handling compares `getUserData()` of both bodies with `equals`. Every body
			// in the world must therefore carry non-null user data, or the callback throws.
			Body bodyA;
			Body bodyB;

			private String bodyID0;
			private String bodyID3;
			private String bodyID4;
			private String bodyID5;
			private String bodyID6;
			private String bodyID7;
			private String bodyID8;
			private String bodyID9;
			private String bodyID10;
			private String bodyID11,
			bodyID12,bodyID13,bodyID14,bodyID15,
			bodyID16,bodyID17,bodyID18,bodyID19,
			bodyID20,bodyID21,bodyID22,bodyID23,
			bodyID24,bodyID25,bodyID26;

			// Runs during `world.step`. Anything that moves a body by transform or changes its
			// type is posted to run after the step, since Box2D does not allow those changes while
			// the world is stepping.
			@Override
			public void beginContact(Contact contact) {
				bodyA = contact.getFixtureA().getBody();
				bodyB = contact.getFixtureB().getBody();
				// These fields are reassigned on every begin-contact; `endContact` reads the same
				// values.
				bodyID0 = "circle";
				bodyID1 = "regWall";
				bodyID2 = "bouncyWall";
				bodyID3 = "killWall";
				bodyID4 = "portal";
				bodyID5 = "trigger1";
				bodyID6 = "trigger2";
				bodyID7 = "trigger3";
				bodyID8 = "trigger4";
				bodyID9 = "tp1";
				bodyID10 = "tp2";
				bodyID11 = "tp3";
				bodyID12 = "tp4";
				bodyID13 = "tp5";
				bodyID14 = "tp6";
				bodyID15 = "tp7";
				bodyID16 = "tp8";
				bodyID17 = "tp9";
				bodyID18 = "lock1";
				bodyID19 = "lock2";
				bodyID20 = "lock3";
				bodyID21 = "lock4";
				bodyID22 = "lock5";
				bodyID23 = "mtrigger";
				bodyID24 = "rotateSensor";
				bodyID25 = "rate";
				bodyID26 = "iap";
				if (bodyA != null && bodyB != null) {
					// These two checks only log, for any contact involving the tag.
					if (bodyA.getUserData().equals(bodyID1) || bodyB.getUserData().equals(bodyID1)) {
						System.out.println("Regular wall hit");
					}
					if (bodyA.getUserData().equals(bodyID2) || bodyB.getUserData().equals(bodyID2)) {
						System.out.println("Bouncy wall hit");
					}
					// "rate" opens the platform's store page on iOS or Android; other platforms
					// just hear the sound.
					if ((bodyA.getUserData().equals(bodyID25) && bodyB.getUserData().equals(bodyID0)) || (bodyB.getUserData().equals(bodyID25) && bodyA.getUserData().equals(bodyID0))) {
						AssetsM.playSound(AssetsM.manager.get("data/regWall2.mp3",Sound.class));
						if(appType == Application.ApplicationType.iOS){
							Gdx.net.openURI("http://itunes.apple.com/app/idYOUR_ITUNES_APP_ID");
						}
						if(appType == Application.ApplicationType.Android){
							Gdx.net.openURI("market://details?id=com.lorsazo.lanternnoads.android");
						}

					}
					if ((bodyA.getUserData().equals(bodyID26) && bodyB.getUserData().equals(bodyID0)) || (bodyB.getUserData().equals(bodyID26) && bodyA.getUserData().equals(bodyID0))) {
						AssetsM.playSound(AssetsM.manager.get("data/regWall2.mp3",Sound.class));
					}
					if ((bodyA.getUserData().equals(bodyID1) && bodyB.getUserData().equals(bodyID0)) || (bodyB.getUserData().equals(bodyID1) && bodyA.getUserData().equals(bodyID0))) {
						AssetsM.playSound(AssetsM.manager.get("data/regWall2.mp3",Sound.class));
					}
					if ((bodyA.getUserData().equals(bodyID2) && bodyB.getUserData().equals(bodyID0)) || (bodyB.getUserData().equals(bodyID2) && bodyA.getUserData().equals(bodyID0))) {
						AssetsM.playSound(AssetsM.manager.get("data/blueWall2.mp3",Sound.class));
					}
					// Touching a killWall respawns at once through `resetGame`, which defers the
					// body moves.
					if ((bodyA.getUserData().equals(bodyID3) && bodyB.getUserData().equals(bodyID0)) || (bodyB.getUserData().equals(bodyID3) && bodyA.getUserData().equals(bodyID0))) {
						AssetsM.playSound(AssetsM.manager.get("data/killWall.mp3",Sound.class));
						resetGame();
					}
					// `&&` binds tighter than `||`, so this reads (A portal and B circle) or (B
					// portal and A circle), like the checks around it.
					if (bodyA.getUserData().equals(bodyID4) && bodyB.getUserData().equals(bodyID0) || bodyB.getUserData().equals(bodyID4)
							&& bodyA.getUserData().equals(bodyID0)) {
						myStopWatch.stop();
						AssetsM.playSound(AssetsM.manager.get("data/portalSound.mp3",Sound.class));
						// The highscore slot is `level − 1`. A new time is stored when the slot is
						// 0 or the run is faster. For example, level 3 finished in 42,500 ms
						// replaces a stored 50,000 at index 2.
						if (getLevel() != 21) {
							if (Settings.highscores[getLevel() - 1] == 0
								 || myStopWatch.milliseconds() < Settings.highscores[getLevel() - 1]) {
								Settings.highscores[getLevel() - 1] = (int) myStopWatch.milliseconds();
								Settings.save();
							}
							levelNum = getLevel() + 1;
							// Level 20 yields 21. The wrap to 1 only happens if the level is above
							// 21, since level 21 takes the else branch.
							if(levelNum >21){
								levelNum = 1;
							}
						}else{
							game.setScreen(new MainMenu0(game,null));
						}
						// GAME_READY stops the physics step and input. `updateReady` then fades
						// the lights and calls `nextLevel(levelNum)` once this watch passes 1000
						// ms.
						pauseLevelEnd.start();
						state = GAME_READY;
					}
					// trigger1: on level 19 the "door" slides left; on other levels it is spun by
					// `rotateDoor` and triggerDoor1 starts rotating. On any level, a "jointTest4"
					// revolute joint gets its motor enabled.
					if ((bodyA.getUserData().equals(bodyID5) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID5))) {
						if (getLevel() != 19) {
							if(parser.getBodies().get("door")!=null) {
								rotateDoor();
								AssetsM.playSound(AssetsM.manager.get("data/doorOpen.mp3",Sound.class));
							}
							if(parser.getBodies().get("triggerDoor1")!=null) {
								parser.getBodies().get("triggerDoor1").setAngularVelocity(1f);
								AssetsM.playSound(AssetsM.manager.get("data/doorOpen.mp3",Sound.class));
								System.out.println("Trigger hit");
							}
						} else {
							if(parser.getBodies().get("door")!=null) {
								parser.getBodies().get("door").setLinearVelocity(-10f, 0f);
								AssetsM.playSound(AssetsM.manager.get("data/doorOpen.mp3",Sound.class));
							}
						}
						if(parser.getJoints().get("jointTest4")!=null){
							RevoluteJoint myJoint = (RevoluteJoint) parser.getJoints().get("jointTest4");
							myJoint.enableMotor(true);
							AssetsM.playSound(AssetsM.manager.get("data/doorOpen.mp3",Sound.class));
							System.out.println("Trigger hit");
						}
					}
					// trigger2 spins triggerDoor2 if present; on level 19 it also slides "door2"
					// to the right.
					if ((bodyA.getUserData().equals(bodyID6) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID6))) {
						if(parser.getBodies().get("triggerDoor2")!=null) {
							parser.getBodies().get("triggerDoor2").setAngularVelocity(1f);
							System.out.println("Trigger2 hit");
							AssetsM.playSound(AssetsM.manager.get("data/doorOpen.mp3",Sound.class));
						}
						if (getLevel() == 19) {
							if(parser.getBodies().get("door2")!=null) {
								parser.getBodies().get("door2").setLinearVelocity(10f, 0f);
								AssetsM.playSound(AssetsM.manager.get("data/doorOpen.mp3",Sound.class));
								Gdx.app.log("TEST", "TES");
							}
						}
					}
					if ((bodyA.getUserData().equals(bodyID7) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID7))) {
						if(parser.getBodies().get("triggerDoor3")!=null) {
							parser.getBodies().get("triggerDoor3").setAngularVelocity(1f);
							AssetsM.playSound(AssetsM.manager.get("data/doorOpen.mp3",Sound.class));
							System.out.println("Trigger2 hit");
						}
					}
					if ((bodyA.getUserData().equals(bodyID8) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID8))) {
						if(parser.getBodies().get("triggerDoor4")!=null) {
							parser.getBodies().get("triggerDoor4").setAngularVelocity(1f);
							AssetsM.playSound(AssetsM.manager.get("data/doorOpen.mp3",Sound.class));
							System.out.println("Trigger2 hit");
						}
					}
					// TELEPORT BODIES
					if ((bodyA.getUserData().equals(bodyID9) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID9))) {
						// tp1 always sends the lantern to index 1, so a map with a tp1 body needs
						// at least two teleporter objects.
						System.out.println("Teleport 1 hit");
						teleportPlayer(tpPositions.get(1));
						AssetsM.playSound(AssetsM.manager.get("data/teleport2.mp3",Sound.class));
					}
					// With exactly two teleporters, tp2 returns to index 0, so tp1 and tp2 form a
					// pair.
					if ((bodyA.getUserData().equals(bodyID10) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID10))) {
						System.out.println("Teleport 2 hit");
						if(tpPositions.size>2){
							teleportPlayer(tpPositions.get(2));
							System.out.println("VISE OD DVA");
						}else{
							System.out.println("DVA I MANJE");
							teleportPlayer(tpPositions.get(0));
						}
					}
					if ((bodyA.getUserData().equals(bodyID11) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID11))) {

						System.out.println("Teleport 3 hit");
						AssetsM.playSound(AssetsM.manager.get("data/teleport2.mp3",Sound.class));
						// tp3 and tp4 fall back to indices 1 and 2. tp5 to tp7 and tp9 fall back
						// to index 2. tp8 does nothing when the list is too short. For example,
						// with four teleporters tp4 goes to index 2.
						if(tpPositions.size >3){
							teleportPlayer(tpPositions.get(3));
						}else{
							teleportPlayer(tpPositions.get(1));
						}
					}
					if ((bodyA.getUserData().equals(bodyID12) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID12))) {
						System.out.println("Teleport 4 hit");
						if(tpPositions.size >4){
							teleportPlayer(tpPositions.get(4));
						}else{
							teleportPlayer(tpPositions.get(2));
						}
					}
					if ((bodyA.getUserData().equals(bodyID13) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID13))) {
						AssetsM.playSound(AssetsM.manager.get("data/teleport2.mp3",Sound.class));
						if(tpPositions.size >5){
							teleportPlayer(tpPositions.get(5));
						}else{
							teleportPlayer(tpPositions.get(2));
						}
						System.out.println("Teleport 5 hit");
					}

					if ((bodyA.getUserData().equals(bodyID14) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID14))) {
						if(tpPositions.size >6){
							teleportPlayer(tpPositions.get(6));
						}else{
							teleportPlayer(tpPositions.get(2));
						}
						System.out.println("Teleport 6 hit");
					}
					if ((bodyA.getUserData().equals(bodyID15) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID15))) {
						AssetsM.playSound(AssetsM.manager.get("data/teleport2.mp3",Sound.class));
						if(tpPositions.size >7){
							teleportPlayer(tpPositions.get(7));
							System.out.println("FIRST");
						}else{
							teleportPlayer(tpPositions.get(2));
							System.out.println("SECOND");
						}
						System.out.println("Teleport 7 hit");
					}
					if ((bodyA.getUserData().equals(bodyID16) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID16))) {
						if(tpPositions.size >8){
							teleportPlayer(tpPositions.get(8));
						}
						System.out.println("Teleport 8 hit");
					}
					if ((bodyA.getUserData().equals(bodyID17) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID17))) {
						AssetsM.playSound(AssetsM.manager.get("data/teleport2.mp3",Sound.class));
						if(tpPositions.size >9){
							teleportPlayer(tpPositions.get(9));
						}else{
							teleportPlayer(tpPositions.get(2));
						}
						System.out.println("Teleport 9 hit");
					}
					// `setType` is posted because body type cannot change during the step this
					// callback runs in.
					if ((bodyA.getUserData().equals(bodyID24) && bodyB.getUserData().equals(bodyID0))
							|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID24))) {
						if (parser.getBodies().get("test1") != null) {
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									parser.getBodies().get("test1").setType(BodyDef.BodyType.DynamicBody);
								}
							});
						}
					}
					// Outside level 9, any regWall-tagged body touching tp1–tp4 moves
					// `hiddenWallT`, not the touching body, to the matching target.
					if(getLevel()!=9){
						if ((bodyA.getUserData().equals(bodyID9) && bodyB.getUserData().equals(bodyID1))
								|| (bodyA.getUserData().equals(bodyID1) && bodyB.getUserData().equals(bodyID9))) {
							System.out.println("Teleport 1 hit");
							teleportWall(tpPositions.get(1));
						}
						if ((bodyA.getUserData().equals(bodyID10) && bodyB.getUserData().equals(bodyID1))
								|| (bodyA.getUserData().equals(bodyID1) && bodyB.getUserData().equals(bodyID10))) {
							System.out.println("Teleport 2 hit");
							if(tpPositions.size>2){
								teleportWall(tpPositions.get(2));
							}else{
								teleportWall(tpPositions.get(0));
							}
						}
						if ((bodyA.getUserData().equals(bodyID11) && bodyB.getUserData().equals(bodyID1))
								|| (bodyA.getUserData().equals(bodyID1) && bodyB.getUserData().equals(bodyID11))) {
							System.out.println("Teleport 3 hit");
							if(tpPositions.size >3){
								teleportWall(tpPositions.get(3));
							}else{
								teleportWall(tpPositions.get(1));
							}
						}
						if ((bodyA.getUserData().equals(bodyID12) && bodyB.getUserData().equals(bodyID1))
								|| (bodyA.getUserData().equals(bodyID1) && bodyB.getUserData().equals(bodyID12))) {
							teleportWall(tpPositions.get(2));
							System.out.println("Teleport 4 hit");
						}
					}
					// Locks must be hit in order 1, 2, 3, 4, 5. A wall hit out of order plays the
					// error sound and clears every flag. For example, lock1 then lock3 resets
					// everything.
					if (bodyA.getUserData().equals(bodyID18) && bodyB.getUserData().equals(bodyID0) || bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID18)) {
						System.out.println("LOCK WALL 1 HIT");
						lock1 = 1;
						AssetsM.playSound(AssetsM.manager.get("data/note1.mp3",Sound.class));
					}
					if (bodyA.getUserData().equals(bodyID19) && bodyB.getUserData().equals(bodyID0) || bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID19)) {
						System.out.println("LOCK WALL 2 HIT");
						if (lock1 == 1) {
							lock2 = 1;
							AssetsM.playSound(AssetsM.manager.get("data/note2.mp3",Sound.class));
						} else {
							AssetsM.playSound(AssetsM.manager.get("data/error.mp3",Sound.class));
							lock1 = 0;
							lock2 = 0;
							lock3 = 0;
							lock4 = 0;
							lock5 = 0;
						}
					}
					if (bodyA.getUserData().equals(bodyID20) && bodyB.getUserData().equals(bodyID0) || bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID20)) {
						System.out.println("LOCK WALL 3 HIT");
						// `&` on booleans evaluates both sides but gives the same result as `&&`
						// here.
						if (lock2 == 1 & lock1 == 1) {
							lock3 = 1;
							AssetsM.playSound(AssetsM.manager.get("data/note3.mp3",Sound.class));
						} else {
							AssetsM.playSound(AssetsM.manager.get("data/error.mp3",Sound.class));
							lock1 = 0;
							lock2 = 0;
							lock3 = 0;
							lock4 = 0;
							lock5 = 0;
						}
						if (getLevel() == 11 || getLevel() == 12) {
							// The flags are 0 or 1, so the bitwise AND equals 1 only when all
							// three are set. After an error reset it is 0 and the door stays shut.
							if ((lock1 & lock2 & lock3) == 1){
								if(parser.getBodies().get("door")!=null) {
									System.out.println("OPEN THE DOOR");
									AssetsM.playSound(AssetsM.manager.get("data/doorOpen.mp3",Sound.class));
									parser.getBodies().get("door").setLinearVelocity(50f, 0f);
								}
							}
						}
					}
					if (bodyA.getUserData().equals(bodyID21) && bodyB.getUserData().equals(bodyID0) || bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID21)) {
						System.out.println("LOCK WALL 4 HIT");
						if (lock3 == 1 & lock2 == 1 & lock1 == 1) {
							lock4 = 1;
							AssetsM.playSound(AssetsM.manager.get("data/note4.mp3",Sound.class));
						} else {
							AssetsM.playSound(AssetsM.manager.get("data/error.mp3",Sound.class));
							lock1 = 0;
							lock2 = 0;
							lock3 = 0;
							lock4 = 0;
							lock5 = 0;
						}
					}
					if (bodyA.getUserData().equals(bodyID22) && bodyB.getUserData().equals(bodyID0) || bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID22)) {
						System.out.println("LOCK WALL 5 HIT");
						// On level 15, completing all five locks slides "door" left at speed 50.
						if (lock4 == 1 & lock3 == 1 & lock2 == 1 & lock1 == 1) {
							lock5 = 1;
							AssetsM.playSound(AssetsM.manager.get("data/note5.mp3",Sound.class));
							if (getLevel() == 15) {
								if(parser.getBodies().get("door")!=null) {
									AssetsM.playSound(AssetsM.manager.get("data/doorOpen.mp3",Sound.class));
									System.out.println("OPEN THE DOOR");
									parser.getBodies().get("door").setLinearVelocity(-50f, 0f);
								}
							}
						} else {
							AssetsM.playSound(AssetsM.manager.get("data/error.mp3",Sound.class));
							lock1 = 0;
							lock2 = 0;
							lock3 = 0;
							lock4 = 0;
							lock5 = 0;
						}
					}
					// Every begin-contact flips the toggle, so entering the trigger twice switches
					// the magnet off again along with its looping sound.
					if (bodyA.getUserData().equals(bodyID23) && bodyB.getUserData().equals(bodyID0) || bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID23)) {
						magnetEngaged = !magnetEngaged;
						if(magnetEngaged){
							AssetsM.playLoopingSound(AssetsM.manager.get("data/magnet.mp3",Sound.class), 0.2f);
						}else{
							AssetsM.manager.get("data/magnet.mp3",Sound.class).stop();
						}
					}
				}
			}

			// Unlike `beginContact`, this has no null check on the bodies. It re-opens the
			// teleport gates once the lantern, or a regWall body, separates from a teleporter.
			@Override
			public void endContact(Contact contact) {
				bodyA = contact.getFixtureA().getBody();
				bodyB = contact.getFixtureB().getBody();
				// Only tp1 to tp8 are listed for the lantern.
				if ((bodyA.getUserData().equals(bodyID9) && bodyB.getUserData().equals(bodyID0))
						|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID9))) {
					allowPlayerTeleport = true;
				}
				if ((bodyA.getUserData().equals(bodyID10) && bodyB.getUserData().equals(bodyID0))
						|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID10))) {
					allowPlayerTeleport = true;
				}
				if ((bodyA.getUserData().equals(bodyID11) && bodyB.getUserData().equals(bodyID0))
						|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID11))) {
					allowPlayerTeleport = true;
				}
				if ((bodyA.getUserData().equals(bodyID12) && bodyB.getUserData().equals(bodyID0))
						|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID12))) {
					allowPlayerTeleport = true;
				}
				if ((bodyA.getUserData().equals(bodyID13) && bodyB.getUserData().equals(bodyID0))
						|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID13))) {
					allowPlayerTeleport = true;
				}
				if ((bodyA.getUserData().equals(bodyID14) && bodyB.getUserData().equals(bodyID0))
						|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID14))) {
					allowPlayerTeleport = true;
				}
				if ((bodyA.getUserData().equals(bodyID15) && bodyB.getUserData().equals(bodyID0))
						|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID15))) {
					allowPlayerTeleport = true;
				}
				if ((bodyA.getUserData().equals(bodyID16) && bodyB.getUserData().equals(bodyID0))
						|| (bodyA.getUserData().equals(bodyID0) && bodyB.getUserData().equals(bodyID16))) {
					allowPlayerTeleport = true;
				}
				if ((bodyA.getUserData().equals(bodyID9) && bodyB.getUserData().equals(bodyID1))
						|| (bodyA.getUserData().equals(bodyID1) && bodyB.getUserData().equals(bodyID9))) {
					allowWallTeleport = true;
				}
				if ((bodyA.getUserData().equals(bodyID10) && bodyB.getUserData().equals(bodyID1))
						|| (bodyA.getUserData().equals(bodyID1) && bodyB.getUserData().equals(bodyID10))) {
					allowWallTeleport = true;
				}
				if ((bodyA.getUserData().equals(bodyID11) && bodyB.getUserData().equals(bodyID1))
						|| (bodyA.getUserData().equals(bodyID1) && bodyB.getUserData().equals(bodyID11))) {
					allowWallTeleport = true;
				}
				if ((bodyA.getUserData().equals(bodyID12) && bodyB.getUserData().equals(bodyID1))
						|| (bodyA.getUserData().equals(bodyID1) && bodyB.getUserData().equals(bodyID12))) {
					allowWallTeleport = true;
				}
			}

			// unused
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {

			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {

			}

		});
		// Queued here; `update` calls `manager.update()` each frame to load them asynchronously.
		manager = new AssetManager();
		manager.load("fonts/amatic80.fnt",BitmapFont.class);
		manager.load("data/circle.png",Texture.class);

		// `MyInputProcessor` sees events first; the stage receives only those it does not handle.
		Gdx.input.setInputProcessor(new InputMultiplexer(new MyInputProcessor(),stage));
		// Catches the back key so it reaches the input processors instead of leaving the app.
		Gdx.input.setCatchBackKey(true);
	}
	///Functions
	private void loadMap(int levelNum){
		// Expects `maps/level<n>.tmx`. The steps below depend on `parser`, so the order matters:
		// parse bodies, then apply filters and lights, then attach the lantern light.
		tileMap = new TmxMapLoader().load("maps/level" + levelNum + ".tmx");
		// The level timer starts as soon as the map is loaded.
		state = GAME_RUNNING;
		myStopWatch.start();
		MapProperties prop = tileMap.getProperties();

		// Width and height are in tiles.
		int mapWidth = prop.get("width", Integer.class);
		int mapHeight = prop.get("height", Integer.class);



		// With 32-pixel tiles, the camera starts at the map's right edge (width·32) at half its
		// height; for example, 50×30 tiles gives (1600, 480). `draw` then glides it toward the
		// lantern.
		guiCam.position.set(mapWidth * 32f, mapHeight * 32f/2f, 0f);
		//create OrthogonalTiledMapRenderer for our TiledMap
		tmr = new OrthogonalTiledMapRenderer(tileMap);

		// Create box2d parser and load the file
		parser = new MyBox2DMapObjectParser(1 / 32f);
		// The 1/32 scale maps 32 map pixels to one Box2D unit, matching the ×32 and /32
		// conversions used elsewhere.
		parser.load(world, tileMap);


		// Every level needs a "circle" body: it is used below and in every frame without a null
		// check.
		lanternBody = parser.getBodies().get("circle");
		if(parser.getBodies().get("hiddenWallT")!=null){
			hiddenWallT = parser.getBodies().get("hiddenWallT");
		}
		if(parser.getBodies().get("door")!=null){
			doorBody = parser.getBodies().get("door");
		}
		if(levelNum == 4 || levelNum == 10 || levelNum == 16 || levelNum == 18){
			world.setGravity(new Vector2(0f,-28f));
		}
		//Custom filters

		if(getLevel() == 19){
			// Level 19 gets custom collision groups. Box2D lets two fixtures collide only when
			// each one's category bit is in the other's mask. Every fixture named here must exist,
			// or `get` returns null and this throws.
			Filter filterA = parser.getFixtures().get("basketBottom").getFilterData();
			filterA.categoryBits = 0x0020;
			filterA.maskBits = 82;
			parser.getFixtures().get("basketBottom").setFilterData(filterA);
			Filter filterH = parser.getFixtures().get("hiddenWallT").getFilterData();
			filterH.categoryBits = 0x0002;
			parser.getFixtures().get("hiddenWallT").setFilterData(filterH);
			//Platforms
			Filter filterP = parser.getFixtures().get("vplatform1").getFilterData();
			filterP.categoryBits = 0x0004;
			filterP.maskBits = 10;
			parser.getFixtures().get("vplatform1").setFilterData(filterP);
			Filter filterP2 = parser.getFixtures().get("vplatform2").getFilterData();
			filterP2.categoryBits = 0x0004;
			filterP2.maskBits = 10;
			parser.getFixtures().get("vplatform2").setFilterData(filterP2);
			Filter filterP3 = parser.getFixtures().get("vplatform3").getFilterData();
			filterP3.categoryBits = 0x0004;
			filterP3.maskBits = 10;
			parser.getFixtures().get("vplatform3").setFilterData(filterP3);
			Filter filterP4 = parser.getFixtures().get("vplatform4").getFilterData();
			filterP4.categoryBits = 0x0004;
			filterP4.maskBits = 10;
			parser.getFixtures().get("vplatform4").setFilterData(filterP4);

			Filter filterC = parser.getFixtures().get("circle").getFilterData();
			filterC.categoryBits = 0x0008;
			filterC.maskBits = 86;
			parser.getFixtures().get("circle").setFilterData(filterC);
			Filter filterMIN = parser.getFixtures().get("test1").getFilterData();
			filterMIN.categoryBits = 0x0010;
			filterMIN.maskBits = 42;
			parser.getFixtures().get("test1").setFilterData(filterMIN);
			Filter filterMIN2 = parser.getFixtures().get("dyn").getFilterData();
			filterMIN2.categoryBits = 0x0010;
			filterMIN2.maskBits = 42;
			parser.getFixtures().get("dyn").setFilterData(filterMIN2);
			Filter filterMIN3 = parser.getFixtures().get("dyn2").getFilterData();
			filterMIN3.categoryBits = 0x0010;
			filterMIN3.maskBits = 42;
			parser.getFixtures().get("dyn2").setFilterData(filterMIN3);
			Filter filterMIN4 = parser.getFixtures().get("dyn3").getFilterData();
			filterMIN4.categoryBits = 0x0010;
			filterMIN4.maskBits = 42;
			parser.getFixtures().get("dyn3").setFilterData(filterMIN4);

			Filter filterPHX = parser.getFixtures().get("hplatform1").getFilterData();
			filterPHX.categoryBits = 0x0004;
			filterPHX.maskBits = 10;
			parser.getFixtures().get("hplatform1").setFilterData(filterPHX);
			Filter filterPHX1 = parser.getFixtures().get("hplatform2").getFilterData();
			filterPHX1.categoryBits = 0x0004;
			filterPHX1.maskBits = 10;
			parser.getFixtures().get("hplatform2").setFilterData(filterPHX1);
			Filter filterPHX2 = parser.getFixtures().get("hplatform3").getFilterData();
			filterPHX2.categoryBits = 0x0004;
			filterPHX2.maskBits = 10;
			parser.getFixtures().get("hplatform3").setFilterData(filterPHX2);
			Filter filterPHX3 = parser.getFixtures().get("hplatform4").getFilterData();
			filterPHX3.categoryBits = 0x0004;
			filterPHX3.maskBits = 10;
			parser.getFixtures().get("hplatform4").setFilterData(filterPHX3);
			Filter filterPHX4 = parser.getFixtures().get("hplatform5").getFilterData();
			filterPHX4.categoryBits = 0x0004;
			filterPHX4.maskBits = 10;
			parser.getFixtures().get("hplatform5").setFilterData(filterPHX4);
			Filter filterPHX5 = parser.getFixtures().get("hplatform6").getFilterData();
			filterPHX5.categoryBits = 0x0004;
			filterPHX5.maskBits = 10;
			parser.getFixtures().get("hplatform6").setFilterData(filterPHX5);
		}

		// A "lever" body ignores world gravity, so it stays put on gravity levels.
		if(parser.getBodies().get("lever")!=null){
			parser.getBodies().get("lever").setGravityScale(0);
		}
		//Parse lantern layer and set position
		MapLayer lanternLayer = tileMap.getLayers().get("circle");
		// Both properties must be present as numeric strings on the "circle" layer.
		posX = Float.parseFloat((String) lanternLayer.getProperties().get("defPosX"));
		posY = Float.parseFloat((String) lanternLayer.getProperties().get("defPosY"));
		// Level 1 needs a "kinematicWall1" body, which spins at 1 rad/s.
		if(levelNum==1){
			parser.getBodies().get("kinematicWall1").setAngularVelocity(1f);
		}
		//Storing wall tile layers in an Array for later rendering
		//REGULAR WALLS
		int index = 0;
		// `index` follows the position of the layer just added, so its color is read from the
		// right entry. This relies on `staticWallLayers` starting empty, which holds because each
		// screen calls `loadMap` once. `Integer.parseInt` accepts only signed decimal values.
		if(tileMap.getLayers().get("regWall")!=null){
			staticWallLayers.add(tileMap.getLayers().get("regWall"));
			staticWallLayersColor.add(Integer.parseInt(staticWallLayers.get(index).getProperties().get("RGBA8888").toString()));
			index++;
		}
		//BOUNCY WALLS
		if(tileMap.getLayers().get("bouncyWall")!=null){
			staticWallLayers.add(tileMap.getLayers().get("bouncyWall"));
			staticWallLayersColor.add(Integer.parseInt(staticWallLayers.get(index).getProperties().get("RGBA8888").toString()));
			index++;
		}
		//KILL WALLS
		if(tileMap.getLayers().get("killWall")!=null ){
			staticWallLayers.add(tileMap.getLayers().get("killWall"));
			staticWallLayersColor.add(Integer.parseInt(staticWallLayers.get(index).getProperties().get("RGBA8888").toString()));
			index++;
		}
		if(tileMap.getLayers().get("trigger")!=null){
			staticWallLayers.add(tileMap.getLayers().get("trigger"));
			staticWallLayersColor.add(Integer.parseInt(staticWallLayers.get(index).getProperties().get("RGBA8888").toString()));
			index++;
		}
		if(tileMap.getLayers().get("portal")!=null){
			staticWallLayers.add(tileMap.getLayers().get("portal"));
			staticWallLayersColor.add(Integer.parseInt(staticWallLayers.get(index).getProperties().get("RGBA8888").toString()));
			index++;
		}
		if(tileMap.getLayers().get("mtrigger")!=null){
			staticWallLayers.add(tileMap.getLayers().get("mtrigger"));
			staticWallLayersColor.add(Integer.parseInt(staticWallLayers.get(index).getProperties().get("RGBA8888").toString()));
			index++;
		}
		//MOVING WALLS
		if(tileMap.getLayers().get("kinematicWall")!=null){
			// Order here sets draw order in `drawDebug`, where later layers paint over earlier
			// ones.
			movingWallLayers.add(tileMap.getLayers().get("kinematicWall"));
		}
		if(tileMap.getLayers().get("dynamicWall")!=null){
			movingWallLayers.add(tileMap.getLayers().get("dynamicWall"));
		}
		if(tileMap.getLayers().get("pulley")!=null){
			movingWallLayers.add(tileMap.getLayers().get("pulley"));
		}
		if(tileMap.getLayers().get("teleport")!=null){
			movingWallLayers.add(tileMap.getLayers().get("teleport"));
		}
		if(tileMap.getLayers().get("hplatforms")!= null){
			movingWallLayers.add(tileMap.getLayers().get("hplatforms"));
		}
		if(tileMap.getLayers().get("vplatforms")!= null){
			movingWallLayers.add(tileMap.getLayers().get("vplatforms"));
		}
		// Either layer may be absent. `updateRunning` reads their properties only when a matching
		// platform body exists.
		hplatforms = tileMap.getLayers().get("hplatforms");
		vplatforms = tileMap.getLayers().get("vplatforms");

		if(hplatforms != null){
			Gdx.app.log("LIMITS", "LEFT "+hplatforms.getProperties().get("limitL"));
		}
		if(vplatforms != null){
			Gdx.app.log("LIMITS", "LEFT "+vplatforms.getProperties().get("limitD"));
		}
		MapLayer lightsLayer = tileMap.getLayers().get("lights");
		// Each `loadMap` creates a new handler with shadows. `useDiffuseLight` is a static setting
		// that applies to every RayHandler.
		handler = new RayHandler(WorldRenderer.world);
		handler.setShadows(true);
		RayHandler.useDiffuseLight(true);
		handler.setAmbientLight(ambientLightColor);
		//LAYER BASED LIGHTS//
		if(lightsLayer != null){
			// Every rectangle in the "lights" layer becomes a cyan static light (500 rays,
			// distance 20) at its pixel position divided by 32.
			for(MapObject mo : lightsLayer.getObjects()){
				if(mo instanceof RectangleMapObject)  {
					Rectangle rect = ((RectangleMapObject) mo).getRectangle();
					float x = rect.x / 32;
					float y = rect.y / 32;
					PointLight l = new PointLight(handler, 500, Color.CYAN, 20, x, y);
					l.setStaticLight(true);
				}
			}
		}
		// The lantern light must be created after `lanternBody` is known. It rides on the body at
		// local offset (0.625, 0.625).
		light = new PointLight(handler,150,new Color(1,1,1,0.8f),lanternLuminosity,0,0);
		light.attachToBody(lanternBody, 0.625f, 0.625f);

		signObjects = new TileObjectParser(tileMap,"signs","Natpis");
		teleporters = new TileObjectParser(tileMap,"teleport","object");
		// Teleporter positions stay in map pixels; `teleportPlayer` and `teleportWall` divide by
		// 32 when moving bodies.
		for (int element = 0; element < teleporters.getObjectSize(); element++) {
			float x = teleporters.getX(element);
			float y = teleporters.getY(element);
			tpPositions.add(new Vector2(x, y));
			System.out.println("Teleport" + (element + 1) + "POS= " + tpPositions.get(element));
		}
	}

	/**
	 * Respawn after a kill wall. The flags and state change at once, while body transforms are
	 * posted because this is called from inside a contact callback.
	 */
	public void resetGame(){
		resetCounter++;
		lock1=0;
		lock2=0;
		lock3=0;
		lock4=0;
		lock5=0;
		state = GAME_RUNNING;
		magnetEngaged = false;
		// Shared world reset; runs before the deferred body moves below.
		PhysicsWorld.resetGameWorld();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				lanternBody.setTransform(posX, posY,0f);
				lanternBody.setLinearVelocity(0f, 0f);
				lanternBody.setAngularVelocity(0);
				switch(getLevel()){
					case 2:
						if(parser.getBodies().get("door2")!=null){
							parser.getBodies().get("door2").setLinearVelocity(0f, 0f);
							parser.getBodies().get("door2").setAngularVelocity(0f);
						}
						// Level 2 returns "secretWall" to (25, 8) at 90° only if it has risen
						// above y = 10.
						if(parser.getBodies().get("secretWall")!=null && parser.getBodies().get("secretWall").getPosition().y > 10){
							parser.getBodies().get("secretWall").setLinearVelocity(0f, 0f);
							parser.getBodies().get("secretWall").setAngularVelocity(0f);
							parser.getBodies().get("secretWall").setTransform(25, 8, 90f * MathUtils.degreesToRadians);
						}
						break;
					// On levels 6, 7 and 16 the "door" keeps its position but its angle and
					// velocities are zeroed. Level 16 also turns the magnet and its sound off.
					case 6:case 7:
						if(parser.getBodies().get("door")!=null){
							parser.getBodies().get("door").setTransform(parser.getBodies().get("door").getPosition(), 0f);
							parser.getBodies().get("door").setLinearVelocity(0f, 0f);
							parser.getBodies().get("door").setAngularVelocity(0f);

						}
						break;
					case 16:
						if(parser.getBodies().get("door")!=null){
							parser.getBodies().get("door").setTransform(parser.getBodies().get("door").getPosition(), 0f);
							parser.getBodies().get("door").setLinearVelocity(0f, 0f);
							parser.getBodies().get("door").setAngularVelocity(0f);
							magnetEngaged = false;
							AssetsM.manager.get("data/magnet.mp3",Sound.class).stop();
						}
						break;
					default:
						break;
				}
			}
		});
		// On the 7th, 14th… respawn an interstitial is shown; iOS also asks for the next one to
		// load.
		if(resetCounter % 7 == 0){
			game.getActionResolver().showInter();
			if(appType == Application.ApplicationType.iOS){
				game.getActionResolver().loadInter();
			}
		}
	}

	/**
	 * Saves progress as `nextLevel − 1` before switching (going to level 6 stores 5), then opens
	 * the intermediate screen.
	 */
	public void nextLevel(int nextLevel) {
		Settings.progress = nextLevel - 1;
		Settings.save();
		game.setScreen(new IntermScreen(game, nextLevel));
	}
	/**
	 * Forces from keys, touchpad and the other controller add up. For example, holding right while
	 * the knob is fully right gives 40 in x. Velocity is clamped per axis afterwards. Forces act
	 * on the next `world.step` in `draw`.
	 */
	public void handleInput() {
		// 0 = left, 1 = right, 2 = up, 3 = down
		if(MyInput.isPressed(0)){
			lanternBody.applyForceToCenter(-PLAYER_ACC_X, 0f, true);
		}
		if(MyInput.isPressed(1)){
			lanternBody.applyForceToCenter(PLAYER_ACC_X, 0f, true);
		}
		if(MyInput.isPressed(2)){
			lanternBody.applyForceToCenter(0f, PLAYER_ACC_Y, true);
		}
		if(MyInput.isPressed(3)){
			lanternBody.applyForceToCenter(0f, -PLAYER_ACC_Y, true);
		}
		// The knob percentage scales the force proportionally, and a centred knob adds nothing.
		lanternBody.applyForceToCenter(touchpad.getKnobPercentX() * PLAYER_ACC_X, 0f, true);
		lanternBody.applyForceToCenter(0f, touchpad.getKnobPercentY() * PLAYER_ACC_Y, true);
		if(isMogaConnected){
		if(game.getActionResolver().mogaLeft()){
			lanternBody.applyForceToCenter(-PLAYER_ACC_X, 0f, true);
		}
			if(game.getActionResolver().mogaRight()){
				lanternBody.applyForceToCenter(PLAYER_ACC_X, 0f, true);
			}
			if(game.getActionResolver().mogaUp()){
				lanternBody.applyForceToCenter(0f, PLAYER_ACC_Y, true);
			}
			if(game.getActionResolver().mogaDown()){
				lanternBody.applyForceToCenter(0f, -PLAYER_ACC_Y, true);
			}
		}

		// The clamps keep only each component within ±MAX; the other component is kept as it is.
		if (lanternBody.getLinearVelocity().x > MAX_PLAYER_VEL_X) {
			lanternBody.setLinearVelocity(MAX_PLAYER_VEL_X, lanternBody.getLinearVelocity().y);
		}
		if (lanternBody.getLinearVelocity().x < -MAX_PLAYER_VEL_X) {
			lanternBody.setLinearVelocity(-MAX_PLAYER_VEL_X, lanternBody.getLinearVelocity().y);
		}
		if (lanternBody.getLinearVelocity().y > MAX_PLAYER_VEL_Y) {
			lanternBody.setLinearVelocity(lanternBody.getLinearVelocity().x, MAX_PLAYER_VEL_Y);
		}
		if (lanternBody.getLinearVelocity().y < -MAX_PLAYER_VEL_Y) {
			lanternBody.setLinearVelocity(lanternBody.getLinearVelocity().x, -MAX_PLAYER_VEL_Y);
		}
	}
	/**
	 * Called by `render` before `draw`. Only GAME_RUNNING applies input and scripted motion; the
	 * Box2D step itself happens in `draw`.
	 */
	public void update(float deltaTime) {
		// Must run every frame so the font and texture queued in the constructor finish loading.
		manager.update();
		switch (state) {
		case GAME_READY:
			updateReady(deltaTime);
			break;
		case GAME_RUNNING:
			handleInput();
			// Shared world update from PhysicsWorld; this screen's `world` is stepped later, in
			// `draw`.
			PhysicsWorld.update(deltaTime);
			updateRunning(deltaTime);
			break;
		case GAME_PAUSED:
			updatePaused();
			break;
		case LEVEL_END:
			updateLevelEnd();
			break;
		case GAME_OVER:
			updateGameOver();
			break;
		}
	}
	/**
	 * Order per frame: clear, tile map, wall shapes, WorldRenderer, camera follow, lights, world
	 * step, then sprites on top.
	 */
	public void draw(float delta) {
		// Clear previous frame
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		tmr.setView(guiCam);
		tmr.render();
		//TILED map layers
		drawDebug();
		///RAW BOX2D
		renderer.render();
		// Each frame the camera moves 10% of the way to the lantern in pixels. For example, camera
		// x 1000 and lantern at 40 (1280 px) gives 1000 + 28 = 1028.
		float lerp = 0.1f;
		float scaler = 32f;
		//Raw box2d end
		if(state == GAME_READY || state == GAME_RUNNING){
			// Aliases `guiCam.position`, so the two lines below move the camera itself.
			camPosition = guiCam.position;
			camPosition.x  += (lanternBody.getPosition().x * scaler - camPosition.x) * lerp;
			camPosition.y  += (lanternBody.getPosition().y * scaler - camPosition.y) * lerp;
		}else{
			// Because `camPosition` still refers to `guiCam.position`, any other state parks the
			// camera at the stage centre (400, 240).
			camPosition.x = 800 / 2;
			camPosition.y = 480/ 2;
		}
		// Level 16 turns gravity off once the lantern passes x = 115 and back to -28 before that.
		if(getLevel() == 16){
			if(lanternBody.getPosition().x > 115){
				world.setGravity(new Vector2(0f, 0f));
			}else{
				world.setGravity(new Vector2(0f, -28f));
			}
		}
		// Lights use WorldRenderer's camera, which works in Box2D units, not `guiCam`.
		handler.setCombinedMatrix(WorldRenderer.cam.combined);
		handler.updateAndRender();
		guiCam.update();
		// Advance physics
		if(state == GAME_RUNNING){
			// Fixed 1/60 s step with 3 velocity and 1 position iteration, independent of frame
			// time, so game speed follows the frame rate.
			world.step(1 / 60f, 3, 1);
		}
		// SpriteBatch
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		// GAME_READY has no break and falls through to `presentRunning`, so signs and the lantern
		// keep drawing during the level-end fade.
		switch (state) {
		case GAME_READY:
			presentReady();
		case GAME_RUNNING:
			presentRunning();
			break;
		case GAME_PAUSED:
			presentPaused();
			break;
		case LEVEL_END:
			presentLevelEnd();
			break;
		case GAME_OVER:
			presentGameOver();
			break;
		}
		batch.end();
	}
	private void presentGameOver() {
	}
	private void presentLevelEnd() {
	}
	private void presentPaused() {
	}
	private void presentReady() {
	}
	/**
	 * Each part draws only after the local asset manager has loaded its asset.
	 */
	private void presentRunning() {
		if(manager.isLoaded("fonts/amatic80.fnt")){
			BitmapFont font = manager.get("fonts/amatic80.fnt",BitmapFont.class);
			for (int element = 0; element < signObjects.getObjectSize(); element++) {
				String sign = signObjects.getText(element);
				float x = signObjects.getX(element);
				float y = signObjects.getY(element);
				// Signs wrap at 600 pixels, left-aligned, at their map positions.
				font.draw(batch, sign, x, y, 600, Align.left, true);
			}
		}
		if(manager.isLoaded("data/circle.png")){
			// The 40×40 sprite's lower-left corner sits at the body position times 32.
			batch.draw(manager.get("data/circle.png",Texture.class), lanternBody.getPosition().x * 32f, 32f * lanternBody.getPosition().y, 40, 40);
		}
	}
	private void updateGameOver() {
		if (Gdx.input.justTouched()) {
		}
	}
	private void updateLevelEnd() {
	}
	private void updatePaused() {
		// Stopped every paused frame. Only the resume button starts it again.
		myStopWatch.stop();
		if (Gdx.input.justTouched()) {
		}
	}

	/**
	 * Scripted motion for the current level: doors, barriers, bouncing platforms and magnets.
	 * Levels 20 and 16 require "door" and "pregrada" bodies respectively.
	 */
	private void updateRunning(float deltaTime) {
		if(getLevel() == 20) {
			// Level 20: the door drops to (56, 9) while the lantern is between 45 and 52 or beyond
			// 59. It rises to (56, 18) when the lantern is left of 45, or between 55 and 59 while
			// moving left faster than 12.
			if ((lanternBody.getPosition().x > 45 && lanternBody.getPosition().x < 52) || (lanternBody.getPosition().x > 59)) {
				parser.getBodies().get("door").setTransform(56,9, parser.getBodies().get("door").getAngle());
			}
			if(lanternBody.getPosition().x < 45 || (lanternBody.getPosition().x > 55 && lanternBody.getPosition().x < 59 && lanternBody.getLinearVelocity().x < -12)){
				parser.getBodies().get("door").setTransform(56,18, parser.getBodies().get("door").getAngle());
			}
		}
		if(getLevel() == 16){
			// Between x = 82 and 86 the barrier stays wherever it was last put. That gap keeps it
			// from flickering at one threshold.
			if(lanternBody.getPosition().x > 86){
				parser.getBodies().get("pregrada").setTransform(84,14, parser.getBodies().get("pregrada").getAngle());
			}
			if(lanternBody.getPosition().x < 82){
				parser.getBodies().get("pregrada").setTransform(84,-1, parser.getBodies().get("pregrada").getAngle());
			}
		}
		// Up to six horizontal and six vertical platforms share their layer's limits and speed.
		Body hplatformBody1 = parser.getBodies().get("hplatform1");
		Body hplatformBody2 = parser.getBodies().get("hplatform2");
		Body hplatformBody3 = parser.getBodies().get("hplatform3");
		Body hplatformBody4 = parser.getBodies().get("hplatform4");
		Body hplatformBody5 = parser.getBodies().get("hplatform5");
		Body hplatformBody6 = parser.getBodies().get("hplatform6");
		Body vplatformBody1 = parser.getBodies().get("vplatform1");
		Body vplatformBody2 = parser.getBodies().get("vplatform2");
		Body vplatformBody3 = parser.getBodies().get("vplatform3");
		Body vplatformBody4 = parser.getBodies().get("vplatform4");
		Body vplatformBody5 = parser.getBodies().get("vplatform5");
		Body vplatformBody6 = parser.getBodies().get("vplatform6");
		//HORIZONTAL
		if(hplatformBody1 != null){
			// A platform beyond a limit gets its velocity pointed back inside; within the limits
			// it keeps its velocity. For example, limitL 10, limitR 20, velocity 3: at x 20.05 it
			// gets vx −3, at 9.98 it gets +3. Limits and speed must be integer strings.
			if(hplatformBody1.getPosition().x > Integer.parseInt(hplatforms.getProperties().get("limitR").toString())){
				hplatformBody1.setLinearVelocity(-Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
			if(hplatformBody1.getPosition().x < Integer.parseInt(hplatforms.getProperties().get("limitL").toString())){
				hplatformBody1.setLinearVelocity(Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
		}
		if(hplatformBody2 != null){
			if(hplatformBody2.getPosition().x > Integer.parseInt(hplatforms.getProperties().get("limitR").toString())){
				hplatformBody2.setLinearVelocity(-Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
			if(hplatformBody2.getPosition().x < Integer.parseInt(hplatforms.getProperties().get("limitL").toString())){
				hplatformBody2.setLinearVelocity(Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
		}
		if(hplatformBody3 != null){
			if(hplatformBody3.getPosition().x > Integer.parseInt(hplatforms.getProperties().get("limitR").toString())){
				hplatformBody3.setLinearVelocity(-Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
			if(hplatformBody3.getPosition().x < Integer.parseInt(hplatforms.getProperties().get("limitL").toString())){
				hplatformBody3.setLinearVelocity(Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
		}
		if(hplatformBody4 != null){
			if(hplatformBody4.getPosition().x > Integer.parseInt(hplatforms.getProperties().get("limitR").toString())){
				hplatformBody4.setLinearVelocity(-Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
			if(hplatformBody4.getPosition().x < Integer.parseInt(hplatforms.getProperties().get("limitL").toString())){
				hplatformBody4.setLinearVelocity(Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
		}
		if(hplatformBody5 != null){
			if(hplatformBody5.getPosition().x > Integer.parseInt(hplatforms.getProperties().get("limitR").toString())){
				hplatformBody5.setLinearVelocity(-Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
			if(hplatformBody5.getPosition().x < Integer.parseInt(hplatforms.getProperties().get("limitL").toString())){
				hplatformBody5.setLinearVelocity(Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
		}
		if(hplatformBody6 != null){
			if(hplatformBody6.getPosition().x > Integer.parseInt(hplatforms.getProperties().get("limitR").toString())){
				hplatformBody6.setLinearVelocity(-Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
			if(hplatformBody6.getPosition().x < Integer.parseInt(hplatforms.getProperties().get("limitL").toString())){
				hplatformBody6.setLinearVelocity(Integer.parseInt(hplatforms.getProperties().get("velocity").toString()),0);
			}
		}
		//VERTICAL
		if(vplatformBody1 != null){
			// Same bounce on the y axis, with limitU above and limitD below.
			if(vplatformBody1.getPosition().y > Integer.parseInt(vplatforms.getProperties().get("limitU").toString())){
				vplatformBody1.setLinearVelocity(0,-Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
			if(vplatformBody1.getPosition().y < Integer.parseInt(vplatforms.getProperties().get("limitD").toString())){
				vplatformBody1.setLinearVelocity(0,Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
		}
		if(vplatformBody2 != null){
			if(vplatformBody2.getPosition().y > Integer.parseInt(vplatforms.getProperties().get("limitU").toString())){
				vplatformBody2.setLinearVelocity(0,-Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
			if(vplatformBody2.getPosition().y < Integer.parseInt(vplatforms.getProperties().get("limitD").toString())){
				vplatformBody2.setLinearVelocity(0,Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
		}
		if(vplatformBody3 != null){
			if(vplatformBody3.getPosition().y > Integer.parseInt(vplatforms.getProperties().get("limitU").toString())){
				vplatformBody3.setLinearVelocity(0,-Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
			if(vplatformBody3.getPosition().y < Integer.parseInt(vplatforms.getProperties().get("limitD").toString())){
				vplatformBody3.setLinearVelocity(0,Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
		}
		if(vplatformBody4 != null){
			if(vplatformBody4.getPosition().y > Integer.parseInt(vplatforms.getProperties().get("limitU").toString())){
				vplatformBody4.setLinearVelocity(0,-Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
			if(vplatformBody4.getPosition().y < Integer.parseInt(vplatforms.getProperties().get("limitD").toString())){
				vplatformBody4.setLinearVelocity(0,Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
		}
		if(vplatformBody5 != null){
			if(vplatformBody5.getPosition().y > Integer.parseInt(vplatforms.getProperties().get("limitU").toString())){
				vplatformBody5.setLinearVelocity(0,-Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
			if(vplatformBody5.getPosition().y < Integer.parseInt(vplatforms.getProperties().get("limitD").toString())){
				vplatformBody5.setLinearVelocity(0,Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
		}
		if(vplatformBody6 != null){
			if(vplatformBody6.getPosition().y > Integer.parseInt(vplatforms.getProperties().get("limitU").toString())){
				vplatformBody6.setLinearVelocity(0,-Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
			if(vplatformBody6.getPosition().y < Integer.parseInt(vplatforms.getProperties().get("limitD").toString())){
				vplatformBody6.setLinearVelocity(0,Integer.parseInt(vplatforms.getProperties().get("velocity").toString()));
			}
		}

		// Magnets attract with +1, and level 14 flips them to repel with −1.
		int direction =1;
		if(getLevel() == 13 || getLevel() == 15 || getLevel() == 16){
			direction=1;
		}
		if(getLevel() == 14){
			direction=-1;
		}
		//1st magnet
		if(parser.getBodies().get("magnet")!=null) {
			// Level 16: the lantern is pulled within 15 units, and "door2" is pulled toward
			// "magnet2" only while the magnet is engaged.
			if(getLevel() == 16){
				lanternPos = parser.getBodies().get("circle").getWorldCenter().cpy();
				Vector2 magnetPos= parser.getBodies().get("magnet").getWorldCenter().cpy();
				if(lanternPos.dst(magnetPos) < 15) {
					// Force = (magnet − lantern) · 1.5. A magnet 10 units to the right gives (15,
					// 0), or (−15, 0) on level 14.
					directionVector.set(parser.getBodies().get("magnet").getWorldCenter().cpy().sub(parser.getBodies().get
					("circle").getWorldCenter().cpy())).scl(1.5f);
					Vector2 p = parser.getBodies().get("circle").getWorldPoint(tmp.set(parser.getBodies().get("magnet").getWorldCenter().cpy()));

					parser.getBodies().get("circle").applyForce(directionVector.scl(direction), p, true);
				}
				if(parser.getBodies().get("magnet2")!=null && magnetEngaged){
					directionVector.set(parser.getBodies().get("magnet2").getWorldCenter().cpy().sub(parser.getBodies()
							.get
									("door2").getWorldCenter().cpy())).scl(1.5f);
					Vector2 p = parser.getBodies().get("door2").getWorldPoint(tmp.set(parser.getBodies().get("magnet2")
							.getWorldCenter()));
					parser.getBodies().get("door2").applyForce(directionVector.scl(direction),p,true);
				}
			}
			// On level 15 the magnet moves only "door2", and only while engaged.
			if(getLevel()==15){
				directionVector.set(parser.getBodies().get("magnet").getWorldCenter().cpy().sub(parser.getBodies().get
						("door2").getWorldCenter().cpy())).scl(1.5f);
				Vector2 p = parser.getBodies().get("door2").getWorldPoint(tmp.set(parser.getBodies().get("magnet")
						.getWorldCenter()));
				if (magnetEngaged) {
					parser.getBodies().get("door2").applyForce(directionVector,p,true);
				}
			}else{
				lanternPos = parser.getBodies().get("circle").getWorldCenter().cpy();
				Vector2 magnetPos= parser.getBodies().get("magnet").getWorldCenter().cpy();
				if(lanternPos.dst(magnetPos) < 15) {
					directionVector.set(parser.getBodies().get("magnet").getWorldCenter().cpy().sub(parser.getBodies().get
							("circle").getWorldCenter().cpy())).scl(1.5f);
					Vector2 p = parser.getBodies().get("circle").getWorldPoint(tmp.set(parser.getBodies().get("magnet").getWorldCenter().cpy()));
					parser.getBodies().get("circle").applyForce(directionVector.scl(direction), p, true);
				}
			}

		}
		// Fresh lantern position for the magnet2 and magnet3 checks below, which use the same
		// 15-unit range and force rule.
		lanternPos = parser.getBodies().get("circle").getWorldCenter().cpy();
		//magnet2
		if (getLevel() != 16) {
			if (parser.getBodies().get("magnet2") != null) {
				Vector2 magnetPos2 = parser.getBodies().get("magnet2").getWorldCenter().cpy();
			if (magnetPos2.dst(lanternPos) < 15) {
				directionVector.set(parser.getBodies().get("magnet2").getWorldCenter().cpy().sub(parser.getBodies().get
						("circle").getWorldCenter().cpy())).scl(1.5f);
					Vector2 p2 = parser.getBodies().get("circle").getWorldPoint(tmp.set(parser.getBodies().get("magnet2").getWorldCenter().cpy()));
					parser.getBodies().get("circle").applyForce(directionVector.scl(direction), p2, true);
				}
			}
		}
		//magnet3
		if(parser.getBodies().get("magnet3")!=null){
			Vector2 magnetPos3 = parser.getBodies().get("magnet3").getWorldCenter().cpy();
			if(magnetPos3.dst(lanternPos) < 15 ) {
				directionVector.set(parser.getBodies().get("magnet3").getWorldCenter().cpy().sub(parser.getBodies().get
						("circle").getWorldCenter().cpy())).scl(1.5f);
				Vector2 p2 = parser.getBodies().get("circle").getWorldPoint(tmp.set(parser.getBodies().get("magnet3").getWorldCenter().cpy()));
				parser.getBodies().get("circle").applyForce(directionVector.scl(direction),p2,true);
			}
		}
	}
	/**
	 * Level-end fade: each frame moves the ambient color toward black by a 2·delta fraction (about
	 * 0.033 at 60 fps) and shrinks the lantern light.
	 */
	private void updateReady(float deltaTime) {
		ambientLightColor.lerp(ambientLightColor2, 2 * deltaTime);
		handler.setAmbientLight(ambientLightColor);
		light.setDistance(lanternLuminosity2);
		// After one second the level switches. The watch is reset so the switch happens once.
		if(pauseLevelEnd.milliseconds()>1000){
			nextLevel(levelNum);
			pauseLevelEnd.reset();
		}
	}
	/**
	 * UI drawn last, so the stage sits on top of the game.
	 */
	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
		stage.act(delta);
		stage.draw();
	}
	/**
	 * Draws wall layers with a ShapeRenderer in two passes, filled shapes then lines, between
	 * begin/end pairs that must stay matched. Static layers use map geometry; moving layers follow
	 * their bodies.
	 */
	private void drawDebug(){
		debugRenderer.setProjectionMatrix(guiCam.combined);
		debugRenderer.begin(ShapeRenderer.ShapeType.Filled);
		//Static walls
		for(int i=0;i<staticWallLayers.size;i++) {
			for (MapObject mo : staticWallLayers.get(i).getObjects()) {
				// Each static layer's objects take the color stored for that layer.
				staticWallColor.set(new Color(staticWallLayersColor.get(i)));
				if (mo instanceof RectangleMapObject) {
					Rectangle rect = ((RectangleMapObject) mo).getRectangle();
					float x = rect.x;
					float y = rect.y;
					float width = rect.width;
					float height = rect.height;
					debugRenderer.rect(x, y, width, height, staticWallColor, staticWallColor, staticWallColor, staticWallColor);
				}
				// Ellipses in static layers use the renderer's current color, not
				// `staticWallColor`, and are logged every frame.
				if (mo instanceof EllipseMapObject) {
					Ellipse ellipse = ((EllipseMapObject) mo).getEllipse();
					debugRenderer.ellipse(ellipse.x, ellipse.y, ellipse.width, ellipse.height);
					Gdx.app.log("STATIC ELLIPSE OBJECT", "EXIST");
				}
			}
		}
		//Moving walls
		for(int i = 0;i<movingWallLayers.size;i++) {
			for (MapObject mo : movingWallLayers.get(i).getObjects()) {
				// Map objects in moving layers must carry a "type" property, or the `equals` calls
				// throw.
				if (mo instanceof PolylineMapObject) {
					line = ((PolylineMapObject) mo).getPolyline();
					objectType = mo.getProperties().get("type", String.class);//For polyline line objects;
					if (objectType.equals("object")) {
						vertices = line.getTransformedVertices();
					}
					if (objectType.equals("joint")) {
					}
					if (objectType.equals("fixture")) {
					}
				}
				if (mo instanceof RectangleMapObject) {
					bodyName = mo.getName();
					// Get the object type set in Map Editor
					objectType = mo.getProperties().get("type", String.class);
					// An "object" rectangle must share its name with a parsed body and fixture.
					// The color comes from the body's tag, and a tag with no rule keeps the
					// previous object's color.
					if (objectType.equals("object")) {
						String wallType = (String) parser.getBodies().get(bodyName).getUserData();
						if (wallType.equals("regWall")) {
							debugRenderer.setColor(new Color(0xfffabdff));
						}
						if (wallType.equals("killWall")) {
							debugRenderer.setColor(new Color(0xff0000ff));
						}
						if (wallType.equals("bouncyWall")) {
							debugRenderer.setColor(new Color(0x0000ffff));
						}
						if (wallType.startsWith("tp")) {
							debugRenderer.setColor(new Color(0xffff00ff));
						}
						// Lock walls get per-level colors on levels 11, 12 and 15.
						if (getLevel() == 11) {
							if (wallType.equals("lock1")) {
								debugRenderer.setColor(new Color(1f, 88f / 255f, 0f, 1f));
							}
							if (wallType.equals("lock2")) {
								debugRenderer.setColor(new Color(1f, 1f, 0f, 1f));
							}
							if (wallType.equals("lock3")) {
								debugRenderer.setColor(new Color(0f, 194f / 255f, 1f, 1f));
							}
						}
						if (getLevel() == 12) {
							if (wallType.equals("lock1")) {
								debugRenderer.setColor(new Color(0f, 194f / 255f, 1f, 1f));
							}
							if (wallType.equals("lock2")) {
								debugRenderer.setColor(new Color(1f, 1f, 0f, 1f));
							}
							if (wallType.equals("lock3")) {
								debugRenderer.setColor(new Color(1f, 88f / 255f, 0f, 1f));
							}
						}

						if (getLevel() == 15) {
							if (wallType.equals("lock1")) {
								debugRenderer.setColor(new Color(250f / 255f, 250f / 255f, 250f / 255f, 1f));
							}
							if (wallType.equals("lock2")) {
								debugRenderer.setColor(new Color(190f / 255f, 190f / 255f, 190f / 255f, 1f));
							}
							if (wallType.equals("lock3")) {
								debugRenderer.setColor(new Color(130f / 255f, 130f / 255f, 130f / 255f, 1f));
							}
							if (wallType.equals("lock4")) {
								debugRenderer.setColor(new Color(80f / 255f, 80f / 255f, 80f / 255f, 1f));
							}
							if (wallType.equals("lock5")) {
								debugRenderer.setColor(new Color(10f / 255f, 10f / 255f, 10f / 255f, 1f));
							}
						}
						// The rectangle is drawn from the body position times 32 and rotated by
						// the body angle. Its size comes from the fixture shape's extent times 32.
						Body body = parser.getBodies().get(bodyName);
						// position
						Vector2 pos = body.getPosition();
						// rotation in degrees
						float rotation = (float) Math.toDegrees(body.getAngle());

						// height is a utility method of libgdx-utils. It simplifies getting
						// the object's height
						float height = Box2DUtils.height(parser.getFixtures().get(bodyName).getShape()) * 32f;
						// width is a utility method of libgdx-utils. It simplifies getting
						// the object's width
						float width = Box2DUtils.width(parser.getFixtures().get(bodyName).getShape()) * 32f;

						// rotation origin derived from the body's local center
						float originX = body.getLocalCenter().x / 64f;
						// The rotation origin is the body's local center divided by 64.
						float originY = body.getLocalCenter().y / 64f;
						debugRenderer.rect(32f * pos.x, 32f * pos.y, originX, originY, width, height, 1, 1, rotation);
					}
					if (objectType.equals("joint")) {
					}
					// For polygon fixtures, the first world-space vertex anchors the rectangle,
					// which uses the map rectangle's pixel size. Level 9 skips drawing them.
					if (objectType.equals("fixture")) {
						fixtureName = mo.getName();
						Body body = parser.getFixtures().get(fixtureName).getBody();
						Transform transform = body.getTransform();
						// Named fixtures here must be polygons, or the cast throws.
						PolygonShape shape = (PolygonShape) parser.getFixtures().get(fixtureName).getShape();
						for (int v = 0, vc = shape.getVertexCount(); v < vc; v++) {
							shape.getVertex(v, vertices2[v]);
							transform.mul(vertices2[v]);
						}
						float rotation = (float) Math.toDegrees(body.getAngle());
						float originX = body.getLocalCenter().x / 64f;
						float originY = body.getLocalCenter().y / 64f;
						Rectangle rect = ((RectangleMapObject) mo).getRectangle();
						polygonFixtureWidth = rect.width;
						polygonFixtureHeight = rect.height;
						String fixType = (String) parser.getFixtures().get(fixtureName).getUserData();
						if (fixType.equals("regWall")) {
							debugRenderer.setColor(new Color(0xfffabdff));
						}
						if (fixType.equals("killWall")) {
							debugRenderer.setColor(new Color(0xff0000ff));
						}
						if (fixType.equals("bouncyWall")) {
							debugRenderer.setColor(new Color(0x0000ffff));
						}
						if (fixType.startsWith("tp")) {
							debugRenderer.setColor(new Color(0xffff00ff));
						}
						if (getLevel() != 9) {
							debugRenderer.rect(32f * vertices2[0].x, 32f * vertices2[0].y, originX, originY, polygonFixtureWidth, polygonFixtureHeight, 1, 1, rotation);
						}
					}
				}
				// Ellipse "object" entries use the map ellipse directly. "fixture" entries draw
				// the fixture's circle at its transformed centre, scaled by 32.
				if (mo instanceof EllipseMapObject) {
					objectType = mo.getProperties().get("type", String.class);
					if (objectType.equals("object")) {
						bodyName = mo.getName();
						String wallTypeC = (String) parser.getBodies().get(bodyName).getUserData();
						Ellipse ellipse = ((EllipseMapObject) mo).getEllipse();
						if (wallTypeC.equals("regWall")) {
							debugRenderer.setColor(new Color(0xfffabdff));
						}
						if (wallTypeC.equals("killWall")) {
							debugRenderer.setColor(new Color(0xff0000ff));
						}
						if (wallTypeC.equals("bouncyWall")) {
							debugRenderer.setColor(new Color(0x0000ffff));
						}
						if (wallTypeC.startsWith("tp")) {
							debugRenderer.setColor(new Color(0xffff00ff));
						}
						debugRenderer.ellipse(ellipse.x, ellipse.y, ellipse.width, ellipse.height);
					}
					if (objectType.equals("fixture")) {
						fixtureName = mo.getName();
						Vector2 vec = new Vector2();
						Body body = parser.getFixtures().get(fixtureName).getBody();
						Transform transform = body.getTransform();
						// Named fixtures here must be circles, or the cast throws.
						CircleShape shape = (CircleShape) parser.getFixtures().get(fixtureName).getShape();
						vec.set(shape.getPosition());
						transform.mul(vec);
						String fixType = (String) parser.getFixtures().get(fixtureName).getUserData();
						if (fixType.equals("regWall")) {
							debugRenderer.setColor(new Color(0xfffabdff));
						}
						if (fixType.equals("killWall")) {
							debugRenderer.setColor(new Color(0xff0000ff));
						}
						if (fixType.equals("bouncyWall")) {
							debugRenderer.setColor(new Color(0x0000ffff));
						}
						if (fixType.startsWith("tp")) {
							debugRenderer.setColor(new Color(0xffff00ff));
						}
						debugRenderer.circle(vec.x * 32f, vec.y * 32f, shape.getRadius() * 32f);
						Gdx.app.log("ELLIPSE FIXTURE EXIST", "EXIST" + vec.x);
					}
				}
			}
		}
		debugRenderer.end();
		// Second pass in line mode: polylines and joints of moving layers.
		debugRenderer.begin(ShapeRenderer.ShapeType.Line);
		//Moving walls
		for(int i = 0;i<movingWallLayers.size;i++) {
			for (MapObject mo : movingWallLayers.get(i).getObjects()) {
				if (mo instanceof PolylineMapObject) {
					objectType = mo.getProperties().get("type", String.class);//For polyline line objects;
					if (objectType.equals("object")) {
						debugRenderer.polyline(((PolylineMapObject) mo).getPolyline().getTransformedVertices());
					}
					// A "joint" polyline must name a joint registered by the parser.
					if (objectType.equals("joint")) {
						bodyName = mo.getName();
						drawJoint(parser.getJoints().get(bodyName));
					}
					if (objectType.equals("fixture")) {
						debugRenderer.polyline(((PolylineMapObject) mo).getPolyline().getTransformedVertices());
					}
				}
				if (mo instanceof RectangleMapObject) {
				}
			}
		}
		//Static walls
		for(int i = 0;i<staticWallLayers.size;i++) {
			for (MapObject mo : staticWallLayers.get(i).getObjects()) {
				if (mo instanceof PolylineMapObject) {
				}
			}
		}
		debugRenderer.end();

	}
	@Override
	public void resize(int width, int height) {}
	/**
	 * Refreshes the controller flag each time the screen becomes active.
	 */
	@Override
	public void show() {

		Gdx.app.log("SHOW", "SHOW");
		isMogaConnected = game.getActionResolver().isMogaConnected();
	}
	/**
	 * Stops the magnet loop and the music when another screen takes over.
	 */
	@Override
	public void hide() {
		AssetsM.manager.get("data/magnet.mp3",Sound.class).stop();
		if(music.isPlaying()){
			music.stop();
		}
	}
	/**
	 * App pause: stops the timer and marks a running game as paused. The menu itself appears in
	 * `resume()`.
	 */
	@Override
	public void pause() {
		myStopWatch.stop();
		if (state == GAME_RUNNING) {
			state = GAME_PAUSED;

		}
		if(music.isPlaying()){
			music.pause();
		}
	}
	/**
	 * Adds the pause window when the app returns, so the player resumes through the menu button.
	 * The state is left unchanged.
	 */
	@Override
	public void resume() {
		Gdx.app.log("resume", "resume");
		isMogaConnected = game.getActionResolver().isMogaConnected();
		stage.addActor(window);
		if(state != GAME_RUNNING){
		}
	}
	/**
	 * Releases only what this screen created. Assets fetched from `AssetsM.manager` are left to
	 * that manager.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		// Input processor is cleared, unless the next screen has set its own, so the stage is not
		// used after disposal.
		if (Gdx.input.getInputProcessor() instanceof InputMultiplexer
				&& ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().contains(stage, true))
			Gdx.input.setInputProcessor(null);
		// The map, its renderer and the light handler are released before the world they were
		// built on.
		tileMap.dispose();
		tmr.dispose();
		handler.dispose();
		world.dispose();
		stage.dispose();
		debugRenderer.dispose();
		manager.dispose();
		touchpadSkin.dispose();
	}
	/**
	 * Only `setWidth` changes this value; `resize` does not store it.
	 */
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Anchors are in Box2D units, and `drawSegment` scales them by 32. A pulley draws three
	 * segments: ground A to anchor A, ground B to anchor B, and between the grounds. Other joint
	 * types draw nothing.
	 */
	private void drawJoint(Joint joint) {
		Vector2 p1 = joint.getAnchorA();
		Vector2 p2 = joint.getAnchorB();

		if (joint.getType() == JointDef.JointType.DistanceJoint) {
			drawSegment(p1, p2, Color.WHITE);
		}
		else if (joint.getType() == JointDef.JointType.PulleyJoint) {
			PulleyJoint pulley = (PulleyJoint)joint;
			Vector2 s1 = pulley.getGroundAnchorA();
			Vector2 s2 = pulley.getGroundAnchorB();
			drawSegment(s1, p1, Color.WHITE);
			drawSegment(s2, p2, Color.WHITE);
			drawSegment(s1, s2, Color.WHITE);
		}
		else if (joint.getType() == JointDef.JointType.MouseJoint) {
			drawSegment(joint.getAnchorA(), joint.getAnchorB(), Color.WHITE);
		}
	}

	/**
	 * Must be called between `begin` and `end` of the line pass.
	 */
	private void drawSegment(Vector2 x1, Vector2 x2, Color color) {
		debugRenderer.setColor(color);
		debugRenderer.line(x1.x * 32f, x1.y * 32f, x2.x * 32f, x2.y * 32f);
	}

	/**
	 * Static, so it reflects the last screen constructed.
	 */
	public static int getLevel() {
		return level;
	}

	/**
	 * Posted so the move runs after the step. The target is divided by 32 (pixels to Box2D units)
	 * and the angle is reset to 0, while velocity is kept.
	 */
	private void teleportPlayer(final Vector2 position){
		// The gate is checked at contact time and cleared only when the posted move runs.
		if(allowPlayerTeleport){
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					lanternBody.setTransform(position.x / 32f, position.y / 32f, 0f);
					allowPlayerTeleport = false;
					// Box2D 2.4 ends the contact with the teleporter left behind in the next step,
					// before it begins the one with the target, so the flag is cleared again after it.
					Gdx.app.postRunnable(() -> allowPlayerTeleport = false);
				}
			});

		}
	}
	/**
	 * Moves `hiddenWallT`, whichever wall touched the teleporter, through the same deferred /32
	 * conversion and gate pattern.
	 */
	private void teleportWall(final Vector2 position){
		if(allowWallTeleport){
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					hiddenWallT.setTransform(position.x / 32f, position.y / 32f, 0f);
					allowWallTeleport = false;
				}
			});
		}
	}
/**
 * Posted so the impulse is applied outside the contact callback. On level 5 the door gets a new
 * impulse only when it is not already spinning; elsewhere every trigger adds one.
 */
private void rotateDoor(){
	Gdx.app.postRunnable(new Runnable() {
		@Override
		public void run() {
			Gdx.app.log("IMPULSE"," "+impulse);
			if(getLevel() == 5){
				if(doorBody.getAngularVelocity() == 0){
					doorBody.applyAngularImpulse(30252.373f, true);
				}
			}else{
				doorBody.applyAngularImpulse(30252.373f, true);
			}
		}
	});
}

	/**
	 * Formats milliseconds as mm:ss.hh. For example, 83,456 ms: seconds 83 gives 1 minute and 23
	 * seconds, and 456 % 1000 / 10 = 45 gives "01:23.45".
	 */
	public static String timetoString(long millis) {
		int hundreds = (int) millis;
		int seconds = (int) (millis / 1000);
		int minutes = seconds / 60;
		seconds       = seconds % 60;
		// Keeps the last three digits and drops one, giving hundredths of a second.
		hundreds      = hundreds % 1000 / 10;

		// `%02d` pads to two digits but does not cap, so 100 minutes or more print with three
		// digits.
		return String.format("%02d:%02d.%02d", minutes, seconds, hundreds);
	}
}
