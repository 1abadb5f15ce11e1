/*
 * Shows a level's title in the centre of an 800x480 view while it fades in and back out, then
 * starts that level's GameScreen. The constructor queues the title font on its own AssetManager
 * and stops the menu music. show() builds the camera, the batch and a splash sprite whose tweens
 * drive the text's alpha. render() advances the font load and the tweens on each frame. When the
 * tween sequence completes, the callback may play a video and then switches to GameScreen for the
 * same level.
 */
package com.lorsazo.lanternnoads.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorsazo.lanternnoads.LanternGame;
import com.lorsazo.lanternnoads.tween.SpriteAccessor;

public class IntermScreen implements Screen {
	
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Sprite splash;
	private TweenManager tweenManager;
	/**
	 * Titles in level order: level N reads entry N-1, so the 21 entries cover levels 1 to 21.
	 */
	String levelName[] = {"The Beginning", "Quirky Creature" , "Limitless", "What goes up must come down",  
			  "Quantum Leap", "Already Seen", "Shaky", "Captivity",
			  "The Chase is on", "Quantum Fall"
			, "Distraction", "Wiggly Distraction" , "Come to me" , "Repulsive Danger" , 
			"Color Coded", "Gravity Anomaly" , "Torquey", "Newton Gate", "Flimsy World" , 
			"Inevitable Death" , "Hope You Enjoyed" }; 
	
	private int level;
	LanternGame game;
	
	AssetManager manager;
	
	public IntermScreen(LanternGame game, int level)
	{
		this.game = game;
		// The level is 1-based and must stay between 1 and 21, or the title lookup in render()
		// goes out of bounds.
		this.level = level;
		manager = new AssetManager();
		manager.load("fonts/amatic80.fnt", BitmapFont.class);
		Gdx.input.setCatchBackKey(false);
		
		if(MainMenu0.menuMusic.isPlaying())
		{
			MainMenu0.menuMusic.stop();
		}
	}
	
	
	@Override
	public void render(float delta) {
		// Loading is asynchronous: each call advances the font load, and no title is drawn until
		// it finishes.
		manager.update();
		
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		tweenManager.update(delta);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		
		batch.begin();
		if(manager.isLoaded("fonts/amatic80.fnt"))
		{
			BitmapFont font = manager.get("fonts/amatic80.fnt", BitmapFont.class);
			
			// The text keeps its own RGB but takes the splash sprite's alpha, so it follows the
			// tweens applied to the sprite.
			font.setColor(font.getColor().r, font.getColor().g, font.getColor().b, splash.getColor().a);
			// Shifts left from x=400 by the title length times the space advance over 1.5; for
			// "Shaky" with an advance of 30 this gives 400 - 5*30/1.5 = 300.
			font.draw(batch, levelName[level-1], 400 - levelName[level-1].length() * font.getData().spaceXadvance/1.5f, 240);
		}
		batch.end();
	}
	
	

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		camera = new OrthographicCamera(800, 480);
		camera.position.set(800/2, 480/2, 0); // Here, we set the camera's default position.
											  // Note: the third parameter is for depth.
		batch = new SpriteBatch();		
		tweenManager = new TweenManager();
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		
		// Loads the splash screen
		Texture splashScreen = new Texture("data/circle.png");
		TextureRegion splashImage = new TextureRegion(splashScreen, 0, 0, 64, 64);
		splash = new Sprite(splashImage); 
		splash.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Setup the tween
		Tween.set(splash, 0).target(0).start(tweenManager);
		Tween.to(splash, 0, 2.5f).target(1).repeatYoyo(1, 1f) 
				.setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// A video is offered only for levels other than the first and the last,
						// and only if one is available.
						if (level != 1 & level!=21 && game.getActionResolver().isVideoAvailable()) {
							game.getActionResolver().playVideo();
						}
						game.setScreen(new GameScreen(game, level));
					}
				}).start(tweenManager);

	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
				batch.dispose();
				tweenManager.killAll();
				// The splash texture is reached through the sprite because show() keeps no other
				// reference to it.
				splash.getTexture().dispose();	
				manager.dispose();
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	
	
}
