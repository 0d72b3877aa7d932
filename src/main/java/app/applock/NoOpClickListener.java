/*
 * Shared singleton dialog click listener whose onClick does nothing, for places that require a
 * listener.
 */
package app.applock;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
