/*
 * Value key made of two longs, threadId and mergedId, that compares, hashes and prints by value.
 */
package app.chat.model;

public final class ChatMessageKey {

    public final long threadId;

    public final long mergedId;

    public ChatMessageKey(long threadId, long mergedId) {
        this.threadId = threadId;
        this.mergedId = mergedId;
    }

    /**
     * Both ids are 0L here, so keys made by this constructor are equal to each other.
     */
    public ChatMessageKey() {
        this(0L, 0L);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessageKey)) {
            return false;
        }
        ChatMessageKey conversationEntity = (ChatMessageKey) obj;
        if (this.threadId != conversationEntity.threadId) {
            return false;
        }
        return this.mergedId == conversationEntity.mergedId;
    }

    public int hashCode() {
        // Folds threadId times 31 into mergedId, matching equals; for threadId 1 and mergedId 2
        // the result is 31 + 2 = 33.
        return Long.hashCode(this.mergedId) + ((Long.hashCode(this.threadId)) * 31);
    }

    public String toString() {
        return "ConversationEntity(threadId=" + this.threadId + ", mergedId=" + this.mergedId + ")";
    }
}
