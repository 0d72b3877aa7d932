/*
 * Wraps an emoji popup around an EmojiEditText. The constructor seeds the field with a fixed emoji
 * and adds an insets listener to the shared InsetsDispatcher. setupBuilder then builds the popup
 * with its backspace, click, shown, dismiss and keyboard listeners. Only after that can showPopup
 * run, since it dereferences popup. The insets listener forwards insets to the popup once it
 * exists, and finalize removes the listener from the dispatcher again.
 */
package app.media;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.evbetro.bllocjavatree.R;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.yandex.mobile.ads.impl.E1_2;

import java.util.ArrayList;
import java.util.HashSet;

import app.emoji.EmojiClickListener;
import app.selection.SelectionListener;
import app.settings.hiddenapps.DrawerKeyboardListener;
import app.settings.hiddenapps.DrawerSwitchListener;
import app.ui2.ScalePageTransformer;
import app.insets.InsetsDispatcher;
import app.util.ContextColors;

public final class EmojiPopupManager {
    public final String tag;
    public final View rootView;
    public final EmojiEditText editText;
    public final OnApplyWindowInsetsListener insetsListener;
    public EmojiPopup popup;

    public EmojiPopupManager(View rootView, EmojiEditText editText) {
        tag = "EmojiPopupManager";

        insetsListener = new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Insets arriving before setupBuilder are returned unchanged; afterwards they are
                // also forwarded to the popup.
                if (popup == null) return insets;
                popup.onApplyWindowInsets(v, insets.toWindowInsets());
                return insets;
            }
        };

        new ArrayList<>();

        this.rootView = rootView;
        Log.d(tag, rootView == null ? "rootview:null" : "rootview=!NULL");
        this.editText = editText;
        this.editText.setText("\uD83D\uDE42");
        this.editText.forceSingleEmoji();

        // The dispatcher's listener set is cast to HashSet; any exception is swallowed, leaving
        // the listener unregistered while the constructor still completes.
        InsetsDispatcher dispatcher = InsetsDispatcher.getInstance();
        try {
            ((HashSet) dispatcher.listeners).add(insetsListener);
        } catch (Exception e) {
        }
    }

    /**
     * Each call builds a new popup that replaces the previous one; rootView must be non-null
     * because its context supplies the selected icon color.
     */
    public final void setupBuilder() {
        Log.d(tag, "setBuilder() called");
        editText.setText("\uD83D\uDE42");
        Log.d(tag, rootView == null ? "rootview:null" : "rootview=!NULL");
        this.popup = EmojiPopup.Builder
                .fromRootView(this.rootView)
                .setSelectedIconColor(ContextColors.getColor(this.rootView.getContext(), R.color.teal_200))
                .setOnEmojiBackspaceClickListener(new EmojiBackspaceListener(this))
                .setOnEmojiClickListener(new EmojiClickListener(this))
                .setOnEmojiPopupShownListener(new SelectionListener(this))
                .setOnSoftKeyboardOpenListener(new E1_2(this))
                .setOnEmojiPopupDismissListener(new DrawerSwitchListener(this))
                .setOnSoftKeyboardCloseListener(new DrawerKeyboardListener(this))
                .setPageTransformer(new ScalePageTransformer())
                .build(editText);
    }

    public final void showPopup() {
        // Does nothing while the popup is already showing; otherwise it hides the soft keyboard
        // for the edit text's window before showing the popup.
        if (!this.popup.isShowing()) {
            View view = this.editText;
            Context context = view.getContext();
            Log.d("KeyboardManager", "hide: ");
            ((InputMethodManager) context.getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
            this.popup.show();
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Runs when the garbage collector finalizes this object; removal failures are ignored,
        // just like registration failures.
        InsetsDispatcher dispatcher = InsetsDispatcher.getInstance();
        try {
            ((HashSet) dispatcher.listeners).remove(insetsListener);
        } catch (Exception e) {
        }
        super.finalize();
    }
}
