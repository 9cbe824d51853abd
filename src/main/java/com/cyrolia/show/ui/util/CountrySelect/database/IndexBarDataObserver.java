/*
 * Callback with an empty onChanged hook that subclasses can override.
 */
package com.cyrolia.show.ui.util.CountrySelect.database;

public class IndexBarDataObserver {
    /**
     * 当数据发生变化
     */
    public void onChanged() {

    }
}
