package app.ui.binding;

import android.view.View;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Two themeable text views, stored in the order the constructor receives them.
 */
public final class TextPairBinding implements ViewBinding {
    public final ThemeableTextView firstText;
    public final ThemeableTextView secondText;

    public TextPairBinding(ThemeableTextView firstText, ThemeableTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return firstText;
    }
}
