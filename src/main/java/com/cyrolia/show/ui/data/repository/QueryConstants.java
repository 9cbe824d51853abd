/*
 * Holds the shared key strings "page" and "size" for paging.
 */
package com.cyrolia.show.ui.data.repository;

public class QueryConstants {
    public static final String PAGE_NUM = "page";
    public static final String PAGE_SIZE = "size";
}
