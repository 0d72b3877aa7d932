/*
 * Groups a conversation's menu entries with an optional primary action; it starts empty, with no
 * primary action.
 */
package app.conversation.action;

import java.util.ArrayList;
import java.util.List;

public final class ActionList {
    public List<ActionItem> actions;
    public ActionItem primaryAction;

    public ActionList() {
        this.actions = new ArrayList<>();
        this.primaryAction = null;
    }
}
