/*
 * Checks that a ThemeableLinearLayout root holds a container, a text view and a RecyclerView, and
 * keeps only the root and the list.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    public final ThemeableLinearLayout root;

    public final RecyclerView recyclerView;

    public RecyclerListBinding(ThemeableLinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding bind(View rootView) {
        // $default tracks the id of the view being looked up, for the error message
        int $default = 2131362069;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, $default);
        // The nested ifs stop at the first null lookup, and each lookup stores its id into
        // $default first, so falling out of them leaves $default on the failed id. Example: the
        // container is found and the text view is missing, so the throw names the second id and
        // the RecyclerView is never looked up.
        if (container != null) {
            if ((ThemeableTextView) ViewBindings.findChildViewById(rootView, $default = 2131362081) != null) {
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, $default = 2131363164);
                if (recyclerView != null) {
                    // Throws ClassCastException if the root is not a ThemeableLinearLayout.
                    return new RecyclerListBinding((ThemeableLinearLayout) rootView, recyclerView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName($default);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
