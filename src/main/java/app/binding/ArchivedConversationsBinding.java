package app.binding;

import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.archivedconversations.ArchivedConversationsContainer;

import t2.a_2;

/**
 * Keeps the root frame and the archived-conversations container, both set once.
 */
public final class ArchivedConversationsBinding implements a_2 {
    public final FrameLayout rootView;

    public final ArchivedConversationsContainer container;

    public ArchivedConversationsBinding(FrameLayout rootView,
                                        ArchivedConversationsContainer container) {
        this.rootView = rootView;
        this.container = container;
    }
}
