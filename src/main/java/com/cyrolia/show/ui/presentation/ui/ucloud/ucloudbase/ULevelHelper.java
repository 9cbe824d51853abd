package com.cyrolia.show.ui.presentation.ui.ucloud.ucloudbase;

/**
 * A setting the player's side gestures move up and down in steps, from 0 to getMaxLevel().
 */
public abstract class ULevelHelper {

    public abstract int getMaxLevel();

    public abstract int getLevel();

    /**
     * Sets the level, kept within 0 and getMaxLevel().
     */
    public abstract void setLevel(int level);
}
