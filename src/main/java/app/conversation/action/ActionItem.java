/*
 * Holds one entry of a conversation action menu: a title, a callback run when the entry is chosen,
 * and either a text subtitle or an icon. hasSubtitle records which of the two constructors built
 * the entry.
 */
package app.conversation.action;

import android.graphics.drawable.Drawable;

public final class ActionItem {
    public final String title;
    public Drawable icon;
    public final ActionCallback callback;
    public final boolean hasSubtitle;
    public String subtitle;

    public interface ActionCallback {
        void run();
    }

    public ActionItem(String str, String str2, ActionCallback actionCallback) {
        this.title = str;
        this.subtitle = str2;
        this.callback = actionCallback;
        this.hasSubtitle = true;
    }

    public ActionItem(String str, Drawable drawable, ActionCallback actionCallback) {
        this.title = str;
        this.icon = drawable;
        this.callback = actionCallback;
        this.hasSubtitle = false;
    }
}
