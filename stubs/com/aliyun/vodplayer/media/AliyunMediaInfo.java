/*
 * Stand-in for the Aliyun VOD player's description of the prepared media (the player is not
 * rebuilt here).
 */
package com.aliyun.vodplayer.media;

import java.util.ArrayList;
import java.util.List;

public class AliyunMediaInfo {

    private final List<String> qualities;

    AliyunMediaInfo(List<String> qualities) {
        this.qualities = new ArrayList<>(qualities);
    }

    /** The qualities the media can be played in. */
    public List<String> getQualities() {
        return qualities;
    }
}
