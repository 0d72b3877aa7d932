/*
 * Inflates activity_main and keeps direct references to its named views, so each one is looked up
 * once. The constructor runs every findViewById right after inflation, and getRoot hands back the
 * inflated top view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

import com.daldatia.R;
import com.daldatia.ui.main.common.pelvevex.PelveVexContainer;
import com.daldatia.ui.main.customviews.MainActivityViewPager;
import com.daldatia.ui.main.customviews.WallpaperView;
import com.evbetro.dornedex.presentation.guide.SyroToView;
import com.evbetro.dornedex.presentation.prompt.DorneDexView;

/**
 * The views of layout activity_main that MainActivity uses.
 */
public final class ActivityMainBinding {
    private final FrameLayout rootView;
    public final FrameLayout bannerContainer;
    public final ComposeView composeView;
    public final DorneDexView dorneDexView;
    public final ImageView ivRemoveAds;
    public final PelveVexContainer pelveVexContainer;
    public final FrameLayout searchContainer;
    public final SyroToView syroToView;
    public final MainActivityViewPager viewPager;
    public final WallpaperView wallpaperView;

    private ActivityMainBinding(View root) {
        // The layout's top view must be a FrameLayout, or this cast throws ClassCastException.
        this.rootView = (FrameLayout) root;
        // findViewById returns null for an id that is absent, so a field can be null if the layout
        // lacks that view.
        this.bannerContainer = root.findViewById(R.id.banner_container);
        this.composeView = root.findViewById(R.id.compose_view);
        this.dorneDexView = root.findViewById(R.id.dorne_dex_view);
        this.ivRemoveAds = root.findViewById(R.id.iv_remove_ads);
        this.pelveVexContainer = root.findViewById(R.id.pelve_vex_container);
        this.searchContainer = root.findViewById(R.id.search_container);
        this.syroToView = root.findViewById(R.id.syro_to_view);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.wallpaperView = root.findViewById(R.id.wallpaper_view);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The view is inflated without a parent, so it is not attached anywhere yet, and the
        // root's XML layout params are not applied against a parent.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
