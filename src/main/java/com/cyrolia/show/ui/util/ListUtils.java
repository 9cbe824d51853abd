package com.cyrolia.show.ui.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ListUtils {

    private ListUtils() {
    }

    /** A copy of list without repeats, each item kept at its first place: [c, a, c, b] gives [c, a, b]. */
    public static List<String> getNewList(List<String> list) {
        return new ArrayList<String>(new LinkedHashSet<String>(list));
    }
}
