/*
 * Stand-in for the PLDroid (Qiniu pili) player's completion listener (the player is not rebuilt
 * here).
 */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
