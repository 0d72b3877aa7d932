/*
 * Binds a search shortcut row made of a lock icon, a shortcut icon and a label under a
 * LinearLayout root. inflate creates the layout and hands it to bind. bind looks up the three
 * children in order and stops at the first one absent, and callers then read the resulting fields
 * directly.
 */
package app.ui.binding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
    public final ImageView icon;
    public final ThemeableImageView searchLockIcon;
    public final ThemeableTextView labelText;
    public final LinearLayout rootLayout;

    /**
     * Arguments go root, lock icon, shortcut icon, label, which differs from the field order, so
     * match them by name.
     */
    public IconTextBinding(LinearLayout rootLayout, ThemeableImageView searchLockIcon, ImageView icon, ThemeableTextView labelText) {
        this.rootLayout = rootLayout;
        this.searchLockIcon = searchLockIcon;
        this.icon = icon;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates against parent without attaching, so the root gets layout params derived from
     * parent, then adds it only when attachToParent is true; a null parent together with true
     * throws NullPointerException.
     */
    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_search_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static IconTextBinding bind(View rootView) {
        ThemeableImageView v0 = ViewBindings.findChildViewById(rootView, R.id.search_lock_icon);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_lock_icon));
        }
        ImageView v1 = ViewBindings.findChildViewById(rootView, R.id.search_shortcut_icon);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_shortcut_icon));
        }
        ThemeableTextView v2 = ViewBindings.findChildViewById(rootView, R.id.search_shortcut_label);
        if (v2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_shortcut_label));
        }
        // A root that is not a LinearLayout throws ClassCastException here, after all three
        // children have been found.
        return new IconTextBinding((LinearLayout) rootView, v0, v1, v2);
    }
}
