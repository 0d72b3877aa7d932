/*
 * Plain holder of two long values, conversationId and mergedId.
 */
package miravia;

public final class ConversationKey {
    public long conversationId;
    public long mergedId;
}
