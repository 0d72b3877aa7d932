package app.mainscreen;

import model.Conversation;

/**
 * Filter deciding whether an item is accepted.
 */
public interface TileFilter {
    /**
     * Returns true when the item is accepted.
     */
    boolean test(Conversation item);
}
