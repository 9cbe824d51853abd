/*
 * Stand-in for ShareSDK's QZone platform (sign-in and sharing are not rebuilt here): see
 * cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";
}
