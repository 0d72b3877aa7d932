package app.ui.binding;

import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import viewbinding.ViewBinding;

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
}
