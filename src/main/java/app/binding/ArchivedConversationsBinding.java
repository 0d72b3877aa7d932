/*
 * Pairs a FrameLayout root with the ArchivedConversationsContainer inside it so callers reach the
 * container through a typed field; getRoot hands back the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.archivedconversations.ArchivedConversationsContainer;

import androidx.viewbinding.ViewBinding;

public final class ArchivedConversationsBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Set once by the constructor and never looked up here, so the caller must pass the container
     * that actually sits inside rootView.
     */
    public final ArchivedConversationsContainer archivedConversationsContainerView;

    public ArchivedConversationsBinding(FrameLayout rootView,
                                        ArchivedConversationsContainer archivedConversationsContainerView) {
        this.rootView = rootView;
        this.archivedConversationsContainerView = archivedConversationsContainerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
