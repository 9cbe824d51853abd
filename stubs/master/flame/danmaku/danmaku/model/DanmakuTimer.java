// Stand-in for the DanmakuFlameMaster library (not served by any registry): the danmaku clock,
// in milliseconds of video time. Own code, written from its callers.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;

    /** Sets the clock and returns how far it moved. */
    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
