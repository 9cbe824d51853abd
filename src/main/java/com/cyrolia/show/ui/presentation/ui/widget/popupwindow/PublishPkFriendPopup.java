/*
 * Lists RoomPkInfo items in a popup at the bottom of the screen. A selection made inside
 * PublishPkJiluAdapter returns a touid, and the popup passes that touid straight on to the
 * caller's listener. The list is filled only through updateDate, which switches between the
 * RecyclerView and the empty view; there is no paging or pull handling. The popup stays open after
 * a selection and closes through image_lianmai_back or an outside touch.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.RoomPkInfo;
import com.cyrolia.show.ui.presentation.ui.room.publish.PublishPkJiluAdapter;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class PublishPkFriendPopup extends PopupWindow{

    private Context mContext;
    private RecyclerView recyclerview;
    private PublishPkJiluAdapter adapter;
    private LinearLayout ll_no_date;
    private ImageView image_lianmai_back;

    public interface setOnCliceListener {
        void sendPk(String touid);
    }

    public PublishPkFriendPopup(Context context,final setOnCliceListener onSelectListener) {
        super();
        // The content is set first and every lookup below reads from it, so popup_publish_friend
        // must hold recyclerview, ll_no_date and image_lianmai_back.
        super.setContentView(View.inflate(context, R.layout.popup_publish_friend, null));
        this.mContext=context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(PixelUtil.dp2px(mContext, 268));
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        recyclerview=((RecyclerView)getContentView().findViewById(R.id.recyclerview));
        ll_no_date=((LinearLayout)getContentView().findViewById(R.id.ll_no_date));
        image_lianmai_back=((ImageView)getContentView().findViewById(R.id.image_lianmai_back));
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is built with the value 2, where PublishPkJiluPopup passes 1 to the same
        // class. The listener registered below is the only route by which a selection leaves the
        // adapter.
        adapter = new PublishPkJiluAdapter(mContext,2);
        recyclerview.setAdapter(adapter);
        adapter.PublishPkJiluAdapter(new PublishPkJiluAdapter.setOnCliceListener() {
            @Override
            public void sendPk(String touid) {
                onSelectListener.sendPk(touid);
            }
        });
        image_lianmai_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void show() {
        if (!super.isShowing()) {
            showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * A null or empty list hides the RecyclerView and shows ll_no_date without clearing the
     * adapter. A non-empty list replaces the items.
     */
    public void updateDate(List<RoomPkInfo> list) {
        if(list!=null&&list.size()>0){
            recyclerview.setVisibility(View.VISIBLE);
            ll_no_date.setVisibility(View.GONE);
            adapter.updateItems(list);
        }else{
            recyclerview.setVisibility(View.GONE);
            ll_no_date.setVisibility(View.VISIBLE);
        }

    }

}
