/*
 * Binds a layout made of two buttons and a text input under a ThemeableLinearLayout root, so
 * callers reach each view through a final field. bind looks the children up by id in a fixed
 * order, stops at the first one it cannot find, and wraps the three children with the root.
 * getRoot hands back that root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableEditText;
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonEditTextBinding implements ViewBinding {
    public final EvbetroButton firstButton;
    public final ThemeableEditText editText;
    public final EvbetroButton secondButton;
    public final ThemeableLinearLayout rootLayout;

    /**
     * Arguments go first button, second button, edit text, root, which is not the order the fields
     * are declared in, so match arguments by name and not by the field list.
     */
    public ButtonEditTextBinding(EvbetroButton firstButton, EvbetroButton secondButton, ThemeableEditText editText, ThemeableLinearLayout rootLayout) {
        this.firstButton = firstButton;
        this.editText = editText;
        this.secondButton = secondButton;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static ButtonEditTextBinding bind(View rootView) {
        // Lookups run first button, second button, text input; when several are absent, the
        // exception names the earliest of these.
        EvbetroButton v0 = ViewBindings.findChildViewById(rootView, R.id.button_edit_first);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_edit_first));
        }
        EvbetroButton v1 = ViewBindings.findChildViewById(rootView, R.id.button_edit_second);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_edit_second));
        }
        ThemeableEditText v2 = ViewBindings.findChildViewById(rootView, R.id.button_edit_text_input);
        if (v2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_edit_text_input));
        }
        // The root must be a ThemeableLinearLayout; any other type throws ClassCastException here,
        // only after all three child lookups have succeeded.
        return new ButtonEditTextBinding(v0, v1, v2, (ThemeableLinearLayout) rootView);
    }
}
