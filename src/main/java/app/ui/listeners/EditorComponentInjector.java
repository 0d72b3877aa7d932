/*
 * Type that showTileEditor casts an editor's generated component to, so it can inject that editor
 * once.
 */
package app.ui.listeners;

public interface EditorComponentInjector {
    void inject(AppLockFragment editor);
}
