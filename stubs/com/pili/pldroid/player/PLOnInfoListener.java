/*
 * Stand-in for the PLDroid (Qiniu pili) player's info listener (the player is not rebuilt here).
 * what 3 tells that the video has started rendering.
 */
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
