/*
 * Holds the comment beans the danmaku parser reads. A null or empty input leaves the initial empty
 * list in place. After release(), data() returns null.
 */
package com.cyrolia.show.ui.presentation.ui.widget.danmu;

import com.cyrolia.show.ui.data.bean.DanmuDataBean;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.parser.IDataSource;

public class MyJSONSource implements IDataSource<List<DanmuDataBean>> {
    private List<DanmuDataBean> mList = new ArrayList();

    public MyJSONSource(List<DanmuDataBean> list) throws Exception{
        this.init(list);
    }

    private void init(List<DanmuDataBean> list) {
        if (list != null && list.size() > 0) {
            // The caller's list is kept by reference, not copied.
            this.mList = list;
        }
    }

    public List<DanmuDataBean> data() {
        return this.mList;
    }

    @Override
    public void release() {
        this.mList = null;
    }
}
