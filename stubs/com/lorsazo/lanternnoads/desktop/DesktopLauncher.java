package com.lorsazo.lanternnoads.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lorsazo.lanternnoads.LanternGame;

/**
 * Host stand-in: plays the phone's part on a desktop machine. libGDX's LWJGL3 backend opens an
 * 800x480 window and runs the game in it, with a resolver for a platform that has no Moga
 * controller, no video and no store.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Lantern");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new LanternGame(new DesktopResolver()), config);
	}
}
