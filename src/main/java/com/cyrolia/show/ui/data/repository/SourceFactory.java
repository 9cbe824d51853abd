/*
 * Hands out one lazily built ISource and turns relative paths into full addresses by prefixing a
 * host, which the showapp.host system property can replace.
 */
package com.cyrolia.show.ui.data.repository;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class SourceFactory {
    private static ISource source;
    private SourceFactory() {}

    /**
     * The one host setting: the system property "showapp.host", as in "http://127.0.0.1:8080",
     * stands for each of the app's own hosts, which are used while it is unset.
     */
    static String host(String own) {
        return System.getProperty("showapp.host", own);
    }
    /**
     * Double-checked: once built, calls skip the lock, and the inner check stops two threads that
     * both saw null from each making a RetrofitSource.
     */
    public static ISource create(){
        if (source == null) {
            synchronized (SourceFactory.class) {
                if (source == null)
                    source = new RetrofitSource();
            }
        }
        return source;
    }

    public static String wrapPath(String path){
        // Paths starting with http, https included, pass through unchanged; "v1/list" becomes the
        // API host plus "/v1/list"; null or empty comes back as given.
        if (!TextUtils.isEmpty(path) && !path.startsWith("http")){
            path = host("https://api.showapp.example")+"/"+path;
        }
        return path;
    }

    public static String wrapUcloudPath(String path){
        // No slash is inserted here, so a path such as "/a.jpg" must carry its own; null or empty
        // becomes "".
        if (!TextUtils.isEmpty(path) && !path.startsWith("http")){
            path = host("http://media.showapp.example")+path;
        }else if (TextUtils.isEmpty(path))
            path = "";
        return path;
    }

    public static Uri wrapPathToUri(@NonNull String path){
        // A null path is caught by TextUtils.isEmpty despite @NonNull; the next method has the
        // same body.
        return !TextUtils.isEmpty(path) ? Uri.parse(wrapUcloudPath(path)):Uri.parse("");
    }

    public static Uri wrapPathToUcloudUri(@NonNull String path){
        return !TextUtils.isEmpty(path) ? Uri.parse(wrapUcloudPath(path)):Uri.parse("");
    }
}
