/*
 * Stand-in for the JiaoZi player's media manager (see JZVideoPlayer): nothing is decoded; it names
 * the URL being played and moves the current player from preparing to playing and to completion.
 */
package cn.jzvd;

public class JZMediaManager {

    public static String CURRENT_PLAYING_URL;

    static final Runnable PLAYING = new Runnable() {
        @Override
        public void run() {
            JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
            if (current != null && current.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING) {
                current.setState(JZVideoPlayer.CURRENT_STATE_PLAYING);
            }
        }
    };

    static final Runnable COMPLETION = new Runnable() {
        @Override
        public void run() {
            JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
            if (current != null) {
                current.setState(JZVideoPlayer.CURRENT_STATE_AUTO_COMPLETE);
            }
        }
    };
}
