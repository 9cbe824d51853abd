/*
 * Picker screen meant to be opened through startActivity, which parks the config in a static field
 * that onCreate copies; without one the screen closes at once. onCreate reads every image path
 * from the media store into one list, and ImageAdapter shows it three to a row. The selected list
 * is the shared state: taps add or drop paths, and the check marks and the done label are redrawn
 * from it. done() sends that list back to the caller's fragment as the result.
 */
package com.cyrolia.show.ui.util.PhotoUtils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The image picker: the device's pictures, newest first, shown through the caller's loader. With
 * multiSelect up to maxNum of them are picked and confirmed, else a tap picks one. The chosen
 * paths go back as the string list "result" with RESULT_OK.
 */
public class ImgSelActivity extends BaseActivity {

    /**
     * Key under which the caller reads the picked file paths, an ArrayList of strings, in its
     * onActivityResult.
     */
    public static final String INTENT_RESULT = "result";

    /**
     * The settings of the picker being opened; the loader in them is the caller's own object,
     * which can't travel in an intent.
     */
    private static ImgSelConfig sConfig;

    /**
     * Copied from sConfig in onCreate, so a later startActivity that replaces sConfig does not
     * change a picker already open.
     */
    private ImgSelConfig config;
    /**
     * Paths in the order they were picked; multi-select caps the size at config.maxNum, and single
     * mode holds one path.
     */
    private final ArrayList<String> selected = new ArrayList<String>();
    private TextView tvDone;

    public static void startActivity(Fragment fragment, ImgSelConfig config, int requestCode) {
        // Set before the start so that onCreate, which runs later, finds it.
        sConfig = config;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = sConfig;
        // Null when the screen was not opened through startActivity, e.g. after the process was
        // recreated and the static field reset; with no loader no tile could be shown.
        if (config == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_img_sel);
        // setStatusBarColor exists from API 21 on; older devices keep their theme's bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.img_sel_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDone = (TextView) findViewById(R.id.tv_right);
        // Only multi-select shows the done button; single mode finishes on the first tap.
        if (config.multiSelect) {
            tvDone.setVisibility(View.VISIBLE);
            tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing picked the tap does nothing, so the caller never gets an empty
                    // result.
                    if (!selected.isEmpty()) {
                        done();
                    }
                }
            });
            // Sets the label to its starting count, 0 picked out of maxNum.
            updateDone();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.img_sel_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        List<String> images = queryImages();
        findViewById(R.id.img_sel_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new ImageAdapter(images));
    }

    private List<String> queryImages() {
        List<String> paths = new ArrayList<String>();
        // Only the file path column is read, newest first; the null selection matches every image
        // in the external store.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null; the list then stays empty and the empty view is shown.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped, so the loader is never handed null.
                if (path != null) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        return paths;
    }

    private void updateDone() {
        tvDone.setText(getString(R.string.img_sel_done, selected.size(), config.maxNum));
    }

    private void done() {
        Intent data = new Intent();
        // putStringArrayListExtra takes an ArrayList, which matches the declared type of selected.
        data.putStringArrayListExtra(INTENT_RESULT, selected);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {

        private final List<String> images;

        ImageAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(getLayoutInflater().inflate(R.layout.item_img_sel, parent, false));
        }

        @Override
        public void onBindViewHolder(final ImageHolder holder, int position) {
            final String path = images.get(position);
            // Every bind asks the loader again; any caching or cancelling of a recycled tile's
            // older load is left to the caller's loader.
            config.loader.displayImage(ImgSelActivity.this, path, holder.image);
            holder.check.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            // The listener is set at each bind and captures this row's path, so a recycled holder
            // never reports an earlier path.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single mode: the tap replaces any earlier pick and ends the screen at once.
                    if (!config.multiSelect) {
                        selected.clear();
                        selected.add(path);
                        done();
                        return;
                    }
                    // Tapping a picked image unpicks it even while the cap is reached.
                    if (selected.contains(path)) {
                        selected.remove(path);
                    } else if (selected.size() < config.maxNum) {
                        selected.add(path);
                    } else {
                        // Over the cap nothing changes, so neither the tile nor the label needs
                        // redrawing.
                        toastShort(getString(R.string.img_sel_max, config.maxNum));
                        return;
                    }
                    // Reads the position now rather than at bind time, since it may have moved;
                    // only this tile's check mark is redrawn.
                    notifyItemChanged(holder.getAdapterPosition());
                    updateDone();
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    /**
     * Holds only view references from the item_img_sel layout, so it can be static.
     */
    private static class ImageHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final View check;

        ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_sel_item_image);
            check = itemView.findViewById(R.id.img_sel_item_check);
        }
    }
}
