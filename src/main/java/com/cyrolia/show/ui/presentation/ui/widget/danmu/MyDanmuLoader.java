/*
 * Keeps one shared loader that wraps a list of comment beans in a MyJSONSource for the danmaku
 * parser. Callers get it from instance(), fill it with load(List) and read it back with
 * getDataSource().
 */
package com.cyrolia.show.ui.presentation.ui.widget.danmu;

import com.cyrolia.show.ui.data.bean.DanmuDataBean;

import java.io.InputStream;
import java.util.List;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;

public class MyDanmuLoader implements ILoader {


    /**
     * volatile lets the double-checked creation in instance() hand a fully built object to other
     * threads.
     */
    private volatile static MyDanmuLoader instance;
    private MyJSONSource dataSource;

    public static MyDanmuLoader instance(){
        if(instance == null){
            synchronized (MyDanmuLoader.class){
                if(instance == null){
                    instance = new MyDanmuLoader();
                }
            }
        }
        return instance;
    }

    private MyDanmuLoader(){
    }

    @Override
    public MyJSONSource getDataSource() {
        // Null until load(List) first succeeds. Each later load replaces it, and a load that
        // throws keeps the old source.
        return dataSource;
    }

    @Override
    public void load(String s) throws IllegalDataException {

    }

    @Override
    public void load(InputStream inputStream) throws IllegalDataException {

    }

    public void load(List<DanmuDataBean> dataBean){
        try {
            dataSource = new MyJSONSource(dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
