/*
 * Makes the alias rows of a MergeConversationsView behave as a single choice. A click selects the
 * row whose conversation id matches this listener's conversation and resets every other row.
 */
package app.callbacks;

import android.view.View;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;

public final class AliasSelectClickListener implements View.OnClickListener {
    public final MergeConversationsView container;
    public final ConversationEntity conversation;

    public AliasSelectClickListener(MergeConversationsView mergeConversationsView, ConversationEntity conversationEntity) {
        this.container = mergeConversationsView;
        this.conversation = conversationEntity;
    }

    @Override
    public final void onClick(View unused) {
        // Rows are matched by id, not by object. The child count is read again on each pass.
        // Example: for rows with ids 7, 9 and 12, a click for 9 selects row 1 and resets rows 0
        // and 2.
        long conversationId = this.conversation.id;
        int index = 0;
        while (true) {
            MergeConversationsView mergeConversationsView = this.container;
            if (index >= mergeConversationsView.aliasesContainer.getChildCount()) {
                return;
            }
            // Every child must be a ConversationItemView, or this cast throws ClassCastException.
            ConversationItemView conversationItemView = (ConversationItemView) mergeConversationsView.aliasesContainer.getChildAt(index);
            if (conversationItemView.conversation.id == conversationId) {
                conversationItemView.setSelectedState();
            } else {
                conversationItemView.selected = false;
                conversationItemView.iconBackground.setSelected(false);
                conversationItemView.titleView.setSelected(false);
                conversationItemView.rowLayout.setSelected(false);
                // The avatar scale goes back to 1.0 over 200 ms; a view animator starts on its
                // own.
                conversationItemView.avatarView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
            }
            index++;
        }
    }
}
