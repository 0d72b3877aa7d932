/*
 * Fires once on the editor's first draw pass: it posts a DialogActionRunnable through the editor's
 * handler and returns false, which cancels that pass.
 */
package app.ui.listeners;

import android.view.ViewTreeObserver;

import app.ui.deferred.DialogActionRunnable;

public final class EditorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final AppLockFragment editor;

    public EditorPreDrawListener(AppLockFragment editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onPreDraw() {
        // Unregistering first keeps later frames from posting again.
        editor.getViewTreeObserver().removeOnPreDrawListener(this);
        editor.handler.postDelayed(new DialogActionRunnable(this, 2), 0L);
        return false;
    }

}
