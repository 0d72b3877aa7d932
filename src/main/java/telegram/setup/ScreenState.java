/*
 * Screen states as nested subclasses of one abstract type. Six of them are fieldless singletons
 * reached through INSTANCE, while ScreenStateWaiting is created with new and carries a message.
 */
package telegram.setup;

public abstract class ScreenState {

    public static final class ScreenStateCancelled extends ScreenState {
        public static final ScreenStateCancelled INSTANCE = new ScreenStateCancelled();

    }

    public static final class ScreenStateWaiting extends ScreenState {
        public final String message;

        /**
         * Every ScreenStateWaiting gets the same fixed message; no constructor takes custom text.
         */
        public ScreenStateWaiting() {
            message = "Waiting other device configuration";
        }
    }

    public static final class ScreenStateLoading extends ScreenState {
        public static final ScreenStateLoading INSTANCE = new ScreenStateLoading();

    }

    public static final class ScreenStateIdle extends ScreenState {
        public static final ScreenStateIdle INSTANCE = new ScreenStateIdle();
    }

    public static final class ScreenStateReady extends ScreenState {
        public static final ScreenStateReady INSTANCE = new ScreenStateReady();

    }

    public static final class ScreenStateError extends ScreenState {
        public static final ScreenStateError INSTANCE = new ScreenStateError();
    }
    public static final class ScreenStateEmpty extends ScreenState {
        public static final ScreenStateEmpty INSTANCE = new ScreenStateEmpty();
    }
}
