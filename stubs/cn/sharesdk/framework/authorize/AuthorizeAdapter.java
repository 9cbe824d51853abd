/*
 * Stand-in for ShareSDK's hook into its authorisation page (sign-in is not rebuilt here). No
 * authorisation page is shown, so there is no logo to hide.
 */
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {

    public void onCreate() {
    }

    protected void hideShareSDKLogo() {
    }
}
