/*
 * Draws the in-game heads-up display and the end-of-round panel, and holds the score, high score
 * and health for a round. Score and high score are static, so every Hud shares them; the
 * constructor resets only the score. The play screen calls drawText and updateHealthBar to show
 * state that incrementScore and decrementHealth change. At round end, showTransitionDisplay saves
 * the score unless savedScore is set, draws two buttons whose rectangles it publishes in public
 * vectors, and changes screen once an outside handler sets clickedPlayAgain or clickedMainMenu and
 * the touch is released.
 */
package com.quarotra.ninjagame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quarotra.ninjagame.screens.MenuScreen;
import com.quarotra.ninjagame.screens.PlayScreen;
import com.quarotra.ninjagame.utils.Resources;

import java.util.Locale;

public class Hud {
    private static final int MAX_HEALTH = 5;
    private static float highScore;
    private static float score;
    /**
     * Ratios from the 1810x1080 design layout to the real window, used by updateHealthBar, which
     * draws in window pixels rather than through hudCam; a 905-pixel-wide window gives scaleX 0.5.
     */
    private final float scaleX = NinjaGame.getWidth() / 1810f;
    private final float scaleY = NinjaGame.getHeight() / 1080f;
    public boolean savedScore;
    /**
     * Opacity of the "NEW HIGH SCORE!" banner in drawText; it starts at 1 and is multiplied by
     * 0.99 each frame the banner is drawn.
     */
    public float highScoreAlpha;
    public boolean clickedMainMenu;
    public boolean clickedPlayAgain;
    public BitmapFont font128;
    public BitmapFont font64;
    public OrthographicCamera hudCam;
    public Stage stage;
    public Vector2 buttonSize;
    public Vector2 playAgainPosition;
    public Vector2 exitButtonPosition;
    private NinjaGame game;
    private PlayScreen playScreen;
    private FreeTypeFontGenerator generator;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    /**
     * Health fraction currently shown by the bar, eased toward health / MAX_HEALTH rather than
     * jumping to it.
     */
    private float percentage;
    private int health;
    private Viewport viewport;
    private Sprite display;

    public Hud(NinjaGame game, PlayScreen playScreen) {
        this.game = game;
        this.playScreen = playScreen;
        savedScore = false;
        highScoreAlpha = 1;
        clickedMainMenu = false;
        clickedPlayAgain = false;
        generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/font.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 128;
        // Glyphs are generated only for these characters, so text that uses others will not render
        // them.
        parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.!'()>?:";
        font128 = generator.generateFont(parameter);
        font128.setColor(Color.BLACK);
        parameter.size = 64;
        font64 = generator.generateFont(parameter);
        // Both fonts are already generated, so the generator is no longer needed; any further font
        // needs a new generator.
        generator.dispose();
        font64.setColor(Color.GOLD);
        score = 0;
        percentage = 1;
        health = MAX_HEALTH;
        hudCam = new OrthographicCamera();
        viewport = new StretchViewport(1810, 1080, hudCam);
        display = new Sprite(Resources.manager.get("images/buttons/display.png", Texture.class));
        stage = new Stage(viewport, game.batch);
        // The panel covers three quarters of the world in each direction: 1357.5 by 810.
        display.setSize(viewport.getWorldWidth() * 0.75f, viewport.getWorldHeight() * 0.75f);
        // The Stage built just above updates the viewport, so hudCam already spans 1810x1080 here
        // and each button is 362 by 162.
        buttonSize = new Vector2(hudCam.viewportWidth * 0.2f, hudCam.viewportHeight * 0.15f);
        playAgainPosition = new Vector2();
        exitButtonPosition = new Vector2();
    }

    public static float getHighScore() {
        return highScore;
    }

    public static void setHighScore(float highScore) {
        Hud.highScore = highScore;
    }

    /**
     * Writes only when the score ties or beats the high score, replacing data.txt with the
     * whole-number part; 42.7 is stored as "42".
     */
    public static void saveScore() {
        if (score >= highScore) {
            FileHandle file = Gdx.files.local("data.txt");
            file.writeString(String.format(Locale.CANADA, "%d", (int) score), false);
        }
    }

    /**
     * Resets the stored and in-memory record to zero but leaves the current score as it is.
     */
    public static void clearScores() {
        highScore = 0;
        FileHandle file = Gdx.files.local("data.txt");
        file.writeString(String.format(Locale.CANADA, "%d", 0), false);
    }

    public void drawText() {
        game.batch.begin();
        font64.draw(game.batch, String.format(Locale.CANADA, "Score: %d", (int) score), hudCam.viewportWidth * 0.05f,
                hudCam.viewportHeight * 0.95f);
        font64.draw(game.batch, String.format(Locale.CANADA, "High Score: %d", (int) highScore),
                hudCam.viewportWidth * 0.05f,
                hudCam.viewportHeight * 0.95f - (font64.getCapHeight() * 1.5f));
        font64.draw(game.batch, "Health: ", hudCam.viewportWidth * 0.6f, hudCam.viewportHeight * 0.93f);
        // Truncated values are compared; incrementScore keeps highScore equal to the score once it
        // passes the old record, so this stays true for the rest of the round.
        if ((int) score >= (int) highScore) {
            font128.setColor(Color.GOLD.r, Color.GOLD.g, Color.GOLD.b, highScoreAlpha);
            // No banner when the record is zero, and it stops once alpha falls to 0.001, about 688
            // frames of the 0.99 decay; its y rises from 0.7 to 0.8 of the height as it fades.
            if (highScoreAlpha > 0.001 && (int) highScore != 0) {
                highScoreAlpha *= 0.99f;
                font128.draw(game.batch, "NEW HIGH SCORE!", 0, hudCam.viewportHeight * 0.8f - hudCam.viewportHeight * 0.1f * highScoreAlpha, hudCam.viewportWidth, 1, true);
            }
        }
        game.batch.end();
    }

    public void incrementScore(float increment) {
        score += increment;
        // Raises the record only when the whole-number part passes it, setting it to the exact
        // score.
        if ((int) score > (int) highScore) {
            highScore = score;
        }
    }

    public void decrementHealth() {
        health--;
        // Health is clamped at zero.
        if (health < 0) health = 0;
    }

    public void updateHealthBar(float delta) {
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        game.shapeRenderer.setColor(1, 1, 1, 1);
        // White backdrop 362 wide at 75% across and 88% up, the width of the full bar.
        game.shapeRenderer.rect(scaleX * (1810 * 0.75f), scaleY * (1080 * 0.88f), 362 * scaleX, scaleY * 72);
        // ease the displayed fraction toward the actual health
        percentage = (float) health / MAX_HEALTH + (percentage - (float) health / MAX_HEALTH) * 0.95f;
        // Fades from green at full health to red as the fraction nears zero.
        game.shapeRenderer.setColor(Math.abs(1 - percentage), Math.abs(percentage), 0, 1);
        // Full health gives 1810 * 1 / 5 = 362, filling the backdrop; health 4 with fraction 0.99
        // after one frame gives about 358.
        game.shapeRenderer.rect(scaleX * (1810 * 0.75f), scaleY * (1080 * 0.88f), 1810 * percentage / MAX_HEALTH * scaleX, scaleY * 72);
        game.shapeRenderer.end();
    }

    public void showTransitionDisplay() {
        if (!savedScore) saveScore();
        font128.setColor(Color.BLACK);
        // Centres the panel on the camera.
        display.setPosition(hudCam.position.x - display.getWidth() / 2, hudCam.position.y - display.getHeight() / 2);
        font128.setColor(Color.BLACK);
        game.batch.begin();
        display.draw(game.batch);
        font128.draw(game.batch, String.format(Locale.CANADA, "Score: %14d", (int) score), hudCam.position.x / 2, hudCam.position.y * 1.3f);
        font128.draw(game.batch, String.format(Locale.CANADA, "High Score: %5d", (int) highScore), hudCam.position.x / 2, hudCam.position.y * 1.3f - font128.getCapHeight() * 1.5f);
        // Play-again sits a quarter of the view in from the left and 20% up; with the camera at
        // (905, 540) that is (452.5, 216), and the exit button mirrors it at (995.5, 216).
        playAgainPosition.set(hudCam.position.x - hudCam.viewportWidth / 2 + hudCam.viewportWidth * 0.25f,
                hudCam.position.y - hudCam.viewportHeight / 2 + hudCam.viewportHeight * 0.2f);
        exitButtonPosition.set(hudCam.position.x + hudCam.viewportWidth / 2 - hudCam.viewportWidth * 0.25f - buttonSize.x,
                hudCam.position.y - hudCam.viewportHeight / 2 + hudCam.viewportHeight * 0.2f);
        font64.setColor(Color.GREEN);
        game.batch.draw(Resources.manager.get("images/buttons/display.png", Texture.class), playAgainPosition.x, playAgainPosition.y, buttonSize.x, buttonSize.y);
        font64.draw(game.batch, "PLAY\nAGAIN!", playAgainPosition.x,
                playAgainPosition.y + buttonSize.y * 0.8f, buttonSize.x, 1, true);
        font64.setColor(Color.RED);
        game.batch.draw(Resources.manager.get("images/buttons/display.png", Texture.class), exitButtonPosition.x, exitButtonPosition.y, buttonSize.x, buttonSize.y);
        font64.draw(game.batch, "Main\nMenu", exitButtonPosition.x, exitButtonPosition.y + buttonSize.y * 0.8f, buttonSize.x, 1, true);
        // Unlike drawText, this compares the raw float values.
        if (score >= highScore) {
            font128.setColor(Color.GOLD);
            font128.draw(game.batch, "NEW HIGH SCORE!", 0, hudCam.viewportHeight * 0.8f, hudCam.viewportWidth, 1, true);
            font128.setColor(Color.BLACK);
        }
        game.batch.end();
        // The switch waits until the touch is released; the old screen's bodies are cleared before
        // the new screen is set, and it is disposed only afterwards.
        if (clickedPlayAgain) {
            if (!Gdx.input.isTouched()) {
                Ninja.isDead = false;
                playScreen.clearBodies();
                game.setScreen(new PlayScreen(game));
                playScreen.dispose();
            }
        } else if (clickedMainMenu) {
            if (!Gdx.input.isTouched()) {
                Ninja.isDead = false;
                playScreen.clearBodies();
                game.setScreen(new MenuScreen(game));
                playScreen.dispose();
            }
        }
    }

    public int getHealth() {
        return health;
    }
}
