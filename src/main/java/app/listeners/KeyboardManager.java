/*
 * Pairs an EmojiEditText with an EmojiPopup. showEmojiPopup hides the system input method before
 * it shows the popup, and the nested insets listener passes window insets on to the popup. When
 * the manager is finalized, its insets listener is removed from the shared InsetsDispatcher
 * listener set.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.B_2;
import androidx.core.view.v0_2;

import app.insets.InsetsDispatcher;

import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.util.HashSet;

public final class KeyboardManager {
    public View rootView;
    public EmojiEditText editText;
    public EmojiPopup emojiPopup;
    public KeyboardInsetsListener insetsListener;
    public String tag;


    /**
     * Shows the Emoji soft keyboard if it is not already being
     * shown, hiding the system IME first
     */
    public final void showEmojiPopup() {
        // Nothing happens while the popup is already visible, so repeated calls neither hide the
        // keyboard again nor show the popup twice.
        if (!this.emojiPopup.isShowing()) {
            Log.d("KeyboardManager", "hide: ");
            View view = editText;
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
            this.emojiPopup.show();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        InsetsDispatcher dispatcher = InsetsDispatcher.getInstance();
        KeyboardInsetsListener listener = this.insetsListener;
        // Any exception from the cast or the removal is swallowed, so super.finalize still runs.
        try {
            ((HashSet) dispatcher.listeners).remove(listener);
        } catch (Exception ignored) {}
        super.finalize();
    }

    public static final class KeyboardInsetsListener implements B_2 {


        /**
         * Back-reference that is read on every insets callback; emojiPopup is looked up fresh each
         * time, so a popup assigned after construction is still reached.
         */
        public final KeyboardManager manager;

        public KeyboardInsetsListener(KeyboardManager manager) {
            this.manager = manager;
        }


        @Override
        public final v0_2 a(View view, v0_2 insets) {
            // The insets are returned unchanged in both branches; the popup only observes them and
            // does not replace them.
            if (manager.emojiPopup == null){
                return insets;
            } else {
                EmojiPopup emojiPopup = manager.emojiPopup;
                emojiPopup.onApplyWindowInsets(view, insets.g());
                return insets;
            }
        }

    }
}
