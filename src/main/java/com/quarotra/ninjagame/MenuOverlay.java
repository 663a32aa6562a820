/*
 * Draws the main-menu buttons and any open info panel over the menu screen each frame, and turns
 * gestures into flags that steer that drawing. A GestureDetector feeds touchDown and longPress,
 * which test the touch against button rectangles and set click flags. The update method is called
 * each frame: it first draws the buttons, then acts on the highest-priority flag by opening a
 * panel, toggling audio or starting play. Panel state (isDisplayShown, the clicked flags and the
 * static rate-prompt flags) is shared between the input callbacks and the frame methods. Each draw
 * method begins and ends game.batch itself, so the batch must not already be begun when update
 * runs.
 */
package com.quarotra.ninjagame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quarotra.ninjagame.screens.MenuScreen;
import com.quarotra.ninjagame.screens.PlayScreen;
import com.quarotra.ninjagame.utils.Resources;

import java.util.Locale;

/**
 * Computes the button layout once from the camera size, so the rectangles used for drawing and for
 * hit tests come from the same fields.
 */
public class MenuOverlay implements GestureDetector.GestureListener{

    private NinjaGame game;
    private MenuScreen menuScreen;

    /**
     * These are static, so they outlive this overlay instance: once showedRateGame is set, a later
     * MenuOverlay will not open the rating prompt again while the class stays loaded.
     */
    public static boolean showingRateGame = false;
    public static boolean showedRateGame = false;

    /**
     * Click flags set by touchDown and read by update. clickedMute and clickedMuteSFX hold a press
     * until the finger lifts, and clickedPlay leads to a screen switch on release. The panel flags
     * stay set until the back button clears them.
     */
    public boolean clickedPlay = false, clickedHelp = false, clickedMute = false, clickedMuteSFX = false, clickedScores = false, clickedAbout = false, clickedClearScores = false, isDisplayShown = false;
    /**
     * Opacity of the fading "CLEARED SCORES" banner. It is 1 right after a clear, then multiplied
     * down each frame until it drops to .01 or below, after which the banner is no longer drawn.
     */
    private float clearedScoresAlpha;

    private FreeTypeFontGenerator generator;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    /**
     * font128B is a separate instance from font128 at the same size, so its alpha can change for
     * the fading banner without touching font128's black colour.
     */
    public BitmapFont font128, font128B, font64;

    public OrthographicCamera cam;
    private Viewport viewport;
    private Sprite display;
    public Stage stage;
    /**
     * All values are in camera units with the origin at the bottom left. The small button size is
     * taken from the width on both axes, which keeps the small buttons square.
     */
    private Vector2 bigButtonDimensions, smallButtonDimensions, playButtonPosition, scoresButtonPosition, aboutButtonPosition, helpButtonPosition, muteButtonPosition, muteSFXButtonPosition, backButtonPosition, clearScoresPosition, okayButtonPosition, noThanksButtonPosition;

    public MenuOverlay(NinjaGame game, MenuScreen menuScreen){
        this.game = game;
        this.menuScreen = menuScreen;

        clearedScoresAlpha = 0;

        // Setting this detector replaces whatever input processor was active, so only this overlay
        // receives gestures while the menu is up.
        GestureDetector detector = new GestureDetector(this);
        Gdx.input.setInputProcessor(detector);

        generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/font.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 128;
        // Only these glyphs are rasterized, so text drawn with these fonts should stay within this
        // set.
        parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.!'()>?:/";
        font128 = generator.generateFont(parameter);
        font128.setColor(Color.BLACK);
        font128B = generator.generateFont(parameter);
        parameter.size = 64;
        font64 = generator.generateFont(parameter);
        // The generated fonts hold their own glyph textures, so the generator can be disposed once
        // all three fonts exist.
        generator.dispose();
        font64.setColor(Color.GOLD);

        cam = new OrthographicCamera();
        viewport = new StretchViewport(1810f, 1080f, cam);
        viewport.update(1810, 1080);
        viewport.setScreenSize(1810, 1080);
        // viewport.update above sets the camera to the 1810x1080 world size; these lines then
        // overwrite it so the height stays 1080 and the width follows the device aspect. For
        // example, a 2340x1080 screen gives a width of 2340, and a 1280x720 screen gives 1920.
        cam.viewportWidth = NinjaGame.getWidth() * 1080f / NinjaGame.getHeight();
        cam.viewportHeight = 1080f;
        // Centering the camera puts world (0,0) at the bottom-left corner, which the button
        // positions assume.
        cam.position.x = cam.viewportWidth/2;
        cam.position.y = cam.viewportHeight/2;

        display = new Sprite(Resources.manager.get("images/buttons/display.png", Texture.class));
        stage = new Stage(viewport, game.batch);
        display.setSize(viewport.getWorldWidth() * .75f, viewport.getWorldHeight() * .75f);

        // With a 1920-wide camera the big buttons are 384x216 and the small ones 128x128, and the
        // play button then sits at about (192, 309).
        bigButtonDimensions = new Vector2(cam.viewportWidth/5, cam.viewportHeight/5);
        smallButtonDimensions = new Vector2(cam.viewportWidth/15, cam.viewportWidth/15);
        playButtonPosition = new Vector2(cam.viewportWidth * .1f,cam.viewportHeight/3.5f);
        scoresButtonPosition = new Vector2(cam.viewportWidth * .7f,cam.viewportHeight/2.5f);
        aboutButtonPosition = new Vector2(scoresButtonPosition.x,cam.viewportHeight/3.5f);
        helpButtonPosition = new Vector2(cam.viewportWidth * .7f,cam.viewportHeight * .05f);
        muteButtonPosition = new Vector2(cam.viewportWidth * .9f,cam.viewportHeight * .05f);
        muteSFXButtonPosition = new Vector2(cam.viewportWidth * .8f,cam.viewportHeight * .05f);
        backButtonPosition = new Vector2(cam.viewportWidth * .15f, cam.viewportHeight * .75f);
        clearScoresPosition = new Vector2(cam.viewportWidth * .25f, cam.viewportHeight * .25f);
        okayButtonPosition = new Vector2(cam.viewportWidth * .25f, cam.viewportHeight * .25f);
        // The okay and no buttons mirror each other: the okay button starts at 25% of the width,
        // and the no button ends at 75%.
        noThanksButtonPosition = new Vector2((cam.viewportWidth * .75f) - bigButtonDimensions.x, cam.viewportHeight * .25f);
    }

    /**
     * Runs once per frame. The buttons are drawn first, so any panel or pressed image drawn
     * afterwards lands on top. The else-if chain lets only one action run per frame, and the
     * rating prompt outranks every click.
     */
    public void update(){

        drawButtons();

        // The prompt opens once the play count reaches 7. Closing it with any of its buttons
        // increments the count and sets showedRateGame, so it does not reopen.
        if(NinjaGame.numberOfPlays>=7 && !showedRateGame){
            isDisplayShown = true;
            showingRateGame = true;
            showDisplay();
            showRateGame();
        } else if(clickedPlay){
            clickPlay();
        } else if(clickedScores){
            isDisplayShown = true;
            showDisplay();
            showScores();
        } else if(clickedAbout){
            isDisplayShown = true;
            showDisplay();
            showAbout();
        } else if(clickedHelp){
            isDisplayShown = true;
            showDisplay();
            showHelp();
        } else if(clickedMute){
            clickMute();
        } else if(clickedMuteSFX){
            clickMuteSFX();
        }

    }

    /**
     * Sets the overlay camera's projection on the shared batch; the later draw methods here do not
     * set it again and rely on this call coming first.
     */
    public void drawButtons(){
        game.batch.setProjectionMatrix(cam.combined);
        game.batch.begin();

        game.batch.draw(Resources.manager.get("images/buttons/playbutton.png", Texture.class), playButtonPosition.x, playButtonPosition.y, bigButtonDimensions.x, bigButtonDimensions.y);

        game.batch.draw(Resources.manager.get("images/buttons/display.png", Texture.class), helpButtonPosition.x, helpButtonPosition.y, smallButtonDimensions.x, smallButtonDimensions.y);
        font128.draw(game.batch, "?", helpButtonPosition.x, helpButtonPosition.y + (smallButtonDimensions.y * .9f), smallButtonDimensions.x, 1, false);
        // The mute button's background switches between two images depending on the music flag,
        // while the icon drawn over it stays the same.
        game.batch.draw(Resources.manager.get(NinjaGame.isMuted ? "images/buttons/smalldisplay.png" : "images/buttons/displaypressed.png", Texture.class), muteButtonPosition.x, muteButtonPosition.y, smallButtonDimensions.x, smallButtonDimensions.y);
        game.batch.draw(Resources.manager.get("images/buttons/musicicon.png", Texture.class), muteButtonPosition.x + (smallButtonDimensions.x/12), muteButtonPosition.y + (smallButtonDimensions.y/15), smallButtonDimensions.x * .8f, smallButtonDimensions.y * .8f);

        game.batch.draw(Resources.manager.get("images/buttons/smalldisplay.png", Texture.class), muteSFXButtonPosition.x, muteSFXButtonPosition.y, smallButtonDimensions.x, smallButtonDimensions.y);
        game.batch.draw(Resources.manager.get(NinjaGame.sfxMuted ? "images/buttons/muted.png" : "images/buttons/unmuted.png", Texture.class), muteSFXButtonPosition.x + (smallButtonDimensions.x/12), muteSFXButtonPosition.y + (smallButtonDimensions.y/15), smallButtonDimensions.x * .8f, smallButtonDimensions.y * .8f);

        game.batch.draw(Resources.manager.get("images/buttons/display.png", Texture.class), scoresButtonPosition.x, scoresButtonPosition.y, bigButtonDimensions.x, bigButtonDimensions.y * .5f);
        // font64 starts gold in the constructor. Setting it to black here every frame keeps the
        // SCORES and ABOUT labels black, whatever colour an earlier frame left behind.
        font64.setColor(Color.BLACK);
        font64.draw(game.batch, "SCORES", scoresButtonPosition.x, scoresButtonPosition.y + (bigButtonDimensions.y * .4f), bigButtonDimensions.x, 1, true);

        game.batch.draw(Resources.manager.get("images/buttons/display.png", Texture.class), aboutButtonPosition.x, aboutButtonPosition.y, bigButtonDimensions.x, bigButtonDimensions.y * .5f);
        font64.draw(game.batch, "ABOUT", aboutButtonPosition.x, aboutButtonPosition.y + (bigButtonDimensions.y * .4f), bigButtonDimensions.x, 1, true);

        if(clearedScoresAlpha>.01){
            font128B.setColor(Color.RED.r, Color.RED.g, Color.RED.b, clearedScoresAlpha);
            // The banner slides up as it fades: at alpha 1 its baseline is at 50% of the height,
            // and it approaches 60% as alpha falls.
            font128B.draw(game.batch, "CLEARED SCORES", 0, (cam.viewportHeight * .6f) - (cam.viewportHeight * .1f * clearedScoresAlpha), cam.viewportWidth, 1, true);
            // At .98 per frame the banner lasts about 228 frames. While the scores panel is open,
            // showScores also multiplies by .985, so the combined factor is about .965 per frame
            // and the fade ends after about 130 frames.
            clearedScoresAlpha *= .98;
        }

        game.batch.end();
    }

    /**
     * Called each frame while clickedPlay is set. The pressed image is drawn as long as a finger
     * is down. On the first frame after release, it switches to a new PlayScreen and then disposes
     * the menu screen.
     */
    public void clickPlay(){
        if(Gdx.input.isTouched()){
            game.batch.begin();
            game.batch.draw(Resources.manager.get("images/buttons/playbuttonpressed.png", Texture.class), playButtonPosition.x, playButtonPosition.y, bigButtonDimensions.x, bigButtonDimensions.y);
            game.batch.end();
        } else {
            game.setScreen(new PlayScreen(game));
            menuScreen.dispose();
        }
    }

    /**
     * Called each frame while clickedMute is set. The flag flips only on the first frame with no
     * touch, and clickedMute is then cleared, so each press flips it once.
     */
    public void clickMute(){
        if(Gdx.input.isTouched()){
            game.batch.begin();
            game.batch.draw(Resources.manager.get("images/buttons/displaypressed.png", Texture.class), muteButtonPosition.x, muteButtonPosition.y, smallButtonDimensions.x, smallButtonDimensions.y);
            game.batch.end();
        } else {
            NinjaGame.isMuted = !NinjaGame.isMuted;
            clickedMute = false;
        }

        // Runs on every call, pressed or not, so music playback matches isMuted right after the
        // toggle.
        if(!NinjaGame.isMuted && !NinjaGame.music.isPlaying()){
            NinjaGame.music.play();
        } else if(NinjaGame.isMuted && NinjaGame.music.isPlaying()){
            NinjaGame.music.stop();
        }

    }

    /**
     * Follows the same press-then-release pattern as clickMute, but only the effect flag changes;
     * no sound is started or stopped here.
     */
    public void clickMuteSFX(){
        if(Gdx.input.isTouched()){
            game.batch.begin();
            game.batch.draw(Resources.manager.get("images/buttons/displaypressed.png", Texture.class), muteSFXButtonPosition.x, muteSFXButtonPosition.y, smallButtonDimensions.x, smallButtonDimensions.y);
            game.batch.end();
        } else {
            NinjaGame.sfxMuted = !NinjaGame.sfxMuted;
            clickedMuteSFX = false;
        }
    }

    /**
     * Text lines are stacked from 75% down to 25% of the height, each centred across the full
     * camera width.
     */
    public void showAbout(){
        game.batch.begin();
        font128.draw(game.batch, "Created by: Jordan Vale", 0, cam.viewportHeight * .75f, cam.viewportWidth, 1, true);
        font64.draw(game.batch, "Ninja Image: GameArt2D.com", 0, cam.viewportHeight * .55f, cam.viewportWidth, 1, true);
        font64.draw(game.batch, "Spike Images: OpenGameArt.org", 0, cam.viewportHeight * .45f, cam.viewportWidth, 1, true);
        font64.draw(game.batch, "Music: Kevin MacLeod (incompetech.com)", 0, cam.viewportHeight * .35f, cam.viewportWidth, 1, true);
        font64.draw(game.batch, "This font: FontSquirrel.com (Josefin Sans)", 0, cam.viewportHeight * .25f, cam.viewportWidth, 1, true);
        game.batch.end();
    }

    /**
     * Draws the shared panel background over the middle 80% of the view, plus the back button. The
     * panel content methods are called after it, so their text lands on top.
     */
    public void showDisplay(){
        game.batch.begin();
        game.batch.draw(Resources.manager.get("images/buttons/display.png", Texture.class), cam.viewportWidth * .1f, cam.viewportHeight * .1f, cam.viewportWidth * .8f, cam.viewportHeight * .8f);
        drawBackButton();
        game.batch.end();
    }

    /**
     * Needs a batch already begun by the caller, unlike the other draw methods, which begin their
     * own.
     */
    public void drawBackButton(){
        game.batch.draw(Resources.manager.get("images/buttons/backbutton.png", Texture.class), backButtonPosition.x, backButtonPosition.y, smallButtonDimensions.x, smallButtonDimensions.y);
    }

    public void showScores(){
        game.batch.begin();
        // The high score is cast to int for the %d format, so any fractional part is dropped.
        // Locale.CANADA fixes number formatting regardless of the device locale.
        font128.draw(game.batch, String.format(Locale.CANADA, "Your High Score: %d", (int)Hud.getHighScore()), 0, cam.viewportHeight * .75f, cam.viewportWidth, 1, false);
        game.batch.draw(Resources.manager.get("images/buttons/display.png", Texture.class), clearScoresPosition.x, clearScoresPosition.y, cam.viewportWidth * .5f, cam.viewportHeight * .2f);
        // clickedClearScores is set by the first long press on this area. The text then asks for a
        // second long press to confirm.
        if(!clickedClearScores){
            font64.draw(game.batch, "HOLD DOWN TO", 0, clearScoresPosition.y + (cam.viewportHeight * .17f), cam.viewportWidth, 1, false);
            font64.draw(game.batch, "CLEAR SCORES", 0, clearScoresPosition.y + (cam.viewportHeight * .07f), cam.viewportWidth, 1, false);
        } else {
            font64.setColor(Color.RED);
            font64.draw(game.batch, "ARE YOU SURE?", 0, clearScoresPosition.y + (cam.viewportHeight * .17f), cam.viewportWidth, 1, false);
            font64.draw(game.batch, "HOLD DOWN TO CONTINUE", 0, clearScoresPosition.y + (cam.viewportHeight * .07f), cam.viewportWidth, 1, false);
            // Returning the colour to black keeps later labels in their normal colour.
            font64.setColor(Color.BLACK);
        }

        if(clearedScoresAlpha>.01){
            font128B.setColor(Color.RED.r, Color.RED.g, Color.RED.b, clearedScoresAlpha);
            font128B.draw(game.batch, "CLEARED SCORES", 0, (cam.viewportHeight * .6f) - (cam.viewportHeight * .1f * clearedScoresAlpha), cam.viewportWidth, 1, true);
            clearedScoresAlpha *= .985;
        }

        game.batch.end();
    }

    /**
     * Sets a colour for each label and returns font64 to black after the batch ends, so the next
     * frame's button labels are unaffected.
     */
    public void showRateGame(){
        if(!showedRateGame) {
            game.batch.begin();
            font128.draw(game.batch, "Enjoying this game? \nGive it 5 stars! :)", 0, cam.viewportHeight * .75f, cam.viewportWidth, 1, false);
            game.batch.draw(Resources.manager.get("images/buttons/display.png", Texture.class), okayButtonPosition.x, okayButtonPosition.y, bigButtonDimensions.x, bigButtonDimensions.y * .5f);
            font64.setColor(Color.GREEN);
            font64.draw(game.batch, "Okay! :)", okayButtonPosition.x, okayButtonPosition.y + (bigButtonDimensions.y * .4f), bigButtonDimensions.x, 1, false);
            game.batch.draw(Resources.manager.get("images/buttons/display.png", Texture.class), noThanksButtonPosition.x, noThanksButtonPosition.y, bigButtonDimensions.x, bigButtonDimensions.y * .5f);
            font64.setColor(Color.RED);
            font64.draw(game.batch, "No >:(", noThanksButtonPosition.x, noThanksButtonPosition.y + (bigButtonDimensions.y * .4f), bigButtonDimensions.x, 1, false);
            game.batch.end();
            font64.setColor(Color.BLACK);
        }
    }

    public void showHelp(){
        game.batch.begin();
        // Each heading is placed one and a half cap heights above the line it introduces, so it
        // sits just over the instructions and over the closing line.
        font128.draw(game.batch, "HOW TO PLAY:", 0, (cam.viewportHeight * .65f) + (font128.getCapHeight()*1.5f), cam.viewportWidth, 1, false);
        font64.draw(game.batch, "Swipe up to jump.\n\n Swipe again to double or triple jump.\n\nSwipe down to slide or quickly drop down.", 0, cam.viewportHeight * .65f, cam.viewportWidth, 1, false);
        font128.draw(game.batch, "GOOD LUCK!", 0, (cam.viewportHeight * .15f) + (font128.getCapHeight()*1.5f), cam.viewportWidth, 1, false);
        game.batch.end();
    }


    /**
     * Receives touches in screen pixels, with y growing downward.
     */
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Scale screen coordinates into the 1810x1080 virtual space
        x *= (1810f / NinjaGame.getWidth());
        y *= (1080f / NinjaGame.getHeight());
        if(isDisplayShown){
            // stage.getHeight() - y turns the downward screen y into the upward y used by the
            // button positions. Pressing back closes any panel and clears every panel flag,
            // including a pending clear-scores confirmation.
            if(x > backButtonPosition.x && x < backButtonPosition.x + smallButtonDimensions.x && stage.getHeight() - y > backButtonPosition.y && stage.getHeight() - y < backButtonPosition.y + smallButtonDimensions.y){
                isDisplayShown = false;
                clickedScores = false;
                clickedAbout = false;
                clickedHelp = false;
                clickedClearScores = false;
                if(!NinjaGame.sfxMuted)
                    NinjaGame.jump.play();
                // Closing the rating prompt with back counts as answering it, the same as its two
                // buttons.
                if(showingRateGame){
                    NinjaGame.numberOfPlays++;
                    showedRateGame = true;
                    showingRateGame = false;
                }

            } else if(showingRateGame){
                // Okay and No are tested only while the rating prompt is open. Any other touch
                // inside a panel that misses the back button does nothing here.
                if(x > okayButtonPosition.x && x < okayButtonPosition.x + bigButtonDimensions.x && stage.getHeight() - y > okayButtonPosition.y && stage.getHeight() - y < okayButtonPosition.y + (bigButtonDimensions.y * .5f)){
                    isDisplayShown = false;
                    NinjaGame.numberOfPlays++;
                    showedRateGame = true;
                    showingRateGame = false;
                    // Opens the store page through the platform's URI handler, after the prompt
                    // state has been closed.
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en");
                } else if(x > noThanksButtonPosition.x && x < noThanksButtonPosition.x + bigButtonDimensions.x && stage.getHeight() - y > noThanksButtonPosition.y && stage.getHeight() - y < noThanksButtonPosition.y + (bigButtonDimensions.y * .5f)){
                    isDisplayShown = false;
                    NinjaGame.numberOfPlays++;
                    showedRateGame = true;
                    showingRateGame = false;
                }
            }
        } else {

            // With no panel open, the first matching rectangle wins. Each hit only sets a flag and
            // plays the jump sound when effects are on, leaving the action itself to update.
            if(x > playButtonPosition.x && x < playButtonPosition.x + bigButtonDimensions.x && stage.getHeight() - y > playButtonPosition.y  && stage.getHeight() - y < playButtonPosition.y + bigButtonDimensions.y){
                clickedPlay = true;
                if(!NinjaGame.sfxMuted)
                    NinjaGame.jump.play();
            } else if(x > scoresButtonPosition.x && x < scoresButtonPosition.x + bigButtonDimensions.x && stage.getHeight() - y > scoresButtonPosition.y  && stage.getHeight() - y < scoresButtonPosition.y + (bigButtonDimensions.y * .5f)){
                clickedScores = true;
                if(!NinjaGame.sfxMuted)
                    NinjaGame.jump.play();
            } else if(x > muteButtonPosition.x && x < muteButtonPosition.x + smallButtonDimensions.x && stage.getHeight() - y > muteButtonPosition.y  && stage.getHeight() - y < muteButtonPosition.y + smallButtonDimensions.y) {
                clickedMute = true;
                if(!NinjaGame.sfxMuted)
                    NinjaGame.jump.play();
            } else if(x > muteSFXButtonPosition.x && x < muteSFXButtonPosition.x + smallButtonDimensions.x && stage.getHeight() - y > muteSFXButtonPosition.y && stage.getHeight() - y < muteSFXButtonPosition.y + smallButtonDimensions.y){
                clickedMuteSFX = true;
                // The test is reversed here: the sound plays only when effects are currently
                // muted, which is the state the release in clickMuteSFX will switch off.
                if(NinjaGame.sfxMuted)
                    NinjaGame.jump.play();
            } else if(x > aboutButtonPosition.x && x < aboutButtonPosition.x + bigButtonDimensions.x && stage.getHeight() - y > aboutButtonPosition.y  && stage.getHeight() - y < aboutButtonPosition.y + (bigButtonDimensions.y * .5f)){
                clickedAbout = true;
                if(!NinjaGame.sfxMuted)
                    NinjaGame.jump.play();
            } else if(x > helpButtonPosition.x && x < helpButtonPosition.x + smallButtonDimensions.x && stage.getHeight() - y > helpButtonPosition.y  && stage.getHeight() - y < helpButtonPosition.y + smallButtonDimensions.y){
                clickedHelp = true;
                if(!NinjaGame.sfxMuted)
                    NinjaGame.jump.play();
            }

        }
        // Returning true marks every touch-down as handled, whether or not it hit a button.
        return true;
    }

    /**
     * Tap is not used; presses are caught in touchDown and releases in the per-frame click
     * methods.
     */
    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    /**
     * Implements the two-step clear. The first long press inside the clear area, while the scores
     * panel is open, sets clickedClearScores. The next long press clears the scores wherever it
     * lands, resets the flag and starts the banner at full opacity.
     */
    @Override
    public boolean longPress(float x, float y) {
        x *= (1810f / NinjaGame.getWidth());
        y *= (1080f / NinjaGame.getHeight());
        if(clickedClearScores){
            Hud.clearScores();
            clickedClearScores = false;
            clearedScoresAlpha = 1;
            if(!NinjaGame.sfxMuted)
                NinjaGame.jump.play();
        } else if(clickedScores && x > clearScoresPosition.x && x < clearScoresPosition.x +(cam.viewportWidth * .5f) && stage.getHeight() - y > clearScoresPosition.y  && stage.getHeight() - y < clearScoresPosition.y + (cam.viewportHeight * .2f)){
            clickedClearScores = true;
            if(!NinjaGame.sfxMuted)
                NinjaGame.jump.play();
        }
        return true;
    }

    /**
     * This and the remaining gesture callbacks return false, leaving flings, pans, zooms and
     * pinches unhandled.
     */
    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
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
