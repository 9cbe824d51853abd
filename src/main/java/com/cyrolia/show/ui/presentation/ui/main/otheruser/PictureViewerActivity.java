/*
 * Shows a list of photo paths full screen in a pager, one page per path, with the title showing
 * the index as 'n/total'. createIntent turns the photos into their thumbnail paths and puts them
 * in the intent with the start position and flags. onCreate reads them back, builds each page
 * through Glide, and keeps the title in step with the selected page. Each page's ImageView is
 * tagged with its position, which save() uses to find the page on screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.PhotoListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's album full size, from the photo tapped. The photo shown can be saved to the device;
 * on the user's own album it can be deleted, which goes back with its position under
 * REMOVE_LIST_POSITION.
 */
public class PictureViewerActivity extends BaseActivity {

    /**
     * This is the result extra key for delete. Its int value is the pager index of the photo
     * shown, which is also its index in the list the caller passed.
     */
    public static final String REMOVE_LIST_POSITION = "remove_list_position";

    private static final String EXTRA_PHOTOS = "photos";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_MINE = "mine";

    private ViewPager viewPager;

    /**
     * type is the kind of the pictures (1, an album); mine lets them be deleted.
     */
    public static Intent createIntent(Context context, List<PhotoListBean> photos, int position, int type, boolean mine) {
        // Only the thumbnail path of each photo is sent, in list order, so positions here match
        // positions in the caller's list.
        ArrayList<String> paths = new ArrayList<String>();
        for (PhotoListBean photo : photos) {
            paths.add(photo.getAli_thumb());
        }
        Intent intent = new Intent(context, PictureViewerActivity.class);
        intent.putStringArrayListExtra(EXTRA_PHOTOS, paths);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_MINE, mine);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_viewer);
        final List<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        final TextView tvIndex = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvMore = (TextView) findViewById(R.id.tv_right);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.other_user_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PictureViewerMorePopup(PictureViewerActivity.this, new PictureViewerMorePopup.OnSelectListener() {
                    @Override
                    public void onSaveSelected() {
                        save();
                    }
                }).show();
            }
        });
        // The delete control stays hidden unless the caller passed mine as true; the default is
        // false.
        if (getIntent().getBooleanExtra(EXTRA_MINE, false)) {
            View delete = findViewById(R.id.picture_viewer_delete);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it names the page showing when delete
                    // is tapped, not the start position.
                    setResult(Activity.RESULT_OK, new Intent().putExtra(REMOVE_LIST_POSITION, viewPager.getCurrentItem()));
                    finish();
                }
            });
        }
        viewPager = (ViewPager) findViewById(R.id.picture_viewer_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PictureViewerActivity.this);
                // Keyed: Glide keeps its request in the view's plain tag.
                image.setTag(R.id.picture_viewer_pager, position);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(PictureViewerActivity.this).load(SourceFactory.wrapPathToUcloudUri(photos.get(position)))
                        .placeholder(R.drawable.movie_ic_square).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 0 but the title counts from 1: position 2 of 5 photos shows
                // '3/5'.
                tvIndex.setText((position + 1) + "/" + photos.size());
            }
        });
        // Clamps the start position into range: 7 with 5 photos gives 4, -2 gives 0, and an empty
        // list gives max(0, -1) = 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), photos.size() - 1));
        viewPager.setCurrentItem(position);
        // The title is set directly for the start page rather than left to the listener. An empty
        // list leaves it blank.
        tvIndex.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    /**
     * Saves the photo shown into the device's pictures.
     */
    private void save() {
        // The pager holds several pages as children, so the one shown is found by its position
        // tag. If none matches, nothing is saved and the failure toast shows.
        View shown = null;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // The tag was stored as a boxed Integer, so equals compares the values. A child
            // without the tag gives null and never matches.
            if (Integer.valueOf(viewPager.getCurrentItem()).equals(page.getTag(R.id.picture_viewer_pager))) shown = page;
        }
        Drawable drawable = shown instanceof ImageView ? ((ImageView) shown).getDrawable() : null;
        // Only a BitmapDrawable yields a bitmap. Any other drawable the view holds leaves bitmap
        // null and ends in the failure toast.
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        // insertImage returns null when the image could not be stored, which counts as a failure
        // just like a missing bitmap.
        if (bitmap == null || MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "photo", null) == null) {
            toastShort(getString(R.string.picture_not_saved));
        } else {
            toastShort(getString(R.string.picture_saved));
        }
    }
}
