/*
 * Stand-in for ShareSDK's WeChat platform (sign-in and sharing are not rebuilt here): see
 * cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";
}
