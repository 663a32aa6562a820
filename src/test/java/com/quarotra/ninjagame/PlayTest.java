/*
 * Plays runs of the game from the menu, with one game for the whole class and data.txt starting at
 * "0". Methods run in name order and depend on that order. a_ leaves a run open, and b_ reuses it.
 * c_ through f_ each get a fresh run from newRun, which ends any current run by dropping the ninja
 * below the screen and then taps Play Again. Private fields of the screen, the ninja and the HUD
 * are read by reflection. Physics checks go through onRender so they run between frames.
 */
package com.quarotra.ninjagame;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.quarotra.ninjagame.screens.MenuScreen;
import com.quarotra.ninjagame.screens.PlayScreen;
import com.quarotra.ninjagame.utils.TmxObjectLoader;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static com.quarotra.ninjagame.GameDriver.*;
import static org.junit.Assert.*;

/** Runs started from the menu: running, jumping and sliding, hits, death and the game-over panel. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {
    /**
     * PLAY is the menu button; PLAY_AGAIN and MAIN_MENU are buttons on the game-over panel.
     */
    static final float[] PLAY = {362, 416}, PLAY_AGAIN = {633, 297}, MAIN_MENU = {1176, 297};

    @BeforeClass
    public static void startGame() throws Exception {
        start("0");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        stop();
    }

    /** A new run: Play from the menu, or Play Again once the current run has ended in a fall. */
    static PlayScreen newRun() throws Exception {
        // Kept so the wait below can tell the new PlayScreen from the one just ended, because Play
        // Again also shows a PlayScreen.
        Screen before = screen();
        if (before instanceof PlayScreen) {
            fall((PlayScreen) before);
            // Waits for rollOutTimer to reach 1.2 before tapping, because f_ shows that the panel
            // ignores taps made before it shows.
            waitFor(() -> ((PlayScreen) before).rollOutTimer >= 1.2f, 10);
            tap(PLAY_AGAIN);
        } else {
            tap(PLAY);
        }
        waitFor(() -> screen() instanceof PlayScreen && screen() != before, 10);
        return (PlayScreen) screen();
    }

    static Ninja ninja(PlayScreen run) {
        return field(run, "ninja");
    }

    static Hud hud(PlayScreen run) {
        return field(run, "hud");
    }

    /** Puts the ninja below the bottom edge of the screen. */
    static void fall(PlayScreen run) {
        Body body = ninja(run).body;
        onRender(() -> {
            // Moves the body to y = -3 and keeps its x, on the render thread so the move happens
            // between world steps rather than during one.
            body.setTransform(body.getPosition().x, -3, 0);
            return null;
        });
    }

    static float score() {
        // Hud.score is static, so Hud.class is passed as the owner.
        return onRender(() -> (Float) field(Hud.class, "score"));
    }

    @Test
    public void a_playOnTheMenuStartsARunAndCountsAPlay() throws Exception {
        assertTrue(screen() instanceof MenuScreen);
        // Read before the tap so that an increase of exactly one is checked.
        int plays = NinjaGame.numberOfPlays;
        tap(PLAY);
        waitFor(() -> screen() instanceof PlayScreen, 10);
        assertEquals(plays + 1, NinjaGame.numberOfPlays);
    }

    @Test
    public void b_theNinjaRunsRightThroughNewPatternsAndScores() throws Exception {
        // Relies on a_ having left this run on screen.
        PlayScreen run = (PlayScreen) screen();
        Ninja ninja = ninja(run);
        OrthographicCamera camera = field(run, "camera");
        Array<Body> bodies = ((TmxObjectLoader) field(run, "objectLoader")).getBodies();
        Vector2 current = field(run, "currentPatternPosition");
        assertEquals("the grounds of the first two patterns", 2, (int) onRender(() -> bodies.size));
        float start = onRender(() -> ninja.body.getPosition().x);

        // Waits until currentPatternPosition.x reaches 64; after that the bodies checked below sit
        // at x 64 or x 128.
        waitFor(() -> current.x == 64, 20);
        onRender(() -> {
            // The camera must lead the ninja by a third of the viewport width, within 0.5 units.
            assertEquals(ninja.body.getPosition().x + camera.viewportWidth / 3, camera.position.x, 0.5f);
            assertTrue(ninja.body.getPosition().x > start + 40);
            float[] densities = new float[4];
            for (Body body : bodies) {
                // Every body must sit at x 64 or x 128. The index packs position and density
                // together: 0 is x 64 with a density other than 3, 1 is x 64 with density 3, 2 is
                // x 128 with another density, and 3 is x 128 with density 3. All four buckets must
                // be non-empty.
                int upcoming = body.getPosition().x == 128 ? 2 : 0;
                assertTrue(upcoming > 0 || body.getPosition().x == 64);
                densities[upcoming + (body.getFixtureList().first().getDensity() == 3 ? 1 : 0)]++;
            }
            assertTrue("ground and obstacles of both patterns",
                    densities[0] > 0 && densities[1] > 0 && densities[2] > 0 && densities[3] > 0);
            return null;
        });
        assertTrue(score() > 1);
        // Compares the whole-number parts. With the file starting at "0", the high score is
        // expected to follow the running score.
        assertEquals((int) score(), (int) Hud.getHighScore());
    }

    @Test
    public void c_swipeUpJumpsUpToThreeTimesAndSwipeDownSlides() throws Exception {
        PlayScreen run = newRun();
        Ninja ninja = ninja(run);
        // Waits until the ninja is grounded, with no jumps counted and vertical speed near zero,
        // so that the count below starts from 0.
        waitFor(() -> Ninja.jumpCount == 0 && Math.abs(ninja.body.getLinearVelocity().y) < 0.01f, 5);
        // Window y grows downward, so a negative dy drags upward, which is a swipe up.
        swipe(-150);
        waitFor(() -> Ninja.jumpCount == 1 && ninja.body.getLinearVelocity().y > 10, 2);
        waitFor(() -> Ninja.jumpCount == 0, 5);
        // Four upward swipes in quick succession; the count must stop at 3.
        for (int i = 0; i < 4; i++) swipe(-150);
        assertEquals("a fourth jump is refused", 3, Ninja.jumpCount);
        // A swipe down slides. The slide resets jumpCount, and the last fixture becomes a radius-1
        // circle at DENSITY_SLIDING.
        swipe(150);
        waitFor(ninja::isSliding, 2);
        onRender(() -> {
            assertEquals(0, Ninja.jumpCount);
            assertEquals(1f, ninja.body.getFixtureList().peek().getShape().getRadius(), 0f);
            assertEquals(PlayScreen.DENSITY_SLIDING, ninja.body.getFixtureList().peek().getDensity(), 0f);
            return null;
        });
        waitFor(() -> !ninja.isSliding() && ninja.body.getFixtureList().peek().getShape().getRadius() == 1.5f, 5);
        onRender(() -> {
            // A solid disc's inertia about its centre is m·r²/2. With r = 1.5 that is m·2.25/2 =
            // 1.125·m, checked within 1e-4.
            assertEquals("the running disc's mass data is back", ninja.body.getMass() * 1.5f * 1.5f / 2,
                    ninja.body.getInertia(), 1e-4f);
            return null;
        });
    }

    @Test
    public void d_anObstacleCostsHealthAndNoHealthKills() throws Exception {
        PlayScreen run = newRun();
        Hud hud = hud(run);
        // Waits up to 30 s for the run to strike an obstacle on its own, so health drops below its
        // starting 5.
        waitFor(() -> hud.getHealth() < 5, 30);
        assertFalse(Ninja.isDead);
        // Each onRender call sets isHit and waits for that task to run. The ninja must stay alive
        // until health reaches 0.
        while (hud.getHealth() > 0) {
            assertFalse(Ninja.isDead);
            onRender(() -> Ninja.isHit = true);
        }
        waitFor(() -> Ninja.isDead, 1);
    }

    @Test
    public void e_fallingBelowTheScreenKills() throws Exception {
        PlayScreen run = newRun();
        // A fresh run has full health, so the death below can only come from the fall.
        assertEquals(5, hud(run).getHealth());
        fall(run);
        waitFor(() -> Ninja.isDead, 1);
    }

    @Test
    public void f_gameOverSavesABestScoreAndOffersPlayAgainAndMainMenu() throws Exception {
        PlayScreen run = newRun();
        onRender(() -> {
            // Sets the best score to 0 so that any score from this run becomes the new best and
            // gets written.
            Hud.setHighScore(0);
            return null;
        });
        waitFor(() -> score() >= 1, 10);
        fall(run);
        // This tap comes right after the fall, before the panel shows, so it must not register.
        tap(PLAY_AGAIN);
        assertFalse("the panel takes no touch before it shows", hud(run).clickedPlayAgain);
        Ninja ninja = ninja(run);
        // Waits until rollOutTimer reaches 1.2 and the ninja has slowed to an x speed of at most
        // 2; the file is checked after that.
        waitFor(() -> run.rollOutTimer >= 1.2f && ninja.body.getLinearVelocity().x <= 2, 10);
        // The file holds the whole-number part of the score; a score of 3.7, for example, is
        // written as "3".
        assertEquals(String.valueOf((int) score()), read());

        int plays = NinjaGame.numberOfPlays;
        tap(PLAY_AGAIN);
        waitFor(() -> screen() != run, 5);
        PlayScreen again = (PlayScreen) screen();
        assertEquals(5, hud(again).getHealth());
        assertFalse(Ninja.isDead);
        assertEquals(plays + 1, NinjaGame.numberOfPlays);

        // Sets both the file and the in-memory best to 1000, so this run's small score falls below
        // them and must not be written.
        write("1000");
        onRender(() -> {
            Hud.setHighScore(1000);
            return null;
        });
        fall(again);
        waitFor(() -> again.rollOutTimer >= 1.2f, 10);
        assertEquals("a score below the best is not saved", "1000", read());
        tap(MAIN_MENU);
        waitFor(() -> screen() instanceof MenuScreen, 5);
    }
}
