/*
 * Builds a radio-button row with an image, a radio button and two text views under a
 * ConstraintLayout root. Its only factory, inflate, creates the layout and checks the four
 * children in nested ifs. It records the id being checked in one variable, so the single throw at
 * the end names whichever lookup failed first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.evbetro.uicomponents.old.customviews.ThemeableRadioButton;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class RadioItemBinding implements ViewBinding {
    public final ThemeableImageView imageView;
    public final ConstraintLayout rootLayout;
    public final ThemeableRadioButton radioButton;
    public final ThemeableTextView searchEngineSubtitle;
    public final ThemeableTextView searchEngineTitle;

    /**
     * Arguments go root, image, radio button, then the two text views, assigned to
     * searchEngineSubtitle and then searchEngineTitle.
     */
    public RadioItemBinding(ConstraintLayout constraintLayout, ThemeableImageView themeableImageView, ThemeableRadioButton themeableRadioButton, ThemeableTextView themeableTextView, ThemeableTextView themeableTextView2) {
        this.rootLayout = constraintLayout;
        this.imageView = themeableImageView;
        this.radioButton = themeableRadioButton;
        this.searchEngineSubtitle = themeableTextView;
        this.searchEngineTitle = themeableTextView2;
    }

    /**
     * Takes no attach flag and never adds the view; viewGroup, when non-null, is used only to
     * build the root's layout params, so the caller must attach getRoot itself.
     */
    public static RadioItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Starts as the first child's id and is reassigned before each later lookup. For example,
        // if the image and radio button are found but the first text view is not, i ends as that
        // text view's id.
        int i = 2131363162;
        View inflate = layoutInflater.inflate(2131558579, viewGroup, false);
        ThemeableImageView themeableImageView = (ThemeableImageView) ViewBindings.findChildViewById(inflate, 2131363162);
        if (themeableImageView != null) {
            i = 2131363163;
            ThemeableRadioButton themeableRadioButton = (ThemeableRadioButton) ViewBindings.findChildViewById(inflate, 2131363163);
            if (themeableRadioButton != null) {
                i = 2131363166;
                ThemeableTextView themeableTextView = (ThemeableTextView) ViewBindings.findChildViewById(inflate, 2131363166);
                if (themeableTextView != null) {
                    i = 2131363167;
                    ThemeableTextView themeableTextView2 = (ThemeableTextView) ViewBindings.findChildViewById(inflate, 2131363167);
                    if (themeableTextView2 != null) {
                        // The inflated root must be a ConstraintLayout. The two text views become
                        // searchEngineSubtitle, then searchEngineTitle.
                        return new RadioItemBinding((ConstraintLayout) inflate, themeableImageView, themeableRadioButton, themeableTextView, themeableTextView2);
                    }
                }
            }
        }
        // getResourceName turns the failing id held in i into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
