/*
 * View contract for the recommended anchor list: a presenter replaces the whole list, appends
 * another page, or reports an empty result.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface RecmommendedInterface extends BaseUiInterface{
    void showData(List<HotAnchorSummary> datas);

    void showEmptyResult();

    void appendData(List<HotAnchorSummary> datas);
}
