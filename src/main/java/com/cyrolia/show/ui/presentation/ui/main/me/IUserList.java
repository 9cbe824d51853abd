/*
 * Paged view contract for anchor summaries, with one more callback for showing an empty result.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.presentation.ui.base.page.PagedUiInterface;

public interface IUserList extends PagedUiInterface<AnchorSummary> {
    void showEmptyResult();
}
