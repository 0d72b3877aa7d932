/*
 * Pairs a merged Conversation with a list of ConversationEntity rows, which starts null. toString
 * prints both, and BuilderAppender.appendTail adds the list and a closing brace.
 */
package miravia;

import app.text.BuilderAppender;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;

import java.util.List;

public final class ConversationAndTags {
    public Conversation mergedEntity;
    public List<ConversationEntity> conversations = null;

    @Override
    public final String toString() {
        return BuilderAppender.appendTail(new StringBuilder("MergedWithConversations{mergedEntity=").append(this.mergedEntity).append(", conversations="), this.conversations, '}');
    }
}
