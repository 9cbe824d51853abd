/*
 * Adapter for the guild ranking list: each row is a GuildCircleView filled from one
 * GuildListEntity. The constructor computes a padding and a column width once from the screen
 * width, and onBindViewHolder passes both to every row.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildListEntity;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.GuildCircleView;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.PixelUtil;

public class GuildListAdapter extends BaseRecyclerAdapter<GuildListEntity> {

    private int paddingWidth;
    private int parmWidth;

    private Context mContext;

    public GuildListAdapter(Context context) {
        super(context);
        mContext = context;
        paddingWidth = PixelUtil.dp2px(context,10);
        // Four 10dp gaps around three equal columns: on a 1080px-wide screen at density 3, the
        // padding is 30px and the width is (1080 - 120) / 3 = 320px. The width is read once, so it
        // is not updated for a later width change.
        parmWidth = (DvAppUtil.getWidth(context) -paddingWidth*4)/3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_circle_guild, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GuildHolder guildHolder = (GuildHolder) holder;
        GuildListEntity entity = getItem(position);

        // Every row gets the same width and padding values, so all rows lay out their columns
        // alike.
        guildHolder.guildCircleView.setData(entity,parmWidth,paddingWidth);

    }

    class GuildHolder extends RecyclerView.ViewHolder
    {
        GuildCircleView guildCircleView;

        public GuildHolder(View itemView) {
            super(itemView);

            guildCircleView = (GuildCircleView) itemView.findViewById(R.id.guildCircleView);
        }
    }


}
