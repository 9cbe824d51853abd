/*
 * Screen contract for search: adds to the AnchorSummary paging of PagedUiInterface the calls that
 * show hot searches, first and appended result pages for content and circle searches, and
 * showDianzan with a type string.
 */
package com.cyrolia.show.ui.presentation.ui.main.search;

import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.bean.SearchCircleBean;
import com.cyrolia.show.ui.presentation.ui.base.page.PagedUiInterface;

import java.util.List;

public interface SearchUiInterface extends PagedUiInterface<AnchorSummary> {

    void showCircleResults(SearchCircleBean searchCircleBean, String text);

    void appendResults(SearchBean SearchBean);

    void showInital(List<Search> history);//显示热门搜索的数据

    void showResults(SearchBean searchBean, String text);//显示搜索之后的数据

    void showDianzan(String type);

    void appendCircleResults(SearchCircleBean searchCircleBean);
}
