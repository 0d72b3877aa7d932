/*
 * Binds an inflated FrameLayout that contains the search conversations container and keeps both;
 * the single required child is looked up by id, and its absence is reported with the resource
 * name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.searchconversations.SearchConversationsContainer;

import androidx.viewbinding.ViewBinding;

public final class SearchConversationsBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final SearchConversationsContainer searchConversationsContainerView;

    public SearchConversationsBinding(FrameLayout rootView,
                                      SearchConversationsContainer searchConversationsContainerView) {
        this.rootView = rootView;
        this.searchConversationsContainerView = searchConversationsContainerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchConversationsBinding bind(View rootView) {
        // A found view of any class other than SearchConversationsContainer throws
        // ClassCastException on this assignment.
        SearchConversationsContainer v0 = ViewBindings.findChildViewById(rootView, R.id.search_conversations_container_view);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_conversations_container_view));
        }
        // Requires rootView to be a FrameLayout; the child check above runs first, so a missing
        // container is reported before a wrong root type.
        return new SearchConversationsBinding((FrameLayout) rootView, v0);
    }
}
