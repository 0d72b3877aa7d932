/*
 * Lets a component inject its dependencies into an InputBarActionsView.
 */
package app.inputbar2;

import com.evbetro.bllocjavatree.ui.inputbaractions.InputBarActionsView;

public interface Injectable {
    void inject(final InputBarActionsView view);
}
