/*
 * Stand-in for the PLDroid (Qiniu pili) player's options (the player is not rebuilt here): named
 * integer settings. PLVideoView reads "live-streaming".
 */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String name, int value) {
        integers.put(name, value);
    }

    /** The value set under name, or fallback when none is. */
    public int getInteger(String name, int fallback) {
        Integer value = integers.get(name);
        return value != null ? value : fallback;
    }
}
