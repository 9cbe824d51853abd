/*
 * Receives a query result; DbUtil calls it on its worker thread.
 */
package com.cyrolia.show.ui.db;

public interface ResultCallBack<T> {

    void OnSuccess(T t);
}
