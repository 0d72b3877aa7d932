/*
 * Holds a root linear layout and its video view. There is no bind or inflate method, so the caller
 * must find both views and pass them to the constructor.
 */
package app.bindings;

import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;

public final class VideoViewBinding implements ViewBinding {
    @NonNull
    public final ThemeableLinearLayout root;
    @NonNull
    public final VideoView video;

    public VideoViewBinding(@NonNull ThemeableLinearLayout rootView, @NonNull VideoView video) {
        this.root = rootView;
        this.video = video;
    }

    @Override
    @NonNull
    public ThemeableLinearLayout getRoot() {
        return this.root;
    }
}
