package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root, its linear container and one text view. All three are final.
 */
public final class LinearTextBinding implements ViewBinding {
    public final View rootView;

    public final LinearLayout container;

    public final ThemeableTextView textView;

    public LinearTextBinding(View rootView, LinearLayout container,
                             ThemeableTextView textView) {
        this.rootView = rootView;
        this.container = container;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
