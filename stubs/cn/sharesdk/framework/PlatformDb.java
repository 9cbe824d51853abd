/*
 * Stand-in for ShareSDK's store of a platform's signed-in account (sign-in is not rebuilt here).
 * No sign-in ever completes, so it holds no account.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    /** The signed-in account's id on the platform: null, as nobody is signed in. */
    public String getUserId() {
        return null;
    }
}
