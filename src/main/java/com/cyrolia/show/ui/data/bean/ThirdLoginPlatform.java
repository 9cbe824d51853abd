package com.cyrolia.show.ui.data.bean;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The third-party login platform names that the presenters send to the backend.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({"sina", "qq", "wechat"})
public @interface ThirdLoginPlatform {
}
