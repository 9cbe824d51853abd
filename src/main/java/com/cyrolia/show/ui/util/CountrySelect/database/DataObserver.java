package com.cyrolia.show.ui.util.CountrySelect.database;

/**
 * 数据改变监听接口
 */
public class DataObserver {
    /**
     * 当数据初始化完成
     */
    public void onInited() { }

    /**
     * 当数据发生变化
     */
    public void onChanged() {

    }

    /**
     * 当数据更新方式被设置
     */
    public void onSetListener(int strategy) {

    }
}
