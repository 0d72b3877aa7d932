/*
 * Holds one Tag and an untyped list that starts null.
 */
package app.conversation.model;

import java.util.ArrayList;

public final class TagWithConversations {
    public Tag tag;

    public ArrayList tags = null;
}
