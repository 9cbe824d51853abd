/*
 * Holds one set of seven int beauty settings. Callers can build the whole set through the
 * constructor or adjust one value at a time through setters, and getters return the current
 * values.
 */
package com.cyrolia.show.ui.data.bean.room;

public class RoomMeiyanInfo {
    /**
     * No range is enforced on any of the seven ints; whatever is passed, negative or large, is
     * stored and returned unchanged.
     */
    private int beautyStyle;
    private int beautyLevelOne;
    private int whiteLevelOne;
    private int ruddyLevelOne;
    private int beautyLevelTwo;
    private int whiteLevelTwo;
    private int ruddyLevelTwo;

    /**
     * The beauty style, then the beauty, whitening and ruddy levels of the first set, then those of
     * the second set, in the order of the sliders.
     */
    public RoomMeiyanInfo(int beautyStyle, int beautyLevelOne, int whiteLevelOne, int ruddyLevelOne,
                          int beautyLevelTwo, int whiteLevelTwo, int ruddyLevelTwo) {
        // All seven parameters are ints, so passing two in the wrong order still compiles. Each
        // argument is assigned to the field of the same name, which makes argument position the
        // only guard.
        this.beautyStyle = beautyStyle;
        this.beautyLevelOne = beautyLevelOne;
        this.whiteLevelOne = whiteLevelOne;
        this.ruddyLevelOne = ruddyLevelOne;
        this.beautyLevelTwo = beautyLevelTwo;
        this.whiteLevelTwo = whiteLevelTwo;
        this.ruddyLevelTwo = ruddyLevelTwo;
    }

    public int getBeautyStyle() {
        return beautyStyle;
    }

    /**
     * Each setter changes one value without touching the others, so a caller updating both sets
     * must call every setter it needs.
     */
    public void setBeautyStyle(int beautyStyle) {
        this.beautyStyle = beautyStyle;
    }

    public int getBeautyLevelOne() {
        return beautyLevelOne;
    }

    public void setBeautyLevelOne(int beautyLevelOne) {
        this.beautyLevelOne = beautyLevelOne;
    }

    public int getWhiteLevelOne() {
        return whiteLevelOne;
    }

    public void setWhiteLevelOne(int whiteLevelOne) {
        this.whiteLevelOne = whiteLevelOne;
    }

    public int getRuddyLevelOne() {
        return ruddyLevelOne;
    }

    public void setRuddyLevelOne(int ruddyLevelOne) {
        this.ruddyLevelOne = ruddyLevelOne;
    }

    public int getBeautyLevelTwo() {
        return beautyLevelTwo;
    }

    public void setBeautyLevelTwo(int beautyLevelTwo) {
        this.beautyLevelTwo = beautyLevelTwo;
    }

    public int getWhiteLevelTwo() {
        return whiteLevelTwo;
    }

    public void setWhiteLevelTwo(int whiteLevelTwo) {
        this.whiteLevelTwo = whiteLevelTwo;
    }

    public int getRuddyLevelTwo() {
        return ruddyLevelTwo;
    }

    public void setRuddyLevelTwo(int ruddyLevelTwo) {
        this.ruddyLevelTwo = ruddyLevelTwo;
    }
}
