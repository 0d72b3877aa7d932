/*
 * Binds the search layout into one holder of typed fields: bind walks a fixed array of ids,
 * fetches each child, and fails on the first one absent. It then casts the results by array
 * position into the constructor. The default-engine row is wrapped in a lambda ViewBinding whose
 * getRoot returns that row. The holder's own getRoot returns the FrameLayout passed in as the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evbetro.uicomponents.old.customviews.ThemeableBlurView;

/**
 * Binds the search screen: a scroll view of blurred sections (default engine, suggestions,
 * shortcuts, contacts, tiles) and a view that measures the tile width.
 */
public final class EmptyBinding implements ViewBinding {
    public final FrameLayout root;
    public final ScrollView searchScrollView;
    /**
     * The default-engine row, reached only through its root.
     */
    public final ViewBinding searchDefaultEngine;
    public final ThemeableBlurView searchDefaultEngineBlurView;
    public final ThemeableBlurView searchSuggestionsBlurView;
    public final RecyclerView searchSuggestionRecyclerView;
    public final ThemeableBlurView searchShortcutsBlurView;
    public final RecyclerView searchShortcutsRecyclerView;
    public final ThemeableBlurView searchContactsBlurView;
    public final RecyclerView searchContactsRecyclerView;
    public final ThemeableBlurView searchTilesBlurView;
    public final RecyclerView searchRecyclerView;
    public final View searchMeasureView;

    public EmptyBinding(FrameLayout root, ScrollView searchScrollView, ViewBinding searchDefaultEngine,
                        ThemeableBlurView searchDefaultEngineBlurView, ThemeableBlurView searchSuggestionsBlurView,
                        RecyclerView searchSuggestionRecyclerView, ThemeableBlurView searchShortcutsBlurView,
                        RecyclerView searchShortcutsRecyclerView, ThemeableBlurView searchContactsBlurView,
                        RecyclerView searchContactsRecyclerView, ThemeableBlurView searchTilesBlurView,
                        RecyclerView searchRecyclerView, View searchMeasureView) {
        this.root = root;
        this.searchScrollView = searchScrollView;
        this.searchDefaultEngine = searchDefaultEngine;
        this.searchDefaultEngineBlurView = searchDefaultEngineBlurView;
        this.searchSuggestionsBlurView = searchSuggestionsBlurView;
        this.searchSuggestionRecyclerView = searchSuggestionRecyclerView;
        this.searchShortcutsBlurView = searchShortcutsBlurView;
        this.searchShortcutsRecyclerView = searchShortcutsRecyclerView;
        this.searchContactsBlurView = searchContactsBlurView;
        this.searchContactsRecyclerView = searchContactsRecyclerView;
        this.searchTilesBlurView = searchTilesBlurView;
        this.searchRecyclerView = searchRecyclerView;
        this.searchMeasureView = searchMeasureView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Binds the search layout. The root must be a FrameLayout; the first missing view throws,
     * naming its id.
     */
    public static EmptyBinding bind(View view) {
        // The order here is load-bearing: the constructor call below picks views by index, so
        // views[0] must be the scroll view, views[1] the engine row, and so on up to views[11],
        // the measure view. Inserting or reordering an id without updating the indices makes the
        // casts fail or binds the wrong view.
        int[] ids = {R.id.search_scroll_view, R.id.search_default_engine, R.id.search_default_engine_blur_view,
                R.id.search_suggestions_blur_view, R.id.search_suggestion_recycler_view,
                R.id.search_shortcuts_blur_view, R.id.search_shortcuts_recycler_view,
                R.id.search_contacts_blur_view, R.id.search_contacts_recycler_view, R.id.search_tiles_blur_view,
                R.id.search_recycler_view, R.id.search_measure_view};
        // Same length as ids, so index i of both arrays refers to the same view.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Stops at the first null in array order. For example, if the scroll view is found but
            // the engine row is not, the loop throws at i = 1 and names that id, and no later id
            // is looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Copied into a local so the lambda captures just this view; the lambda can stand for a
        // ViewBinding because getRoot is that interface's only abstract method.
        View engine = views[1];
        // The root cast throws ClassCastException if the passed view is not a FrameLayout;
        // views[11] needs no cast because its field is a plain View.
        return new EmptyBinding((FrameLayout) view, (ScrollView) views[0], () -> engine,
                (ThemeableBlurView) views[2], (ThemeableBlurView) views[3], (RecyclerView) views[4],
                (ThemeableBlurView) views[5], (RecyclerView) views[6], (ThemeableBlurView) views[7],
                (RecyclerView) views[8], (ThemeableBlurView) views[9], (RecyclerView) views[10], views[11]);
    }
}
