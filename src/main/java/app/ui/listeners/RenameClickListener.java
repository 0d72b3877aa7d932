/*
 * On click, reads what the input holds at that moment, an empty string included, applies it as the
 * tile's label through the editor, then dismisses the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.drawer.query.TileEntity;

/**
 * 重命名点击监听器
 */
public final class RenameClickListener implements View.OnClickListener {
    public final AppLockFragment editor;
    public final TileEntity tile;
    public final EditText nameInput;
    public final Dialog dialog;

    public RenameClickListener(AppLockFragment editor, TileEntity tile, EditText nameInput, Dialog dialog) {
        this.editor = editor;
        this.tile = tile;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The text is read at click time, not when the listener was built.
        String customName = nameInput.getText().toString();
        editor.updateLabel(tile, customName);
        dialog.dismiss();
    }
}
