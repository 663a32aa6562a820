/*
 * Starts one game for the whole class with data.txt holding 42, then drives the menu with real
 * taps and long presses at points of the 1810x1080 layout. Each test checks the overlay's flags,
 * the high score or data.txt. JUnit does not fix the method order here, so each test leaves the
 * menu as it found it: panels are closed again and each toggle is pressed twice.
 */
package com.quarotra.ninjagame;

import com.quarotra.ninjagame.screens.MenuScreen;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.function.Predicate;

import static com.quarotra.ninjagame.GameDriver.*;
import static org.junit.Assert.*;

/** The menu's panels and toggles, on a game started with a saved high score of 42. */
public class MenuTest {
    /**
     * Points in the 1810x1080 layout, with y counted up from the bottom edge; sy flips y for the
     * window.
     */
    static final float[] SCORES = {1448, 486}, ABOUT = {1448, 362}, HELP = {1327, 114}, MUSIC = {1689, 114},
            SFX = {1508, 114}, BACK = {332, 870}, CLEAR = {905, 378};
    private static float highScoreAtStart;

    @BeforeClass
    public static void startWithSavedScore() throws Exception {
        start("42");
        // Captured before any test runs, because the clearing test sets the high score to 0 and
        // the test order is not fixed.
        highScoreAtStart = Hud.getHighScore();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        stop();
    }

    /**
     * Reads the current screen's private overlay field by reflection, so it only works while the
     * menu screen is showing.
     */
    static MenuOverlay overlay() {
        return field(screen(), "overlay");
    }

    static void longPress(float[] at) throws Exception {
        press(at, 1500);
    }

    /** A tap on the button opens its panel; a tap on the back button closes it. */
    static void assertPanelOpensAndBackClosesIt(float[] button, Predicate<MenuOverlay> clicked) throws Exception {
        // Fetched once before the taps, so the predicate reads the same overlay object after both
        // taps.
        MenuOverlay overlay = overlay();
        tap(button);
        // The panel's own flag and isDisplayShown must both be set after the tap, and both cleared
        // after the back tap.
        assertTrue(clicked.test(overlay) && overlay.isDisplayShown);
        tap(BACK);
        assertFalse(clicked.test(overlay) || overlay.isDisplayShown);
    }

    @Test
    public void startReadsTheSavedHighScore() {
        assertEquals(42f, highScoreAtStart, 0f);
    }

    @Test
    public void scoresPanelOpensAndBackClosesIt() throws Exception {
        assertPanelOpensAndBackClosesIt(SCORES, overlay -> overlay.clickedScores);
    }

    @Test
    public void twoLongPressesOnTheScoresPanelClearTheHighScore() throws Exception {
        MenuOverlay overlay = overlay();
        float before = Hud.getHighScore();
        String saved = read();
        // With the scores panel closed, a long press on CLEAR must change nothing: the flag, the
        // high score and the file all stay as read just above.
        longPress(CLEAR);
        assertFalse("no clearing while the scores panel is closed", overlay.clickedClearScores);
        assertEquals(before, Hud.getHighScore(), 0f);
        assertEquals(saved, read());

        tap(SCORES);
        // On the open scores panel, the first long press only raises the confirmation and leaves
        // the score alone. The second one sets the score to 0 and writes "0" to the file.
        longPress(CLEAR);
        assertTrue("ARE YOU SURE? is asked", overlay.clickedClearScores);
        assertEquals(before, Hud.getHighScore(), 0f);
        longPress(CLEAR);
        assertFalse(overlay.clickedClearScores);
        assertEquals(0f, Hud.getHighScore(), 0f);
        assertEquals("0", read());
        tap(BACK);
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void aboutPanelOpensAndBackClosesIt() throws Exception {
        assertPanelOpensAndBackClosesIt(ABOUT, overlay -> overlay.clickedAbout);
    }

    @Test
    public void helpPanelOpensAndBackClosesIt() throws Exception {
        assertPanelOpensAndBackClosesIt(HELP, overlay -> overlay.clickedHelp);
    }

    @Test
    public void musicButtonStartsAndStopsTheLoopingMusic() throws Exception {
        // The game is expected to start with the music off. A tap turns it on, and the check waits
        // until clickedMute drops back to false before reading the music state.
        assertTrue(NinjaGame.isMuted);
        tap(MUSIC);
        waitFor(() -> !overlay().clickedMute, 5);
        assertFalse(NinjaGame.isMuted);
        assertTrue(NinjaGame.music.isPlaying() && NinjaGame.music.isLooping());
        tap(MUSIC);
        waitFor(() -> !overlay().clickedMute, 5);
        assertTrue(NinjaGame.isMuted);
        assertFalse(NinjaGame.music.isPlaying());
    }

    @Test
    public void soundButtonMutesAndUnmutesTheEffects() throws Exception {
        assertFalse(NinjaGame.sfxMuted);
        tap(SFX);
        waitFor(() -> !overlay().clickedMuteSFX, 5);
        assertTrue(NinjaGame.sfxMuted);
        tap(SFX);
        waitFor(() -> !overlay().clickedMuteSFX, 5);
        assertFalse(NinjaGame.sfxMuted);
    }
}
