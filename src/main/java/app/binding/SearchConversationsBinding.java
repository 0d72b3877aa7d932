package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.searchconversations.SearchConversationsContainer;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root frame and the search-conversations container, both set once.
 */
public final class SearchConversationsBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final SearchConversationsContainer container;

    public SearchConversationsBinding(FrameLayout rootView,
                                      SearchConversationsContainer container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
