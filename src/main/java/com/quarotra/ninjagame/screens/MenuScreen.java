/*
 * Animated main menu that fades in the title and draws a night sky, two mountain images, two
 * ground strips and an animated ninja on each frame. It then moves the camera right so the scene
 * scrolls endlessly. Ground and mountains each use a pair of screen-wide images that leapfrog one
 * another once the camera has passed one, and the mountains also drift with the camera for a
 * parallax effect. A MenuOverlay is updated on every frame.
 */
package com.quarotra.ninjagame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quarotra.ninjagame.MenuOverlay;
import com.quarotra.ninjagame.NinjaGame;
import com.quarotra.ninjagame.utils.NinjaAnimation;
import com.quarotra.ninjagame.utils.Resources;

public class MenuScreen implements Screen {
	private NinjaGame game;

	private OrthographicCamera camera;
	private Viewport viewport;
	private Sprite mountainSprite0, mountainSprite1, title;
	private MenuOverlay overlay;

	private Vector2 ledgePosition0, ledgePosition1;

	private NinjaAnimation ninjaAnimation;
	private Sprite ninjaSprite;

	/**
	 * cameraSpeed is in units per second, and alphaValue drives both the title's scale and its
	 * opacity upward from 0.
	 */
	private float cameraSpeed = 1250f, alphaValue = 0;
	private boolean currentScreen = true;

	private boolean finishedLoading = false;

	public MenuScreen(NinjaGame game) {
		this.game = game;

		overlay = new MenuOverlay(game, this);

		camera = new OrthographicCamera(NinjaGame.getWidth(), NinjaGame.getHeight());
		viewport = new StretchViewport(NinjaGame.getWidth(), NinjaGame.getHeight(), camera);

		mountainSprite0 = new Sprite(Resources.manager.get("images/menuscreen/mountains.png", Texture.class));
		mountainSprite1 = new Sprite(Resources.manager.get("images/menuscreen/mountains.png", Texture.class));
		title = new Sprite(Resources.manager.get("images/menuscreen/title.png", Texture.class));

		ninjaAnimation = new NinjaAnimation(1 / 60f, 0);
		ninjaSprite = new Sprite(ninjaAnimation.getFrame());


		// place the two ground ledges side by side
		ledgePosition0 = new Vector2(camera.position.x - camera.viewportWidth / 2, camera.position.y- camera.viewportHeight / 2);
		// The second ledge starts one screen width to the right, so the pair covers two screens
		// edge to edge.
		ledgePosition1 = new Vector2(ledgePosition0.x + NinjaGame.getWidth(), ledgePosition0.y);


		mountainSprite0.setPosition(camera.position.x - camera.viewportWidth / 2, camera.position.y - camera.viewportHeight / 2);
		mountainSprite1.setPosition(camera.position.x - camera.viewportWidth / 2 + NinjaGame.getWidth(), camera.position.y - camera.viewportHeight / 2);

		// scale the mountain sprites to the screen size
		mountainSprite0.setSize(NinjaGame.getWidth(), NinjaGame.getHeight());
		mountainSprite1.setSize(NinjaGame.getWidth(), NinjaGame.getHeight());

		title.setSize(NinjaGame.getWidth() * 0.5f, NinjaGame.getHeight() * 0.5f);

		finishedLoading = true;
	}

	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		// Drawing and scrolling happen only while currentScreen is set, but the overlay below
		// still updates either way.
		if (currentScreen) {
			// fade title in
			if (alphaValue < 1.0f) {
				title.setScale(alphaValue);
				title.setAlpha(alphaValue);
				// Grows by one third per second, so the fade takes about three seconds; once the
				// value reaches 1 the updates stop, leaving the last applied value just under 1.
				alphaValue += delta / 3f;
			}

			// The projection must be set before begin() so the batch draws in the scrolling
			// camera's coordinates.
			game.batch.setProjectionMatrix(camera.combined);
			Gdx.gl.glClearColor(17 / 255f, 19 / 255f, 96 / 255f, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			title.setPosition(camera.position.x - title.getWidth() / 2, camera.position.y - title.getHeight() / 5);

			game.batch.begin();
			// draw background
			game.batch.draw(Resources.manager.get("images/menuscreen/moonandstars.png", Texture.class),
					camera.position.x - camera.viewportWidth / 2, camera.position.y - camera.viewportHeight / 2, NinjaGame.getWidth(), NinjaGame.getHeight());

			mountainSprite0.draw(game.batch);
			mountainSprite1.draw(game.batch);

			game.batch.draw(Resources.manager.get("images/menuscreen/movingground.png", Texture.class),
					ledgePosition0.x, ledgePosition0.y, NinjaGame.getWidth(), NinjaGame.getHeight());
			game.batch.draw(Resources.manager.get("images/menuscreen/movingground.png", Texture.class),
					ledgePosition1.x, ledgePosition1.y, NinjaGame.getWidth(), NinjaGame.getHeight());
			title.draw(game.batch);

			ninjaSprite.setRegion(ninjaAnimation.getFrame());
			ninjaSprite.setPosition(camera.position.x - ninjaAnimation.getFrame().getRegionWidth() / 2, camera.position.y - NinjaGame.getHeight() / 3f);
			ninjaSprite.setSize(NinjaGame.getWidth() / 6f, NinjaGame.getHeight() / 2.5f);
			ninjaSprite.draw(game.batch);
			// Passed null because the menu has no Ninja instance.
			ninjaAnimation.update(delta,null);
			game.batch.end();

			updateLedge();
			updateMountains(delta);

			camera.translate(cameraSpeed * delta, 0);
			camera.update();
		}
		// update the overlay stuff
		overlay.update();
	}

	@Override
	public void dispose() {

	}

	private void updateLedge() {
		// Once the camera's left edge is past a strip's right edge, that strip jumps two widths
		// ahead to sit right after its partner. For example, with width 800 and strips at -400 and
		// 400, the first strip moves to 1200 when the left edge passes 400. The else-if moves at
		// most one strip per frame.
		if (camera.position.x - (camera.viewportWidth / 2) > (ledgePosition0.x) + NinjaGame.getWidth())
			ledgePosition0.add(NinjaGame.getWidth() * 2, 0);
		else if (camera.position.x - (camera.viewportWidth / 2) > (ledgePosition1.x) + NinjaGame.getWidth())
			ledgePosition1.add(NinjaGame.getWidth() * 2, 0);
	}

	private void updateMountains(float deltaTime) {
		if (camera.position.x - (camera.viewportWidth / 2) > (mountainSprite0.getX()) + NinjaGame.getWidth())
			mountainSprite0.setPosition(mountainSprite0.getX() + NinjaGame.getWidth() * 2, mountainSprite0.getY());

		else if (camera.position.x - (camera.viewportWidth / 2) > (mountainSprite1.getX()) + NinjaGame.getWidth())
			mountainSprite1.setPosition(mountainSprite1.getX() + NinjaGame.getWidth() * 2, mountainSprite1.getY());

		// translate the mountains along the x-axis to create a slower effect than the ledge compared to the camera
		mountainSprite0.translate(cameraSpeed * deltaTime * 0.9f, 0);
		// Relative to the view, the mountains slip back at one tenth of the ground's rate: 1250 ×
		// 0.1 = 125 units per second.
		mountainSprite1.translate(cameraSpeed * deltaTime * 0.9f, 0);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// Only once the constructor has finished are the ledges re-placed at the camera's current
		// left edge, so the ground covers the view again; the mountains keep their positions.
		if (finishedLoading) {
			ledgePosition0.set(camera.position.x - camera.viewportWidth / 2, camera.position.y - camera.viewportHeight / 2);
			ledgePosition1.set(camera.position.x - camera.viewportWidth / 2 + NinjaGame.getWidth(), camera.position.y - camera.viewportHeight / 2);
		}
	}

	@Override
	public void hide() {

	}
}
