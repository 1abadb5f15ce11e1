/*
 * Shows eight level panels, p13 to p20, that slide in from the right, mark each with a lock or a
 * best time, and start level 13 to 20 when an open panel is tapped. The constructor lays out the
 * panels 800 units right of the view, with their lock sprites and hit rectangles. show() builds
 * the camera, batch and tween manager and slides the panels in; only after that does allowInput
 * let taps and flings through. render() keeps each hit rectangle on its sprite's current place, so
 * taps follow the tweens. A tap on an open panel zooms it and opens IntermScreen; a right fling
 * slides everything back and returns to MainMenu2 with the same background Color.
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
import com.badlogic.gdx.Input;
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

public class MainMenu3 implements Screen, GestureDetector.GestureListener, InputProcessor {
    private SpriteBatch batch;
    private OrthographicCamera camera;
    /**
     * Filled by levelTween with the seven panels that were not tapped, and read only by the
     * timeline it builds.
     */
    Sprite other1;
    Sprite other2;
    Sprite other3;
    Sprite other4;
    Sprite other5;
    Sprite other6;
    Sprite other7;
    private TweenManager tweenManager;
    /**
     * Holds the last frame's delta while the fade to black runs; it is not a running total.
     */
    float lerpTime = 0f;
    /**
     * Set by a tap on an open panel and never cleared here; from then on render darkens bgColor
     * every frame.
     */
    private boolean allowLerp = false;
    /**
     * Gates tap and fling. It is false until the slide-in ends and false again once a level zoom
     * or the slide-out starts, so a second gesture cannot start a second timeline.
     */
    boolean allowInput = false;
    LanternGame game;
    /**
     * One lock sprite per panel: index 0 for p13 up to 7 for p20. Both the constructor and render
     * pair them in that order.
     */
    Array<Sprite> locks;
    /**
     * Belongs to this screen and loads only the font; dispose frees it.
     */
    AssetManager manager;
    Sprite p13, p14, p15, p16, p17, p18, p19, p20;
    /**
     * Hit areas for tap, in the same y-up world units as the sprites. render copies each sprite's
     * bounds into them every frame.
     */
    Rectangle panel13, panel14, panel15, panel16, panel17, panel18, panel19, panel20;
    Vector3 touchPoint;
    /**
     * The Color handed in by the caller, changed in place by render's lerps. It is passed on as is
     * to MainMenu2, so the tint carries across screens.
     */
    Color bgColor;
    private Color bgColor2;


    public MainMenu3(LanternGame game, Color color) {

        this.game = game;


        locks = new Array<Sprite>();
        manager = new AssetManager();
        // The load is asynchronous. render calls manager.update() each frame and draws times only
        // once the font is loaded.
        manager.load("fonts/amatic80.fnt", BitmapFont.class);

            // Panels start at x = 810, just right of the 800-wide view; the slide-in moves each by
            // -800, so the first column rests at x = 10. p13 spans y 285 to 460, and p14 sits 10
            // below it at y 40 to 275.
            p13 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p13")));
            p13.setSize(160, 175);
            p13.setPosition(810, 460 - p13.getHeight());
            p13.setAlpha(1f);

            p14 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p14")));
            p14.setSize(160, 235);
            p14.setPosition(810, 460 - p13.getHeight() - p14.getHeight() - 10);

            // Second column at x = 980 (810 + 160 + 10): p15 spans y 340 to 460 over p16 at y 30
            // to 330.
            p15 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p15")));
            p15.setSize(200, 120);
            p15.setPosition(p13.getWidth() + 810 +10, 460 - p15.getHeight());

            p16 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p16")));
            p16.setSize(200, 300);
            p16.setPosition(p13.getWidth() + 810 +10, 460 - p16.getHeight() - 10 - p15.getHeight());

            // Third column at x = 1190: p17 spans y 200 to 460 over p18 at y 40 to 190.
            p17 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p17")));
            p17.setSize(200, 260);
            p17.setPosition(p13.getWidth() + 810 +10 + p17.getWidth()+10, 460 - p17.getHeight());

            p18 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p18")));
            p18.setSize(200, 150);
            p18.setPosition(p13.getWidth() + 810+10 + p18.getWidth() + 10, 460 - p18.getHeight() - 10 - p17.getHeight());

            p19 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p19")));
            p19.setSize(160, 235);
            // Fourth column at x = 1400: p19 spans y 225 to 460, and p20 sits 10 below it at y 40
            // to 215.
            p19.setPosition(p13.getWidth() + 810+10 + p18.getWidth() + 10 + p17.getWidth() + 10, 460 - p19.getHeight());

            p20 = new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("p20")));
            p20.setSize(160, 175);
            p20.setPosition(p13.getWidth() + 810+10 + p18.getWidth() + 10 + p18.getWidth()+10, 460 - p19.getHeight() - 10 - p20.getHeight());


        // Ties lock i to panel i in p13..p20 order. The -800 puts each lock where its panel lands
        // after the slide-in, but render moves every lock back onto its panel each frame anyway.
        for(int i=0; i<8; i++){
            Sprite help = null;
            switch(i){
                case 0: help = p13;break;
                case 1: help = p14;break;
                case 2: help = p15;break;
                case 3: help = p16;break;
                case 4: help = p17;break;
                case 5: help = p18;break;
                case 6: help = p19;break;
                case 7: help = p20;break;
            }
            locks.add(new Sprite(new TextureRegion(MainMenu0.atlas.findRegion("lock"))));
            locks.get(i).setPosition(-800 + help.getX() + help.getWidth() - MainMenu0.atlas.findRegion("lock").getRegionWidth() - 5, help.getY() + 5);
        }




        // Starting hit areas use the slid-in layout (x from 10, not 810). render overwrites them
        // from the sprites long before allowInput lets any tap through.
        panel13 = new Rectangle(10, 460 - p13.getHeight(), p13.getWidth(), p13.getHeight());
        panel14 = new Rectangle(10, 460 - p13.getHeight() - p14.getHeight() - 10, p14.getWidth(), p14.getHeight());

        panel15 = new Rectangle(p13.getWidth() + 20, 460 - p15.getHeight(), p15.getWidth(), p15.getHeight());
        panel16 = new Rectangle(p13.getWidth() + 20, 460 - p16.getHeight() - 10 - p15.getHeight(), p16.getWidth(), p16.getHeight());

        panel17 = new Rectangle(p13.getWidth() + 20 + p17.getWidth() + 10, 460 - p17.getHeight(), p17.getWidth(), p17.getHeight());
        panel18 = new Rectangle(p13.getWidth() + 20 + p18.getWidth() + 10, 460 - p18.getHeight() - 10 - p17.getHeight(), p18.getWidth(), p18.getHeight());

        panel19 = new Rectangle(p13.getWidth() + 20 + p18.getWidth() + 10 + p17.getWidth() + 10, 460 - p19.getHeight(), p19.getWidth(), p19.getHeight());
        panel20 = new Rectangle(p13.getWidth() + 20 + p18.getWidth() + 10 + p18.getWidth()+10, 460 - p19.getHeight() - 10 - p20.getHeight(), p20.getWidth(), p20.getHeight());


        touchPoint = new Vector3();
        bgColor = color;
        bgColor2 = new Color(1f, 1f, 0f, 1f);

        // The GestureDetector sees each event first and drives tap and fling. Raw events then
        // reach this class, where only keyDown acts.
        Gdx.input.setInputProcessor(new InputMultiplexer(new GestureDetector(this), this));

    }

    @Override
    public void render(float delta) {
        manager.update();

        // Moves bgColor a fraction delta of the way to yellow each frame. At 60 fps that is about
        // 1.7% of the remaining gap per frame, so after 3 s roughly 5% of the gap is left.
        bgColor.lerp(bgColor2, delta);

        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // tweenManager is created in show(), so render relies on show() having run first. Updating
        // before drawing draws the sprites at this frame's tween positions.
        tweenManager.update(delta);

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // Copies each sprite's current bounds into its hit rectangle, so tap tests where the panel
        // is drawn during and after any slide. Scale is not included, so a zooming panel keeps its
        // unscaled rectangle.
        panel13.set(p13.getX(), p13.getY(), p13.getWidth(), p13.getHeight());
        panel14.set(p14.getX(), p14.getY(), p14.getWidth(), p14.getHeight());

        panel15.set(p15.getX(), p15.getY(), p15.getWidth(), p15.getHeight());
        panel16.set(p16.getX(), p16.getY(), p16.getWidth(), p16.getHeight());

        panel17.set(p17.getX(), p17.getY(), p17.getWidth(), p17.getHeight());
        panel18.set(p18.getX(), p18.getY(), p18.getWidth(), p18.getHeight());

        panel19.set(p19.getX(), p19.getY(), p19.getWidth(), p19.getHeight());
        panel20.set(p20.getX(), p20.getY(), p20.getWidth(), p20.getHeight());


        // Panels are drawn before the locks and times so that those sit on top.
        p13.draw(batch);
        p14.draw(batch);

        p15.draw(batch);
        p16.draw(batch);

        p17.draw(batch);
        p18.draw(batch);

        p19.draw(batch);
        p20.draw(batch);


        for(int i=0; i<8; i++){
            Sprite help = null;
            switch(i){
                case 0: help = p13;break;
                case 1: help = p14;break;
                case 2: help = p15;break;
                case 3: help = p16;break;
                case 4: help = p17;break;
                case 5: help = p18;break;
                case 6: help = p19;break;
                case 7: help = p20;break;
            }
            // Puts the lock 5 units in from the panel's bottom-right corner. It is recomputed each
            // frame so it follows the panel's position, not its scale.
            locks.get(i).setPosition(help.getX() + help.getWidth() - MainMenu0.atlas.findRegion("lock").getRegionWidth() - 5, help.getY() + 5);
            // highscores[i + 12] goes with panel i, and highscores[i + 11] is the index tap checks
            // to let panel i open. Above zero shows the formatted time; both zero draws the lock.
            // Any other case draws neither, for example i + 11 above zero with i + 12 still zero.
            if(Settings.highscores[i+12]>0){
                if (manager.isLoaded("fonts/amatic80.fnt")) {
                    BitmapFont font = manager.get("fonts/amatic80.fnt", BitmapFont.class);
                    // Scale and colour are set on the font every frame before drawing, so the text
                    // always takes the current background colour.
                    font.getData().setScale(0.3f);
                    font.setColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);

                    // Text starts 10 units right of the lock's left edge and 15 above its y.
                    font.draw(batch, GameScreen.timetoString(Settings.highscores[i + 12]), 10 + locks.get(i).getX(), locks.get(i).getY() + 15);
                }
            }else if(Settings.highscores[i+12]==0 && Settings.highscores[i+11]==0){
                locks.get(i).draw(batch);
            }
        }




        // After a level tap this pulls toward black at 3 × delta per frame, three times the pull
        // toward yellow above, so the screen darkens while the zoom runs. The change shows in the
        // clear colour and text from the next frame.
        if(allowLerp){
            lerpTime = delta;
            bgColor.lerp(Color.BLACK, lerpTime*3f);
        }





        batch.end();

    }



    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {


        allowInput = false;
        // Fixed 800 × 480 world with its lower-left corner at the origin; every layout and tap
        // number in this class assumes it.
        camera = new OrthographicCamera(800, 480);
        camera.position.set(800/2, 480/2, 0);
        batch = new SpriteBatch();
        tweenManager = new TweenManager();
        // Registered for Sprite on each show(). The tweens in this class use its POSITION_XY,
        // SCALE_XY and ALPHA types.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor2());
        // Panels slide in one after another: 0.1 + 3*0.3 + 4*0.5 = 3.0 s in total. Taps and swipes
        // are taken once they are in place.
        Timeline.createSequence().push(Tween.to(p13, SpriteAccessor2.POSITION_XY, 0.1f).targetRelative(-800, 0).ease(Quad.OUT))
                .push(Tween.to(p14, SpriteAccessor2.POSITION_XY, 0.3f).targetRelative(-800, 0).ease(Quad.OUT))
                .push(Tween.to(p15, SpriteAccessor2.POSITION_XY, 0.3f).targetRelative(-800, 0).ease(Quad.OUT))
                .push(Tween.to(p16, SpriteAccessor2.POSITION_XY, 0.3f).targetRelative(-800, 0).ease(Quad.OUT))
                .push(Tween.to(p17, SpriteAccessor2.POSITION_XY, 0.5f).targetRelative(-800, 0).ease(Quad.OUT))
                .push(Tween.to(p18, SpriteAccessor2.POSITION_XY, 0.5f).targetRelative(-800, 0).ease(Quad.OUT))
                .push(Tween.to(p19, SpriteAccessor2.POSITION_XY, 0.5f).targetRelative(-800, 0).ease(Quad.OUT))
                .push(Tween.to(p20, SpriteAccessor2.POSITION_XY, 0.5f).targetRelative(-800, 0).ease(Quad.OUT))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // setCallback without trigger flags fires on completion only, so this runs
                        // once, after p20 lands.
                        allowInput = true;
                    }
                }).start(tweenManager);

    }

    @Override
    public void hide() {
        Gdx.app.log("Status", "Screen hide");
    }

    @Override
    public void pause() {
        // Pauses the shared music from MainMenu0 when the app goes to the background.
        if (MainMenu0.menuMusic.isPlaying()) {
            MainMenu0.menuMusic.pause();
        }
    }

    @Override
    public void resume() {
        // Restarts it on return only if music is enabled in Settings and it is not already
        // playing.
        if (Settings.musicEnabled) {
            if (!MainMenu0.menuMusic.isPlaying()) {
                MainMenu0.menuMusic.play();
            }
        }

    }

    @Override
    public void dispose() {
        // Frees the batch, stops any running timelines and unloads the font.
        batch.dispose();
        tweenManager.killAll();
        manager.dispose();
    }


    @Override
    public boolean keyDown(int keycode) {
        // Back and Escape return to MainMenu2 with the current tint whether or not allowInput is
        // set. Returning false marks the key as unhandled.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            game.setScreen(new MainMenu2(game, bgColor));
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
     * Raw touches are left to the GestureDetector; these InputProcessor handlers only decline
     * them.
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


    /**
     * Zooms the tapped panel to fill the view, scatters the rest, then opens IntermScreen for
     * leveln. Callers pass one of p13..p20; any other sprite leaves other1..other7 as they were.
     */
    public void levelTween(Sprite panel, final int leveln){
        // Blocks further taps and flings; nothing in the timeline below sets it back.
        allowInput = false;

        float tx;
        float ty;
        float sx;
        float sy;

        // tx and ty put the unscaled panel's centre on the camera centre, and sx and sy stretch it
        // to the 800 × 480 view. For p13 (160 × 175): tx = 400 - 80 = 320, ty = 240 - 87.5 =
        // 152.5, sx = 800 / 160 = 5, sy = 480 / 175 ≈ 2.74.
        tx = (camera.position.x) - panel.getWidth() / 2;
        ty = (camera.position.y) - panel.getHeight()/2;
        sx = camera.viewportWidth / panel.getWidth();
        sy = camera.viewportHeight / panel.getHeight();

        Gdx.app.log("tx= ", ""+tx);
        Gdx.app.log("ty= ", ""+ty);
        Gdx.app.log("sx= ", ""+sx);
        Gdx.app.log("sy= ", ""+sy);

        // other1..other7 receive the seven panels other than the chosen one, always in p13..p20
        // order. This keeps the down/up alternation below in a fixed pattern.
        if(panel==p13){
            other1 = p14;
            other2 = p15;
            other3 = p16;
            other4 = p17;
            other5 = p18;
            other6 = p19;
            other7 = p20;
        }
        if(panel==p14){
            other1 = p13;
            other2 = p15;
            other3 = p16;
            other4 = p17;
            other5 = p18;
            other6 = p19;
            other7 = p20;
        }
        if(panel==p15){
            other1 = p13;
            other2 = p14;
            other3 = p16;
            other4 = p17;
            other5 = p18;
            other6 = p19;
            other7 = p20;
        }
        if(panel==p16){
            other1 = p13;
            other2 = p14;
            other3 = p15;
            other4 = p17;
            other5 = p18;
            other6 = p19;
            other7 = p20;
        }
        if(panel==p17){
            other1 = p13;
            other2 = p14;
            other3 = p15;
            other4 = p16;
            other5 = p18;
            other6 = p19;
            other7 = p20;
        }
        if(panel==p18){
            other1 = p13;
            other2 = p14;
            other3 = p15;
            other4 = p16;
            other5 = p17;
            other6 = p19;
            other7 = p20;
        }
        if(panel==p19){
            other1 = p13;
            other2 = p14;
            other3 = p15;
            other4 = p16;
            other5 = p17;
            other6 = p18;
            other7 = p20;
        }
        if(panel==p20){
            other1 = p13;
            other2 = p14;
            other3 = p15;
            other4 = p16;
            other5 = p17;
            other6 = p18;
            other7 = p19;
        }
        // First a 0.5 s shrink to 0.7. Then a parallel group, 0.9 s at its longest, that grows and
        // centres the panel while the others move ±600 and the alpha tween runs toward 0.1.
        Timeline.createSequence()
                .push(Tween.to(panel, SpriteAccessor2.SCALE_XY, 0.5f).target(0.7f, 0.7f).ease(Quad.OUT))
                .beginParallel()
                .push(Tween.to(panel, SpriteAccessor2.SCALE_XY, 0.9f).target(sx, sy).ease(Cubic.IN))
                .push(Tween.to(panel, SpriteAccessor2.POSITION_XY, 0.9f).target(tx, ty).ease(Quad.IN))

                .push(Tween.to(other1, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, -600).ease(Quad.IN))
                .push(Tween.to(other2, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, 600).ease(Quad.IN))
                .push(Tween.to(other3, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, -600).ease(Quad.IN))
                .push(Tween.to(other4, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, 600).ease(Quad.IN))
                .push(Tween.to(other5, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, -600).ease(Quad.IN))
                .push(Tween.to(other6, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, 600).ease(Quad.IN))
                .push(Tween.to(other7, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(0, -600).ease(Quad.IN))

                .push(Tween.to(panel, SpriteAccessor2.ALPHA, 0.9f).target(0.1f).ease(Quad.IN))

                .end().setUserData(this).setCallback(new TweenCallback() {
            // Runs when the whole sequence completes, 0.5 + 0.9 = 1.4 s after the tap; the
            // scattered panels finish earlier, at 0.9 s.
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Gdx.app.log("EVENT COMPLETED", "");
                game.setScreen(new IntermScreen(game, leveln));
            }
        }).start(tweenManager);
    }


    /**
     * Returning false here does not stop the GestureDetector from tracking this touch for tap and
     * fling.
     */
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        // y is flipped before unproject and again with 480 - touchPoint.y, and the two flips
        // cancel. A tap at screen y = 0 makes unproject yield 0, and the test then uses 480, the
        // top of the world.
        camera.unproject(touchPoint.set(x, Gdx.graphics.getHeight() - y, 0));

        // The eight checks are not chained with else, so each one runs. A hit plays the button
        // sound, starts the fade to black and calls levelTween.
        if(allowInput) {
            // A panel for level n opens only when highscores[n - 2] is above zero, here index 11
            // for level 13; a hit on a closed panel only logs.
            if (OverlapTester.pointInRectangle(panel13, touchPoint.x, 480 - touchPoint.y)) {
                Gdx.app.log("LEVEL 13 - should tween", "touched down");
                if(Settings.highscores[11]>0){
                    AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
                    allowLerp = true;
                    levelTween(p13, 13);
                }
            }
            if (OverlapTester.pointInRectangle(panel14, touchPoint.x, 480 - touchPoint.y)) {
                Gdx.app.log("LEVEL 14", "touched down");
                if(Settings.highscores[12]>0){
                    AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
                    allowLerp = true;
                    levelTween(p14, 14);
                }
            }
            if (OverlapTester.pointInRectangle(panel15, touchPoint.x, 480 - touchPoint.y)) {
                Gdx.app.log("LEVEL 15", "touched down");
                if(Settings.highscores[13]>0){
                    AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
                    allowLerp = true;
                    levelTween(p15, 15);
                }
            }
            if (OverlapTester.pointInRectangle(panel16, touchPoint.x, 480 - touchPoint.y)) {
                Gdx.app.log("LEVEL 16", "touched down");
                if(Settings.highscores[14]>0){
                    AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
                    allowLerp = true;
                    levelTween(p16, 16);
                }
            }
            if (OverlapTester.pointInRectangle(panel17, touchPoint.x, 480 - touchPoint.y)) {
                Gdx.app.log("LEVEL 17", "touched down");
                if(Settings.highscores[15]>0){
                    AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
                    allowLerp = true;
                    levelTween(p17, 17);
                }
            }
            if (OverlapTester.pointInRectangle(panel18, touchPoint.x, 480 - touchPoint.y)) {
                Gdx.app.log("LEVEL 18", "touched down");
                if(Settings.highscores[16]>0){
                    AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
                    allowLerp = true;
                    levelTween(p18, 18);
                }
            }
            if (OverlapTester.pointInRectangle(panel19, touchPoint.x, 480 - touchPoint.y)) {
                Gdx.app.log("LEVEL 19", "touched down");
                if(Settings.highscores[17]>0){
                    AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
                    allowLerp = true;
                    levelTween(p19, 19);
                }
            }
            if (OverlapTester.pointInRectangle(panel20, touchPoint.x, 480 - touchPoint.y)) {
                Gdx.app.log("LEVEL 20", "touched down");
                if(Settings.highscores[18]>0){
                    AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
                    allowLerp = true;
                    levelTween(p20, 20);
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
        if (allowInput) {
            // The larger axis decides the direction, and only a horizontal fling changes anything.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 0) {
                    Gdx.app.log("SWIPE", "RIGHT");
                    // Right fling slides all eight panels +800 together in 0.4 s, back to where
                    // the constructor placed them, then opens MainMenu2 with the current tint.
                    Timeline.createSequence().beginParallel()
                            .push(Tween.to(p13, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(+800, 0).ease(Quad.IN))
                            .push(Tween.to(p14, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(+800, 0).ease(Quad.IN))
                            .push(Tween.to(p15, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(+800, 0).ease(Quad.IN))
                            .push(Tween.to(p16, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(+800, 0).ease(Quad.IN))
                            .push(Tween.to(p17, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(+800, 0).ease(Quad.IN))
                            .push(Tween.to(p18, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(+800, 0).ease(Quad.IN))
                            .push(Tween.to(p19, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(+800, 0).ease(Quad.IN))
                            .push(Tween.to(p20, SpriteAccessor2.POSITION_XY, 0.4f).targetRelative(+800, 0).ease(Quad.IN))
                            .end().setUserData(this).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            Gdx.app.log("EVENT COMPLETED", "");
                            game.setScreen(new MainMenu2(game, bgColor));
                        }
                    }).start(tweenManager);
                    // Set right after start and before the next tween update, so no later gesture
                    // can start another timeline while this one runs.
                    allowInput = false;
                } else {
                    // Left fling only plays a sound; the screen stays.
                    AssetsM.playSound(AssetsM.manager.get("data/regWall2.mp3", Sound.class));
                    Gdx.app.log("SWIPE", "LEFT");
                }
            } else {
                //y is greater
                if (velocityY > 0) {
                    // Vertical flings are only logged.
                    Gdx.app.log("SWIPE", "DOWN");
                } else {
                    Gdx.app.log("SWIPE", "UP");
                }
            }
        }
        return false;
    }

    /**
     * Pan, zoom and pinch gestures are declined and have no effect on this screen.
     */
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
