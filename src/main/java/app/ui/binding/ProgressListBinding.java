package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.view.SettingItem;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes a setting item, a progress bar and a recycler view, each final after the constructor
 * assigns it.
 */
public final class ProgressListBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SettingItem settingItem;
    public final ThemeableLinearLayout rootLayout;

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
}
