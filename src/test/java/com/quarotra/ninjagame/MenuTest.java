package com.quarotra.ninjagame;

import com.quarotra.ninjagame.screens.MenuScreen;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.quarotra.ninjagame.GameDriver.*;
import static org.junit.Assert.*;

/** The menu's panels and toggles, on a game started with a saved high score of 42. */
public class MenuTest {
    static final float[] SCORES = {1448, 486}, ABOUT = {1448, 362}, HELP = {1327, 114}, MUSIC = {1689, 114},
            SFX = {1508, 114}, BACK = {332, 870}, CLEAR = {905, 378};
    private static float highScoreAtStart;

    @BeforeClass
    public static void startWithSavedScore() throws Exception {
        start("42");
        highScoreAtStart = Hud.getHighScore();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        stop();
    }

    static MenuOverlay overlay() {
        return field(screen(), "overlay");
    }

    static void tap(float[] at) throws Exception {
        GameDriver.tap(at[0], at[1]);
    }

    static void longPress(float[] at) throws Exception {
        press(at[0], at[1], 1500);
    }

    @Test
    public void startReadsTheSavedHighScore() {
        assertEquals(42f, highScoreAtStart, 0f);
    }

    @Test
    public void scoresPanelOpensAndBackClosesIt() throws Exception {
        MenuOverlay overlay = overlay();
        tap(SCORES);
        assertTrue(overlay.clickedScores && overlay.isDisplayShown);
        tap(BACK);
        assertFalse(overlay.clickedScores || overlay.isDisplayShown);
    }

    @Test
    public void twoLongPressesOnTheScoresPanelClearTheHighScore() throws Exception {
        MenuOverlay overlay = overlay();
        float before = Hud.getHighScore();
        String saved = read();
        longPress(CLEAR);
        assertFalse("no clearing while the scores panel is closed", overlay.clickedClearScores);
        assertEquals(before, Hud.getHighScore(), 0f);
        assertEquals(saved, read());

        tap(SCORES);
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
        MenuOverlay overlay = overlay();
        tap(ABOUT);
        assertTrue(overlay.clickedAbout && overlay.isDisplayShown);
        tap(BACK);
        assertFalse(overlay.clickedAbout || overlay.isDisplayShown);
    }

    @Test
    public void helpPanelOpensAndBackClosesIt() throws Exception {
        MenuOverlay overlay = overlay();
        tap(HELP);
        assertTrue(overlay.clickedHelp && overlay.isDisplayShown);
        tap(BACK);
        assertFalse(overlay.clickedHelp || overlay.isDisplayShown);
    }

    @Test
    public void musicButtonStartsAndStopsTheLoopingMusic() throws Exception {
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
