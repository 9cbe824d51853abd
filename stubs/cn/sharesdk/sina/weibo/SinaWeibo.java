/*
 * Stand-in for ShareSDK's Weibo platform (sign-in and sharing are not rebuilt here): see
 * cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";
}
