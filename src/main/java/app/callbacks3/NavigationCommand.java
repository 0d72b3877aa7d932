/*
 * Navigation commands as a small class hierarchy. Clear, Dismiss and Reset carry no data, and each
 * offers one shared INSTANCE. Select carries the id of a conversation.
 */
package app.callbacks3;

public abstract class NavigationCommand {

    public static final class Clear extends NavigationCommand {
        public static final NavigationCommand.Clear INSTANCE = new NavigationCommand.Clear();
    }

    public static final class Dismiss extends NavigationCommand {
        public static final NavigationCommand.Dismiss INSTANCE = new NavigationCommand.Dismiss();
    }

    public static final class Reset extends NavigationCommand {
        public static final NavigationCommand.Reset INSTANCE = new NavigationCommand.Reset();
    }

    public static final class Select extends NavigationCommand {
        /**
         * Select does not override equals or hashCode, so two Select objects with the same id are
         * still unequal under equals.
         */
        public final long conversationId;

        public Select(long conversationId) {
            this.conversationId = conversationId;
        }
    }
}
