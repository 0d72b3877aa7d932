/*
 * Rebuilds the conversation menu's entries each time the observed list of action items changes. It
 * stores the list on the menu view, clears the popup layout, then creates, inflates and binds one
 * MenuEntryView per item and adds it with the menu's shared item params. The entry views therefore
 * appear in list order, which is what lets the touch listener map selectedIndex back to an item.
 */
package app.inputbar2;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evbetro.bllocjavatree.ui.inputbaractions.InputBarActionsView;
import com.evbetro.bllocjavatree.ui.inputbaractions.menu.InputActionsMenuView;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableSelectableIconBackground;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableSelectableLinearLayout;
import com.vanniktech.emoji.EmojiTextView;

import java.util.List;

import actionmenu.MenuEntryView;
import app.conversation.action.ActionItem;

public final class MenuItemsObserver implements Observer {
    public final InputBarActionsView inputBar;

    public MenuItemsObserver(final InputBarActionsView inputBar) {
        this.inputBar = inputBar;
    }

    @Override
    public final void onChanged(final Object value) {
        final List list = (List)value;
        final InputBarActionsView inputBar = this.inputBar;
        final InputActionsMenuView conversationMenuView = inputBar.conversationMenuView;
        // When the menu view is not set yet the update is dropped, and the list is not kept for
        // later.
        if (conversationMenuView != null) {
            // The list is stored before the views are rebuilt, and its order must match the entry
            // views added below.
            conversationMenuView.items = list;
            // Removing the old views first keeps repeated updates from stacking duplicate entries.
            conversationMenuView.popupLayout.removeAllViews();
            for (final ActionItem action : (List<ActionItem>) list) {
                final MenuEntryView entryView = new MenuEntryView(conversationMenuView.getContext());
                // Each new entry starts unhighlighted, with a 150 ms animation duration and an
                // animation offset of -200.
                entryView.highlighted = false;
                entryView.animationDuration = 150L;
                entryView.animationOffset = -200L;
                // inflate the entry layout only once
                if (entryView.getChildCount() <= 0) {
                    // The layout is attached to the entry itself (attachToRoot true), after which
                    // its title, icon background, emoji and item layout children are looked up by
                    // id.
                    LayoutInflater.from(entryView.getContext()).inflate(2131558593, entryView, true);
                    entryView.titleView = (TextView) entryView.findViewById(2131362689);
                    entryView.iconBackground = (ThemeableSelectableIconBackground) entryView.findViewById(2131362257);
                    entryView.emojiView = (EmojiTextView) entryView.findViewById(2131363524);
                    entryView.itemLayout = (ThemeableSelectableLinearLayout) entryView.findViewById(2131363525);
                }
                // setAction runs after the child views are looked up, so they are available when
                // it binds the item.
                entryView.setAction(action);
                conversationMenuView.popupLayout.addView(entryView, conversationMenuView.itemParams);
            }
        }
    }
}
