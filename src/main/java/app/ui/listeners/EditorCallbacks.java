/*
 * Routes callbacks from several sources to an owner held as a plain Object, so the wrong owner
 * type throws ClassCastException when a callback runs. A usage measurement animates a counter on
 * the editor and cancels its load task; an emoji backspace click is only logged.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.listeners.KeyboardManager;
import ui.animation.CounterAnimator;
import ui.animation.UsageCallback;

import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView;
import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;

/**
 * Callback implementation shared by several owners; each callback casts the owner to the type it expects.
 */
public final class EditorCallbacks implements UsageCallback, ConversationView.ConversationListener, OnEmojiBackspaceClickListener {
    public final Object owner;

    public EditorCallbacks(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onUsageMeasured(long bytes) {
        AppLockFragment editor = (AppLockFragment) owner;
        TextView actionTextOne = editor.actionTextOne;
        // The shared animating flag is cleared before a new counter animation starts.
        CounterAnimator.animating = false;
        CounterAnimator.animateCounter(actionTextOne, 0.0f, 30f, bytes, 50L);
        // The load task is cancelled once a measurement has arrived.
        editor.loadTask.cancel(true);
    }

    @Override
    public void onEmojiBackspaceClick(View view) {
        // The log tag comes from the owning KeyboardManager.
        String TAG = ((KeyboardManager) owner).TAG;
        Log.d(TAG, "Clicked on Backspace");
    }
}
