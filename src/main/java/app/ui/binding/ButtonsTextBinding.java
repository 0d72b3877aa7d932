package app.ui.binding;

import android.view.View;

import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import com.google.android.play.core.appupdate.d_2;

import viewbinding.ViewBinding;

/**
 * Three buttons, a title and a subtitle under a linear layout root. When built by bind,
 * contentLayout and rootLayout are the same object.
 */
public final class ButtonsTextBinding implements ViewBinding {
    public final ThemeableLinearLayout contentLayout;
    public final EvbetroButton firstButton;
    public final EvbetroButton secondButton;
    public final ThemeableLinearLayout rootLayout;
    public final EvbetroButton thirdButton;
    public final ThemeableTextView subtitleText;
    public final ThemeableTextView titleText;

    public ButtonsTextBinding(ThemeableLinearLayout rootLayout, EvbetroButton firstButton, EvbetroButton secondButton, EvbetroButton thirdButton, ThemeableLinearLayout contentLayout, ThemeableTextView titleText, ThemeableTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Seven IDs are checked in order. Two of them, a layout and a text view, are required but not
     * stored.
     */
    public static ButtonsTextBinding bind(View view) {
        int i = 2131362126;
        EvbetroButton evbetroButton = (EvbetroButton) d_2.b(2131362126, view);
        if (evbetroButton != null) {
            i = 2131362131;
            EvbetroButton evbetroButton2 = (EvbetroButton) d_2.b(2131362131, view);
            if (evbetroButton2 != null) {
                i = 2131362132;
                EvbetroButton evbetroButton3 = (EvbetroButton) d_2.b(2131362132, view);
                if (evbetroButton3 != null) {
                    // The cast happens before the remaining checks, so a wrong root type throws
                    // ClassCastException even if later views are missing.
                    ThemeableLinearLayout themeableLinearLayout = (ThemeableLinearLayout) view;
                    i = 2131362741;
                    if (((ThemeableLinearLayout) d_2.b(2131362741, view)) != null) {
                        i = 2131363588;
                        ThemeableTextView themeableTextView = (ThemeableTextView) d_2.b(2131363588, view);
                        if (themeableTextView != null) {
                            i = 2131363590;
                            ThemeableTextView themeableTextView2 = (ThemeableTextView) d_2.b(2131363590, view);
                            if (themeableTextView2 != null) {
                                i = 2131363599;
                                if (((ThemeableTextView) d_2.b(2131363599, view)) != null) {
                                    // the root view is also passed as the content layout
                                    return new ButtonsTextBinding(themeableLinearLayout, evbetroButton, evbetroButton2, evbetroButton3, themeableLinearLayout, themeableTextView, themeableTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID that produced null, so the message points at the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
