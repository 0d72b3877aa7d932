/*
 * Delivers a fixed offset to a pinned-conversations view's offset listener when run.
 */
package conversationlist;

import com.evbetro.bllocjavatree.ui.headerview.HeaderView;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.pinnedconversations.PinnedConversationsView;

public final class HeaderOffsetRunnable implements Runnable {
    public final PinnedConversationsView view;
    public final int offset;

    // The third argument is not used.
    public HeaderOffsetRunnable(PinnedConversationsView view, int offset, int variant) {
        this.view = view;
        this.offset = offset;
    }

    @Override
    public final void run() {
        // The listener is read when run executes, not when the runnable is built, so a listener
        // set in between is used; a null listener makes run do nothing.
        HeaderView.OffsetListener listener = view.offsetListener;
        if (listener != null) {
            listener.onOffsetChanged(offset);
        }
    }
}
