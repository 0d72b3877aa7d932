/*
 * Navigation events for the setup flow as four singleton variants, Back, Next, Skip and Finish.
 * Each has a private constructor, so INSTANCE is its only value and events can be matched by type
 * or identity.
 */
package app.conversations.setup;

public abstract class SetupNavigation {
    public static final class Back extends SetupNavigation {
        public static final SetupNavigation.Back INSTANCE = new SetupNavigation.Back();
        private Back() { super(); }
    }
    public static final class Next extends SetupNavigation {
        public static final SetupNavigation.Next INSTANCE = new SetupNavigation.Next();
        private Next() { super(); }
    }
    public static final class Skip extends SetupNavigation {
        public static final SetupNavigation.Skip INSTANCE = new SetupNavigation.Skip();
        private Skip() { super(); }
    }
    public static final class Finish extends SetupNavigation {
        public static final SetupNavigation.Finish INSTANCE = new SetupNavigation.Finish();
        private Finish() { super(); }
    }
}
