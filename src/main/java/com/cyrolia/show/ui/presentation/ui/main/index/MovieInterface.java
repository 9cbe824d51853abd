/*
 * Callbacks a movie screen implements to receive VIP info, paged movie results, short-video lists,
 * and the removal of a short video by position and id.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.bean.Moviebean;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface MovieInterface extends BaseUiInterface {
    void showInfo(VipBean result);
    void setMovieInfo(Moviebean result);
    void NextMoviePage(Moviebean result);
    void ShortMovieInfo(List<MovieInfo> result);
    void ShortNextMoviePage(List<MovieInfo> result);
    void delShortVideo(int position,String videoid);
}
