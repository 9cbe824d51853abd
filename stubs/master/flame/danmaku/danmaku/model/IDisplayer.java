// Stand-in for the DanmakuFlameMaster library (not served by any registry): the display styles a
// DanmakuContext can be given. Own code, written from its callers.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    /** Text drawn with an outline; the first style value is the outline width in pixels. */
    int DANMAKU_STYLE_STROKEN = 2;
}
