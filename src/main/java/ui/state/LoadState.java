/*
 * Two-state marker for loading progress. Loading and Ready each exist as a single shared instance,
 * so states can be compared by identity.
 */
package ui.state;

public abstract class LoadState {

    public static final class Loading extends LoadState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Ready extends LoadState {
        public static final Ready INSTANCE = new Ready();
    }
}
