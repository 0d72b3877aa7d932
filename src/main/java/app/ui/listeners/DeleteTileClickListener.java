/*
 * On click, asks the editor to open its rename dialog for the tile, then dismisses the current
 * dialog, so the new dialog opens before this one closes.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.drawer.query.TileEntity;

public final class DeleteTileClickListener implements View.OnClickListener {
    public final AppLockFragment editor;
    public final TileEntity tile;
    public final Dialog dialog;

    public DeleteTileClickListener(AppLockFragment editor, TileEntity tile, Dialog dialog) {
        this.editor = editor;
        this.tile = tile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        editor.showRenameDialog(tile);
        dialog.dismiss();
    }
}
