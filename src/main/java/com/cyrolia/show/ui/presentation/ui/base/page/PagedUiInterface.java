package com.cyrolia.show.ui.presentation.ui.base.page;

import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * A view that shows a list page by page: the first page replaces what is shown, later pages are
 * added after it.
 */
public interface PagedUiInterface<T> extends BaseUiInterface {

    void showData(List<T> list);

    void appendData(List<T> list);
}
