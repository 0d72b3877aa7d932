/*
 * Exposes getEvents, getState and getShortcuts, and takes three commands: clearError, moveItem by
 * index and renameItem, the last two keyed by a DockSection.
 */
package app.dragdrop;

import androidx.lifecycle.J_2;
import androidx.lifecycle.K_2;
import app.insets.DockSection;

public interface InputBarApi {
    J_2 getEvents();

    K_2 getState();

    void clearError();

    void moveItem(DockSection dockSection, int index);

    void renameItem(DockSection dockSection, String name);

    J_2 getShortcuts();
}
