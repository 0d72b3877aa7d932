/*
 * Builds a typed holder for a bottom-sheet layout: inflate creates the layout and passes it to
 * bind, which checks seven child ids in a fixed order and stops at the first one it cannot find.
 * Five of the found views are kept, and two are only checked for presence. The nested ifs share
 * one variable holding the id being checked, and the single throw at the end uses it to name the
 * view that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Three buttons, a title and a subtitle under a linear layout root. When built by bind,
 * linearLayoutLimitReached and rootLayout are the same object.
 */
public final class ButtonsTextBinding implements ViewBinding {
    public final ThemeableLinearLayout linearLayoutLimitReached;
    public final EvbetroButton buttonContinue;
    public final EvbetroButton buttonRemind;
    public final ThemeableLinearLayout rootLayout;
    public final EvbetroButton secondButton;
    public final ThemeableTextView textViewDontWantReminders;
    public final ThemeableTextView titleText;

    public ButtonsTextBinding(ThemeableLinearLayout rootLayout, EvbetroButton buttonContinue, EvbetroButton buttonRemind, EvbetroButton secondButton, ThemeableLinearLayout linearLayoutLimitReached, ThemeableTextView titleText, ThemeableTextView textViewDontWantReminders) {
        this.rootLayout = rootLayout;
        this.buttonContinue = buttonContinue;
        this.buttonRemind = buttonRemind;
        this.secondButton = secondButton;
        this.linearLayoutLimitReached = linearLayoutLimitReached;
        this.titleText = titleText;
        this.textViewDontWantReminders = textViewDontWantReminders;
    }

    /**
     * Inflates against parent without attaching, so the root gets layout params built by parent,
     * then adds it by hand only when asked; attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    public static ButtonsTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottom_sheet_limit_reached, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ButtonsTextBinding bind(View view) {
        // i always holds the id being looked up now, since each step reassigns it just before its
        // lookup; when a check fails, control falls through every deeper if to the throw with i
        // unchanged. For example, if the first two buttons are found but the third is not, i was
        // last set to the third button's id.
        int i = 2131362126;
        EvbetroButton evbetroButton = (EvbetroButton) ViewBindings.findChildViewById(view, 2131362126);
        if (evbetroButton != null) {
            i = 2131362131;
            EvbetroButton evbetroButton2 = (EvbetroButton) ViewBindings.findChildViewById(view, 2131362131);
            if (evbetroButton2 != null) {
                i = 2131362132;
                EvbetroButton evbetroButton3 = (EvbetroButton) ViewBindings.findChildViewById(view, 2131362132);
                if (evbetroButton3 != null) {
                    // The root cast happens here, after the three buttons are found, so a root of
                    // another type throws ClassCastException instead of the missing-view error.
                    ThemeableLinearLayout themeableLinearLayout = (ThemeableLinearLayout) view;
                    i = 2131362741;
                    // This layout must exist but the found view is not stored; a layout without it
                    // throws like any other absent view.
                    if (((ThemeableLinearLayout) ViewBindings.findChildViewById(view, 2131362741)) != null) {
                        i = 2131363588;
                        ThemeableTextView themeableTextView = (ThemeableTextView) ViewBindings.findChildViewById(view, 2131363588);
                        if (themeableTextView != null) {
                            i = 2131363590;
                            ThemeableTextView themeableTextView2 = (ThemeableTextView) ViewBindings.findChildViewById(view, 2131363590);
                            if (themeableTextView2 != null) {
                                i = 2131363599;
                                // Checked for presence only; the two text views passed on are the
                                // ones found above.
                                if (((ThemeableTextView) ViewBindings.findChildViewById(view, 2131363599)) != null) {
                                    // the root view is also passed as the content layout
                                    return new ButtonsTextBinding(themeableLinearLayout, evbetroButton, evbetroButton2, evbetroButton3, themeableLinearLayout, themeableTextView, themeableTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id left in i into
        // the resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
