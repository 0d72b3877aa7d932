/*
 * Holds a blurred pill's root, left icon and label exactly as the constructor receives them.
 * getRoot hands back the blur view itself, so it contains the other two.
 */
package app.viewbinding;

import android.view.View;
import com.evbetro.uicomponents.old.customviews.ThemeableBlurView;
import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a blurred pill button layout: icon on the left and label.
 */
public final class RenameSheetBinding implements ViewBinding {
    public final ThemeableBlurView root;
    public final ThemeableImageView iconLeft;
    public final ThemeableTextView label;

    /**
     * No view is looked up or checked here, so the caller passes all three.
     */
    public RenameSheetBinding(ThemeableBlurView root, ThemeableImageView iconLeft, ThemeableTextView label) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
