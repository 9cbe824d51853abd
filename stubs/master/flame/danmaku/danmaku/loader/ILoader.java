// Stand-in for the DanmakuFlameMaster library (not served by any registry): a loader turns raw
// danmaku data into a data source for a parser. Own code, written from its callers.
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public interface ILoader {

    IDataSource<?> getDataSource();

    void load(String uri) throws IllegalDataException;

    void load(InputStream in) throws IllegalDataException;
}
