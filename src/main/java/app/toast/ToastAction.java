/*
 * Models toast commands as one type: ClearToast and DismissToast carry no data and are used
 * through their shared INSTANCE, while ShowToast carries an id.
 */
package app.toast;

public abstract class ToastAction {

    public static final class ClearToast extends ToastAction {
        public static final ToastAction.ClearToast INSTANCE = new ToastAction.ClearToast();
    }

    public static final class DismissToast extends ToastAction {
        public static final ToastAction.DismissToast INSTANCE = new ToastAction.DismissToast();
    }

    public static final class ShowToast extends ToastAction {
        public final int id;

        public ShowToast(int id) {
            this.id = id;
        }

        /**
         * Value equality on id, so two ShowToast(5) objects are equal, hash alike and print as
         * ShowToast(id=5).
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToastAction.ShowToast)) {
                return false;
            }
            ToastAction.ShowToast showToast = (ToastAction.ShowToast) other;
            return id == showToast.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("ShowToast(id=");
            return builder.append(id).append(")").toString();
        }
    }
}
