/*
 * Stand-in for ShareSDK's WeChat Moments platform (sign-in and sharing are not rebuilt here): see
 * cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";
}
