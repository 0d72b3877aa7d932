package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * A linear layout row with one themeable text view. Both fields are final.
 */
public final class TextRowBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ThemeableTextView textView;

    public TextRowBinding(LinearLayout rootLayout, ThemeableTextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
