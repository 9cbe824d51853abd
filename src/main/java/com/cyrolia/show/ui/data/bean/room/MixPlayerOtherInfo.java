/*
 * Holds ten string settings, each exposed by a getter and none by a setter, so a loaded instance
 * does not change through this class.
 */
package com.cyrolia.show.ui.data.bean.room;

public class MixPlayerOtherInfo {
    private String check_switch;
    private String check_up;
    /**
     * close_time and line_coin are strings too; a caller needing numbers must parse them and
     * handle null or non-numeric text.
     */
    private String close_time;
    private String line_coin;
    private String text_agree;
    private String text_cancel;
    private String text_check_up;
    private String text_down;
    private String text_switch;
    private String text_up;

    public String getCheck_switch() {
        return check_switch;
    }

    public String getCheck_up() {
        return check_up;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getLine_coin() {
        return line_coin;
    }

    public String getText_agree() {
        return text_agree;
    }

    public String getText_cancel() {
        return text_cancel;
    }

    public String getText_check_up() {
        return text_check_up;
    }

    public String getText_down() {
        return text_down;
    }

    public String getText_switch() {
        return text_switch;
    }

    public String getText_up() {
        return text_up;
    }
}
