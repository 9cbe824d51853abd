/*
 * Stand-in for the JiaoZi player's manager (see JZVideoPlayer): the list's player that plays
 * (first floor) and the tiny-window or full-screen player over it (second floor).
 */
package cn.jzvd;

public class JZVideoPlayerManager {

    private static JZVideoPlayer firstFloor;
    private static JZVideoPlayer secondFloor;

    static JZVideoPlayer getFirstFloor() {
        return firstFloor;
    }

    static void setFirstFloor(JZVideoPlayer player) {
        firstFloor = player;
    }

    static JZVideoPlayer getSecondFloor() {
        return secondFloor;
    }

    static void setSecondFloor(JZVideoPlayer player) {
        secondFloor = player;
    }

    /** The player the user sees playing: the second floor when there is one. */
    public static JZVideoPlayer getCurrentJzvd() {
        return secondFloor != null ? secondFloor : firstFloor;
    }
}
