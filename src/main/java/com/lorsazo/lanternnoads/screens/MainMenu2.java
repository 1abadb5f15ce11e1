/*
 * Shows a level-select page of six panels for levels 7 to 12 that slide in from the right, and
 * turns taps and horizontal flings into screen changes. The constructor builds the panel sprites
 * 800 units to the right of the view, plus one lock icon per panel. show() creates the camera,
 * batch and tween manager and starts the slide-in, so show() must run before render(). render()
 * advances the tweens, copies each sprite's bounds into its hit rectangle, and draws best times or
 * locks from Settings.highscores. Input is ignored until the slide-in completes; a tap on an
 * unlocked panel zooms it and opens IntermScreen, while a horizontal fling slides all panels away
 * and opens MainMenu1 or MainMenu3.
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

public class MainMenu2 implements Screen, GestureDetector.GestureListener, InputProcessor {

	private OrthographicCamera camera;
    private SpriteBatch batch;
    boolean drawLocks=false;

    /**
     * Created in show(), so render(), levelTween(), fling() and dispose() all rely on show()
     * having run. Every animation on this screen moves only when render() calls update on it.
     */
    private TweenManager tweenManager;
    
    /**
     * Holds the current frame's delta while the fade to black runs; render() overwrites it each
     * frame rather than accumulating it.
     */
    float lerpTime=0;
	/**
	 * Set by a tap that opens a level; from then on render() also pulls the background toward
	 * black every frame, and nothing here clears it again.
	 */
	private boolean allowLerp=false;

	
    /**
     * Gate for tap and fling. It stays false until the slide-in timeline completes, and is set
     * false again when a zoom or fling starts, so one gesture cannot start a second set of tweens
     * on the same sprites.
     */
    boolean allowInput=false;
    LanternGame game;
    /**
     * Lock icons; index i belongs to the panel for level 7+i, so p7 is at 0 and p12 at 5.
     */
    Array<Sprite> locks;
    /**
     * Own asset manager used only for the time font. The font loads step by step through
     * render()'s update() calls, so no time text is drawn until isLoaded reports it ready.
     */
    AssetManager manager;
    
	/**
	 * Panel sprites for levels 7 to 12. Their animated positions drive the hit rectangles and lock
	 * placement each frame.
	 */
	Sprite p7;
	Sprite p8;
	Sprite p9;
	Sprite p10;
	Sprite p11;
	Sprite p12;
	
	/**
	 * Hit areas for the panels. render() rewrites them from the sprite bounds every frame, so the
	 * constructor's values only matter before the first frame.
	 */
	Rectangle panel7;
	Rectangle panel8;
	Rectangle panel9;
	Rectangle panel10;
	Rectangle panel11;
	Rectangle panel12;
	
	/**
	 * Reused by every tap() as the target of unprojection.
	 */
	Vector3 touchPoint;

	
	/**
	 * The Color object passed in by the caller, not a copy. render() lerps it in place, and the
	 * same object is handed on to MainMenu1 or MainMenu3.
	 */
	Color bgColor;
	/**
	 * White target that the background fades toward each frame.
	 */
	private Color bgColor2;
	
	
	public MainMenu2(LanternGame game, Color color) {
		this.game=game;
		
		locks=new Array<Sprite>();
    	manager=new AssetManager();
        manager.load("fonts/amatic80.fnt",BitmapFont.class);
        
        
        game.getActionResolver().showInter();
        
		// Panels start 800 units right of the 800-wide view. After show() shifts each by -800 they
		// form columns at x 10 (p7), 220 (p8 over p9), 430 (p10 over p11) and 640 (p12). For
		// example, p7 ends at (10, 28) and its height of 432 reaches up to y 460.
		p7=new Sprite( new TextureRegion(MainMenu0.atlas.findRegion("p7")));
		p7.setSize(200, 432);
		p7.setPosition(10+800, (460-p7.getHeight()));
		
		p7.setAlpha(1);
		
		
		p8=new Sprite( new TextureRegion(MainMenu0.atlas.findRegion("p8")));
		p8.setSize(200, 175);
		p8.setPosition((10+p7.getWidth()+10+800), ((470-p8.getHeight())) - 10);
		
		p9=new Sprite( new TextureRegion(MainMenu0.atlas.findRegion("p9")));
		p9.setSize(200, 235);
		// p9 shares p8's column at x 10+200+10+800 = 1020; its y of 460-175-20-235 = 30 places it
		// below p8.
		p9.setPosition((10+p9.getWidth()+10+800), (((460-p8.getHeight())) - 10-10-p9.getHeight()));
		
		p10=new Sprite( new TextureRegion(MainMenu0.atlas.findRegion("p10")));
		p10.setSize(200, 305);
		p10.setPosition((10+p9.getWidth()+10+p10.getWidth()+10+800), (460) - p10.getHeight());
		
		p11=new Sprite( new TextureRegion(MainMenu0.atlas.findRegion("p11")));
		p11.setSize(200, 120);
		p11.setPosition((p7.getWidth()+10+10+p11.getWidth()+10+800), ((460)-p10.getHeight() - 10-p11.getHeight()));

		p12=new Sprite( new TextureRegion(MainMenu0.atlas.findRegion("p12")));
		p12.setSize(140, 440);
		p12.setPosition(40+p8.getWidth()+p10.getWidth()+p11.getWidth()+800, ((460)-p12.getHeight()));

		// Adds one lock per panel in p7..p12 order. The lock goes in the panel's bottom-right
		// corner with a 5-unit inset, since y grows upward. The -800 places it where the panel
		// will rest, though render() recomputes it from the live sprite anyway.
		for (int i = 0; i < 6; i++) {
			Sprite help = null;
			switch(i) {
				case 0: help = p7; break;
				case 1: help = p8; break;
				case 2: help = p9; break;
				case 3: help = p10; break;
				case 4: help = p11; break;
				case 5: help = p12; break;
			}
			locks.add( new Sprite( new TextureRegion( MainMenu0.atlas.findRegion("lock"))));
			locks.get(i).setPosition( -800+help.getX()+help.getWidth() - MainMenu0.atlas.findRegion("lock").getRegionWidth()-5,help.getY()+5);
		}
		
		panel7 = new Rectangle(10,(470-p7.getHeight()),p7.getWidth(),p7.getHeight());
		panel8 = new Rectangle(20+p7.getWidth(),((470-p8.getHeight())) - 10,p8.getWidth(),p8.getHeight());
		panel9 = new Rectangle((20+p9.getWidth()),(((460-p8.getHeight())) - 10-10-p9.getHeight()),p9.getWidth(),p9.getHeight());
		panel10 = new Rectangle((20+p9.getWidth()+10+p10.getWidth()),(460) - p10.getHeight(),p10.getWidth(),p10.getHeight());
		panel11 = new Rectangle((p7.getWidth()+10+10+p11.getWidth()+10),((460)-p10.getHeight() - 10-p11.getHeight()),p11.getWidth(),p11.getHeight());
		panel12 = new Rectangle((40+p8.getWidth()+p10.getWidth()+p11.getWidth()),(460-p12.getHeight()), p12.getWidth(),p12.getHeight());
		
		touchPoint=new Vector3();
		
		this.bgColor=color;
		this.bgColor2=new Color(1, 1, 1, 1);
		
		// The gesture detector comes first in the multiplexer so that tap and fling are
		// recognised. Every handler here returns false, so each event also reaches this class's
		// own InputProcessor methods; of those, only keyDown acts.
		Gdx.input.setInputProcessor( new InputMultiplexer(new GestureDetector(this), this));
	}

	@Override
	public void render(float delta) {
    	// Advances the font's asynchronous load by one step per frame.
    	manager.update();
		
		// Moves the background toward white by a fraction equal to the frame delta, about 1/60 of
		// the remaining gap per frame at 60 fps.
		this.bgColor.lerp(bgColor2, delta);
		
    	Gdx.gl.glClearColor(this.bgColor.r,this.bgColor.g,this.bgColor.b,this.bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Tweens are advanced before the hit rectangles and sprites are read, so drawing and hit
        // testing use this frame's positions.
        tweenManager.update(delta);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Hit rectangles follow the animated sprites, so a tap is tested against where each panel
		// is actually drawn.
		panel7.set(p7.getX(), p7.getY(), p7.getWidth(), p7.getHeight());
		panel8.set(p8.getX(), p8.getY(), p8.getWidth(), p8.getHeight());
		panel9.set(p9.getX(), p9.getY(), p9.getWidth(), p9.getHeight());
		panel10.set(p10.getX(), p10.getY(), p10.getWidth(), p10.getHeight());
		panel11.set(p11.getX(), p11.getY(), p11.getWidth(), p11.getHeight());
		panel12.set(p12.getX(), p12.getY(), p12.getWidth(), p12.getHeight());
		p7.draw(batch);
        p8.draw(batch);
        p9.draw(batch);
        p10.draw(batch);
        p11.draw(batch);
        p12.draw(batch);
        
        // Panel i is level 7+i, and its best time is highscores[i+6]. A positive time is drawn
        // beside the lock spot. A lock is drawn only when both this level and the previous one
        // have a zero score. For example, level 9 (i=2) reads highscores[8] and shows a lock while
        // highscores[7] and highscores[8] are both 0, matching tap()'s unlock rule on
        // highscores[7].
        for (int i = 0; i < 6; i++) {
			Sprite help = null;
			switch(i) {
				case 0: help = p7; break;
				case 1: help = p8; break;
				case 2: help = p9; break;
				case 3: help = p10; break;
				case 4: help = p11; break;
				case 5: help = p12; break;
			}
			locks.get(i).setPosition(  help.getX()+help.getWidth() - MainMenu0.atlas.findRegion("lock").getRegionWidth()-5 ,help.getY()+5);
			if (Settings.highscores[i+6]>0) {
				if(manager.isLoaded("fonts/amatic80.fnt")) {
            		BitmapFont font=manager.get("fonts/amatic80.fnt",BitmapFont.class);
                	// Scale and colour are set on the font every frame. The text takes the current
                	// background colour, so it changes as the background fades.
                	font.getData().setScale(.5f);
                	font.setColor( this.bgColor.r,  this.bgColor.g,  this.bgColor.b,  this.bgColor.a);
					// The time is drawn 25 units left of the lock position and 30 units above it.
					font.draw(batch, GameScreen.timetoString(Settings.highscores[i+6]), locks.get(i).getX()-25, locks.get(i).getY()+30);				
            	}
			} else if (Settings.highscores[i+6]==0 && Settings.highscores[i+5]==0) {
				locks.get(i).draw(batch);
			}
        }
        
        // This black pull runs after the white lerp at three times its rate. Each channel
        // therefore settles near one quarter rather than at zero: with a small delta d, the fixed
        // point solves d(1-c) = 3dc, giving c = 1/4.
        if (allowLerp) {
			lerpTime = delta;
			this.bgColor.lerp(Color.BLACK, lerpTime*3);
		}

		batch.end();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		allowInput=false;
		
		// An 800x480 camera centred at (400,240) gives a fixed virtual space with y up from 0 at
		// the bottom. All panel and rectangle coordinates are written in this space.
		camera=new OrthographicCamera(800, 480);
		camera.position.set(400,240,0);
		batch=new SpriteBatch();
		
		tweenManager = new TweenManager();
    	// Registers the accessor for Sprite on every show(). The tweens in this screen use its
    	// POSITION_XY, SCALE_XY and ALPHA types.
    	Tween.registerAccessor(Sprite.class, new SpriteAccessor2());
    	
    	// Slides the panels in one after another, taking 2.0 s in all (0.1+0.3+0.3+0.3+0.5+0.5).
    	// The callback fires when the whole sequence completes, and only then opens input.
    	Timeline.createSequence()
    	.push(Tween.to(p7, SpriteAccessor2.POSITION_XY, 0.1f).targetRelative(-800,0).ease(Quad.OUT))
    	.push(Tween.to(p8, SpriteAccessor2.POSITION_XY, 0.3f).targetRelative(-800,0).ease(Quad.OUT))
    	.push(Tween.to(p9, SpriteAccessor2.POSITION_XY, 0.3f).targetRelative(-800,0).ease(Quad.OUT))
    	.push(Tween.to(p10, SpriteAccessor2.POSITION_XY, 0.3f).targetRelative(-800,0).ease(Quad.OUT))
    	.push(Tween.to(p11, SpriteAccessor2.POSITION_XY, 0.5f).targetRelative(-800,0).ease(Quad.OUT))
    	.push(Tween.to(p12, SpriteAccessor2.POSITION_XY, 0.5f).targetRelative(-800,0).ease(Quad.OUT))
    	.setCallback(new TweenCallback() {
    	    @Override
    	    public void onEvent(int type, BaseTween<?> source) {
    	    	// Input is enabled once the panels have slid in.
    	    	drawLocks=true;
    	    	allowInput=true;
    	    }
    	})
    	.start(tweenManager);
    	
		
	}

	@Override
	public void hide() {
		Gdx.app.log("Status", "Screen hide");
	}

	@Override
	public void pause() {
		// The menu music is a static shared with MainMenu0, so pausing here pauses it for
		// whichever menu screen resumes it.
		if (MainMenu0.menuMusic.isPlaying()) MainMenu0.menuMusic.pause();
	}

	@Override
	public void resume() {
		// Music restarts on resume only when Settings enables it and it is not already playing.
		if(Settings.musicEnabled)
        {
            if (!MainMenu0.menuMusic.isPlaying())
            	MainMenu0.menuMusic.play();
        }
	}

	@Override
	public void dispose() {
		 // Releases the batch created in show(), stops every running timeline, and frees the font
		 // loaded by manager.
		 batch.dispose();
	     tweenManager.killAll();
	     manager.dispose();
	}

	
	@Override
	public boolean keyDown(int keycode) {
		// Back or Escape returns to MainMenu1 at once, with no allowInput check and no slide-out,
		// passing on the same background Color object.
		if (keycode==Keys.BACK || keycode==Keys.ESCAPE) {
			game.setScreen(new MainMenu1(game, this.bgColor));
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

	
	
	Sprite other1;
	Sprite other2;
	Sprite other3;
	Sprite other4;
	Sprite other5;
	
	/**
	 * Zooms the chosen panel to fill the view while the other five leave vertically, then opens
	 * IntermScreen for leveln once the whole timeline completes. For p7 (200x432), tx = 400-100 =
	 * 300, ty = 240-216 = 24, sx = 800/200 = 4 and sy = 480/432 ≈ 1.11. The branches below only
	 * fill other1..other5 when panel is one of p7..p12.
	 */
	public void levelTween(final Sprite panel,final int leveln) {
		allowInput=false;
		float tx=(camera.position.x- (panel.getWidth()/2));
		float ty=(camera.position.y- (panel.getHeight()/2));
		float sx=(camera.viewportWidth/panel.getWidth());
		float sy=(camera.viewportHeight/panel.getHeight());
		Gdx.app.log("tx= ",tx+"");
		Gdx.app.log("ty= ",ty+"");
		Gdx.app.log("sx= ",sx+"");
		Gdx.app.log("sy= ",sy+"");
		// other1..other5 receive the five panels that were not chosen, in p7..p12 order, so they
		// alternate leaving downward and upward.
		if (panel==p7) {
			other1=p8;
			other2=p9;
			other3=p10;
			other4=p11;
			other5=p12;
		}
		
		if (panel==p8) {
			other1=p7;
			other2=p9;
			other3=p10;
			other4=p11;
			other5=p12;
		}
		
		if (panel==p9) {
			other1=p7;
			other2=p8;
			other3=p10;
			other4=p11;
			other5=p12;
		}
		
		if (panel==p10) {
			other1=p7;
			other2=p8;
			other3=p9;
			other4=p11;
			other5=p12;
		}
		
		if (panel==p11) {
			other1=p7;
			other2=p8;
			other3=p9;
			other4=p10;
			other5=p12;
		}
		
		if (panel==p12) {
			other1=p7;
			other2=p8;
			other3=p9;
			other4=p10;
			other5=p11;
		}
		
		// The panel first shrinks to 0.7 over 0.5 s. Then, in parallel over 0.9 s, it scales to
		// the viewport ratios, moves to the centring position and fades to alpha 0.1. Meanwhile
		// the others move 600 units in 0.4 s, more than the 480-unit view height. The callback
		// fires after the parallel block ends, about 1.4 s after the tap.
		Timeline.createSequence()
    	.push(Tween.to(panel, SpriteAccessor2.SCALE_XY, 0.5f).target(0.7f,0.7f).ease(Quad.OUT))
    	.beginParallel()
    	.push(
    		Tween.to(panel, SpriteAccessor2.SCALE_XY, 0.9f).target(sx,sy).ease(Cubic.IN)
    	)
    	.push(
				Tween.to(panel, SpriteAccessor2.POSITION_XY, 0.9f).target(tx,ty).ease(Quad.IN)
		)
    	.push(Tween.to(other1, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0,-600).ease(Quad.IN))
    	.push(Tween.to(other2, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0,600).ease(Quad.IN))
    	.push(Tween.to(other3, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0,-600).ease(Quad.IN))
    	.push(Tween.to(other4, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0,600).ease(Quad.IN))
    	.push(Tween.to(other5, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0,-600).ease(Quad.IN))
    	.push(
    			Tween.to(panel, SpriteAccessor2.ALPHA, 0.9f).target(0.1f).ease(Quad.IN)
		)
    	.end().setUserData(this)
    	.setCallback(new TweenCallback() {
    	    @Override
    	    public void onEvent(int type, BaseTween<?> source) {
    	    	Gdx.app.log( "EVENT COMPLETED",""); 
    	    	game.setScreen(new IntermScreen(game,leveln));
    	    }
    	})
    	.start(tweenManager);
    	
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		// The y is flipped before unproject, which flips it again, so touchPoint.y is measured
		// downward from the top of the 480-unit space. The tests below use 480-touchPoint.y to
		// return to the y-up space of the rectangles; a tap at the very top of the screen is
		// tested near y 480.
		camera.unproject(touchPoint.set(x, Gdx.graphics.getHeight() - y, 0));
		if (allowInput) {
			// Each panel is tested in turn. A panel for level n opens only when the previous level
			// has a positive score, highscores[n-2], so level 7 needs highscores[5].
			if (OverlapTester.pointInRectangle(panel7, touchPoint.x, 480-touchPoint.y)) {
				Gdx.app.log( "LEVEL 7 - should tween","touched down");
				if(Settings.highscores[5]>0) {
					AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
					// Starts render()'s pull toward black for the duration of the zoom.
					allowLerp=true;
					levelTween(p7,7);
				}	
			}
			if (OverlapTester.pointInRectangle(panel8, touchPoint.x, 480-touchPoint.y)) {
				Gdx.app.log( "LEVEL 8","touched down"); 
				if(Settings.highscores[6]>0) {
					AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
					allowLerp=true;
					levelTween(p8,8);
				}
			}
			if (OverlapTester.pointInRectangle(panel9, touchPoint.x, 480-touchPoint.y)) {
				Gdx.app.log( "LEVEL 9","touched down"); 
				if(Settings.highscores[7]>0) {
					AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
					allowLerp=true;
					levelTween(p9,9);
				}
			}
			if (OverlapTester.pointInRectangle(panel10, touchPoint.x, 480-touchPoint.y)) {
				Gdx.app.log( "LEVEL 10","touched down"); 
				if(Settings.highscores[8]>0) {
					AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
					allowLerp=true;
					levelTween(p10,10);
				}
			}
			if (OverlapTester.pointInRectangle(panel11, touchPoint.x, 480-touchPoint.y)) {
				Gdx.app.log( "LEVEL 11","touched down"); 
				if(Settings.highscores[9]>0) {
					AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
					allowLerp=true;
					levelTween(p11,11);
				}
			}
			if (OverlapTester.pointInRectangle(panel12, touchPoint.x, 480-touchPoint.y)) {
				Gdx.app.log( "LEVEL 12","touched down"); 
				if(Settings.highscores[10]>0) {
					AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
					allowLerp=true;
					levelTween(p12,12);
				}
			}
		}
		
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// Only a fling with more horizontal than vertical speed changes screen. Rightward slides
		// all panels +800 and opens MainMenu1; leftward slides them -800 and opens MainMenu3.
		// Vertical flings are only logged.
		if (allowInput) {
			if(Math.abs(velocityX) > Math.abs(velocityY)) {
		         if(velocityX > 0) {	
		 					Timeline.createSequence().beginParallel()
							.push(Tween.to(p7, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(800,0).ease(Quad.IN))
							.push(Tween.to(p8, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(800,0).ease(Quad.IN))
							.push(Tween.to(p9, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(800,0).ease(Quad.IN))
							.push(Tween.to(p10, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(800,0).ease(Quad.IN))
							.push(Tween.to(p11, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(800,0).ease(Quad.IN))
							.push(Tween.to(p12, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(800,0).ease(Quad.IN))
							.end().setUserData(this)
							.setCallback(new TweenCallback() {
						    	@Override
						    	public void onEvent(int type, BaseTween<?> source) {
						    		Gdx.app.log( "EVENT COMPLETED",""); 
						    		game.setScreen(new MainMenu1(game, bgColor));
						    	}
							})
					       	.start(tweenManager); 
							// Clearing the flags after start() here, but before it in the left
							// branch, makes no difference, because the timeline only advances
							// later in render().
							drawLocks=false;
							allowInput=false;
		        	 Gdx.app.log( "SWIPE", "RIGHT");
		         }
		         else {
		        	 drawLocks=false;
		        	 allowInput=false;
		        	 	Timeline.createSequence().beginParallel()
						.push(Tween.to(p7, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800,0).ease(Quad.IN))
						.push(Tween.to(p8, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800,0).ease(Quad.IN))
						.push(Tween.to(p9, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800,0).ease(Quad.IN))
						.push(Tween.to(p10, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800,0).ease(Quad.IN))
						.push(Tween.to(p11, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800,0).ease(Quad.IN))
						.push(Tween.to(p12, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(-800,0).ease(Quad.IN))
						.end().setUserData(this)
						.setCallback(new TweenCallback() {
					    	@Override
					    	public void onEvent(int type, BaseTween<?> source) {
					    		Gdx.app.log( "EVENT COMPLETED",""); 
					    		game.setScreen(new MainMenu3(game, bgColor));
					    	}
						})
						.start(tweenManager);
		        		 Gdx.app.log( "SWIPE", "LEFT");
		         }    	 
		     }
		     else {
		    	 if(velocityY > 0) {
		    		 Gdx.app.log( "SWIPE", "DOWN");
		         }
		         else {
		        	 Gdx.app.log( "SWIPE", "UP");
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
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	
	
	
}
