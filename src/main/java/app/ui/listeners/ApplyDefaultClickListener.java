/*
 * On click, looks up the app label from the tile's package and component names, applies it as the
 * tile's label through the editor, then dismisses the owning dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.drawer.query.TileEntity;

/**
 * 应用默认点击监听器
 */
public final class ApplyDefaultClickListener implements View.OnClickListener {
    public final AppLockFragment editor;
    public final TileEntity tile;
    public final Dialog dialog;

    public ApplyDefaultClickListener(AppLockFragment editor, TileEntity tile, Dialog dialog) {
        this.editor = editor;
        this.tile = tile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String appLabel = editor.getAppLabel(tile.packageName, tile.componentName);
        editor.updateLabel(tile, appLabel);
        dialog.dismiss();
    }
}
