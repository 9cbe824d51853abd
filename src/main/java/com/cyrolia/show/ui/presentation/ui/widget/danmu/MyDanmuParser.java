/*
 * Turns the comment beans held by a MyJSONSource into right-to-left scrolling danmaku items.
 * parse() checks the source type. doParse() guards against empty input and exceptions. _parse()
 * builds one item per bean from its time, color, text and id, with a border for the user's own
 * comments.
 */
package com.cyrolia.show.ui.presentation.ui.widget.danmu;

import android.graphics.Color;

import com.cyrolia.show.ui.data.bean.DanmuDataBean;
import com.cyrolia.show.ui.domain.LocalDataManager;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class MyDanmuParser extends BaseDanmakuParser {
    @Override
    public Danmakus parse() {
        if(mDataSource != null && mDataSource instanceof MyJSONSource){
            MyJSONSource jsonSource = (MyJSONSource) mDataSource;
            return doParse(jsonSource.data());
        }
        // Any other kind of source yields an empty collection instead of failing.
        return new Danmakus();
    }

    private Danmakus doParse(List<DanmuDataBean> danmakuListData) {
        Danmakus danmakus = new Danmakus();
        if (null == danmakuListData || danmakuListData.size() == 0) {
            return danmakus;
        }
        try {
            danmakus = _parse(danmakuListData,danmakus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return danmakus;
    }

    private Danmakus _parse(List<DanmuDataBean> danmuDataBean, Danmakus danmakus) {
        for(int i = 0; i < danmuDataBean.size(); i ++) {
            if(danmakus == null)
                danmakus = new Danmakus();
            // A null entry ends the loop, so entries after it are not added.
            if(danmuDataBean.get(i) == null)
                break;
            // An exception while building one entry skips only that entry. Examples are an
            // unparsable time or id, or an empty colour string failing at charAt.
            try {
                String text = danmuDataBean.get(i).getContent();
                // sendtime holds seconds as text. For example, "12.5" becomes 12.5 × 1000 = 12500
                // ms.
                long time = (long) (Float.parseFloat(danmuDataBean.get(i).getSendtime()) * 1000);
                int color = 0;
                // Colours may come with or without a leading '#', so "ff0000" is parsed as
                // "#ff0000". OR-ing 0xff000000 forces full opacity, so "#80ff0000" ends up as
                // 0xffff0000.
                if(danmuDataBean.get(i).getColour().charAt(0) != '#') {
                    color = Color.parseColor('#' + danmuDataBean.get(i).getColour()) | 0xff000000;
                } else {
                    color = Color.parseColor(danmuDataBean.get(i).getColour()) | 0xff000000;
                }
                BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext);
                if(item != null) {
                    // Text size follows display density. At density 3.0 it is 21 × (3.0 − 0.6) =
                    // 50.4.
                    item.textSize = 21 * (mDispDensity - 0.6f);
                    item.textColor = color;
                    item.text = text;
                    item.time = time;
                    item.index = Integer.parseInt(danmuDataBean.get(i).getId());
                    // Entries whose uid equals the logged-in user's id get a border in their own
                    // text colour.
                    if(danmuDataBean.get(i).getUid().equals(LocalDataManager.getInstance().getLoginInfo().getUserId()))
                        item.borderColor = color;
                    item.setTimer(mTimer);
                    danmakus.addItem(item);
                }
            } catch (Exception e) {
            }
        }

        return danmakus;
    }
}
