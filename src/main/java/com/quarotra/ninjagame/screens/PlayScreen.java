/*
 * Runs the endless-runner gameplay. Each frame, render steps the Box2D world, scrolls two parallax
 * background layers and swaps obstacle patterns as the camera passes them. It then applies hits
 * and death through the static Ninja flags, moves and shakes the camera, and draws the world and
 * then the HUD. Obstacle bodies come from TMX object layers through TmxObjectLoader, as two
 * patterns laid side by side in world units (pixels divided by PPM). Input arrives through the
 * GestureDetector set up in the constructor: upward flings jump, downward flings slide, and
 * touches on the death screen set the Hud's play-again or main-menu flags.
 */
package com.quarotra.ninjagame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quarotra.ninjagame.Hud;
import com.quarotra.ninjagame.Ninja;
import com.quarotra.ninjagame.NinjaGame;
import com.quarotra.ninjagame.utils.CollisionHandler;
import com.quarotra.ninjagame.utils.NinjaAnimation;
import com.quarotra.ninjagame.utils.Resources;
import com.quarotra.ninjagame.utils.TmxObjectLoader;

import java.util.Random;

public class PlayScreen implements Screen, GestureDetector.GestureListener{

    /**
     * Seconds a camera shake lasts; the shake amplitude falls linearly from 0.7 to 0 over this
     * span.
     */
    public static final float MAX_SHAKE_TIME = 0.35f;
    /**
     * Pixels per world unit; pixel layout sizes are divided by it, e.g. 3200 / 50 = 64 units per
     * pattern and 1080 / 50 = 21.6 units of screen height.
     */
    private static final float PPM = 50;
    /**
     * Ratio of the real screen height to the 1080-pixel design height, e.g. 0.667 on a
     * 720-pixel-high screen; here it is only handed out through getSCALE.
     */
    private static final float SCALE = NinjaGame.getHeight() / 1080f;
    /**
     * Ninja fixture density while running or jumping; the sliding value pairs with a 1-unit radius
     * after a downward fling, and resetMassData follows each change.
     */
    public static final float DENSITY_DEFAULT = 0.11111146f;
    public static final float DENSITY_SLIDING = 0.25f;

    private static final int PATTERN_WIDTH = 3200;
    private static final int NUM_PATTERNS = 13;

    /**
     * Shake state is static, so it carries over into a new PlayScreen; shakeState flips every
     * frame to alternate the offset's sign.
     */
    private static boolean cameraShake = false;
    private static float shakeTimer = 0;
    private static boolean shakeState = true;
    /**
     * sineCounter drives the orange flash's alpha; levelMultiplier scales the target run speed and
     * the score rate, and grows by 0.01 per pattern swap until it reaches 3.
     */
    private float sineCounter, levelMultiplier = 1;
    /**
     * Seconds since death: the HUD transition shows after 1 second, and the death buttons respond
     * after 1.2 seconds.
     */
    public float rollOutTimer = 0;

    private NinjaGame game;
    private Hud hud;

    Random random;

    /**
     * ID 0 is used only for the starting patterns; later IDs are drawn from 1 to NUM_PATTERNS.
     */
    private static int currentPatternID, upcomingPatternID;

    /**
     * Bottom-left corners in world units; the upcoming pattern always sits one pattern width right
     * of the current one.
     */
    private Vector2 currentPatternPosition, upcomingPatternPosition;
    private Sprite currentPatternSprite, upcomingPatternSprite;
    private OrthographicCamera camera;
    private Viewport viewport;
    private World world;
    Box2DDebugRenderer b2dr;

    private Ninja ninja;
    /**
     * Two parallax layers, each made of an A and a B copy placed end to end.
     */
    private Vector2 bg1APosition, bg2APosition, bg1BPosition, bg2BPosition;
    private Sprite bg1A, bg2A, bg1B, bg2B, orangeFlash;

    private TmxMapLoader mapLoader;
    private TmxObjectLoader objectLoader;
    private TiledMap map;
    private OrthogonalTiledMapRenderer tiledMapRenderer;

    public Body createPlayer(Vector2 position, int bodyType) {
        return null;
    }

    public PlayScreen(NinjaGame game) {
        this.game = game; // Store the reference to the current game from the NinjaGame class

        hud = new Hud(game, this);

        // Counted once per constructed PlayScreen, i.e. once per run started.
        NinjaGame.numberOfPlays++;

        // Nullify ninja's death
        Ninja.isDead = false;

        // Make sure that the game's previous batch color is the same on the next screen
        game.batch.setColor(game.batchColor);

        // Add a GestureDetector input processor
        GestureDetector detector = new GestureDetector(this);
        Gdx.input.setInputProcessor(detector);

        random = new Random();

        // Pattern IDs with default values: 0
        currentPatternID = 0;
        upcomingPatternID = 0;

        // Obstacle pattern position related stuff
        currentPatternPosition = new Vector2(0,0);
        // One pattern width to the right: 3200 / 50 = 64 units.
        upcomingPatternPosition = new Vector2(PATTERN_WIDTH / PPM, 0);
        currentPatternSprite = new Sprite(Resources.manager.get(
                "images/patterns/pattern0.png", Texture.class));
        upcomingPatternSprite = new Sprite(Resources.manager.get(
                "images/patterns/pattern0.png", Texture.class));

        // Create a camera for the game
	    camera = new OrthographicCamera();
        // The camera's viewport size is overwritten further down from the real screen aspect
        // ratio.
        viewport = new StretchViewport(1810f / 100f, 1080f / 100f, camera);

        // Box2D simulation world with downward gravity
	    world = new World(new Vector2(0, -50), true);

	    // Set up the collision-handling object
	    world.setContactListener(new CollisionHandler(game));

	    // Wrapper that gives us an outline of our Box2D world
	    b2dr = new Box2DDebugRenderer();

	    // Position the ninja on top of the platform
	    ninja = new Ninja(game, world,new Vector2(1810f / 100f, 760f / 100f));

	    // Add background variables
        bg1APosition = new Vector2(0, 0);
        bg2APosition = new Vector2(0, 0);
        // The B copies start 1810 / 50 = 36.2 units right of the A copies, the same spacing
        // updateBackground steps by.
        bg1BPosition = new Vector2(1810f / PPM, 0);
        bg2BPosition = new Vector2(1810f / PPM, 0);

        bg1A = new Sprite(Resources.manager.get("images/playscreen/cavebackground.png",
                Texture.class));
        bg2A = new Sprite(Resources.manager.get("images/playscreen/cavebackground2.png",
                Texture.class));
        bg1B = new Sprite(Resources.manager.get("images/playscreen/cavebackground.png",
                Texture.class));
        bg2B = new Sprite(Resources.manager.get("images/playscreen/cavebackground2.png",
                Texture.class));

        // Sprites are 1.5% oversized, about 36.74 x 21.92 units, so neighbouring copies spaced
        // 36.2 apart overlap by roughly 0.54 units.
        bg1A.setSize(1810*1.015f / PPM, 1080*1.015f / PPM);
        bg2A.setSize(1810*1.015f / PPM, 1080*1.015f / PPM);
        bg1B.setSize(1810*1.015f / PPM, 1080*1.015f / PPM);
        bg2B.setSize(1810*1.015f / PPM, 1080*1.015f / PPM);

        orangeFlash = new Sprite(Resources.manager.get("images/splash/progressbar.png",
                Texture.class));

	    // Height is fixed at 21.6 units and width follows the screen aspect; a 1920x1080 screen
	    // gives 1080 * 1920 / 1080 / 50 = 38.4 units.
	    camera.viewportWidth = 1080f*NinjaGame.getWidth()
                / NinjaGame.getHeight() / PPM;
	    camera.viewportHeight = 1080f / PPM;
	    // Puts the camera's bottom-left corner at the origin, where the first background and
	    // pattern start.
	    camera.position.x = bg1APosition.x + camera.viewportWidth / 2;
	    camera.position.y = bg1APosition.y + camera.viewportHeight / 2;

        mapLoader = new TmxMapLoader();
	    objectLoader = new TmxObjectLoader();

	    // Pattern 0's map; the renderer keeps this one for its whole life.
	    map = mapLoader.load("tmxObjects/objects0.tmx");
	    tiledMapRenderer = new OrthogonalTiledMapRenderer(map);

        // Only the Ground layer is built for the starting pair, once at the camera's left edge (0)
        // and once 64 units further, matching upcomingPatternPosition; the int cast truncates the
        // offset.
        objectLoader.parseObjectLayer(world,
                map.getLayers().get("Ground").getObjects(),
                (int)(camera.position.x - camera.viewportWidth / 2),
                false);
        objectLoader.parseObjectLayer(world,
                map.getLayers().get("Ground").getObjects(),
                (int)(camera.position.x - camera.viewportWidth / 2 + (PATTERN_WIDTH / PPM)),
                false);
    }

	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {

	    // Step multiple times per second, and update the world to model the real physics (gravity)
        world.step(1 / 60f, 6, 2);

        // Scroll through the background
	    // NOTE: If there is an unevenness in background parallax, check here!
        updateBackground(delta);

        // Obstacle patterns that generate based on an RNG
        updatePatterns(objectLoader.getBodies());

        // On a hit: lose health, shake the camera and check for death
        if(Ninja.isHit) {
            // The isHit flag is consumed here, so each hit costs one health decrement; health at
            // or below zero marks death.
            hud.decrementHealth();
            cameraShake = true;
            Ninja.isHit = false;
            if(!NinjaGame.sfxMuted) NinjaGame.bump.play();
            if(hud.getHealth() <= 0) Ninja.isDead = true;
        }

        // Impulses keep x velocity in a band of 14 to 15 times levelMultiplier; e.g. at multiplier
        // 2, below 28 pushes right and above 30 pushes left.
        if(!Ninja.isDead) {
            // Always (try to) stay trying to go right :D
            if(ninja.body.getLinearVelocity().x < 14 * levelMultiplier)
                ninja.body.applyLinearImpulse(new Vector2(0.5f, 0),
                        ninja.body.getLocalCenter(),true);
            else if(ninja.body.getLinearVelocity().x > 15 * levelMultiplier)
                ninja.body.applyLinearImpulse(new Vector2(-0.5f, 0),
                        ninja.body.getLocalCenter(),true);

            // Back on a surface and not sliding: return to running
            if (ninja.getAnimation() != 0
                    && ninja.body.getLinearVelocity().y == 0 && !ninja.isSliding()) {
                // Change ninja to running
                ninja.setAnimation(0);
                // Change the fixture back - to be able to walk on it accurately
                ninja.body.getFixtureList().peek().getShape().setRadius(Ninja.BODY_RADIUS);
                // Undoes the slide's radius and density; mass must be recomputed after a density
                // change to take effect.
                ninja.body.getFixtureList().peek().setDensity(DENSITY_DEFAULT);
                ninja.body.resetMassData();
            }
        } else {
            // If ninja is dead, adjust health bar for effect :D
            hud.decrementHealth();
            // While dead, health keeps dropping every frame and the timer drives the HUD
            // transition and button delay.
            rollOutTimer += delta;

            // Change ninja animation state to dead
            ninja.setAnimation(3);

            // Slow ninja down with friction
            ninja.body.setLinearVelocity(ninja.body.getLinearVelocity().x * 0.95f,
                    ninja.body.getLinearVelocity().y);
        }

        // Move the camera along with the ninja
	    camera.position.x = ninja.body.getPosition().x + camera.viewportWidth / 3;

	    // Each frame the camera y moves by ±0.7 * (1 - t / 0.35) with alternating sign; e.g. at t
	    // = 0.175 the step is ±0.35. Once the time is up, y snaps back to half the viewport height
	    // (10.8) and the timer resets.
	    if(cameraShake) {
	        shakeTimer += delta;
	        camera.position.y += (shakeState?0.7:-0.7) * (1 - (shakeTimer / MAX_SHAKE_TIME));
	        shakeState = !shakeState;
	        if(shakeTimer > MAX_SHAKE_TIME) {
	            cameraShake = false;
	            camera.position.y = camera.viewportHeight / 2;
	            shakeTimer = 0;
            }
        }

	    camera.update();

        // Push the ninja down when too high; falling below the screen kills him
	    if(ninja.body.getPosition().y >= 1080 / PPM * 1.3f) {
            // Ceiling at 1080 / 50 * 1.3 = 28.08 units; above it a downward impulse is applied
            // every frame.
            ninja.body.applyLinearImpulse(new Vector2(0, -4),
                    ninja.body.getLocalCenter(),true);
		} else if(ninja.body.getPosition().y < camera.position.y - camera.viewportHeight / 2) {
            // Dropping below the camera's bottom edge counts as death, even with health left.
            Ninja.isDead = true;
        }

        // Now, when the camera is rendering, it already has the position of the ninja, so he will be
        // able to animate properly
        ninja.update(delta, ninja);

        // Advances by delta / 3, so one sine period takes about 6π ≈ 18.85 seconds; it wraps at
        // 2π.
        sineCounter += delta / 3;
        if(sineCounter > 2 * Math.PI) sineCounter = 0;

        // Alpha = (0.45 * (sin + 1))², which ranges from 0 to 0.81.
        orangeFlash.setAlpha((float)(Math.pow(0.45 * (Math.sin(sineCounter) + 1), 2)));
        // Anchored at the camera's bottom-left corner and made far larger than the view, so it
        // always fills the screen.
        orangeFlash.setBounds(camera.position.x - camera.viewportWidth / 2,
                camera.position.y - camera.viewportHeight / 2,
                1810 * 50, 1080 * 50);

        // Clear to a dark red background
        Gdx.gl.glClearColor(30 / 255f, 0, 0, 1);
        // Clears to the dark red base colour before any sprites are drawn.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Tell spritebatch to use the camera projection matrix
        game.batch.setProjectionMatrix(camera.combined);
        // Begin spritebatch
        game.batch.begin();

        // Render the backgrounds, the patterns and the ninja
        orangeFlash.draw(game.batch);
        // Drawn back to front: flash, far layer 2, near layer 1, patterns, then the ninja on top.
        bg2A.draw(game.batch);
        bg2B.draw(game.batch);
        bg1A.draw(game.batch);
        bg1B.draw(game.batch);
        currentPatternSprite.draw(game.batch);
        upcomingPatternSprite.draw(game.batch);
	    ninja.draw();


        // Ends spritebatch
        game.batch.end();

        // Switches the batch to the HUD camera so HUD drawing uses screen-space coordinates.
        game.batch.setProjectionMatrix(hud.hudCam.combined);
        camera.update();

        // The live HUD is drawn only while alive and while this screen is still the game's current
        // one; after death, the transition display appears once the roll-out passes 1 second.
        if(!Ninja.isDead && game.getScreen() instanceof PlayScreen) {
            hud.updateHealthBar(delta);
            hud.drawText();
        }
        else if(rollOutTimer > 1) {
            hud.showTransitionDisplay();
        }

        // Score grows only while moving right faster than 2 units/s, at levelMultiplier * 0.5
        // points per second.
        if(ninja.body.getLinearVelocity().x > 2) {
            hud.incrementScore(levelMultiplier * delta * 0.5f);
        }

	}

	/**
	 * Each layer's two copies sit 36.2 units apart; when the camera's left edge passes a copy's x
	 * + 36.2, that copy jumps 72.4 units ahead of its partner. Each copy is then shifted right by
	 * the ninja's x velocity divided by 2 (layer 1) or 1.5 (layer 2). On screen, layer 1 therefore
	 * scrolls at half his speed and layer 2 at a third.
	 */
	private void updateBackground(float delta) {

        // Check if we need to change bgs
        if(camera.position.x - camera.viewportWidth / 2 > (bg1A.getX() + 36.2f))
            bg1APosition.add(36.2f * 2, 0);
        else if(camera.position.x - camera.viewportWidth / 2 > (bg1B.getX() + 36.2f))
            bg1BPosition.add(36.2f * 2, 0);

        // Layer 2 is checked on its own, so both layers can leapfrog in the same frame; within a
        // layer, only one copy moves per frame.
        if(camera.position.x - camera.viewportWidth / 2 > (bg2A.getX() + 36.2f))
            bg2APosition.add(36.2f * 2, 0);
        else if(camera.position.x - camera.viewportWidth / 2 > (bg2B.getX() + 36.2f))
            bg2BPosition.add(36.2f * 2, 0);

        // Define the bgs as a sprite that should be rendered with the camera
        bg1A.setPosition(bg1APosition.x - camera.viewportWidth / 2, bg1APosition.y);
        // Sprites are drawn half a viewport width left of their tracked positions.
        bg1B.setPosition(bg1BPosition.x - camera.viewportWidth / 2, bg1BPosition.y);
        bg2A.setPosition(bg2APosition.x - camera.viewportWidth / 2, bg2APosition.y);
        bg2B.setPosition(bg2BPosition.x - camera.viewportWidth / 2, bg2BPosition.y);

        // Move the background pairs within their layering class - with different speeds
        bg1APosition.add(ninja.body.getLinearVelocity().x * delta / 2, 0);
        bg1BPosition.add(ninja.body.getLinearVelocity().x * delta / 2, 0);
        bg2APosition.add(ninja.body.getLinearVelocity().x * delta / 1.5f, 0);
        bg2BPosition.add(ninja.body.getLinearVelocity().x * delta / 1.5f, 0);
    }

    /**
     * Fires when the camera's left edge reaches the end of the current pattern, e.g. at 64 units
     * the first time. The upcoming ID becomes current, a new random upcoming ID is drawn, and all
     * loaded bodies are destroyed. Both patterns are then rebuilt at the left edge and 64 units
     * beyond it, and both sprite positions shift by one pattern width.
     */
    private void updatePatterns(Array<Body> bodies) {
        if(camera.position.x - camera.viewportWidth / 2
                >= currentPatternPosition.x + (PATTERN_WIDTH / PPM)) {

            // First pattern now becomes the second pattern
            currentPatternID = upcomingPatternID;

            // Keep the level rising till it reaches the CAP :*
            if(levelMultiplier < 3) levelMultiplier += 0.01f;

            // But which will be the upcoming one?
            upcomingPatternID = random.nextInt(NUM_PATTERNS) + 1;

            // Now remove all bodies from our world
            for (Body body : bodies) {
                // Box2D forbids destroying bodies during a step; this runs from render after
                // world.step has returned.
                world.destroyBody(body);
            }

            // Clear the loader's body list
            objectLoader.clearArray();

            // File names follow the pattern ID, objects0.tmx to objects13.tmx.
            map = mapLoader.load("tmxObjects/objects" + currentPatternID + ".tmx");
            tiledMapRenderer.render();

            objectLoader.parseObjectLayer(
                    world,
                    map.getLayers().get("Ground").getObjects(),
                    (int)(camera.position.x - camera.viewportWidth / 2),
                    false);

            // Obstacle layers are parsed with the true flag, unlike Ground layers.
            objectLoader.parseObjectLayer(
                    world,
                    map.getLayers().get("Obstacles").getObjects(),
                    (int)(camera.position.x - camera.viewportWidth / 2),
                    true);
            // Its bodies are built, so the map is no longer needed
            map.dispose();

            // Load in the upcoming level now
            map = mapLoader.load("tmxObjects/objects" + upcomingPatternID + ".tmx");

            // Last but not least, load the next bodies
            objectLoader.parseObjectLayer(
                    world,
                    map.getLayers().get("Ground").getObjects(),
                    (int)(camera.position.x - camera.viewportWidth / 2 + (PATTERN_WIDTH / PPM)),
                    false);

            objectLoader.parseObjectLayer(
                    world,
                    map.getLayers().get("Obstacles").getObjects(),
                    (int)(camera.position.x - camera.viewportWidth / 2 + (PATTERN_WIDTH / PPM)),
                    true);
            // The upcoming map's bodies are built, so the map is released too.
            map.dispose();

            // Sprite bounds must also translate along with the patterns
            currentPatternPosition.add(PATTERN_WIDTH / PPM, 0);
            // Sprites shift by the same 64 units as the rebuilt bodies so images and collisions
            // line up.
            upcomingPatternPosition.add(PATTERN_WIDTH / PPM, 0);

            // Now set textures accordingly for current and next pattern
            switch(currentPatternID) {
                // Texture chosen by ID; cases cover every ID this class produces, 0 to 13.
                case 0: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern0.png", Texture.class)); break;
                case 1: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern1.png", Texture.class)); break;
                case 2: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern2.png", Texture.class)); break;
                case 3: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern3.png", Texture.class)); break;
                case 4: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern4.png", Texture.class)); break;
                case 5: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern5.png", Texture.class)); break;
                case 6: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern6.png", Texture.class)); break;
                case 7: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern7.png", Texture.class)); break;
                case 8: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern8.png", Texture.class)); break;
                case 9: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern9.png", Texture.class)); break;
                case 10: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern10.png", Texture.class)); break;
                case 11: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern11.png", Texture.class)); break;
                case 12: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern12.png", Texture.class)); break;
                case 13: currentPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern13.png", Texture.class)); break;
            }

            // Same ID-to-texture mapping for the upcoming pattern sprite.
            switch(upcomingPatternID) {
                case 0: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern0.png", Texture.class)); break;
                case 1: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern1.png", Texture.class)); break;
                case 2: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern2.png", Texture.class)); break;
                case 3: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern3.png", Texture.class)); break;
                case 4: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern4.png", Texture.class)); break;
                case 5: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern5.png", Texture.class)); break;
                case 6: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern6.png", Texture.class)); break;
                case 7: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern7.png", Texture.class)); break;
                case 8: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern8.png", Texture.class)); break;
                case 9: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern9.png", Texture.class)); break;
                case 10: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern10.png", Texture.class)); break;
                case 11: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern11.png", Texture.class)); break;
                case 12: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern12.png", Texture.class)); break;
                case 13: upcomingPatternSprite.setTexture(Resources.manager.get("images/patterns/pattern13.png", Texture.class)); break;
            }
        }

        // Position pattern images relative to their corresponding position
        currentPatternSprite.setBounds(currentPatternPosition.x, currentPatternPosition.y,
                PATTERN_WIDTH / PPM,
                PATTERN_WIDTH / PPM * (512f / 1600f));
        // Height keeps the image's 1600:512 aspect: 64 * 512 / 1600 = 20.48 units.
        upcomingPatternSprite.setBounds(upcomingPatternPosition.x,
                upcomingPatternPosition.y,
                PATTERN_WIDTH / PPM,
                PATTERN_WIDTH / PPM * (512f / 1600f));
    }

    /**
     * Destroys every body the loader created and empties its list; like updatePatterns, it must
     * not run during world.step.
     */
    public void clearBodies() {
        for (Body body : objectLoader.getBodies()) {
            world.destroyBody(body);
        }
        objectLoader.clearArray();
    }

    /**
     * World-unit conversion factor for other classes: pixels divided by this give world units.
     */
    public static float getPPM() {
        return PPM;
    }

    public static float getSCALE() {
        return SCALE;
    }

    @Override
	public void resize(int width, int height) {

    }

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
	    // The world disposes its bodies along with itself.
	    world.dispose();
	    b2dr.dispose();
	    // The renderer keeps the first map; the pattern maps are released in updatePatterns.
	    tiledMapRenderer.getMap().dispose();
	    tiledMapRenderer.dispose();
	    // The HUD's two fonts are released here.
	    hud.font128.dispose();
	    hud.font64.dispose();
	}

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        float adjustedPointX = x * (1810f / NinjaGame.getWidth()); // x scaled to the 1810-wide layout
        float adjustedPointY = y * (1080f / NinjaGame.getHeight()); // y scaled to the 1080-high layout

        // Death buttons respond only after 1.2 seconds of roll-out. Touch y counts from the top,
        // so it is flipped against the stage height before being compared with the bottom-based
        // button positions. Bounds are strict, so touches exactly on an edge miss, and play-again
        // is tested first.
        if(Ninja.isDead && rollOutTimer >= 1.2f) {
            if(adjustedPointX > hud.playAgainPosition.x
                    && adjustedPointX < hud.playAgainPosition.x + hud.buttonSize.x
                    && hud.stage.getHeight() - adjustedPointY > hud.playAgainPosition.y
                    && hud.stage.getHeight() - adjustedPointY < hud.playAgainPosition.y + hud.buttonSize.y) {
                hud.clickedPlayAgain = true;
            } else if (adjustedPointX > hud.exitButtonPosition.x
                    && adjustedPointX < hud.exitButtonPosition.x + hud.buttonSize.x
                    && hud.stage.getHeight() - adjustedPointY > hud.exitButtonPosition.y
                    && hud.stage.getHeight() - adjustedPointY < hud.exitButtonPosition.y + hud.buttonSize.y) {
                hud.clickedMainMenu = true;
            }
        }
        // Returns false, so the touch is not consumed.
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        // Only allow controls if ninja is not dead
        if(!Ninja.isDead && velocityY != 0) {
            // Swipe up: jump
            if(velocityY < 0) {
                // If the ninja still hasn't made 3 jumps, make another divine jump
                if(Ninja.jumpCount < 3) {
                    // Up to three upward impulses of 19 per jump sequence; a downward fling below
                    // resets jumpCount to 0.
                    ninja.body.applyLinearImpulse(new Vector2(0, 19),
                            ninja.body.getLocalCenter(), true);
                    Ninja.jumpCount++;
                    if(!NinjaGame.sfxMuted) NinjaGame.jump.play(1.0f);
                }
            } else {
                // Swipe down: slide
                ninja.body.applyLinearImpulse(new Vector2(0, -19),
                        ninja.body.getLocalCenter(), true);
                Ninja.jumpCount = 0;
            }
            // Animation 1 is the jump and 2 the slide; a slide shrinks the radius to 1 and raises
            // the density to 0.25, and mass is then recomputed.
            ninja.setAnimation(velocityY < 0 ? 1 : 2);
            ninja.body.getFixtureList().peek().getShape()
                    .setRadius(velocityY < 0 ? Ninja.BODY_RADIUS : 1f);
            ninja.body.getFixtureList().peek()
                    .setDensity(velocityY < 0 ? DENSITY_DEFAULT : DENSITY_SLIDING);
            ninja.body.resetMassData();
            // Restarts the slide timer on each jump or slide.
            NinjaAnimation.resetSlideTimer();
        }
        // Returns true for every fling, even while dead or with zero vertical velocity.
        return true;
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
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
                         Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {

    }

}
