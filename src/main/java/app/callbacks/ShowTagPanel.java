/*
 * Runnable that swaps a MergeConversationsView from its primary layout to its empty layout and
 * marks the first alias row as selected. It then sets the undo button to call mergeSelected with
 * the stored tag id. The first child of aliasesContainer must exist and be a ConversationItemView.
 */
package app.callbacks;

import android.view.View;

import com.evbetro.bllocjavatree.ui.utils.MultiUseButton;

public final class ShowTagPanel implements Runnable {

    public final MergeConversationsView view;
    public final long tagId;

    @Override
    public final void run() {
        this.view.primaryLayout.setVisibility(View.GONE);
        this.view.emptyLayout.setVisibility(View.VISIBLE);
        ((ConversationItemView) this.view.aliasesContainer.getChildAt(0)).setSelectedState();

        MultiUseButton multiUseButton = this.view.undoButton;
        long id = this.tagId;
        multiUseButton.configure(2131886284, 1, () -> MergeConversationsView.mergeSelected(
                view,
                id
        ));
    }

    public ShowTagPanel(MergeConversationsView v, long tagId) {
        this.view = v;
        this.tagId = tagId;
    }
}
