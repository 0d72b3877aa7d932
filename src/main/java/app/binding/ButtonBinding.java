/*
 * Inflates a button layout, attaches it to the given parent, checks that four views exist below
 * it, and keeps only the button; getRoot returns that button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
    public final EvbetroButton button;

    public ButtonBinding(EvbetroButton button) {
        this.button = button;
    }

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so inflate returns the new layout itself. The next line then adds
        // it to parent by hand, which throws NullPointerException if parent is null.
        View view = inflater.inflate(2131558882, parent, false);
        parent.addView(view);
        // $default tracks the id of the view being looked up, for the error message
        int $default = 2131363278;
        EvbetroButton button = (EvbetroButton) ViewBindings.findChildViewById(view, $default);
        // The && chain stops at the first lookup that returns null, and each lookup writes its id
        // into $default first, so on failure $default names exactly that view. The two image views
        // and the text view are only checked, never kept.
        if (button != null && (ThemeableImageView) ViewBindings.findChildViewById(view, $default = 2131363308) != null && (ThemeableImageView) ViewBindings.findChildViewById(view, $default = 2131363313) != null && (ThemeableTextView) ViewBindings.findChildViewById(view, $default = 2131363354) != null) {
            // Throws ClassCastException if the inflated root is not a LinearLayout.
            LinearLayout root = (LinearLayout) view;
            ButtonBinding binding = new ButtonBinding(button);
            return binding;
        }
        String resName = view.getResources().getResourceName($default);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return button;
    }
}
