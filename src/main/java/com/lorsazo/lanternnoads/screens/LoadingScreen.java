/*
 * Loads every game asset before the screen is shown, then switches to the main menu on the first
 * rendered frame. The constructor calls AssetsM.load() and spins on AssetsM.manager.update() until
 * it reports completion, printing progress as a percentage, so the caller blocks until all assets
 * are in memory. A second AssetManager queues only the label font, which render() draws once it is
 * ready.
 */
package com.lorsazo.lanternnoads.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorsazo.lanternnoads.Assets.AssetsM;
import com.lorsazo.lanternnoads.LanternGame;

/*
 * Loads all game assets in the constructor, shows a loading label and then switches to the Main Menu
 */
public class LoadingScreen implements Screen {
	
	private OrthographicCamera camera;
	private SpriteBatch batch;
	
	AssetManager manager;
	
	/**
	 * Set once loading completes in the constructor; render() checks it after drawing.
	 */
	boolean changeScreen = false;
	
	LanternGame game;
	
	public LoadingScreen(LanternGame game)
	{
		AssetsM.load();
		
		this.game = game;
		manager = new AssetManager();
		manager.load("fonts/amatic80.fnt", BitmapFont.class);
		Gdx.input.setCatchBackKey(true);
		
		// update() returns true only when the whole queue is done, so this loop holds the
		// constructor until then.
		while(!AssetsM.manager.update())  
		{	
			System.out.println(AssetsM.manager.getProgress() * 100 + "%");
		}
		changeScreen = true;
		
		System.out.println("Loaded");
	}
	
	@Override
	public void render(float delta) 
	{
		manager.update();
		
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		if(manager.isLoaded("fonts/amatic80.fnt"))
		{
			BitmapFont font = manager.get("fonts/amatic80.fnt", BitmapFont.class);
			font.draw(batch, "LOADING...", 400, 240);
		}
		batch.end();
		
		// This is already true on the first frame, so the label shows only if the font finished
		// loading during that frame's update.
		if(changeScreen)
			game.setScreen(new MainMenu0(game, null));		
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
		manager.dispose();
		
	}

	public boolean keyDown(int keycode) {
		return false;
	}

}
