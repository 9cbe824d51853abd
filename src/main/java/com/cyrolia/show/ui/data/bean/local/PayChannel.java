/*
 * Annotation holding int codes 0, 1 and 2 for three pay channels.
 */
package com.cyrolia.show.ui.data.bean.local;

public @interface PayChannel {
    int ALIPAY = 0;
    int WECHAT = 1;
    int BEAN = 2;

}
