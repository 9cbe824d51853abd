/*
 * Builds one falling sprite with a random size, a start point above the top edge, a fall speed and
 * a spin, sharing scaled bitmaps through a static cache.
 */
package com.cyrolia.show.ui.presentation.ui.room.flake;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.cyrolia.show.ui.util.DvAppUtil;

import java.util.HashMap;

public class Flake {

    float x;
    float y;
    int width;
    int height;
    float speed;
    float rotation;
    float rotationSpeed;
    Bitmap bitmap;
    static HashMap<String,Bitmap> bitmapMap = new HashMap<String,Bitmap>();


    static Flake createFlake(float xRange, Bitmap bm, Context mContext,String type) {
        Flake flake = new Flake();
        DisplayMetrics mDisplayMetrics = DvAppUtil.getDisplayMetrics(mContext);
        // Casting truncates, so screens 1080 px wide or more give widths 100–109 and others give
        // 100–104; height always equals width.
        if(mDisplayMetrics.widthPixels >= 1080){
            flake.width = (int) (100f + (float) Math.random() * 10);
            flake.height = flake.width;
        }else{
            flake.width = (int) (100f + (float) Math.random() * 5);
            flake.height = flake.width;
        }
        // x lies in [0, xRange − width); y lies between −2×height and −height, e.g. height 104
        // gives about −208 to −104.
        flake.x = (float) Math.random() * (xRange - flake.width);
        flake.y = 0 - (flake.height + (float) Math.random() * flake.height);
        flake.speed = 40f + (float) Math.random() * 80;
        flake.rotation = (float) Math.random() * 180f - 90f;
        flake.rotationSpeed = (float) Math.random() * 90f - 45f;
        // The key is type followed by the width, so each type caches at most ten scaled bitmaps.
        flake.bitmap = bitmapMap.get(type+flake.width);
        if(flake.bitmap==null){
            flake.bitmap = Bitmap.createScaledBitmap(bm, flake.width, flake.height, true);
            bitmapMap.put(type+flake.width,flake.bitmap);
        }

        return flake;
    }
}
