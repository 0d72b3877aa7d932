/*
 * Models two kinds of reply action as subclasses of one abstract base: one launches an Intent and
 * the other carries query text.
 */
package app.notification.reply;

import android.content.Intent;

public abstract class ReplyAction {

    public static final class LaunchIntent extends ReplyAction {
        public final Intent intent;

        public LaunchIntent(Intent intent) {
            super();
            this.intent = intent;
        }
    }

    public static final class Query extends ReplyAction {
        public final String text;

        public Query(String str) {
            super();
            this.text = str;
        }
    }
}
