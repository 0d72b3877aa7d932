/*
 * Holds the input bar's conversation id, input-enabled flag and menu action items, each in a K_2
 * holder.
 */
package app.inputbar2;

import androidx.lifecycle.K_2;

import java.util.List;

import app.conversation.action.ActionItem;

public final class InputBarState {
    public K_2<Long> conversationId;
    public K_2<Boolean> inputEnabled;
    public K_2<List<ActionItem>> menuItems;
}
