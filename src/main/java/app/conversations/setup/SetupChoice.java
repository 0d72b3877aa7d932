/*
 * Two-way choice modeled as singleton subclasses; private constructors keep INSTANCE the only
 * value of each, so identity comparison works.
 */
package app.conversations.setup;

public abstract class SetupChoice {
    public static final class Primary extends SetupChoice {
        public static final SetupChoice.Primary INSTANCE = new SetupChoice.Primary();
        private Primary() { super(); }
    }
    public static final class Secondary extends SetupChoice {
        public static final SetupChoice.Secondary INSTANCE = new SetupChoice.Secondary();
        private Secondary() { super(); }
    }
}
