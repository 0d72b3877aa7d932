package app.ui.clicks;

import app.conversation.model.ConversationWithMessages;

import java.util.Comparator;

public final class ConversationDateComparator implements Comparator {

        @Override
        public final int compare(Object first, Object second) {
            ConversationWithMessages o1 = (ConversationWithMessages)first;
            ConversationWithMessages o2 = (ConversationWithMessages)second;
            Long firstTimestamp = o1.mergedEntity.lastMessageTimestamp;
            if (firstTimestamp != null) {
                Long secondTimestamp = o2.mergedEntity.lastMessageTimestamp;
                if (secondTimestamp != null) {
                    return secondTimestamp.compareTo(firstTimestamp);
                }
            }
            return 0;
        }

}
