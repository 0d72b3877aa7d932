/*
 * Gives holders access to the shared AppDependencies set and, through getNetworkComponent, to a
 * DragDropManager.
 */
package app.insets;

import app.dragdrop.DragDropManager;

public interface AppComponentProvider {
    AppDependencies getAppComponent();
    DragDropManager getNetworkComponent();
}
