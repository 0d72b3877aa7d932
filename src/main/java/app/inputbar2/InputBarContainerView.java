/*
 * Frame that holds the input bar and its actions menu and keeps the bar's position and
 * conversation in step with outside changes. setNavbarHeight lifts the bar through its bottom
 * margin, and ConversationIdListener forwards each conversation id it receives from the listener
 * registry to the bar and logs it.
 */
package app.inputbar2;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evbetro.bllocjavatree.ui.inputbaractions.InputBarActionsView;
import com.evbetro.bllocjavatree.ui.inputbaractions.menu.InputActionsMenuView;

import app.util.listeners.ListenerRegistry;

public final class InputBarContainerView extends FrameLayout {
    public InputBarActionsView inputBar;
    public InputActionsMenuView menuView;
    public ListenerRegistry viewModel;

    public void setNavbarHeight(final int bottomMargin) {
        final InputBarActionsView inputBar = this.inputBar;
        // The bar's layout params are cast to RelativeLayout params, so the bar must have a
        // RelativeLayout parent or the cast throws ClassCastException.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputBar.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        // Setting the params again is what makes the bar lay out with the new margin.
        inputBar.setLayoutParams(layoutParams);
    }

    public InputBarContainerView(final Context context) {
        super(context);
    }

    public static final class ConversationIdListener implements ListenerRegistry.OneShotListener
    {
        public final InputBarContainerView container;

        public ConversationIdListener(final InputBarContainerView container) {
            this.container = container;
        }

        @Override
        public final void onConversationIdChanged(final long j) {
            this.container.inputBar.setConversationId(j);
            Log.d("InputBarContainerView", "onConversationIdUpdated: " + j);
        }
    }
}
