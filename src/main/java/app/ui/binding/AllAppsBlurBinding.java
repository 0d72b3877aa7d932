package app.ui.binding;

import com.evbetro.kotlintiles.ui.l3fastscroll.AllAppsRecyclerView;
import com.evbetro.uicomponents.old.customviews.ThemeableBlurView;

import viewbinding.ViewBinding;

/**
 * Pairs the all-apps recycler view with a blur view. Both references are final after construction.
 */
public final class AllAppsBlurBinding implements ViewBinding {
    public final AllAppsRecyclerView allAppsRecyclerView;
    public final ThemeableBlurView blurView;

    public AllAppsBlurBinding(AllAppsRecyclerView allAppsRecyclerView, ThemeableBlurView blurView) {
        this.allAppsRecyclerView = allAppsRecyclerView;
        this.blurView = blurView;
    }
}
