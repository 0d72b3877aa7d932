package app.mainscreen;

import model.Conversation;

/**
 * Listener notified when an item is added or removed.
 */
public interface TileChangeListener {
    /**
     * Called with the item that was added.
     */
    void onItemAdded(Conversation item);

    /**
     * Called with the item that was removed.
     */
    void onItemRemoved(Conversation item);
}
