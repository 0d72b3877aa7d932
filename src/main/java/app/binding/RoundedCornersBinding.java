package app.binding;

import android.view.View;
import com.evbetro.uicomponents.viewgroups.RoundedCornersLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding holding a single rounded-corners layout.
 */
public final class RoundedCornersBinding implements ViewBinding {
    public final RoundedCornersLayout roundedLayout;

    public RoundedCornersBinding(RoundedCornersLayout roundedLayout) {
        this.roundedLayout = roundedLayout;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return roundedLayout;
    }
}
