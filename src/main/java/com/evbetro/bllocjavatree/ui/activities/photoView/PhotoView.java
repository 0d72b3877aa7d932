package com.evbetro.bllocjavatree.ui.activities.photoView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import gestures.DrawerDao;

/**
 * The image view of MediaActivity; it keeps the listener for taps outside the photo.
 */
public class PhotoView extends AppCompatImageView {
    public DrawerDao outsidePhotoTapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOutsidePhotoTapListener(DrawerDao listener) {
        outsidePhotoTapListener = listener;
    }
}
