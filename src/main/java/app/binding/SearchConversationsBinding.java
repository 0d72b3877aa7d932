package app.binding;

import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.searchconversations.SearchConversationsContainer;

import t2.a_2;

/**
 * Keeps the root frame and the search-conversations container, both set once.
 */
public final class SearchConversationsBinding implements a_2 {
    public final FrameLayout rootView;

    public final SearchConversationsContainer container;

    public SearchConversationsBinding(FrameLayout rootView,
                                      SearchConversationsContainer container) {
        this.rootView = rootView;
        this.container = container;
    }
}
