package com.quarotra.ninjagame.utils;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.quarotra.ninjagame.screens.PlayScreen;

/**
 * This class implements a function to create a lists of bodies according to polyline maps objects
 * in a tiled map.
 * @see MapObject
 * @see PolylineMapObject
 */
public class TmxObjectLoader
{
    //Array of bodies for polyline shapes
    private static Array<Body> bodies = new Array<Body>();

    /**
     * Creates an array that stores a list of bodies according to the polyline map objects in an object layer.
     * @see MapObjects
     */
    public void parseObjectLayer(World world, MapObjects objects, int cameraPosition, boolean isObstacle) {
        //for each map object create a chain shape and add it's body to bodies array
        for (MapObject object: objects)
        {
            // Non-polyline objects in the layer produce no body.
            if(object instanceof PolylineMapObject)
            {
                Shape shape = createPolyline((PolylineMapObject) object);
                BodyDef bdef = new BodyDef();
                bdef.type = BodyDef.BodyType.StaticBody;
                // Shifts the whole body along x by cameraPosition. The vertices themselves stay
                // unshifted.
                bdef.position.add(cameraPosition,0);
                FixtureDef fdef = new FixtureDef();
                // Zero friction and restitution mean contacts neither slow nor bounce the bodies
                // touching them.
                fdef.friction = 0;
                fdef.restitution = 0;
                fdef.shape = shape;
                // Density 3 is the marker CollisionHandler reads as a hit. Density 1 is read as
                // ground that resets jumps.
                if (isObstacle)
                    fdef.density = 3;
                else
                    fdef.density = 1;
                Body body = world.createBody(bdef);
                body.createFixture(fdef);
                bodies.add(body);
                // createFixture copies the shape into the fixture, so the shape can be disposed
                // right away.
                shape.dispose();
            }
        }
    }

    /**
     * Converts a polyline map object to a chain shape and returns it.
     * @param polyline
     * @return ChainShape
     * @see ChainShape
     */
    private ChainShape createPolyline(PolylineMapObject polyline){
        // A copy, since the polyline caches the array it returns and a layer may be parsed again.
        float pointsXY[] = polyline.getPolyline().getTransformedVertices().clone();
        //adjust coordinates
        for (int i = 0; i < pointsXY.length; i++) {
            pointsXY[i] /= PlayScreen.getPPM();
        }
        //create board vector
        Vector2[] worldVertices = new Vector2[pointsXY.length/2];
        //append to board
        for(int i = 0; i < worldVertices.length; ++i) {
            // Values pair up as x, y. For example [0,0,2,1] gives (0,0) and (2,1). An odd trailing
            // value is dropped.
            worldVertices[i] = new Vector2(pointsXY[i*2], pointsXY[(i*2)+1]);
        }
        ChainShape cs = new ChainShape();
        cs.createChain(worldVertices);
        return cs;
    }

    /**
     * bodies is static, so this array and clearArray affect every instance.
     */
    public Array<Body> getBodies() {
        return bodies;
    }

    public void clearArray()
    {
        bodies.clear();
    }
}
