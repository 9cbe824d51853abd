/*
 * Shows a list of image paths full screen in a pager that starts on a given index and closes on
 * any tap. createCircleIntent packs the paths and the index into the intent; onCreate builds one
 * image view per page on demand, keeps an "n/total" counter in step with the page, and clamps the
 * start index to the list. finish() is overridden so every way of closing plays the zoom-out
 * animation.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's (or comment's) pictures full size, swiped through from the one tapped; a tap closes
 * them.
 */
public class ProfileViewPagerActivity extends BaseActivity {

    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    public static Intent createCircleIntent(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, ProfileViewPagerActivity.class);
        // The extra must be an ArrayList, so the list is copied into one; a null list becomes
        // empty so getCount never meets null.
        intent.putStringArrayListExtra(EXTRA_IMAGES, images == null ? new ArrayList<String>() : new ArrayList<String>(images));
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view_pager);
        final List<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        final TextView tvIndex = (TextView) findViewById(R.id.profile_pager_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.profile_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its own view, as instantiateItem returns the view it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(ProfileViewPagerActivity.this);
                // FIT_CENTER shows the whole picture inside the screen without cropping it.
                image.getHierarchy().setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
                image.setImageURI(SourceFactory.wrapPathToUri(images.get(position)));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes exactly the view instantiateItem added for this page.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows the page 1-based: page index 0 of 4 reads "1/4".
                tvIndex.setText((position + 1) + "/" + images.size());
            }
        });
        // Clamps the start index into the list: 7 with three images becomes 2, -1 becomes 0, and
        // with no images min gives -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), images.size() - 1));
        viewPager.setCurrentItem(position);
        // Sets the counter for the starting page; an empty list leaves it blank.
        tvIndex.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    @Override
    public void finish() {
        super.finish();
        // Back and a tap both go through finish(), so both close with this animation pair.
        overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
    }
}
