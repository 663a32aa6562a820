/*
 * Game entry point that loads the saved high score and creates the shared SpriteBatch,
 * ShapeRenderer, music and sound effects. It then queues assets through Resources and hands
 * control to a SplashScreen, and render() simply forwards to whichever screen is current. Mute
 * flags, the play counter and the audio objects are static, so other classes can reach them
 * without a NinjaGame reference.
 */
package com.quarotra.ninjagame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.quarotra.ninjagame.screens.SplashScreen;
import com.quarotra.ninjagame.utils.Resources;

public class NinjaGame extends Game {
	public SpriteBatch batch;
	public ShapeRenderer shapeRenderer;
	public Color batchColor;
	public SplashScreen splashScreen;
	private static float width, height;
	public static boolean isMuted, sfxMuted;
	public static int numberOfPlays;
	public static Sound bump;
	public static Sound jump;
	public static Music music;
	public FileHandle file;

	@Override
	public void create() {

		file = Gdx.files.local("data.txt");
		if (file.exists()) {
			String hs = file.readString();
			// Float.parseFloat throws if the file holds anything but a number, which would abort
			// create().
			Hud.setHighScore(Float.parseFloat(hs));
		} else
			file.writeString("0", false);

		shapeRenderer = new ShapeRenderer();
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		// Music starts muted, while sound effects start enabled.
		isMuted = true;
		sfxMuted = false;
		numberOfPlays = 0;

		Resources.queue();

		music = Gdx.audio.newMusic(Gdx.files.internal("musicAndSound/killers.mp3"));
		music.setLooping(true);
		music.setVolume(0.6f);
		jump = Gdx.audio.newSound(Gdx.files.internal("musicAndSound/jump.wav"));
		bump = Gdx.audio.newSound(Gdx.files.internal("musicAndSound/bump.wav"));
		batch = new SpriteBatch();
		// Captures the batch's default tint right after construction.
		batchColor = batch.getColor();
		splashScreen = new SplashScreen(this);
		setScreen(splashScreen);
	}

	@Override
	public void render() {
		super.render();
	}


	@Override
	public void dispose() {
		if (batch != null)
			batch.dispose();
		if (splashScreen != null)
			splashScreen.dispose();
		Resources.dispose();
		if (shapeRenderer != null)
			shapeRenderer.dispose();
		music.dispose();
		jump.dispose();
		bump.dispose();
	}

	/**
	 * Reads the live window size on each call rather than the width and height cached in create().
	 */
	public static float getHeight() {
		return Gdx.graphics.getHeight();
	}

	public static float getWidth() {
		return Gdx.graphics.getWidth();
	}


	@Override
	public void resume() {
	}

}
