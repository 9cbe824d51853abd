/*
 * Shows a horizontal gallery of up to six movie posters with the selected movie's name and
 * subtitle, and opens the playback screen for a tapped poster. setData fills view_data and, when
 * more than five movies are given, inserts a placeholder tile at index 5. Tapping that tile swaps
 * the gallery over to a second list, data, and flag records which list currently backs the
 * adapter, so the selection and click handlers index into the same list the adapter shows. An
 * optional OnPositionSelected listener hears each selection.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.View.EcoGallery;
import com.cyrolia.show.ui.util.View.EcoGalleryAdapterView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FootBannerView extends RelativeLayout implements EcoGalleryAdapterView.OnItemSelectedListener {

    private EcoGallery mGallery;
    private TextView tv_more;
    private TextView title;
    private int mPosition;
    private Context mContext;
    private FootGalleryAdapter adapter;
    private TextView text_infoc;
    /**
     * Movies passed to setData, plus the placeholder at index 5 when more than five were given;
     * reversed in place after the placeholder is tapped.
     */
    private List<MovieInfo> view_data = new ArrayList<>();
    /**
     * False while view_data backs the gallery, true once the placeholder has been tapped and data
     * backs it; setData resets it to false.
     */
    private boolean flag = false;
    /**
     * The five movies shown after the placeholder tap; empty until then.
     */
    private List<MovieInfo> data = new ArrayList<>();

    /**
     * The one- and two-argument constructors both delegate here, so init runs once on every
     * construction path.
     */
    public FootBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public FootBannerView(Context context) {
        this(context, null);
        mContext = context;
    }

    public FootBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    private void init() {
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        int mSize = Math.min(w, h);

        // Inflates the layout into this view itself, so the findViewById lookups below search its
        // own children.
        LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_foot, this);
        mGallery = (EcoGallery) findViewById(R.id.foot_gallery);
        title = (TextView) findViewById(R.id.tv_desc);
        text_infoc = (TextView) findViewById(R.id.text_infoc);
        mGallery.setOnItemSelectedListener(this);
        mGallery.setOnItemClickListener(new EcoGalleryAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(mContext, "index_replace");
                // Index 5 is only ever the placeholder, since it exists when setData got more than
                // five movies and getCount caps the gallery at six tiles. Example with movies A to
                // H: view_data is A B C D E placeholder F G H; removing index 5 and reversing
                // gives H G F E D C B A, so data becomes H G F E D, the last five in reverse
                // order.
                if (5 == position) {
                    flag = true;
                    data.clear();
                    view_data.remove(5);
                    Collections.reverse(view_data);
                    data.addAll(view_data.subList(0, 5));
                    // The adapter now shows data's five items, so there is no sixth tile and this
                    // branch cannot be reached again until setData runs.
                    adapter.updata(data);
                    mGallery.setSelection(0);
                } else {
                    // Picks the same list the adapter is showing, so the position maps to the
                    // tapped poster.
                    if (flag) {
                        if (data.size() != 0)
                            ActivityJumper.JumpToVod(mContext, data.get(position).getVid(), data.get(position).getSid());
                    } else {
                        ActivityJumper.JumpToVod(mContext, view_data.get(position).getVid(), view_data.get(position).getSid());
                    }
                }
            }


        });
    }

    public void setData(List<MovieInfo> list, int position) {
        if (list != null && list.size() > 0) {
            flag = false;
            view_data.clear();
            view_data.addAll(list);

            // The placeholder goes at index 5, so the first five movies stay ahead of it and,
            // because getCount stops at six, later movies are not shown as tiles.
            if (view_data.size() > 5) {
                MovieInfo info = new MovieInfo();
                info.setImg("http://cdn.example/images/videonext.png");
                info.setIscharge("0");
                view_data.add(5, info);
            }
            // A new adapter is built on each call, replacing any list swapped in by an earlier
            // placeholder tap.
            adapter = new FootGalleryAdapter(mContext, view_data);
            mGallery.setAdapter(adapter);
            mGallery.setSelection(position);

        } else {
            // With no movies the gallery is collapsed to a height of one pixel rather than
            // removed.
            mGallery.getLayoutParams().height = 1;
        }

    }

    @Override
    public void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
        // The listener is told first, with the raw gallery position, before the text views are
        // updated.
        if (onPositionSelected != null) {
            onPositionSelected.onItemSelected(position);
        }
        if (flag) {
            if (data.size() != 0) {
                title.setText(data.get(position).getName());
                text_infoc.setText(data.get(position).getVice_title());
            }
        } else {
            title.setText(view_data.get(position).getName());
            text_infoc.setText(view_data.get(position).getVice_title());
        }
    }

    @Override
    public void onNothingSelected(EcoGalleryAdapterView<?> parent) {


    }

    OnPositionSelected onPositionSelected;

    interface OnPositionSelected {
        void onItemSelected(int position);
    }

    /**
     * Registers the single selection listener, replacing any earlier one.
     */
    public void onItemSelected(OnPositionSelected onPositionSelected) {
        this.onPositionSelected = onPositionSelected;
    }

}
