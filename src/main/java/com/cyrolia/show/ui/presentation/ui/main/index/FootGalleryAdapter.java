/*
 * Supplies poster tiles for the footer gallery, at most six, from a list it holds by reference.
 * Each tile loads the movie image through Glide after SourceFactory rewrites its path, and shows a
 * discount badge for charged movies. The banner view builds it with its own list and later swaps
 * in a second list through updata.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;

import java.util.ArrayList;
import java.util.List;

class FootGalleryAdapter extends BaseAdapter {

    private List<MovieInfo> mDatas = new ArrayList<MovieInfo>();
    Context mContext;


    public FootGalleryAdapter(Context context, List<MovieInfo> list) {
        this.mContext = context;
        mDatas = list;
    }

    /**
     * Replaces the backing list by reference; a null list keeps the current one, yet the gallery
     * is still told to refresh.
     */
    public void updata(List<MovieInfo> list) {
        if (list != null) {
            mDatas = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the gallery at six tiles, which makes the banner's placeholder at index 5 the last
        // visible tile.
        return mDatas.size() <= 6 ? mDatas.size() : 6;

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a MovieInfo; callers look movies up in their own
        // lists.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MovieInfo movieInfo = mDatas.get(position);
        final ViewHold h;
        // Recycled rows carry their ViewHold in the tag, but the child views are looked up again
        // on every call.
        if (null == convertView) {
            h = new ViewHold();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_foot, null);
            convertView.setTag(h);
        } else {
            h = (ViewHold) convertView.getTag();
        }
        h.mImageView = (ImageView) convertView.findViewById(R.id.home_foot_photo);
        h.image_discount1 = (ImageView) convertView.findViewById(R.id.image_discount1);

        // Glide loads only when the movie has an image path; the placeholder and error drawables
        // cover the wait and a failed load.
        if (!TextUtils.isEmpty(movieInfo.getImg())) {
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(movieInfo.getImg()))
                    .placeholder(R.drawable.movie_ic_vertical)
                    .error(R.drawable.movie_ic_vertical)
                    .into(h.mImageView);
        }
//判断是否是点击查看更多按钮 false 为不是
        if (movieInfo.getIscharge().equals("1")) {
            // A charged movie whose image is this specific next-page image is treated as the
            // view-more tile and gets no badge; the banner's own placeholder is marked not
            // charged, so it takes the else branch.
            if (!"http://static.example/style/other/next.png".equals(movieInfo.getImg())) {
                h.image_discount1.setVisibility(View.VISIBLE);
                h.image_discount1.setImageResource(R.drawable.mvoie_discount10);
            } else {
                h.image_discount1.setVisibility(View.GONE);//查看更多按钮
            }
        } else {
            // Hidden explicitly for uncharged movies so a recycled tile does not keep a badge from
            // an earlier movie.
            h.image_discount1.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHold {
        private ImageView mImageView;
        private TextView tv_about;

        private ImageView image_discount1;
    }

}
