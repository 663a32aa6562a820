/*
 * Starts the game with no data.txt and checks the first start and then the close, in name order.
 * a_ checks that the menu shows and the asset manager has finished with 31 assets loaded. It also
 * checks that "0" was written and the high score is 0. b_ must run last, because it exits the
 * game; stop then only restores the file.
 */
package com.quarotra.ninjagame;

import com.quarotra.ninjagame.screens.MenuScreen;
import com.quarotra.ninjagame.utils.Resources;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static com.quarotra.ninjagame.GameDriver.*;
import static org.junit.Assert.*;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartAndExitTest {

    @BeforeClass
    public static void startWithoutDataFile() throws Exception {
        start(null);
    }

    @AfterClass
    public static void tearDown() throws Exception {
        stop();
    }

    @Test
    public void a_splashLoadsEveryAssetThenMenuShowsAndFirstStartWritesZero() throws Exception {
        assertTrue(screen() instanceof MenuScreen);
        assertTrue(onRender(() -> Resources.manager.update()));
        assertEquals(31, (int) onRender(() -> Resources.manager.getLoadedAssets()));
        assertEquals("0", read());
        assertEquals(0f, Hud.getHighScore(), 0f);
    }

    @Test
    public void b_closingTheGameDisposesItsResources() throws Exception {
        assertTrue("the launcher returned", exit());
        assertEquals(0, Resources.manager.getLoadedAssets());
    }
}
