/*
 * View callbacks for VarietyPresenter: showData gets the first page of movies, addData each later
 * page.
 */
package com.cyrolia.show.ui.presentation.ui.main.movie;

import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface VarietyInterface extends BaseUiInterface {
    void showData(List<MovieInfo> datas);
    void addData(List<MovieInfo> datas);
}
