/*
 * Declares the operations of a highlight guide: getting its view and anchor, showing, removing and
 * moving to the next, with one callback interface for each event (click, layout done, next, show
 * and remove).
 */
package com.cyrolia.show.ui.presentation.ui.widget.guide.hightlight;

import android.view.View;

public interface HighLightInterface {
    public HightLightView getHightLightView();

    public HighLight show();//显示出来

    public HighLight remove();//移除

    public HighLight next();//下一个要显示出来的对象

    public View getAnchor();//得到这个Hightlight附着在哪个控件上

    //以下是状态改变时的回调

    /**
     * 点击回调
     */
    interface OnClickCallback {
        public void onClick();
    }

    /**
     * 布局完成回调
     */
    interface OnLayoutCallback {
        public void onLayouted();
    }

    /**
     * 切换到下一个时回调
     */
    interface OnNextCallback {
        /**
         * Receives the highlight view along with a target view and a tip view.
         */
        public void onNext(HightLightView hightLightView, View targetView, View tipView);
    }

    /**
     * 显示时回调
     */
    interface OnShowCallback {
        public void onShow(HightLightView hightLightView);
    }

    /**
     * 移除时回调
     */
    interface OnRemoveCallback {
        public void onRemove();
    }
}
