package com.cyrolia.show.ui.presentation.ui.photoselect;

/**
 * One image offered by the photo picker, as IPhotoSelect lists and hands back the picked one.
 */
public class ImageItem {
}
