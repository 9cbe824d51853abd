/*
 * Stand-in for the Pangle (bytedance openadsdk) dislike reason of an ad (ads are not rebuilt
 * here). No ad is ever loaded, so none is ever made.
 */
package com.bytedance.sdk.openadsdk;

public class FilterWord {

    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    /** The reason as shown to the user. */
    public String getName() {
        return name;
    }
}
