/*
 * A libGDX main-menu screen that lays out panel and icon sprites from a texture atlas, plays
 * looping menu music, and turns taps and flings into tweened animations, most of which end by
 * switching screens. The constructor builds the sprites and hit rectangles and installs this
 * object as the input processor. show() must run before render() or tap(), because it creates the
 * camera and batch they use. Each render() darkens the background, advances the shared
 * TweenManager, moves the four hit rectangles to the panels' current bounds and draws everything.
 * Input handlers start Timelines on that same manager, and their completion callbacks call
 * game.setScreen.
 */
package com.lorsazo.lanternnoads.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorsazo.lanternnoads.Assets.AssetsM;
import com.lorsazo.lanternnoads.LanternGame;
import com.lorsazo.lanternnoads.tween.SpriteAccessor2;
import com.lorsazo.lanternnoads.utils.OverlapTester;
import com.lorsazo.lanternnoads.utils.Settings;

public class MainMenu0  implements Screen, GestureListener,InputProcessor{

    /**
     * Static, and assigned only when the global manager already holds the atlas; the sprite setup
     * below dereferences it, so it must be non-null by then.
     */
    public static TextureAtlas atlas;
    /**
     * Static and looping. It is started only when not already playing, so building another menu
     * instance does not restart the track.
     */
    public static Music menuMusic; 
    /** Camera config **/
    private SpriteBatch batch;
    private OrthographicCamera camera;
    /**
     * Filled by levelTween with the five panels that slide away while the chosen one zooms.
     */
    Sprite other1,other2,other3,other4,other5;
    float lerpTime = 0;
    private boolean allowLerp = false;
    
    				   
    LanternGame game;
    ApplicationType appType; 
    /**
     * A private manager used only for the menu font. The font loads asynchronously through the
     * update() call in each render.
     */
    AssetManager manager;
    
    Sprite p1,p2,p3,p4,p5,p6,p7,odyssey;
    Sprite gear,play,face,lantern;
    /**
     * Hit areas in world units. Each render overwrites them with the current bounds of p7, p3, p6
     * and p5.
     */
    Rectangle playB,settingsB,faceB,creditsB;
    /**
     * Reused by every tap to hold the unprojected point, so no vector is allocated per touch.
     */
    Vector3 touchPoint;
    private TweenManager tweenManager;

    /**
     * Changed in place by lerp every frame and handed to the next screen, so that screen starts
     * from the current shade. When the caller supplies c, that same object is the one being
     * darkened.
     */
    Color bgColor;
    private Color bgColor2;
   
	
	
    public MainMenu0(LanternGame game,Color c) {
    	this.game = game;
    	appType = Gdx.app.getType();
		// On iOS the game's action resolver is asked to load its interstitial when the menu is
		// built.
		if(appType == ApplicationType.iOS)
		game.getActionResolver().loadInter();
		
    	if(AssetsM.manager.isLoaded("data/lanternAssets.atlas")){
    		atlas = AssetsM.manager.get("data/lanternAssets.atlas", TextureAtlas.class);
    	}
		
    	menuMusic = AssetsM.manager.get("data/menuMusic.mp3", Music.class);
    	menuMusic.setLooping(true);    	

    	if(Settings.musicEnabled){
    		if(!menuMusic.isPlaying())	
    		{
    			menuMusic.play();
    		}
    	}
 
    	
    	
    	// Queues the font without blocking. render draws the "MORE" label only once isLoaded
    	// reports the font ready.
    	manager = new AssetManager();
    	manager.load("fonts/amatic80.fnt", BitmapFont.class);
    	
    	
    	p1 = new Sprite(new TextureRegion(atlas.findRegion("mp1")));
    	p1.setPosition(20, 370);
    	
    	p2 = new Sprite(new TextureRegion(atlas.findRegion("mp2")));
    	p2.setPosition(20, 20);
    	
    	p3 = new Sprite(new TextureRegion(atlas.findRegion("mp3")));
    	p3.setPosition(20, 20);
    	
    	p4 = new Sprite(new TextureRegion(atlas.findRegion("mp4")));
    	p4.setPosition(437, 104);
    	
    	p5 = new Sprite(new TextureRegion(atlas.findRegion("mp5")));
    	p5.setPosition(437, 20);

    	p6 = new Sprite(new TextureRegion(atlas.findRegion("mp6")));
    	p6.setPosition(643, 328);
    	
    	p7 = new Sprite(new TextureRegion(atlas.findRegion("mp7")));
    	p7.setPosition(643, 20);
    	
    	odyssey = new Sprite(new TextureRegion(atlas.findRegion("odyssey")));
    	odyssey.setPosition(448, 311);
    	
    	gear = new Sprite(new TextureRegion(atlas.findRegion("gear")));
    	gear.setPosition(64, 47);
    	gear.setSize(100, 100);
    	gear.setOrigin(50, 50);
    	
    	play = new Sprite(new TextureRegion(atlas.findRegion("play")));
    	play.setPosition(681, 82);
    	
    	face = new Sprite(new TextureRegion(atlas.findRegion("face")));
    	face.setPosition(685, 371);
    	
    	lantern= new Sprite(new TextureRegion(atlas.findRegion("lantern")));
    	lantern.setPosition(241, 380);
    	
    	// Start from the panels' initial positions, which match the setPosition calls above;
    	// render replaces these bounds every frame.
    	playB = new Rectangle(643, 20,p7.getWidth(),p7.getHeight());
    	settingsB = new Rectangle(20, 20,p3.getWidth(),p3.getHeight());
    	faceB = new  Rectangle(643, 328,p6.getWidth(),p6.getHeight());  
    	creditsB = new Rectangle(437, 20,p5.getWidth(),p5.getHeight());
    	
    	touchPoint = new Vector3();
    	
    	tweenManager = new TweenManager();
        // Registered on each construction, because the tweens below address Sprite fields through
        // SpriteAccessor2.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor2());
        
    	// A null colour falls back to the default pale yellow: red 1, green 251/255, blue 191/255.
    	if(c == null)
    	{
    		bgColor = new Color(1f, 251f/255f, 191f/255f, 1);
    	}
    	else
    	bgColor = c;
		bgColor2 = new Color(0f, 0f, 0f, 1);
		
		// The GestureDetector comes first, so tap and fling are recognised before this object's
		// raw InputProcessor methods see the event.
		Gdx.input.setInputProcessor(new InputMultiplexer (new GestureDetector(this),this));
    }
	

    @Override
    public void render(float delta) {
        manager.update();
        // Moves each channel toward black by the fraction delta. At 60 fps delta is about 0.0167,
        // so a red of 1.0 becomes about 0.983 after one frame and keeps fading by the same
        // fraction of what remains.
        bgColor.lerp(bgColor2, delta);
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Tweens advance before the rectangles are re-synced, so hit testing uses this frame's
		// animated positions.
		tweenManager.update(delta);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // keep the hit areas in sync with the (possibly tweened) panels
        playB.set(p7.getX(), p7.getY(),p7.getWidth(),p7.getHeight());
    	settingsB.set(p3.getX(), p3.getY(),p3.getWidth(),p3.getHeight());
    	faceB.set(p6.getX(), p6.getY(),p6.getWidth(),p6.getHeight());
    	creditsB.set(p5.getX(), p5.getY(),p5.getWidth(),p5.getHeight());
    			
            // Panels are drawn before odyssey and the icons, so the icons appear on top of their
            // panels.
            p1.draw(batch);
            p2.draw(batch);
            p3.draw(batch);
            p4.draw(batch);
            p5.draw(batch);
            p6.draw(batch);
            p7.draw(batch);
            odyssey.draw(batch);
            gear.draw(batch);
            play.draw(batch);
            lantern.draw(batch);

        if(allowLerp){
        	lerpTime = delta;
        	bgColor.lerp(Color.BLACK, lerpTime*3.0f);
        }
        if(manager.isLoaded("fonts/amatic80.fnt"))
        {
        	BitmapFont font = manager.get("fonts/amatic80.fnt", BitmapFont.class);
        	// The label follows p5's scale. While the credits press shrinks p5 to 0.5, the font
        	// goes from 0.5 to 0.25 and then back.
        	font.getData().setScale(0.5f*p5.getScaleX());
        	font.draw(batch, "MORE", 508, 65);
        }
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        // The 800x480 viewport centred on (400, 240) makes world units match the hard-coded layout
        // and the 480 used in tap.
        camera = new OrthographicCamera(800,480);
        camera.position.set(400, 240, 0);
        batch = new SpriteBatch();
    }

    @Override
    public void hide() {
    	Gdx.app.log("Status", "Screen hide");
    }

    @Override
    public void pause() {
    	// Pauses only a playing track. resume restarts it only when music is enabled in Settings.
    	if(menuMusic.isPlaying())
   		menuMusic.pause();
    }

    @Override
    public void resume() {
    	if(Settings.musicEnabled){
    		if(!menuMusic.isPlaying())	
    		{
    			menuMusic.play();
    		}
    	}
    }

    @Override
    public void dispose() {
    	// dispose releases the batch, the tweens and the font manager. The static music is left as
    	// it is.
    	batch.dispose();
        tweenManager.killAll();
        manager.dispose();
    }
    @Override
	public boolean keyDown(int keycode) {
		// Back or Escape exits the app; the method still returns false.
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE){
			Gdx.app.exit();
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

	/**
	 * These raw touch and mouse callbacks do nothing and return false. Gestures arrive through the
	 * GestureDetector instead.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	// Zooms the chosen panel to fill the screen while the others slide away, then opens the level
	public void levelTween(Sprite panel,final int leveln){
	    float tx = 0, ty =0, sx=0, sy=0;


	    // tx and ty centre the panel on the camera, and sx and sy stretch it to the viewport. For
	    // a 200x150 panel: tx = 400-100 = 300, ty = 240-75 = 165, sx = 800/200 = 4, sy = 480/150 =
	    // 3.2. Scaling acts around the sprite origin, which for a region-built Sprite starts at
	    // its centre.
	    tx = camera.position.x-panel.getWidth()/2;
	    ty = camera.position.y-panel.getHeight()/2;

	    sx = camera.viewportWidth/panel.getWidth();
	    sy = camera.viewportHeight/panel.getHeight();
	    Gdx.app.log("tx= ",""+tx);
	    Gdx.app.log("ty= ",""+ty);

	    Gdx.app.log("sx= ",""+sx);
	    Gdx.app.log("sy= ",""+sy);
        // Only p1 to p6 assign the five other panels here. Any other panel leaves other1 to other5
        // holding what they held from an earlier call.
        if(panel==p1)
        {
        	other1=p2;
        	other2=p3;
        	other3=p4;
        	other4=p5;
        	other5=p6;
        }
        
        if(panel==p2)
        {
        	other1=p1;
        	other2=p3;
        	other3=p4;
        	other4=p5;
        	other5=p6;
        }
        if(panel==p3)
        {
        	other1=p1;
        	other2=p2;
        	other3=p4;
        	other4=p5;
        	other5=p6;
        }
        if(panel==p4)
        {
        	other1=p1;
        	other2=p2;
        	other3=p3;
        	other4=p5;
        	other5=p6;
        }
        if(panel==p5)
        {
        	other1=p1;
        	other2=p2;
        	other3=p3;
        	other4=p4;
        	other5=p6;
        }
        
        if(panel==p6)
        {
        	other1=p1;
        	other2=p2;
        	other3=p3;
        	other4=p4;
        	other5=p5;
        }
       
	    // The sequence first shrinks the panel to 0.7 in 0.5 s. Then, in parallel over 0.9 s, it
	    // scales the panel to the screen-filling factors, moves it to the centred position and
	    // fades it to alpha 0.1. Meanwhile the others slide 600 units down or up, alternately, in
	    // 0.4 s.
	    Timeline.createSequence()
	    	.push(Tween.to(panel, SpriteAccessor2.SCALE_XY, 0.5f).target(0.7f, 0.7f).ease(Quad.OUT)) 
	    	.beginParallel()
	    	.push(Tween.to(panel, SpriteAccessor2.SCALE_XY, 0.9f).target(sx, sy).ease(Cubic.IN))  
	        .push(Tween.to(panel, SpriteAccessor2.POSITION_XY, 0.9f).target(tx, ty).ease(Quad.IN))
	        
	        .push(Tween.to(other1, SpriteAccessor2.POSITION_XY,0.4f).targetRelative(0, -600).ease(Quad.IN))
	        
	        .push(Tween.to(other2, SpriteAccessor2.POSITION_XY,0.4f).targetRelative(0, 600).ease(Quad.IN))
	        
	        .push(Tween.to(other3,SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, -600).ease(Quad.IN ))
	        
	        .push(Tween.to(other4, SpriteAccessor2.POSITION_XY,0.4f).targetRelative(0, 600).ease(Quad.IN ))
	        
	        .push(Tween.to(other5, SpriteAccessor2.POSITION_XY,0.4f).targetRelative(0, -600).ease(Quad.IN))
	        
	        .push(Tween.to(panel, SpriteAccessor2.ALPHA, 0.9f).target(0.1f).ease(Quad.IN)) 
	        .end().setUserData(this)
	        .setCallback(new TweenCallback() {
	            @Override
	            public void onEvent(int type, BaseTween<?> source) {
	            	Gdx.app.log("EVENT COMPLETED", "");
	            	
	            	// Runs when the whole timeline completes, the Universal Tween Engine's default
	            	// callback trigger, and opens the intermediate screen for leveln.
	            	game.setScreen(new IntermScreen(game,leveln));
	            }
	        }).start(tweenManager);
	        
	}
		
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}


	@Override
	public boolean tap(float x, float y, int count, int button) {
		// The first flip and unproject's own flip cancel, leaving y measured down from the top in
		// world units. Subtracting it from 480 below gives the y-up world coordinate used by the
		// sprites. For example, a tap at the top edge gives touchPoint.y of about 0, which is
		// tested as 480.
		camera.unproject(touchPoint.set(x, Gdx.graphics.getHeight() - y, 0));
	
		
		// Each button is tested in a separate if, so overlapping rectangles would fire more than
		// one action. Play shrinks p7 and its icon to half size in 0.5 s, springs back in 0.3 s,
		// then opens MainMenu1 with the current background colour.
		if(OverlapTester.pointInRectangle(playB, touchPoint.x, 480-touchPoint.y)){
			Gdx.app.log("Play button","touched down");
			AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
			 Timeline.createSequence()
		    	.beginParallel()
		    	.push(Tween.to(p7, SpriteAccessor2.SCALE_XY, 0.5f).target(0.5f, 0.5f).ease(Quad.OUT)) 
		    	.push(Tween.to(play, SpriteAccessor2.SCALE_XY,0.5f).target(0.5f, 0.5f).ease(Quad.OUT))
		    	.end()
		    	.beginParallel()
		    	.push(Tween.to(p7, SpriteAccessor2.SCALE_XY, 0.3f).target(1, 1).ease(Quad.OUT)) 
		    	.push(Tween.to(play, SpriteAccessor2.SCALE_XY,0.3f).target(1, 1).ease(Quad.OUT))
		    	.end()
		    	.setUserData(this)
	        .setCallback(new TweenCallback() {
	            @Override
	            public void onEvent(int type, BaseTween<?> source) {
	            	Gdx.app.log("EVENT COMPLETED", "");
	            	
	            	game.setScreen(new MainMenu1(game,bgColor));
	            }
	        }).start(tweenManager);

		
		}
		// The gear shrinks around the (50, 50) origin set in the constructor, keeping it centred
		// in its 100x100 box. Settings opens only after the full 1 s press animation.
		if(OverlapTester.pointInRectangle(settingsB, touchPoint.x, 480-touchPoint.y)){
			Gdx.app.log("Settings","touched down");
			AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
			Timeline.createSequence()
	    	.beginParallel()
	    	.push(Tween.to(p3, SpriteAccessor2.SCALE_XY, 0.5f).target(0.5f, 0.5f).ease(Quad.OUT)) 
	    	.push(Tween.to(gear, SpriteAccessor2.SCALE_XY,0.5f).target(0.5f, 0.5f).ease(Quad.OUT))
	    	.end()
	    	.beginParallel()
	    	.push(Tween.to(p3, SpriteAccessor2.SCALE_XY, 0.5f).target(1, 1).ease(Quad.OUT)) 
	    	.push(Tween.to(gear, SpriteAccessor2.SCALE_XY,0.5f).target(1, 1).ease(Quad.OUT))
	    	.end()
	    	.setUserData(this)
        .setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
            	Gdx.app.log("OPEN SETTINGS", "");
            	game.setScreen(new SettingsMenu(game,bgColor));
            }
        }).start(tweenManager);
			
		}
		// The face press only animates and logs; its callback does not change screen.
		if(OverlapTester.pointInRectangle(faceB, touchPoint.x, 480-touchPoint.y)){
			Gdx.app.log("LEVEL 3","touched down");
			AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
			
			 Timeline.createSequence()
		    	.beginParallel()
		    	.push(Tween.to(p6, SpriteAccessor2.SCALE_XY, 0.5f).target(0.5f, 0.5f).ease(Quad.OUT)) 
		    	.push(Tween.to(face, SpriteAccessor2.SCALE_XY,0.5f).target(0.5f, 0.5f).ease(Quad.OUT))
		    	.end()
		    	.beginParallel()
		    	.push(Tween.to(p6, SpriteAccessor2.SCALE_XY, 0.5f).target(1, 1).ease(Quad.OUT)) 
		    	.push(Tween.to(face, SpriteAccessor2.SCALE_XY,0.5f).target(1, 1).ease(Quad.OUT))
		    	.end()
		    	.setUserData(this)
	        .setCallback(new TweenCallback() {
	            @Override
	            public void onEvent(int type, BaseTween<?> source) {
	            	Gdx.app.log("OPEN SETTINGS", "");
	            }
	        }).start(tweenManager);
			
		}

		
		// Credits reuses the intermediate screen with the fixed level number 21 after p5's
		// press-and-release animation.
		if(OverlapTester.pointInRectangle(creditsB, touchPoint.x, 480-touchPoint.y)){
			Gdx.app.log("Credits ","touched down");
			AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
			Timeline.createSequence()
			
		    	.beginParallel()
		    	.push(Tween.to(p5, SpriteAccessor2.SCALE_XY, 0.5f).target(0.5f, 0.5f).ease(Quad.OUT)) 
		    	.end()
		    	.beginParallel()
		    	.push(Tween.to(p5, SpriteAccessor2.SCALE_XY, 0.5f).target(1, 1).ease(Quad.OUT)) 
		    	.end()
		    	.setUserData(this)
	        .setCallback(new TweenCallback() {
	            @Override
	            public void onEvent(int type, BaseTween<?> source) {
	            	Gdx.app.log("OPEN CREDITS LEVEL", "");
	            	
	            	game.setScreen(new IntermScreen(game,21));
	            }
	        }).start(tweenManager);
			
		}
		// The tap is reported as not handled even when a button fired.
		return false;
	}


	@Override
	public boolean longPress(float x, float y) {
		return false;
	}


	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// The larger velocity component picks the axis. Only a left fling, with negative
		// velocityX, acts: p1 to p6 slide 800 units, one full viewport width, off to the left, and
		// MainMenu1 then opens. p7 and the icons stay where they are.
		if(Math.abs(velocityX) > Math.abs(velocityY))
		{
			if(velocityX > 0)
			{
				Gdx.app.log("SWIPE", "RIGHT");

				
			}
			else
			{
				Timeline.createSequence()
			    .beginParallel()
		        .push(Tween.to(p1, SpriteAccessor2.POSITION_XY,0.4f).targetRelative(-800, 0).ease(Quad.IN))
		        .push(Tween.to(p2, SpriteAccessor2.POSITION_XY,0.4f).targetRelative(-800, 0).ease(Quad.IN))
		        .push(Tween.to(p3, SpriteAccessor2.POSITION_XY,0.4f).targetRelative(-800, 0).ease(Quad.IN))
		        .push(Tween.to(p4,SpriteAccessor2.POSITION_XY,0.4f).targetRelative(-800, 0).ease(Quad.IN ))
		        .push(Tween.to(p5,SpriteAccessor2.POSITION_XY,0.4f).targetRelative(-800, 0).ease(Quad.IN ))
		        .push(Tween.to(p6, SpriteAccessor2.POSITION_XY,0.4f).targetRelative(-800, 0).ease(Quad.IN ))
	          	.end().setUserData(this).setCallback(new TweenCallback() {
		            @Override
		            public void onEvent(int type, BaseTween<?> source) {
		            	Gdx.app.log("EVENT COMPLETED", "");
		            	game.setScreen(new MainMenu1(game,bgColor));
		            }
		        }).start(tweenManager); 
				Gdx.app.log("SWIPE", "LEFT");

			}

		} 
		else
		{
			if(velocityY > 0)
			{
				Gdx.app.log("SWIPE", "DOWN");
				
			}
			else
			{
				Gdx.app.log("SWIPE", "UP");
				
			}

		}
		// Every fling is reported as handled, including the right, up and down cases that only
		// log.
		return true;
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
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}
    
    
}
