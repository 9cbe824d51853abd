/*
 * Stand-in for the Tencent live SDK's player listener (live video is not rebuilt here). Events:
 * 2004 playback began; a negative event is an error that ends playback.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
