package com.cyrolia.show.ui.presentation.ui.widget.giftView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.gift.Gift;

import java.util.List;

/**
 * One page of the gift picker: each cell shows a gift's name and price, and the selected cell
 * is framed.
 */
public class GiftGridViewAdapterTwo extends BaseAdapter {

    private final Context mContext;
    private final List<Gift> mGifts;
    private final int mItemPadding;
    private int mSelected = -1;

    public GiftGridViewAdapterTwo(Context context, List<Gift> gifts, int itemPadding) {
        mContext = context;
        mGifts = gifts;
        mItemPadding = itemPadding;
    }

    /**
     * Moves the frame from the previous position (the caller's record of it) to the selected
     * one; -1 stands for none.
     */
    public void updateAdapter(int selected, int previous) {
        mSelected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGifts.size();
    }

    @Override
    public Gift getItem(int position) {
        return mGifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_gift_grid_two, parent, false);
        view.setPadding(mItemPadding, mItemPadding, mItemPadding, mItemPadding);
        Gift gift = mGifts.get(position);
        ((TextView) view.findViewById(R.id.tv_gift_name)).setText(gift.getName());
        ((TextView) view.findViewById(R.id.tv_gift_price)).setText(String.valueOf(gift.getPrice()));
        view.setBackgroundResource(position == mSelected ? R.drawable.widgets_gift_selected : 0);
        return view;
    }
}
