/*
 * Single-method interface for types that return an InputBarManager.
 */
package app.dragdrop;

import inputbar.InputBarManager;

public interface HasColorScheme {
    InputBarManager getColorScheme();
}
