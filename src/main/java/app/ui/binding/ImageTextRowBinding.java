/*
 * Binds a row of an image and a label under a LinearLayout root. bind finds the two children by
 * id, image first, and throws on the first one absent. When both children are absent, the message
 * names the image id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {
    public final ThemeableImageView imageView;
    public final ThemeableTextView labelText;
    public final LinearLayout rootLayout;

    /**
     * Arguments go root, image, label; both children must come from bind or an equivalent lookup
     * on the same root.
     */
    public ImageTextRowBinding(LinearLayout rootLayout, ThemeableImageView imageView, ThemeableTextView labelText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static ImageTextRowBinding bind(View rootView) {
        ThemeableImageView v0 = ViewBindings.findChildViewById(rootView, R.id.image_text_row_image);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_text_row_image));
        }
        ThemeableTextView v1 = ViewBindings.findChildViewById(rootView, R.id.image_text_row_label);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_text_row_label));
        }
        // The root is cast last, so a root of the wrong type throws ClassCastException only once
        // both children exist.
        return new ImageTextRowBinding((LinearLayout) rootView, v0, v1);
    }
}
