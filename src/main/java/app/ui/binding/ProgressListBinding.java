/*
 * Binds a bottom-sheet layout holding a setting item, a progress bar and a list under a
 * ThemeableLinearLayout root. inflate creates the layout and delegates to bind. bind fetches the
 * three children in order and throws on the first one absent before casting the root.
 */
package app.ui.binding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.view.SettingItem;

import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SettingItem settingItem;
    public final ThemeableLinearLayout rootLayout;

    /**
     * The root comes first here, while the field list declares it last; arguments are matched by
     * position, so keep this order when calling.
     */
    public ProgressListBinding(ThemeableLinearLayout rootLayout, SettingItem settingItem, ProgressBar progressBar, RecyclerView recyclerView) {
        this.settingItem = settingItem;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates against parent without attaching, so the root gets layout params made by parent,
     * then attaches it only on request; attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottom_sheet_add_drawer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static ProgressListBinding bind(View rootView) {
        SettingItem v0 = ViewBindings.findChildViewById(rootView, R.id.add_drawer_setting_item);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.add_drawer_setting_item));
        }
        ProgressBar v1 = ViewBindings.findChildViewById(rootView, R.id.add_drawer_progress);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.add_drawer_progress));
        }
        RecyclerView v2 = ViewBindings.findChildViewById(rootView, R.id.add_drawer_list);
        if (v2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.add_drawer_list));
        }
        // ClassCastException here if the root is not a ThemeableLinearLayout; this cast runs only
        // after all three children are found.
        return new ProgressListBinding((ThemeableLinearLayout) rootView, v0, v1, v2);
    }
}
