/*
 * Builds a stage of four buttons when constructed and takes input from that moment. A click flips
 * one flag in Settings, then toggled saves all settings, plays the button sound and relabels the
 * buttons, so a label always shows the stored value. Leaving builds a new MainMenu0 with the same
 * background colour, and LanternGame then disposes this screen and its stage.
 */
package com.lorsazo.lanternnoads.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.lorsazo.lanternnoads.Assets.AssetsM;
import com.lorsazo.lanternnoads.LanternGame;
import com.lorsazo.lanternnoads.utils.Settings;

/**
 * Turns sound, music and the touchpad side on and off. Each toggle is saved at once; Back,
 * Escape or the back button return to the main menu.
 */
public class SettingsMenu implements Screen {

	LanternGame game;
	/**
	 * Used to clear the screen and handed back to MainMenu0, so the menu background stays the
	 * same.
	 */
	Color bgColor;
	private Stage stage;
	final TextButton soundButton;
	final TextButton musicButton;
	final TextButton dPadButton;

	public SettingsMenu(final LanternGame game, Color color) {
		this.game = game;
		this.bgColor = color;
		Skin skin = AssetsM.manager.get("data/uiskin.json", Skin.class);
		// The UI is laid out in a fixed 800 x 480 space and stretched to the screen.
		stage = new Stage(new StretchViewport(800, 480));
		soundButton = new TextButton("", skin, "default");
		musicButton = new TextButton("", skin, "default");
		dPadButton = new TextButton("", skin, "default");
		final TextButton backButton = new TextButton("Back", skin, "default");
		// The buttons are created with empty text, so their labels are filled before the first
		// frame.
		showStates();
		Table table = new Table();
		table.setFillParent(true);
		table.defaults().spaceBottom(10);
		table.add(soundButton);
		table.row();
		table.add(musicButton);
		table.row();
		table.add(dPadButton);
		table.row();
		table.add(backButton);
		stage.addActor(table);

		// Each listener flips its flag before calling toggled, because toggled saves and relabels
		// from the flags as they stand.
		soundButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Settings.soundEnabled = !Settings.soundEnabled;
				toggled();
			}
		});
		musicButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Settings.musicEnabled = !Settings.musicEnabled;
				// MainMenu0 holds the menu music in a static field, so the tune started or stopped
				// here is the one the menus share.
				if (Settings.musicEnabled) {
					MainMenu0.menuMusic.play();
				} else {
					MainMenu0.menuMusic.stop();
				}
				toggled();
			}
		});
		dPadButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Settings.dPadLeft = !Settings.dPadLeft;
				toggled();
			}
		});
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
				back();
			}
		});
		// Returning true marks Back and Escape as handled; any other key is left to the rest of
		// the stage. Unlike the Back button, these keys leave without the click sound.
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
					back();
					return true;
				}
				return false;
			}
		});
		// Input goes to this stage as soon as it is built, not in show, so building the screen
		// already takes input away from the screen still showing.
		Gdx.input.setInputProcessor(stage);
	}

	/**
	 * Shared tail of the three toggles: the flag is already flipped, so save stores the new value
	 * first and showStates then relabels from it.
	 */
	private void toggled() {
		Settings.save();
		AssetsM.playSound(AssetsM.manager.get("data/button1.mp3", Sound.class));
		showStates();
	}

	private void showStates() {
		soundButton.setText("Sound: " + (Settings.soundEnabled ? "ON" : "OFF"));
		musicButton.setText("Music: " + (Settings.musicEnabled ? "ON" : "OFF"));
		dPadButton.setText("Touchpad: " + (Settings.dPadLeft ? "LEFT" : "RIGHT"));
	}

	/**
	 * Each call builds a fresh main menu; nothing of this screen is reused.
	 */
	private void back() {
		game.setScreen(new MainMenu0(game, bgColor));
	}

	@Override
	public void render(float delta) {
		// Clears to the colour passed in, so this menu matches the screen it came from.
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true centres the camera, so the 800 x 480 space covers the whole window however
		// it is stretched.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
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
		// The stage is the only resource this screen owns; the skin and sounds stay with AssetsM's
		// manager.
		stage.dispose();
	}
}
