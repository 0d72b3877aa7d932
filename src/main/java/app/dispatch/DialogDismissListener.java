/*
 * Sets the FocusHourView header back to visible (0) when the dialog this listener is attached to
 * is dismissed.
 */
package app.dispatch;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final FocusHourView owner;

    public DialogDismissListener(FocusHourView owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.header.setVisibility(0);
    }
}
