/*
 * Backspace handler for the emoji popup that only logs the click under the owning
 * EmojiPopupManager's tag; it deletes no text.
 */
package app.media;

import android.util.Log;
import android.view.View;

import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;

public final class EmojiBackspaceListener implements OnEmojiBackspaceClickListener {
    public final EmojiPopupManager manager;

    public EmojiBackspaceListener(EmojiPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEmojiBackspaceClick(View view) {
        Log.d(this.manager.tag, "Clicked on Backspace");
    }
}
