// Stand-in for the DanmakuFlameMaster library (not served by any registry): the data a danmaku
// parser reads. Own code, written from its callers.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {

    T data();

    void release();
}
