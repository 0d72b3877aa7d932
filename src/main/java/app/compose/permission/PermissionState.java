/*
 * Models a permission outcome as either the shared Granted instance or a Denied value that carries
 * whether a rationale should be shown.
 */
package app.compose.permission;


public interface PermissionState {

    final class Granted implements PermissionState {
        /**
         * Granted has no state and no equals override, so comparisons should go against this
         * single instance.
         */
        public static final PermissionState.Granted INSTANCE = new PermissionState.Granted();
    }

    final class Denied implements PermissionState {
        public final boolean shouldShowRationale;

        public Denied(boolean z) {
            this.shouldShowRationale = z;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PermissionState.Denied)) {
                return false;
            }
            PermissionState.Denied denied = (PermissionState.Denied) obj;
            return this.shouldShowRationale == denied.shouldShowRationale;
        }

        @Override
        public final int hashCode() {
            // Yields 1 for true and 0 for false, which matches equals because equals compares only
            // this flag.
            boolean z = this.shouldShowRationale;
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Denied(shouldShowRationale=").append(this.shouldShowRationale).append(')').toString();
        }
    }
}
