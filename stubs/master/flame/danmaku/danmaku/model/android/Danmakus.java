// Stand-in for the DanmakuFlameMaster library (not served by any registry): a collection of danmaku
// kept in order of time (equal times in the order they were added). Own code, written from its
// callers.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {

    private final List<BaseDanmaku> mItems = new ArrayList<BaseDanmaku>();

    public boolean addItem(BaseDanmaku item) {
        if (item == null || mItems.contains(item)) {
            return false;
        }
        int at = mItems.size();
        while (at > 0 && mItems.get(at - 1).time > item.time) {
            at--;
        }
        mItems.add(at, item);
        return true;
    }

    public int size() {
        return mItems.size();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    public void clear() {
        mItems.clear();
    }

    /** A copy, in order of time, that stays valid while items are added. */
    public List<BaseDanmaku> getCollection() {
        return new ArrayList<BaseDanmaku>(mItems);
    }
}
