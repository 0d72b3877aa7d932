/*
 * Holds an all-apps recycler view and a blur view, set only through the constructor; getRoot
 * returns the recycler view, so a caller that asks for the root gets that list rather than a
 * parent layout.
 */
package app.ui.binding;

import android.view.View;
import com.evbetro.kotlintiles.ui.l3fastscroll.AllAppsRecyclerView;
import com.evbetro.uicomponents.old.customviews.ThemeableBlurView;

import androidx.viewbinding.ViewBinding;

public final class AllAppsBlurBinding implements ViewBinding {
    public final AllAppsRecyclerView allAppsRecyclerView;
    public final ThemeableBlurView blurView;

    public AllAppsBlurBinding(AllAppsRecyclerView allAppsRecyclerView, ThemeableBlurView blurView) {
        this.allAppsRecyclerView = allAppsRecyclerView;
        this.blurView = blurView;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return allAppsRecyclerView;
    }
}
