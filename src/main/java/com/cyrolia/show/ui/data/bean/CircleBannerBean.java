/*
 * Holds two lists: banners in bannerlist as LiveBanner items and hot themes in hotTheme as
 * HotThemesEntity items. Either one is null when absent.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class CircleBannerBean {
    private List<LiveBanner> bannerlist;
    private List<HotThemesEntity> hotTheme;

    public List<LiveBanner> getBannerlist() {
        return bannerlist;
    }

    public List<HotThemesEntity> getHotTheme() {
        return hotTheme;
    }
}
