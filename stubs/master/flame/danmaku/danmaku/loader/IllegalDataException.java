// Stand-in for the DanmakuFlameMaster library (not served by any registry): the error a danmaku
// loader reports for data it cannot read. Own code, written from its callers.
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {
}
