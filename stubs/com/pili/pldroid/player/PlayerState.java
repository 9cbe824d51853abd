/*
 * Stand-in for the PLDroid (Qiniu pili) player's states (the player is not rebuilt here).
 */
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARED, PLAYING, PAUSED, COMPLETED
}
