/*
 * Ties a TagMenuView to one Tag as a TagMenuView.Listener; it only stores both references and adds
 * no behavior of its own.
 */
package app.callbacks;

import tags.Tag;

public final class ConversationStoreBinder implements TagMenuView.Listener {
    public final Tag store;
    public final TagMenuView owner;

    public ConversationStoreBinder(TagMenuView tagMenuView, Tag tag) {
        this.owner = tagMenuView;
        this.store = tag;
    }

}
