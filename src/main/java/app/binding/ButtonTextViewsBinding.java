/*
 * Holds a button and two text views, with the button also serving as root; nothing here looks them
 * up, so the caller supplies all three.
 */
package app.binding;

import android.view.View;
import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonTextViewsBinding implements ViewBinding {
    public final EvbetroButton button;

    public final ThemeableTextView headerDescription;

    public final ThemeableTextView headerTitle;

    /**
     * Parameter order is title then description, the reverse of the field order, so callers must
     * not pass them in field order.
     */
    public ButtonTextViewsBinding(EvbetroButton button,
                                  ThemeableTextView headerTitle,
                                  ThemeableTextView headerDescription) {
        this.button = button;
        this.headerTitle = headerTitle;
        this.headerDescription = headerDescription;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return button;
    }
}
