/*
 * An OpenConversation navigation event that carries a conversation id. It has value semantics:
 * equals, hashCode and toString all depend only on that id.
 */
package app.callbacks3;

import app.text.BuilderAppender;

public abstract class NavigationEvent {
    public static final class OpenConversation extends NavigationEvent {
        public final long conversationId;

        public OpenConversation(long conversationId) {
            this.conversationId = conversationId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any other type fails here, and so does null. Two events built with 7 are equal, and
            // both hash to Long.hashCode(7), which is 7.
            if (!(o instanceof NavigationEvent.OpenConversation)) {
                return false;
            }
            NavigationEvent.OpenConversation other = (NavigationEvent.OpenConversation) o;
            return conversationId == other.conversationId;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(conversationId);
        }

        @Override
        public final String toString() {
            // The id and the closing ")" are handed to BuilderAppender.appendAndBuild, which
            // finishes the text on this builder.
            StringBuilder builder = new StringBuilder("OpenConversation(conversationId=");
            return BuilderAppender.appendAndBuild(conversationId, ")", builder);
        }
    }
}
