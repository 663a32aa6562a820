/*
 * Cuts one sprite sheet into forty frames, four rows of ten, and steps a frame index through the
 * row for the current mode as time passes. Modes 0 to 3 map to rows 0 to 3, using indices mode*10
 * to mode*10+9, while mode 4 pins the last frame of row 3. Callers set the mode, call update each
 * tick with the frame delta, then draw getFrame(). The frame index and the slide timer are static,
 * so every instance shares them.
 */
package com.quarotra.ninjagame.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;
import com.quarotra.ninjagame.Ninja;
import com.quarotra.ninjagame.screens.PlayScreen;

public class NinjaAnimation {
    private static int frame;
    private static float slideTimer = 0;
    private float frameTime = 0;
    private int animationMode;
    private float frameRate;
    private Texture ninjaImages;
    private Array<TextureRegion> frames;
    private int totalFrames = 0;
    private final static int numFrames = 10;
    private final static int idleFrameWidth = 232;
    private final static int runningFrameWidth = 154;
    private final static int jumpingFrameWidth = 153;
    private final static int slidingFrameWidth = 158;
    private final static int dyingFrameWidth = 204;

    public NinjaAnimation(float frameRate, int initialAnimationMode) {
        ninjaImages = Resources.manager.get(Resources.ninjaImages, Texture.class);

        this.frames = new Array<>();
        // Each row top (0, 194, 399, 548) is the previous top plus the previous row height (194,
        // 205, 149), so the rows sit edge to edge.
        for (int i = 0; i < numFrames; i++) {
            this.frames.add(new TextureRegion(ninjaImages, i * runningFrameWidth, 0, runningFrameWidth, 194));
        }
        totalFrames += numFrames;
        for (int i = 0; i < numFrames; i++) {
            this.frames.add(new TextureRegion(ninjaImages, i * jumpingFrameWidth, 194, jumpingFrameWidth, 205));
        }
        totalFrames += numFrames;
        for (int i = 0; i < numFrames; i++) {
            this.frames.add(new TextureRegion(ninjaImages, i * slidingFrameWidth, 399, slidingFrameWidth, 149));
        }
        totalFrames += numFrames;
        for (int i = 0; i < numFrames; i++) {
            this.frames.add(new TextureRegion(ninjaImages, i * dyingFrameWidth, 548, dyingFrameWidth, 211));
        }
        totalFrames += numFrames;
        frame = initialAnimationMode * numFrames;
        this.frameRate = frameRate;
        animationMode = initialAnimationMode;
    }

    public void update(float delta, Ninja ninja) {
        if (animationMode == 4) //the finishing frame for the dying animation
        {
            // 3*10 + 10 - 1 = 39, the final frame of row 3.
            frame = 3*numFrames + numFrames - 1;
        } else {
            // At most one frame is advanced per call, however large delta is.
            if (frameTime >= frameRate) {
                frame++;
                frameTime = 0;
            }
            // Past the end of the row, modes 0 and 2 wrap back to the row start (mode 0: 10
            // becomes 0), while modes 1 and 3 hold on the last frame (mode 1: 20 becomes 19).
            if (frame >= (animationMode + 1) * numFrames) {
                if (animationMode == 0 || animationMode == 2)
                    frame -= numFrames;
                else
                    frame--;
                frameTime = 0;
            }
            if (animationMode == 2) { //if sliding
                slideTimer += delta;
                // A slide lasts 1.5 seconds of accumulated delta, after which the mode falls back
                // to 0.
                if (slideTimer > 1.5f) {
                    animationMode = 0;
                    slideTimer = 0;
                    if (ninja != null) { //after the slide ends change his hitbox again
                        // peek() takes the last fixture in the body's list. resetMassData is
                        // needed because Box2D does not recompute the mass when the density
                        // changes.
                        ninja.body.getFixtureList().peek().getShape().setRadius(Ninja.BODY_RADIUS);
                        ninja.body.getFixtureList().peek().setDensity(PlayScreen.DENSITY_DEFAULT);
                        ninja.body.resetMassData();
                    }
                }
            }
            frameTime += delta;
        }
    }

    public TextureRegion getFrame() {
        return frames.get(frame);
    }

    public void setAnimationMode(int animationMode) {
        this.animationMode = animationMode;
    }

    public static int getFrameNumber() {
        return frame;
    }

    public static void resetSlideTimer() {
        slideTimer = 0;
    }

    public int getAnimationMode() {
        return animationMode;
    }
}
