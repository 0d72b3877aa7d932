/*
 * Binds a layout of an inner linear layout, a recycler view and an empty-state text under a
 * ThemeableLinearLayout root. bind walks seven child ids in nested ifs. It keeps three of the
 * found views and checks the other four only for presence. One variable tracks the id under check,
 * so the closing throw names the first view not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {
    public final ThemeableLinearLayout innerLayout;
    public final ThemeableTextView emptyText;
    public final ThemeableLinearLayout rootLayout;
    public final RecyclerView recyclerView;

    /**
     * Arguments must come in the order root, inner layout, list, empty text.
     */
    public RecyclerTextBinding(ThemeableLinearLayout rootLayout, ThemeableLinearLayout innerLayout, RecyclerView recyclerView, ThemeableTextView emptyText) {
        this.rootLayout = rootLayout;
        this.innerLayout = innerLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * Lookup order is fixed: the four presence checks run before the three kept views are fetched,
     * so an absent early view is reported even if later ones are absent too.
     */
    public static RecyclerTextBinding bind(View view) {
        int i = 2131362069;
        // This view must exist but is not stored; the same holds for the three text views checked
        // next.
        if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362069)) != null) {
            i = 2131362080;
            if (((ThemeableTextView) ViewBindings.findChildViewById(view, 2131362080)) != null) {
                i = 2131362081;
                if (((ThemeableTextView) ViewBindings.findChildViewById(view, 2131362081)) != null) {
                    i = 2131363135;
                    if (((ThemeableTextView) ViewBindings.findChildViewById(view, 2131363135)) != null) {
                        i = 2131363161;
                        ThemeableLinearLayout themeableLinearLayout = (ThemeableLinearLayout) ViewBindings.findChildViewById(view, 2131363161);
                        if (themeableLinearLayout != null) {
                            i = 2131363164;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363164);
                            if (recyclerView != null) {
                                i = 2131363165;
                                ThemeableTextView themeableTextView = (ThemeableTextView) ViewBindings.findChildViewById(view, 2131363165);
                                if (themeableTextView != null) {
                                    // The root cast is done last, so a wrong root type throws
                                    // ClassCastException only after all seven lookups pass.
                                    return new RecyclerTextBinding((ThemeableLinearLayout) view, themeableLinearLayout, recyclerView, themeableTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed check, with i still set to that check's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
