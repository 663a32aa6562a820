/*
 * Wraps a dynamic Box2D circle body and a NinjaAnimation. The constructor adds the body to the
 * given world, update() advances the animation, and draw() paints the current frame at the body's
 * position through the game's shared SpriteBatch, which must already be begun. Hit, death and jump
 * state are static and shared by all instances.
 */
package com.quarotra.ninjagame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.quarotra.ninjagame.screens.PlayScreen;
import com.quarotra.ninjagame.utils.NinjaAnimation;

public class Ninja extends Sprite {
	public static final float BODY_RADIUS = 1.5f;
	public static boolean isHit = false, isDead = false;
	public static int jumpCount;

	private enum ninjaStates {RUNNING,JUMPING,SLIDING,DYING};
	private NinjaGame game;
	public World world;
	public Body body;
	private NinjaAnimation ninjaAnimation;

	public Ninja(NinjaGame game, World world, Vector2 position) {
		this.game = game;
		this.world = world;
		jumpCount = 0;
		// Steps the world once by 1/60 s before the body exists, so the new body takes no part in
		// that step.
		world.step(1 / 60f, 6, 2);
		ninjaAnimation = new NinjaAnimation(1 / 60f, 0);

		// create a physics body
		BodyDef bdef = new BodyDef();
		bdef.position.set(position.x, position.y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		body = world.createBody(bdef);
		body.setLinearDamping(0);

		FixtureDef fdef = new FixtureDef();
		CircleShape circleShape = new CircleShape();
		circleShape.setRadius(BODY_RADIUS);
		fdef.shape = circleShape;
		fdef.density = PlayScreen.DENSITY_DEFAULT;
		body.createFixture(fdef);
		// The fixture keeps its own copy of the shape, so the shape is freed here.
		circleShape.dispose();
	}

	public void setAnimation(int animationMode) {
		ninjaAnimation.setAnimationMode(animationMode);
	}

	public int getAnimation() {
		return ninjaAnimation.getAnimationMode();
	}

	public void getFrameWidth() {
	}

	public void draw() {
		// Dividing the pixel sizes by PlayScreen.getPPM() brings the frame into body units.
		game.batch.draw(ninjaAnimation.getFrame(), body.getPosition().x - BODY_RADIUS, body.getPosition().y - 1.5749999f
				, 139.23077f /PlayScreen.getPPM(), 180f /PlayScreen.getPPM());
	}

	public void update(float delta,Ninja ninja) {
		ninjaAnimation.update(delta,ninja);
	}

	public boolean isSliding() {
		return ninjaAnimation.getAnimationMode() == 2;
	}
}
