/*
 * Shows a list of text lines, one row each. update() copies the given lines into the adapter's own
 * list and redraws everything, and each holder keeps its TextView so binding only sets that row's
 * string.
 */
package com.cyrolia.show.ui.presentation.ui.main.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the lines of the update message in UpdataAppDiaLog, one text row per line.
 */
public class DialogMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy, never null, so the count and binding work even before update is
     * called.
     */
    private List<String> mDatas = new ArrayList<>();

    /**
     * Replaces the lines shown; null shows none.
     */
    public void update(List<String> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_message, parent, false);
        return new MessageHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MessageHolder) holder).message.setText(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row's TextView once so binding does not search the layout again.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {

        private TextView message;

        MessageHolder(View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(R.id.dialog_message_item);
        }
    }
}
