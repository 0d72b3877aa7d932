/*
 * Shows the input bar's touch area when the observed Boolean is true (0, View.VISIBLE) and removes
 * it from layout when false (8, View.GONE).
 */
package app.inputbar2;

import androidx.lifecycle.Observer;

import com.evbetro.bllocjavatree.ui.inputbaractions.InputBarActionsView;

public final class VisibilityObserver implements Observer {
    public final InputBarActionsView inputBar;

    public VisibilityObserver(final InputBarActionsView inputBar) {
        this.inputBar = inputBar;
    }

    @Override
    public final void onChanged(final Object o) {
        final boolean booleanValue = ((Boolean)o);
        this.inputBar.touchArea.setVisibility(booleanValue ? 0 : 8);
    }
}
