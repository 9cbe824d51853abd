/*
 * Stand-in for the Tencent TRTC SDK's transfer statistics (real-time audio and video are not
 * rebuilt here); the callers read none of them.
 */
package com.tencent.trtc;

public class TRTCStatistics {
}
