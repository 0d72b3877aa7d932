package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * A linear layout row with an image and a label. All three references are final once constructed.
 */
public final class ImageTextRowBinding implements ViewBinding {
    public final ThemeableImageView imageView;
    public final ThemeableTextView labelText;
    public final LinearLayout rootLayout;

    public ImageTextRowBinding(LinearLayout rootLayout, ThemeableImageView imageView, ThemeableTextView labelText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
