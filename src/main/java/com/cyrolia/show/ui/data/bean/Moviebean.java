/*
 * Groups a HeaderBanner list, two MovieInfo lists and videoData, a list of MovieInfo lists; for
 * example, videoData.get(1).get(0) reaches the first entry of the second group.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class Moviebean {
    private List<HeaderBanner> bannerData;
    private List<MovieInfo> vdpropertyData;
    private List<List<MovieInfo>> videoData;
    private List<MovieInfo> videoTypeData;

    public List<HeaderBanner> getBannerData() {
        return bannerData;
    }

    public List<MovieInfo> getVdpropertyData() {
        return vdpropertyData;
    }

    public List<List<MovieInfo>> getVideoData() {
        return videoData;
    }

    public List<MovieInfo> getVideoTypeData() {
        return videoTypeData;
    }
}
