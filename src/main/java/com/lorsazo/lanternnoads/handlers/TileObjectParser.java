/*
 * Collects objects of one type from a named layer of a TiledMap. It stores each object's position,
 * size and "text" property in three parallel arrays that share one index. The getters read those
 * arrays back by that index. A missing layer yields zero objects rather than an error.
 */
package com.lorsazo.lanternnoads.handlers;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class TileObjectParser {

    private Array<Vector2> objectArray;
    private Array<Vector2> objectDimensions; //width & height
    private Array<String> objectText;

    public TileObjectParser(TiledMap tileMap, String objLayerName, String objType) {
        MapLayer signLayer = tileMap.getLayers().get(objLayerName);
        Array<MapObject> objects = new Array<MapObject>();

        if (signLayer != null) {
            // Calling equals on objType keeps objects with no "type" property, whose lookup gives
            // null, from throwing. objType itself must be non-null.
            for (MapObject obj : signLayer.getObjects())
                if (objType.equals(obj.getProperties().get("type", String.class)))
                    objects.add(obj);
        }

        objectArray = new Array<Vector2>();
        objectDimensions = new Array<Vector2>();
        objectText = new Array<String>();

        for (int element = 0; element < objects.size; element++) {
            // Every matching object must be a RectangleMapObject; any other shape throws
            // ClassCastException.
            RectangleMapObject signs = (RectangleMapObject) objects.get(element);
            objectArray.add(new Vector2(signs.getRectangle().getX(), signs.getRectangle().getY()));
            objectDimensions.add(new Vector2(signs.getRectangle().getWidth(), signs.getRectangle().getHeight()));
            // Null when the object has no "text" property.
            objectText.add(signs.getProperties().get("text", String.class));
        }
    }

    public int getObjectSize() {
        return objectArray.size;
    }

    /**
     * element must be from 0 to getObjectSize()-1. Any other value makes Array.get throw
     * IndexOutOfBoundsException, and the same holds for every getter here.
     */
    public float getWidth(int element) {
        return objectDimensions.get(element).x;
    }

    public float getHeight(int element) {
        return objectDimensions.get(element).y;
    }

    public float getX(int element) {
        return objectArray.get(element).x;
    }

    public float getY(int element) {
        return objectArray.get(element).y;
    }

    public String getText(int element) {
        return objectText.get(element);
    }

}
