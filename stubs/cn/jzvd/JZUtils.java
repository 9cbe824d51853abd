/*
 * Stand-in for the JiaoZi player's helpers (see JZVideoPlayer).
 */
package cn.jzvd;

import java.util.LinkedHashMap;

public class JZUtils {

    /** The URL at the given place of the map (the map holds one URL per definition). */
    public static String getCurrentUrlFromMap(LinkedHashMap<String, String> map, int index) {
        int i = 0;
        for (String url : map.values()) {
            if (i++ == index) {
                return url;
            }
        }
        return null;
    }
}
