// Stand-in for the DanmakuFlameMaster library (not served by any registry): makes danmaku of a
// type with the scroll time of a DanmakuContext. Own code, written from its callers.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    private final DanmakuContext mOwner;

    DanmakuFactory(DanmakuContext owner) {
        mOwner = owner;
    }

    public BaseDanmaku createDanmaku(int type) {
        return createDanmaku(type, mOwner);
    }

    /** Null for a type this stand-in does not draw. */
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL) {
            return null;
        }
        BaseDanmaku danmaku = new BaseDanmaku(type);
        danmaku.duration = (context != null ? context : mOwner).getScrollDuration();
        return danmaku;
    }
}
