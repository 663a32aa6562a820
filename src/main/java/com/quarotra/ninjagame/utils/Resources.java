/*
 * Holds the asset paths as constants and one static AssetManager shared across the game. queue()
 * creates the manager and queues thirty-one textures; it only queues them, so they become usable
 * through manager.get once the manager's update() or finishLoading() has loaded them. dispose()
 * releases the manager and everything it has loaded.
 */
package com.quarotra.ninjagame.utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class Resources
{
    //region Resources string declaration
    public static final String splashscreen = "images/splash/splashscreen.png";
    /**
     * The strings double as keys: manager.get must be given the same path that was passed to load.
     */
    public static final String progressbar = "images/splash/progressbar.png";
    public static final String menuSkyImage = "images/menuscreen/moonandstars.png";
    public static final String movingGroundImage = "images/menuscreen/movingground.png";
    public static final String titleImage = "images/menuscreen/title.png";
    public static final String mountainsImage = "images/menuscreen/mountains.png";
    public static final String playButtonImage = "images/buttons/playbutton.png";
    public static final String playButtonPressedImage = "images/buttons/playbuttonpressed.png";
    public static final String display = "images/buttons/display.png";
    public static final String displaySmall = "images/buttons/smalldisplay.png";
    public static final String displayPressed = "images/buttons/displaypressed.png";
    public static final String unmutedImage = "images/buttons/unmuted.png";
    public static final String mutedImage = "images/buttons/muted.png";
    public static final String backButton = "images/buttons/backbutton.png";
    public static final String musicIcon = "images/buttons/musicicon.png";
    /**
     * A single sheet holds all the ninja animations, and NinjaAnimation cuts it into four rows of
     * ten frames.
     */
    public static final String ninjaImages = "images/ninja/ninjascombined3.png";
    /**
     * The three sound paths, like splashscreen, are never queued by queue(), so manager.get on
     * them fails unless they are loaded some other way.
     */
    public static final String jumpSound = "musicAndSound/jump.wav";
    public static final String music = "musicAndSound/killers.mp3";
    public static final String bumpSound = "musicAndSound/bump.wav";
    public static final String caveBackground = "images/playscreen/cavebackground.png";
    public static final String caveBackground2 = "images/playscreen/cavebackground2.png";
    /**
     * pattern0 to pattern13 form a numbered set of fourteen, and each is queued below in the same
     * order.
     */
    public static final String pattern0 = "images/patterns/pattern0.png";
    public static final String pattern1 = "images/patterns/pattern1.png";
    public static final String pattern2 = "images/patterns/pattern2.png";
    public static final String pattern3 = "images/patterns/pattern3.png";
    public static final String pattern4 = "images/patterns/pattern4.png";
    public static final String pattern5= "images/patterns/pattern5.png";
    public static final String pattern6 = "images/patterns/pattern6.png";
    public static final String pattern7 = "images/patterns/pattern7.png";
    public static final String pattern8 = "images/patterns/pattern8.png";
    public static final String pattern9 = "images/patterns/pattern9.png";
    public static final String pattern10 = "images/patterns/pattern10.png";
    public static final String pattern11 = "images/patterns/pattern11.png";
    public static final String pattern12 = "images/patterns/pattern12.png";
    public static final String pattern13 = "images/patterns/pattern13.png";
    //endregion

    public static AssetManager manager;

    /**
     * Creates a new AssetManager instance and calls the load method with related parameters.
     */
    public static void queue()
    {
        // Each call builds a fresh manager with the default internal-file resolver, so the paths
        // are read from the internal assets folder.
        manager = new AssetManager();
        // load() only adds to the queue; no file is read until the manager is updated.
        manager.load(progressbar, Texture.class);
        manager.load(menuSkyImage, Texture.class);
        manager.load(movingGroundImage, Texture.class);
        manager.load(titleImage, Texture.class);
        manager.load(mountainsImage, Texture.class);
        manager.load(playButtonImage, Texture.class);
        manager.load(playButtonPressedImage, Texture.class);
        manager.load(display, Texture.class);
        manager.load(displaySmall, Texture.class);
        manager.load(displayPressed, Texture.class);
        manager.load(mutedImage, Texture.class);
        manager.load(unmutedImage, Texture.class);
        manager.load(backButton, Texture.class);
        manager.load(musicIcon, Texture.class);
        // This must be loaded before any NinjaAnimation is built, because its constructor fetches
        // this texture with manager.get.
        manager.load(ninjaImages, Texture.class);
        manager.load(caveBackground, Texture.class);
        manager.load(caveBackground2, Texture.class);
        manager.load(pattern0, Texture.class);
        manager.load(pattern1, Texture.class);
        manager.load(pattern2, Texture.class);
        manager.load(pattern3, Texture.class);
        manager.load(pattern4, Texture.class);
        manager.load(pattern5, Texture.class);
        manager.load(pattern6, Texture.class);
        manager.load(pattern7, Texture.class);
        manager.load(pattern8, Texture.class);
        manager.load(pattern9, Texture.class);
        manager.load(pattern10, Texture.class);
        manager.load(pattern11, Texture.class);
        manager.load(pattern12, Texture.class);
        // Thirty-one textures are queued in all, and the splash image is not among them.
        manager.load(pattern13, Texture.class);

    }

    /**
     * Disposes the asset manager
     */
    public static void dispose()
    {
        // queue() must have run first, otherwise manager is null. Disposing also disposes every
        // loaded texture, so regions cut from them can no longer be drawn.
        manager.dispose();
        System.out.println("Resource manager disposed");
    }
}
