package com.quarotra.ninjagame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputEventQueue;
import com.badlogic.gdx.Screen;
import com.quarotra.ninjagame.desktop.DesktopLauncher;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Starts the real game as DesktopLauncher does, in a window of its own (under Xvfb on CI), and
 * feeds touches to the input processor that the screens install, through the backend's own input
 * queue, so that the gesture detectors see real event times.
 */
final class GameDriver {
    static final File DATA = new File("data.txt");
    private static byte[] savedData;
    private static Thread launcher;
    private static NinjaGame game;

    private GameDriver() {
    }

    /** Starts the game with data.txt holding the given text (none when null) and waits for the menu. */
    static void start(String data) throws Exception {
        savedData = DATA.exists() ? Files.readAllBytes(DATA.toPath()) : null;
        if (data == null) DATA.delete();
        else write(data);
        launcher = new Thread(() -> DesktopLauncher.main(new String[0]));
        launcher.setDaemon(true);
        launcher.start();
        long end = System.currentTimeMillis() + 60000;
        while (Gdx.app == null) {
            assertTrue("the game did not start", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        game = onRender(() -> (NinjaGame) Gdx.app.getApplicationListener());
        waitFor(() -> screen() instanceof com.quarotra.ninjagame.screens.MenuScreen, 60);
    }

    /** Closes the game as its window's close button does; true once the launcher has returned. */
    static boolean exit() throws InterruptedException {
        if (launcher.isAlive()) {
            Gdx.app.exit();
            launcher.join(20000);
        }
        return !launcher.isAlive();
    }

    /** Closes the game and puts data.txt back as it was. */
    static void stop() throws Exception {
        exit();
        if (savedData == null) DATA.delete();
        else Files.write(DATA.toPath(), savedData);
    }

    static Screen screen() {
        return onRender(game::getScreen);
    }

    /** Runs the call on the render thread, between two frames, and returns its result. */
    static <T> T onRender(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        if (Thread.currentThread() == launcher) task.run();
        else Gdx.app.postRunnable(task);
        try {
            return task.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("render thread", e);
        }
    }

    static void waitFor(BooleanSupplier condition, double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!onRender(condition::getAsBoolean)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Window coordinates of a point in the 1810x1080 layout that the menu and the HUD use. */
    static int sx(float x) {
        return Math.round(x * Gdx.graphics.getWidth() / 1810f);
    }

    static int sy(float y) {
        return Math.round((1080 - y) * Gdx.graphics.getHeight() / 1080f);
    }

    private static InputEventQueue queue() throws Exception {
        Field field = Gdx.input.getClass().getDeclaredField("eventQueue");
        field.setAccessible(true);
        return (InputEventQueue) field.get(Gdx.input);
    }

    /** A press and release at a point {x, y} of the 1810x1080 layout, held for the given time. */
    static void press(float[] at, long millis) throws Exception {
        long t = System.nanoTime();
        queue().touchDown(sx(at[0]), sy(at[1]), 0, 0, t);
        Thread.sleep(millis);
        queue().touchUp(sx(at[0]), sy(at[1]), 0, 0, t + millis * 1000000);
        settle();
    }

    static void tap(float[] at) throws Exception {
        press(at, 30);
    }

    /** A quick drag from the window's centre, by dy pixels (negative is up), then a release. */
    static void swipe(int dy) throws Exception {
        int x = Gdx.graphics.getWidth() / 2, y = Gdx.graphics.getHeight() / 2;
        long t = System.nanoTime();
        queue().touchDown(x, y, 0, 0, t);
        queue().touchDragged(x, y + dy / 2, 0, t + 16000000);
        queue().touchDragged(x, y + dy, 0, t + 32000000);
        queue().touchUp(x, y + dy, 0, 0, t + 48000000);
        settle();
    }

    /** Returns once a whole frame has passed, so the queued touches have reached the screen. */
    static void settle() {
        onRender(() -> null);
        onRender(() -> null);
    }

    /** Read between two frames, since the game-over panel writes the file on every frame. */
    static String read() {
        return onRender(() -> new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8));
    }

    static void write(String text) throws Exception {
        Files.write(DATA.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A field of a screen or of the game's parts (a static one when owner is a Class). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
