// Stand-in for the DanmakuFlameMaster library (not served by any registry): the settings a danmaku
// view draws with, and the factory of its danmaku. Own code, written from its callers.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

public class DanmakuContext {

    /** Time a scrolling danmaku takes to cross the view at speed factor 1. */
    private static final long BASE_SCROLL_DURATION = 8000;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory(this);

    /** -1: plain text. */
    public int danmakuStyle = -1;
    public float[] danmakuStyleValues = new float[0];
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    /** Danmaku type to most rows; null or a missing type: as many rows as fit. */
    public Map<Integer, Integer> maximumLines;
    /** Danmaku type to true where a danmaku that finds no free row is dropped. */
    public Map<Integer, Boolean> overlappingPrevented;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        danmakuStyleValues = values == null ? new float[0] : values;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    /** A factor of 2 makes danmaku cross the view twice as fast. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines = lines;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevented) {
        overlappingPrevented = prevented;
        return this;
    }

    public long getScrollDuration() {
        return scrollSpeedFactor > 0 ? (long) (BASE_SCROLL_DURATION / scrollSpeedFactor) : BASE_SCROLL_DURATION;
    }
}
