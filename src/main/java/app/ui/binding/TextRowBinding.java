/*
 * Binds a section header row: a text view under a LinearLayout root. inflate creates the layout
 * with no parent and passes it to bind. bind fails with the header id if the text view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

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

    /**
     * With a null parent, the root's layout attributes yield no layout params; whoever adds
     * getRoot to a container supplies them.
     */
    public static TextRowBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_section_header, null, false));
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static TextRowBinding bind(View rootView) {
        ThemeableTextView v0 = ViewBindings.findChildViewById(rootView, R.id.section_header_text);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.section_header_text));
        }
        // ClassCastException here if the root is not a LinearLayout, raised only after the header
        // text view is found.
        return new TextRowBinding((LinearLayout) rootView, v0);
    }
}
