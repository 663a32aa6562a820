/*
 * Shows a loading splash while Resources.manager loads assets. Each frame it draws a progress bar
 * and the splash image scaled to the screen, eases the displayed progress toward the manager's,
 * and advances loading by one update call. When loading completes, it disposes its own two
 * textures and switches to MenuScreen.
 */
package com.quarotra.ninjagame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.quarotra.ninjagame.NinjaGame;
import com.quarotra.ninjagame.utils.Resources;

public class SplashScreen implements Screen {

    /**
     * Displayed progress from 0 to 1, eased toward the manager's real progress.
     */
    private float progress = 0;
    private NinjaGame game;
    private Texture splashScreen, progressBar;

    public SplashScreen(NinjaGame game) {
        this.game = game;

        // Loaded directly rather than through the asset manager, so this screen disposes them
        // itself.
        splashScreen = new Texture("images/splash/splashscreen.png");
        progressBar = new Texture("images/splash/progressbar.png");
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Fit the 1810x1080 splash image to the screen's aspect ratio
        if(NinjaGame.getWidth() / NinjaGame.getHeight() > 1810f / 1080f) {
            // Stretch horizontally and center vertically
            float offset = (NinjaGame.getWidth() * (1080f) / 1810f - NinjaGame.getHeight()) / 2;
            game.batch.begin(); // open image for drawing
            // Starts at a quarter of the width and grows to half the width at progress 1; it is
            // drawn first, so the splash image covers it except where the image is transparent.
            game.batch.draw(progressBar,
                    NinjaGame.getWidth() * 0.25f,
                    0,
                    NinjaGame.getWidth() * progress * 0.5f,
                    NinjaGame.getHeight()
            );
            game.batch.draw(splashScreen,
                    0,
                    -offset,
                    NinjaGame.getWidth(),
                    NinjaGame.getWidth() * (1080f) / 1810f
            );
            game.batch.end();
        } else {
            // Stretch vertically and center horizontally
            float offset = (NinjaGame.getHeight() * (1810f) / 1080f - NinjaGame.getWidth()) / 2;
            game.batch.begin(); // open image for drawing
            game.batch.draw(progressBar,
                    NinjaGame.getWidth() * 0.25f,
                    0,
                    NinjaGame.getWidth() * progress * 0.5f,
                    NinjaGame.getHeight()
            );
            game.batch.draw(splashScreen,
                    -offset,
                    0,
                    NinjaGame.getHeight() * (1810f) / 1080f,
                    NinjaGame.getHeight()
            );
            game.batch.end();
        }


        // Each frame closes 5% of the gap to the real progress; e.g. from 0 toward 1, the first
        // frame shows 0.05 and the next 0.0975.
        progress = Resources.manager.getProgress() + (progress - Resources.manager.getProgress())
                * 0.95f;

        // update returns true once all queued assets are loaded; the textures are disposed before
        // this screen is replaced.
        if(Resources.manager.update()) {
            // Dispose of splash screen textures
            dispose();
            game.setScreen(new MenuScreen(game));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        splashScreen.dispose();
        progressBar.dispose();
    }

}
