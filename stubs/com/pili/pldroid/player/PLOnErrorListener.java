/*
 * Stand-in for the PLDroid (Qiniu pili) player's error listener (the player is not rebuilt here).
 * Returns whether the error was handled.
 */
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
