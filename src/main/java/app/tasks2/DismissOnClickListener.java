package app.tasks2;

import android.content.DialogInterface;

/** Implements {@link DialogInterface.OnClickListener} by dismissing the clicked dialog. */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    /**
     * The button index is ignored, so any click dismisses.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
