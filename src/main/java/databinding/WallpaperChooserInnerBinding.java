/*
 * Stores the views of the custom wallpaper panel as the caller passes them in; nothing is inflated
 * or looked up here, and getRoot returns the FrameLayout given as root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The custom wallpaper panel of the wallpaper chooser: a dark and a light half, each with a label
 * button and a loading indicator.
 */
public final class WallpaperChooserInnerBinding implements ViewBinding {
    public final FrameLayout root;

    public final ImageView wpHalfTopright;

    public final ImageView wpHalfTopleft;

    public final EvbetroButton wpLabelDark;

    public final EvbetroButton wpLabelLight;

    public final CircularProgressIndicator wpLoadingDark;

    public final CircularProgressIndicator wpLoadingLight;

    /**
     * The arguments come in pairs of the same type, so the compiler cannot catch a swap: the
     * top-right image comes before the top-left one, and dark comes before light for both labels
     * and loaders.
     */
    public WallpaperChooserInnerBinding(FrameLayout root, ImageView wpHalfTopright,
                                        ImageView wpHalfTopleft, EvbetroButton wpLabelDark,
                                        EvbetroButton wpLabelLight,
                                        CircularProgressIndicator wpLoadingDark,
                                        CircularProgressIndicator wpLoadingLight) {
        this.root = root;
        this.wpHalfTopright = wpHalfTopright;
        this.wpHalfTopleft = wpHalfTopleft;
        this.wpLabelDark = wpLabelDark;
        this.wpLabelLight = wpLabelLight;
        this.wpLoadingDark = wpLoadingDark;
        this.wpLoadingLight = wpLoadingLight;
    }

    @Override
    public View getRoot() {
        // Returns the same object as the public root field.
        return root;
    }
}
