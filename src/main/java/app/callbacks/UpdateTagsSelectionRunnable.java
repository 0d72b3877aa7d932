/*
 * Stores the list size as the menu's tagCount for TagCreateTask's limit. It then rebuilds the menu
 * in group mode with updateViewsMultiple, passing conversationId in the place of the tag id to
 * select.
 */
package app.callbacks;

import java.util.List;

public final class UpdateTagsSelectionRunnable implements Runnable {
    public final long conversationId;
    public final ChooseTagsMenu menu;
    public final List tags;

    public UpdateTagsSelectionRunnable(long conversationId, ChooseTagsMenu chooseTagsMenu, List list) {
        this.menu = chooseTagsMenu;
        this.tags = list;
        this.conversationId = conversationId;
    }

    @Override
    public final void run() {
        this.menu.tagCount = this.tags.size();
        ChooseTagsMenu.updateViewsMultiple(this.conversationId, this.menu, this.tags);
    }
}
