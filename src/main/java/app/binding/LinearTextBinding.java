/*
 * Inflates the hidden-apps layout into a parent or binds an existing view, then exposes its
 * container and its empty-state text view. inflate and bind share the same lookup, so both fail
 * the same way when an id is absent.
 */
package app.binding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    public final View rootView;

    public final LinearLayout container;

    public final ThemeableTextView textView;

    public LinearTextBinding(View rootView, LinearLayout container,
                             ThemeableTextView textView) {
        this.rootView = rootView;
        this.container = container;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches the new layout to parent when parent is not null, so
        // the hierarchy now holds it under parent.
        inflater.inflate(R.layout.view_hidden_apps, parent);
        // Binding parent rather than the inflated layout makes parent the binding's root, and the
        // id search covers all of parent's children, not only the new layout.
        return bind(parent);
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static LinearTextBinding bind(View rootView) {
        LinearLayout v0 = ViewBindings.findChildViewById(rootView, R.id.hidden_apps_container);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hidden_apps_container));
        }
        ThemeableTextView v1 = ViewBindings.findChildViewById(rootView, R.id.hidden_apps_empty_text);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hidden_apps_empty_text));
        }
        return new LinearTextBinding(rootView, v0, v1);
    }
}
