/*
 * Handles taps on a selection item in two stages. The first tap turns on selection mode and
 * highlights the item; a tap while the mode is on forwards the item to the listener. A
 * ResetSelectionTask posted on the main thread turns the mode off three seconds after the first
 * tap.
 */
package app.selection;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection.ContainerOwner;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection.MultipleSelection;

public final class SelectionClickListener implements View.OnClickListener {
    public final ContainerOwner selection;

    public SelectionClickListener(ContainerOwner selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(View view) {
        boolean inSelectionMode = this.selection.selectionMode;
        // A tap inside the window is forwarded and returns. The mode stays on, the pending reset
        // still fires, and with no listener set the tap does nothing.
        if (inSelectionMode) {
            MultipleSelection.SelectionListener selectionListener = this.selection.listener;
            if (selectionListener != null) {
                selectionListener.onItemClicked(this.selection.item);
            }
            return;
        }
        this.selection.selectionMode = true;
        this.selection.iconView.setSelected(true);
        this.selection.labelView.setSelected(true);
        // 4 is View.INVISIBLE, so the idle view keeps its space while hidden.
        this.selection.idleView.setVisibility(4);
        this.selection.activeView.setVisibility(0);
        // Each first tap schedules its own reset on the main looper, since the task touches views.
        // The 3000 ms delay counts from this tap, not from later forwarding taps.
        new Handler(Looper.getMainLooper()).postDelayed(new ResetSelectionTask(this.selection), 3000L);
    }
}
