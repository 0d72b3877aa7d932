/*
 * Reports a chosen option position to the menu's OptionsResultListener when run.
 */
package app.callbacks;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;

public final class MenuItemClickRunnable implements Runnable {
    public final ConversationOptionsMenu menu;
    public final int position;

    public MenuItemClickRunnable(ConversationOptionsMenu conversationOptionsMenu, int position, int variant) {
        this.menu = conversationOptionsMenu;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The listener is read when run executes, not at construction, so whatever listener is set
        // at that moment is used; if it is null, the selection is dropped.
        ConversationOptionsMenu.OptionsResultListener optionsResultListener = this.menu.optionsListener;
        if (optionsResultListener != null) {
            optionsResultListener.onOptionSelected(this.position);
        }
    }
}
