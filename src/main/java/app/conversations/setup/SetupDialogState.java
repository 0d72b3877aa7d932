/*
 * Dialog state type whose one shown variant, Hidden, is a singleton.
 */
package app.conversations.setup;

public abstract class SetupDialogState {
    public static final class Hidden extends SetupDialogState {
        public static final SetupDialogState.Hidden INSTANCE = new SetupDialogState.Hidden();
        private Hidden() { }
    }
}
