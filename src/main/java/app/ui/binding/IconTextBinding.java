package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
    public final ImageView icon;
    public final ThemeableImageView imageView;
    public final ThemeableTextView labelText;
    public final LinearLayout rootLayout;

    /**
     * Argument order is root, imageView, icon, labelText, which differs from the field declaration
     * order. Pass them in this order.
     */
    public IconTextBinding(LinearLayout rootLayout, ThemeableImageView imageView, ImageView icon, ThemeableTextView labelText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.icon = icon;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
