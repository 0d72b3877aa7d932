package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import com.google.android.play.core.appupdate.d_2;

import t2.a_2;

public final class RecyclerListBinding implements a_2 {
    public final ThemeableLinearLayout root;

    public final RecyclerView recyclerView;

    public RecyclerListBinding(ThemeableLinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Binds an already inflated view. rootView must be a ThemeableLinearLayout, or the cast on
     * success throws ClassCastException.
     */
    public static RecyclerListBinding bind(View rootView) {
        // $default tracks the id of the view being looked up, for the error message
        int $default = 2131362069;
        LinearLayout container = (LinearLayout) d_2.b($default, rootView);
        if (container != null) {
            // This text view must be present, but it is not kept.
            if ((ThemeableTextView) d_2.b($default = 2131362081, rootView) != null) {
                RecyclerView recyclerView = (RecyclerView) d_2.b($default = 2131363164, rootView);
                if (recyclerView != null) {
                    return new RecyclerListBinding((ThemeableLinearLayout) rootView, recyclerView);
                }
            }
        }
        // $default holds the ID of the first view that was not found, so the message names it.
        String resourceName = rootView.getResources().getResourceName($default);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
