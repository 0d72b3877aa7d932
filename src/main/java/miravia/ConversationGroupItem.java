/*
 * Pairs one ConversationEntity with a merged Conversation, which starts null; toString prints both
 * under the label ConversationWithMerged.
 */
package miravia;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;

public final class ConversationGroupItem {
    public ConversationEntity conversationEntity;
    public Conversation merged = null;

    @Override
    public final String toString() {
        return "ConversationWithMerged{conversationEntity=" + this.conversationEntity + ", merged=" + this.merged + '}';
    }
}
