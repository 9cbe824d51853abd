// Stand-in for the DanmakuFlameMaster library (not served by any registry): the base of a parser
// that turns its data source into Danmakus. The view hands it the context, the timer and the
// display density before asking for the danmaku. Own code, written from its callers.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    protected IDataSource<?> mDataSource;
    protected DanmakuContext mContext;
    protected DanmakuTimer mTimer;
    protected float mDispDensity = 1f;
    private Danmakus mDanmakus;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser attach(DanmakuContext context, DanmakuTimer timer, float density) {
        mContext = context;
        mTimer = timer;
        mDispDensity = density;
        return this;
    }

    /** Parses once; later calls give the same collection. */
    public Danmakus getDanmakus() {
        if (mDanmakus == null) {
            mDanmakus = parse();
            if (mDanmakus == null) {
                mDanmakus = new Danmakus();
            }
        }
        return mDanmakus;
    }

    protected abstract Danmakus parse();

    public void release() {
        if (mDataSource != null) {
            mDataSource.release();
        }
        mDataSource = null;
        mDanmakus = null;
    }
}
