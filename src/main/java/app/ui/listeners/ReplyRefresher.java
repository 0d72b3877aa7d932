/*
 * Tints the first two children of the editor's app info row from the tile's accent colour to its
 * secondary colour over 250 ms. The colours are looked up by the editor's tile index, and the
 * second call fetches the same pair again instead of reusing the locals.
 */
package app.ui.listeners;

import ui.animation.CounterAnimator;
import ui.animation.TransitionViews;

public final class ReplyRefresher implements Runnable {
    public final AppLockFragment editor;

    public ReplyRefresher(AppLockFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        int accentColor = TransitionViews.getAccentColor(editor.tileIndex, editor.getContext());
        int secondaryColor = TransitionViews.getSecondaryColor(editor.tileIndex, editor.getContext());
        long duration = 250L;
        CounterAnimator.animateTint(accentColor, secondaryColor, editor.appInfoRow.getChildAt(0), duration);
        CounterAnimator.animateTint(TransitionViews.getAccentColor(editor.tileIndex, editor.getContext()), TransitionViews.getSecondaryColor(editor.tileIndex, editor.getContext()), editor.appInfoRow.getChildAt(1), duration);

    }
}
