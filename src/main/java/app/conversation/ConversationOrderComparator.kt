package app.conversation

import java.util.Comparator

// Orders by descending sort key; an entry with sort key -1 compares equal to anything
class ConversationOrderComparator() : Comparator<ConversationWithMessages?> {
    override fun compare(msg1: ConversationWithMessages?, msg2: ConversationWithMessages?): Int {
        if (msg1?.conversation?.sortKey == -1L) {
            return 0
        } else if (msg2?.conversation?.sortKey == -1L) {
            return 0
        } else {
            // Both sort keys must be non-null here, or !! throws. The larger key sorts first: keys
            // 5 and 3 return -1, so 5 precedes 3.
            return if (msg2?.conversation?.sortKey!! < msg1?.conversation?.sortKey!!) -1 else 1
        }
    }
}
