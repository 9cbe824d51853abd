/*
 * Empty default hooks for header and footer add, remove and change events; subclasses override
 * only what they need.
 */
package com.cyrolia.show.ui.util.CountrySelect.database;

public class HeaderFooterDataObserver<T> {
    /**
     * 当数据发生变化
     */
    public void onChanged() {

    }

    /**
     * 当footer 或header数据变化
     */
    public void onAdd(boolean isHeader, T preItem, T currentItem) {

    }
    /**
     * 当footer 或header数据变化
     */
    public void onRemove(boolean isHeader, T removedItem) {

    }
}
