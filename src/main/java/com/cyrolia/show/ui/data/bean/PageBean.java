/*
 * Wraps one list of elements of type T, read only through getList, which returns the stored list
 * itself or null if it was never set.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class PageBean<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
