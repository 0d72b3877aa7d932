/*
 * Scrolls the MultipleSelection's scroll view to one end of its content when run.
 */
package app.selection;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection.MultipleSelection;

public final class ScrollToEndTask implements Runnable {
    public final MultipleSelection multipleSelection;

    public ScrollToEndTask(MultipleSelection multipleSelection) {
        this.multipleSelection = multipleSelection;
    }

    @Override
    public final void run() {
        // 66 is View.FOCUS_RIGHT, so fullScroll jumps to the right-hand edge.
        this.multipleSelection.scrollView.fullScroll(66);
    }
}
