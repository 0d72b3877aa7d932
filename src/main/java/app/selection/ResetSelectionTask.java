/*
 * Takes a selection item out of selection mode: it clears the flag, unselects the icon and label,
 * and shows the idle view in place of the active one. SelectionClickListener posts it three
 * seconds after selection mode is entered.
 */
package app.selection;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection.ContainerOwner;

public final class ResetSelectionTask implements Runnable {
    public final ContainerOwner selection;

    public ResetSelectionTask(ContainerOwner selection) {
        this.selection = selection;
    }

    @Override
    public final void run() {
        this.selection.selectionMode = false;
        this.selection.iconView.setSelected(false);
        this.selection.labelView.setSelected(false);
        // 8 is View.GONE, so the active view also gives up its layout space; 0 is View.VISIBLE for
        // the idle view.
        this.selection.activeView.setVisibility(8);
        this.selection.idleView.setVisibility(0);
    }
}
