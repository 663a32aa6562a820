/*
 * Reacts only to the start of Box2D contacts where at least one fixture is a circle. If either
 * fixture's density is 3, the value TmxObjectLoader gives obstacle fixtures, it sets Ninja's
 * static hit flag; otherwise it sets Ninja's static jump count back to 0. endContact is empty, so
 * neither value is changed when a contact ends, and the other callbacks do nothing.
 */
package com.quarotra.ninjagame.utils;

import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.quarotra.ninjagame.Ninja;
import com.quarotra.ninjagame.NinjaGame;

/**
 * This class listen and handle collisions
 */
public class CollisionHandler implements ContactListener
{
    NinjaGame game;


    public CollisionHandler(NinjaGame ninjaGame) {
        this.game = ninjaGame;
    }

    /**
     * Listen to a collision start and update the ninja's state according to what he touched
     * @param contact
     */
    @Override
    public void beginContact(Contact contact) {
        if ((contact.getFixtureA().getShape() instanceof CircleShape) || (contact.getFixtureB().getShape() instanceof CircleShape))
        {
            // The exact float comparison holds because the density is set to the literal 3, not
            // computed.
            if(contact.getFixtureA().getDensity() == 3 || contact.getFixtureB().getDensity() == 3)
            {
                Ninja.isHit = true;
            }else
                {
                    Ninja.jumpCount = 0;
                }
        }
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
