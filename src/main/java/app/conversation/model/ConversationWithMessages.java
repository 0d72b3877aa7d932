/*
 * Holds one Conversation and an untyped tags list that starts null; toString prints both under the
 * label MergedConversationWithTags.
 */
package app.conversation.model;

import miravia.Conversation;

import java.util.ArrayList;

public final class ConversationWithMessages {
    public Conversation mergedEntity;

    public ArrayList tags = null;


    @Override
    public String toString() {
        return "MergedConversationWithTags{" +
                "mergedEntity=" + mergedEntity +
                ", tags=" + tags +
                '}';
    }
}
