/*
 * Base type for actions a prompt can request. OpenSettings is the only kind shown here. An
 * OpenSettings compares no fields, so every instance equals every other.
 */
package app.pelvevex;

public abstract class PromptAction {

    public static final class OpenSettings extends PromptAction {
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenSettings)) {
                return false;
            }
            ((OpenSettings) obj).getClass();
            return true;
        }

        @Override
        public final int hashCode() {
            throw null;
        }

        @Override
        public final String toString() {
            // The text always shows the page as null, because the class holds no page.
            return "OpenSettings(page=null)";
        }
    }
}
