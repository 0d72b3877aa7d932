/*
 * Outcome of setup, either Success or Failure, each a singleton. The private base constructor lets
 * only nested classes extend SetupResult.
 */
package app.conversations.setup;

public abstract class SetupResult {
    private SetupResult() {
    }
    public static final class Success extends SetupResult {
        public static final SetupResult.Success INSTANCE = new SetupResult.Success();
        private Success() {
            super();
        }
    }
    public static final class Failure extends SetupResult {
        public static final SetupResult.Failure INSTANCE = new SetupResult.Failure();
        private Failure() {
            super();
        }
    }
}
