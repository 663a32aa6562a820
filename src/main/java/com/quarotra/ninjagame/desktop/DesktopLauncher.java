/*
 * Starts the game through the LWJGL3 desktop backend in a 1280x720 window titled Ninja Game. The
 * Lwjgl3Application constructor runs the game loop, so main returns only after the game exits.
 */
package com.quarotra.ninjagame.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.quarotra.ninjagame.NinjaGame;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Ninja Game");
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new NinjaGame(), config);
	}
}
