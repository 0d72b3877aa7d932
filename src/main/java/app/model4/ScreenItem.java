/*
 * Models four kinds of screen entries as immutable values, each holding an int title, a finished
 * flag and an int order, with equals, hashCode and toString defined over all three fields. The
 * four kinds share identical code apart from their type, printed name and defaults. The
 * no-argument constructor of each kind routes through its int constructor, which ignores its
 * argument and supplies that kind's fixed title, false and its default order. The three-argument
 * constructor accepts any values.
 */
package app.model4;

/**
 * Callers holding only the base type can read title and finished state; order has no accessor here
 * and is read from the concrete subclass's public field.
 */
public abstract class ScreenItem {

    public abstract int getTitle();

    public abstract boolean isFinished();

    /**
     * Default order 3; the other kinds default to 1 (DrawerItem), 2 (WidgetItem) and 0
     * (UsageGoalItem), so the four defaults have distinct orders.
     */
    public static final class ConversationsItem extends ScreenItem {
        public final int title;
        public final boolean isFinished;
        /**
         * All three fields are final and set once in the three-argument constructor, so an item
         * never changes after construction.
         */
        public final int order;

        public ConversationsItem() {
            // Any int gives the same item here, so new ConversationsItem(5) equals new
            // ConversationsItem().
            this(0);
        }

        /**
         * Stores the values as given, with no range checks; this is the only constructor that
         * assigns fields, so every other constructor ends here.
         */
        public ConversationsItem(int title, boolean isFinished, int order) {
            this.title = title;
            this.isFinished = isFinished;
            this.order = order;
        }

        // Uses the default title, state and order; the argument is ignored.
        public ConversationsItem(int i) {
            this(2131887299, false, 3);
        }

        @Override
        public final int getTitle() {
            return title;
        }

        @Override
        public final boolean isFinished() {
            return isFinished;
        }

        /**
         * Matches only another ConversationsItem, because the class is final and instanceof
         * rejects null and the other kinds; all three fields must then be equal.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenItem.ConversationsItem)) {
                return false;
            }
            ScreenItem.ConversationsItem other = (ScreenItem.ConversationsItem) o;
            if (title != other.title) {
                return false;
            }
            if (isFinished != other.isFinished) {
                return false;
            }
            return order == other.order;
        }

        @Override
        public final int hashCode() {
            // Folds the fields as (title*31 + flag)*31 + order, where the flag hashes to 1231 for
            // true and 1237 for false; for title 1, true and order 2 this gives (31+1231)*31+2 =
            // 39124, with int overflow wrapping.
            int result = (Integer.hashCode(title) * 31 + Boolean.hashCode(isFinished)) * 31;
            return Integer.hashCode(order) + result;
        }

        @Override
        public final String toString() {
            // Prints every field, for example Conversations(title=1, isFinished=true, order=2).
            StringBuilder builder = new StringBuilder("Conversations(title=").append(title).append(", isFinished=")
                    .append(isFinished).append(", order=");
            return builder.append(order).append(")").toString();
        }
    }

    public static final class DrawerItem extends ScreenItem {
        public final int title;
        public final boolean isFinished;
        public final int order;

        public DrawerItem() {
            this(0);
        }

        public DrawerItem(int title, boolean isFinished, int order) {
            this.title = title;
            this.isFinished = isFinished;
            this.order = order;
        }

        // Uses the default title, state and order; the argument is ignored.
        public DrawerItem(int i) {
            this(2131887301, false, 1);
        }

        @Override
        public final int getTitle() {
            return title;
        }

        @Override
        public final boolean isFinished() {
            return isFinished;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // A DrawerItem never equals another kind of item, even one with identical field
            // values, because the type check comes first.
            if (!(o instanceof ScreenItem.DrawerItem)) {
                return false;
            }
            ScreenItem.DrawerItem other = (ScreenItem.DrawerItem) o;
            if (title != other.title) {
                return false;
            }
            if (isFinished != other.isFinished) {
                return false;
            }
            return order == other.order;
        }

        @Override
        public final int hashCode() {
            // This is the same fold the other kinds use, so a DrawerItem and a WidgetItem with
            // equal fields share a hash code even though equals keeps them apart.
            int result = (Integer.hashCode(title) * 31 + Boolean.hashCode(isFinished)) * 31;
            return Integer.hashCode(order) + result;
        }

        @Override
        public final String toString() {
            // Only the prefix differs between kinds, so the printed name is what tells Drawer(...)
            // from Widget(...) when the fields are equal.
            StringBuilder builder = new StringBuilder("Drawer(title=").append(title).append(", isFinished=")
                    .append(isFinished).append(", order=");
            return builder.append(order).append(")").toString();
        }
    }

    public static final class WidgetItem extends ScreenItem {
        public final int title;
        public final boolean isFinished;
        public final int order;

        public WidgetItem() {
            this(0);
        }

        public WidgetItem(int title, boolean isFinished, int order) {
            this.title = title;
            this.isFinished = isFinished;
            this.order = order;
        }

        // Uses the default title, state and order; the argument is ignored.
        public WidgetItem(int i) {
            this(2131887303, false, 2);
        }

        @Override
        public final int getTitle() {
            return title;
        }

        @Override
        public final boolean isFinished() {
            return isFinished;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenItem.WidgetItem)) {
                return false;
            }
            ScreenItem.WidgetItem other = (ScreenItem.WidgetItem) o;
            if (title != other.title) {
                return false;
            }
            if (isFinished != other.isFinished) {
                return false;
            }
            return order == other.order;
        }

        @Override
        public final int hashCode() {
            int result = (Integer.hashCode(title) * 31 + Boolean.hashCode(isFinished)) * 31;
            return Integer.hashCode(order) + result;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("Widget(title=").append(title).append(", isFinished=")
                    .append(isFinished).append(", order=");
            return builder.append(order).append(")").toString();
        }
    }

    public static final class UsageGoalItem extends ScreenItem {
        public final int title;
        public final boolean isFinished;
        public final int order;

        /**
         * Delegates through the ignored-int constructor, so this and UsageGoalItem(int) build
         * equal items.
         */
        public UsageGoalItem() {
            this(0);
        }

        public UsageGoalItem(int title, boolean isFinished, int order) {
            this.title = title;
            this.isFinished = isFinished;
            this.order = order;
        }

        // Uses the default title, state and order; the argument is ignored.
        public UsageGoalItem(int i) {
            this(2131887302, false, 0);
        }

        @Override
        public final int getTitle() {
            return title;
        }

        @Override
        public final boolean isFinished() {
            return isFinished;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenItem.UsageGoalItem)) {
                return false;
            }
            ScreenItem.UsageGoalItem other = (ScreenItem.UsageGoalItem) o;
            if (title != other.title) {
                return false;
            }
            if (isFinished != other.isFinished) {
                return false;
            }
            return order == other.order;
        }

        @Override
        public final int hashCode() {
            int result = (Integer.hashCode(title) * 31 + Boolean.hashCode(isFinished)) * 31;
            return Integer.hashCode(order) + result;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("UsageGoal(title=").append(title).append(", isFinished=")
                    .append(isFinished).append(", order=");
            return builder.append(order).append(")").toString();
        }
    }
}
