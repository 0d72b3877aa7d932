/*
 * Holds the clear button, search icon and text input of a search bar, each stored as the
 * constructor receives it.
 */
package bindings;

import android.view.View;
import com.evbetro.uicomponents.old.customviews.ThemeableEditText;
import com.evbetro.uicomponents.old.customviews.ThemeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of search_view.xml: clear button, search icon and input.
 */
public final class SearchBinding implements ViewBinding {
    public final ThemeableImageView clearSearch;
    public final ThemeableImageView searchBarIcon;
    public final ThemeableEditText searchBarInput;

    public SearchBinding(ThemeableImageView clearSearch, ThemeableImageView searchBarIcon, ThemeableEditText searchBarInput) {
        this.clearSearch = clearSearch;
        this.searchBarIcon = searchBarIcon;
        this.searchBarInput = searchBarInput;
    }

    @Override
    public View getRoot() {
        // The clear button stands in as root, so getRoot() yields that icon rather than a view
        // containing all three.
        return clearSearch;
    }
}
