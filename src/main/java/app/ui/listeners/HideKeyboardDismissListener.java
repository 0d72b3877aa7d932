/*
 * Dismiss listener holding the editor and one input field; the keyboard call uses the editor's
 * context, not the dialog's.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evbetro.kotlintiles.ui.appeditscreen.utils.EvbetroUtils;

/**
 * Hides the soft keyboard of the input when the dialog is dismissed
 */
public final class HideKeyboardDismissListener implements DialogInterface.OnDismissListener {
    public final AppLockFragment editor;
    public final EditText input;

    public HideKeyboardDismissListener(AppLockFragment editor, EditText input) {
        this.editor = editor;
        this.input = input;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        EvbetroUtils.hideKeyboard(editor.getContext(), input);
    }
}
