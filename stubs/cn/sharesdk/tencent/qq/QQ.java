/*
 * Stand-in for ShareSDK's QQ platform (sign-in and sharing are not rebuilt here): see
 * cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";
}
