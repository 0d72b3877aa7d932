/*
 * Binds a searchable settings list: a progress bar, an empty-state text, two linear layouts, a
 * recycler view, a search view, a selector wrapper, a setting item and an alphabetical-order
 * switch, all under a ThemeableLinearLayout root. bind runs eleven id lookups in nested ifs,
 * keeping nine of the found views and checking two only for presence. A single variable records
 * the id being checked, and the one throw after the nesting uses it to name the first view not
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import com.evbetro.uicomponents.view.SearchView;
import com.evbetro.uicomponents.view.SettingItem;
import com.evbetro.uicomponents.view.SettingItemSwitch;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SettingsSearchBinding implements ViewBinding {
    public final ConstraintLayout selectorWrapper;
    public final ThemeableLinearLayout linearLayoutAlphabeticalSeparator;
    public final ThemeableLinearLayout footerLayout;
    public final ProgressBar appsLoadPb;
    public final RecyclerView recyclerView;
    public final ThemeableLinearLayout rootLayout;
    public final SearchView searchView;
    public final SettingItem settingItem;
    public final SettingItemSwitch switchAlphabeticalOrder;
    public final ThemeableTextView emptyStateView;

    /**
     * Takes ten arguments, root first, with the rest following lookup order; the two linear
     * layouts become linearLayoutAlphabeticalSeparator and then footerLayout. Same-typed
     * neighbours such as those two layouts can be swapped without a compile error, so match
     * positions with care.
     */
    public SettingsSearchBinding(ThemeableLinearLayout rootLayout, ProgressBar appsLoadPb, ThemeableTextView emptyStateView, ThemeableLinearLayout linearLayoutAlphabeticalSeparator, ThemeableLinearLayout footerLayout, RecyclerView recyclerView, SearchView searchView, ConstraintLayout selectorWrapper, SettingItem settingItem, SettingItemSwitch switchAlphabeticalOrder) {
        this.rootLayout = rootLayout;
        this.appsLoadPb = appsLoadPb;
        this.emptyStateView = emptyStateView;
        this.linearLayoutAlphabeticalSeparator = linearLayoutAlphabeticalSeparator;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.selectorWrapper = selectorWrapper;
        this.settingItem = settingItem;
        this.switchAlphabeticalOrder = switchAlphabeticalOrder;
    }

    public static SettingsSearchBinding bind(View view) {
        // i is set to each id right before its lookup. When a lookup returns null, control skips
        // every deeper if and reaches the throw with i still naming that id; for example, an
        // absent search view leaves i at the search view's id.
        int i = 2131362002;
        ProgressBar appsLoadPb = (ProgressBar) ViewBindings.findChildViewById(view, 2131362002);
        if (appsLoadPb != null) {
            i = 2131362413;
            ThemeableTextView themeableTextView = (ThemeableTextView) ViewBindings.findChildViewById(view, 2131362413);
            if (themeableTextView != null) {
                i = 2131362715;
                ThemeableLinearLayout themeableLinearLayout = (ThemeableLinearLayout) ViewBindings.findChildViewById(view, 2131362715);
                if (themeableLinearLayout != null) {
                    i = 2131362717;
                    ThemeableLinearLayout themeableLinearLayout2 = (ThemeableLinearLayout) ViewBindings.findChildViewById(view, 2131362717);
                    if (themeableLinearLayout2 != null) {
                        i = 2131362741;
                        // This view must exist but is not kept; a layout without it throws just as
                        // for an absent kept view.
                        if (((ThemeableLinearLayout) ViewBindings.findChildViewById(view, 2131362741)) != null) {
                            i = 2131363066;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363066);
                            if (recyclerView != null) {
                                i = 2131363155;
                                SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, 2131363155);
                                if (searchView != null) {
                                    i = 2131363245;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363245);
                                    if (constraintLayout != null) {
                                        i = 2131363406;
                                        SettingItem settingItem = (SettingItem) ViewBindings.findChildViewById(view, 2131363406);
                                        if (settingItem != null) {
                                            i = 2131363505;
                                            SettingItemSwitch settingItemSwitch = (SettingItemSwitch) ViewBindings.findChildViewById(view, 2131363505);
                                            if (settingItemSwitch != null) {
                                                i = 2131363599;
                                                // The last check is also presence only; nothing is
                                                // constructed until all eleven lookups succeed.
                                                if (((ThemeableTextView) ViewBindings.findChildViewById(view, 2131363599)) != null) {
                                                    // The root is cast here, so a root of another type
                                                    // throws ClassCastException rather than the
                                                    // missing-view error.
                                                    return new SettingsSearchBinding((ThemeableLinearLayout) view, appsLoadPb, themeableTextView, themeableLinearLayout, themeableLinearLayout2, recyclerView, searchView, constraintLayout, settingItem, settingItemSwitch);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id left in i into the resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
