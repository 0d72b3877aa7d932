/*
 * Dialog whose dismiss first pops a stack of pending actions and only then closes, with a 200 ms
 * fade-out at the end.
 */
package ui.animation;

import app.handlers.ListUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class StackedDialog extends Dialog {
    /**
     * Has no initial value, so it must be assigned before the first dismiss.
     */
    public ArrayList<Runnable> pendingActions;

    public StackedDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    // Runs and pops the last pending action; only fades out and dismisses when none are left.
    @Override
    public final void dismiss() {

        ArrayList<Runnable> actions = pendingActions;
        // While actions remain, the dialog stays open, so each dismiss call handles one action.
        if (actions.size() > 0) {
            ((Runnable) ListUtils.getFromEnd(1, actions)).run();
            actions.remove(actions.size() - 1);
        } else {
            getWindow().getDecorView().setBackgroundColor(0x00000000);
            getWindow().getDecorView().animate().alpha(0.0f).setDuration(200).withEndAction(new Runnable() {
                public final void run() {
                    // Calls the base dismiss, since calling this override again would loop back
                    // into the pending-action check.
                    StackedDialog.super.dismiss();
                }
            });
        }
    }

}
