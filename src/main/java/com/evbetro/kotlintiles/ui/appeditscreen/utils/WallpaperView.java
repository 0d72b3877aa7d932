package com.evbetro.kotlintiles.ui.appeditscreen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.evbetro.blurview.BlurView;

/**
 * A BlurView whose source is the static WallpaperCache.bitmap; the source is declared as
 * unchanging, and the corner radius is given in dp and scaled by display density.
 */
public class WallpaperView extends BlurView {
    @Override
    public final Bitmap getSourceBitmap() {
        return WallpaperCache.bitmap;
    }

    @Override
    public final boolean hasStaticSource() {
        return true;
    }

    public void setCornerRadiusDip(float cornerRadius) {
        super.setCornerRadius(getResources().getDisplayMetrics().density * cornerRadius);
    }

    public WallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadiusDip(0.0f);
    }
}
