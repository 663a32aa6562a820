/*
 * Checks the menu's rate prompt on one game started with data.txt at "0". Once the game is up,
 * Gdx.net is replaced with a backend instance whose openURI only records the URI it gets. Before
 * each test the dismissed flag is cleared and seven plays are set, and then the test waits for the
 * overlay to show the prompt. Each test dismisses the prompt in one of its three ways: No, Back or
 * Okay.
 */
package com.quarotra.ninjagame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Net;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.quarotra.ninjagame.GameDriver.*;
import static com.quarotra.ninjagame.MenuTest.overlay;
import static org.junit.Assert.*;

/** The rate-the-game prompt that the menu shows once seven plays are counted. */
public class RatePromptTest {
    /**
     * The prompt's two buttons, as points in the 1810x1080 layout.
     */
    static final float[] OKAY = {633, 324}, NO = {1176, 324};
    private static String opened;

    @BeforeClass
    public static void startGame() throws Exception {
        start("0");
        // the store page is recorded here instead of opening a browser
        Gdx.net = new Lwjgl3Net(new Lwjgl3ApplicationConfiguration()) {
            @Override
            public boolean openURI(String uri) {
                opened = uri;
                return true;
            }
        };
    }

    @AfterClass
    public static void tearDown() throws Exception {
        stop();
    }

    /** Seven plays counted, as seven runs leave it, and a prompt not yet dismissed. */
    @Before
    public void sevenPlays() throws Exception {
        opened = null;
        onRender(() -> {
            MenuOverlay.showedRateGame = false;
            // The assignment evaluates to 7, which makes the lambda a Callable<Integer> for
            // onRender.
            return NinjaGame.numberOfPlays = 7;
        });
        // The flags are set directly, and the overlay then raises the prompt on a later frame, so
        // this waits for it.
        waitFor(() -> overlay().showingRateGame, 5);
    }

    @Test
    public void noDismissesThePromptForGoodAndNoOtherPanelOpensMeanwhile() throws Exception {
        MenuOverlay overlay = overlay();
        // Taps on other menu buttons while the prompt is up must open no panel.
        tap(MenuTest.SCORES);
        tap(MenuTest.ABOUT);
        assertFalse(overlay.clickedScores || overlay.clickedAbout);
        tap(NO);
        assertTrue(MenuOverlay.showedRateGame);
        assertFalse(MenuOverlay.showingRateGame || overlay.isDisplayShown);
        // Lets another frame pass, so a prompt that came back would be seen.
        settle();
        assertFalse("the prompt stays away", MenuOverlay.showingRateGame);
        // The setup set 7, so the count must have risen by one when the prompt was dismissed.
        assertEquals(8, NinjaGame.numberOfPlays);
        assertNull(opened);
    }

    @Test
    public void backDismissesThePromptLikeNo() throws Exception {
        tap(MenuTest.BACK);
        assertTrue(MenuOverlay.showedRateGame);
        assertFalse(MenuOverlay.showingRateGame || overlay().isDisplayShown);
        assertNull(opened);
    }

    @Test
    public void okayDismissesThePromptAndOpensTheStorePage() throws Exception {
        tap(OKAY);
        assertTrue(MenuOverlay.showedRateGame);
        assertFalse(MenuOverlay.showingRateGame || overlay().isDisplayShown);
        // Passes the recorded URI as the failure message; if openURI was never called, the
        // startsWith call fails instead.
        assertTrue(opened, opened.startsWith("https://play.google.com/store/apps/details"));
    }
}
