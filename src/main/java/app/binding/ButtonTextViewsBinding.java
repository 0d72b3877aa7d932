package app.binding;

import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import t2.a_2;

/**
 * Constructor order is button, title, subtitle, which differs from the field order. Positional
 * callers must follow the constructor.
 */
public final class ButtonTextViewsBinding implements a_2 {
    public final EvbetroButton button;

    public final ThemeableTextView subtitleText;

    public final ThemeableTextView titleText;

    public ButtonTextViewsBinding(EvbetroButton button,
                                  ThemeableTextView titleText,
                                  ThemeableTextView subtitleText) {
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
