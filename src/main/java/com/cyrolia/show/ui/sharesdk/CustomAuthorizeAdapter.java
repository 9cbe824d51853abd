/*
 * ShareSDK authorization adapter that runs the normal onCreate first and then hides the ShareSDK
 * logo.
 */
package com.cyrolia.show.ui.sharesdk;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class CustomAuthorizeAdapter extends AuthorizeAdapter {

    @Override
    public void onCreate() {
        super.onCreate();
        hideShareSDKLogo();
    }
}
