/*
 * Shows a vertical list of hobby rows, one HobbyView per entry, each followed by a 1dp divider.
 * Every call to setHobbyListData rebuilds the whole list.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.user_otheruser.HobbyListBean;
import com.cyrolia.show.ui.util.PixelUtil;

import java.util.List;

public class HobbyListView extends LinearLayout {
    private Context context;

    public HobbyListView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public HobbyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public HobbyListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    /**
     * Spans the parent's width, grows with its rows and stacks children top to bottom.
     */
    private void init(){
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
    }

    public void setHobbyListData(List<HobbyListBean> list){
        // Clearing first makes repeated calls replace the rows rather than append; an empty list
        // leaves the view empty.
        removeAllViews();

        for(int i=0;i<list.size();i++){
            HobbyView hobbyView=new HobbyView(context);
            hobbyView.setHobbyData(list.get(i));
            addView(hobbyView);

            // A divider follows every row, the last one too, so n entries yield 2n children.
            View view = new View(context);
            view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, PixelUtil.dp2px(context,1)));
            view.setBackgroundColor(getResources().getColor(R.color.me_f7));
            addView(view);


        }
    }
}
