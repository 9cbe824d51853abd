/*
 * Declares the contract for a photo-selection view: show a list of image items, and report the one
 * that was picked.
 */
package com.cyrolia.show.ui.presentation.ui.photoselect;

import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

interface IPhotoSelect extends BaseUiInterface {
    void showPhotos(List<ImageItem> images);

    void onSelected(ImageItem path);
}
