/*
 * Drives the input bar's press-and-drag actions menu from raw touch events. A press either sets
 * selectingOnRelease, when a conversation id other than -1 is set and the registry tag holds
 * non-blank text, or fades the conversation menu in. Dragging moves the highlight between menu
 * entries, and releasing runs the highlighted entry's callback or, when selectingOnRelease is set,
 * clears the tag if the finger lifts inside the bar. Release and cancel both fade the menu out and
 * notify the registry; selectingOnRelease carries the press decision to the later events of the
 * same gesture.
 */
package app.inputbar2;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.evbetro.bllocjavatree.ui.inputbaractions.InputBarActionsView;
import com.evbetro.bllocjavatree.ui.inputbaractions.menu.InputActionsMenuView;

import java.util.List;

import actionmenu.MenuHideAction;
import actionmenu.MenuPanelHideAction;
import app.conversation.action.ActionItem;
import app.util.listeners.ListenerRegistry;
import feedback.HapticsHelper;

public final class InputBarTouchListener implements View.OnTouchListener {
    public final InputBarActionsView inputBar;
    public boolean selectingOnRelease;

    public InputBarTouchListener(final InputBarActionsView inputBar) {
        this.inputBar = inputBar;
        this.selectingOnRelease = false;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        Log.e("InputBarActionsView", "onTouch: inputbarEnabled=" + this.inputBar.isEnabled);
        // A disabled bar returns false, so the event is not consumed and later events of that
        // gesture are not delivered to this listener.
        if (!this.inputBar.isEnabled) {
            Log.d("InputBarActionsView", "onTouch: inputbar is disabled");
            return false;
        }
        final String tag = ListenerRegistry.getInstance().tag;
        // A null tag is treated as empty, and trimming makes a tag of only spaces count as empty
        // too.
        final String s = tag == null ? "" : tag.trim();
        // Actions are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel; any other action
        // is consumed and ignored.
        switch (motionEvent.getAction()) {
            default: {
                return true;
            }
            case 0: {
                HapticsHelper.perform(this.inputBar.settings, view);
                // With a known conversation and pending tag text the press only sets the flag and
                // leaves the menu hidden, so move events do not select entries.
                if (this.inputBar.viewModel.conversationId.d() != -1L && s.length() > 0) {
                    this.selectingOnRelease = true;
                    return true;
                }
                this.selectingOnRelease = false;
                // Top padding places the entries below the bar: a bar at top 100 with height 40
                // gives 100 + (int)(40 * 1.5) = 160.
                this.inputBar.conversationMenuView.setPadding(0, this.inputBar.getTop() + (int)(this.inputBar.getHeight() * 1.5f), 0, 0);
                final InputActionsMenuView conversationMenuView = this.inputBar.conversationMenuView;
                // Re-applying the same layout params requests a new layout so the padding change
                // is picked up.
                conversationMenuView.setLayoutParams(conversationMenuView.getLayoutParams());
                final InputActionsMenuView conversationMenuView2 = this.inputBar.conversationMenuView;
                // The menu and its popup layout are made visible (0 is View.VISIBLE) before both
                // fade to alpha 1 over the menu's animationDuration.
                conversationMenuView2.setVisibility(0);
                this.inputBar.conversationMenuView.popupLayout.setVisibility(0);
                final ViewPropertyAnimator setDuration = this.inputBar.conversationMenuView.animate().alpha(1.0f).setDuration(this.inputBar.conversationMenuView.animationDuration);
                setDuration.start();
                this.inputBar.conversationMenuView.popupLayout.animate().alpha(1.0f).setDuration(this.inputBar.conversationMenuView.animationDuration).start();
                // The registry is told false when the menu opens; release and cancel send true.
                ListenerRegistry.getInstance().notifyChanged(false);
                return true;
            }
            case 2: {
                // The highlight follows the finger only when the press opened the menu.
                if (!this.selectingOnRelease) {
                    this.inputBar.conversationMenuView.selectItemAtTouch(motionEvent);
                    return true;
                }
                return true;
            }
            case 1: {
                HapticsHelper.perform(this.inputBar.settings, view);
                // Here the release counts only if its raw screen point lies strictly inside the
                // bar's on-screen rectangle: a bar at (0, 1800) sized 1080x120 accepts y = 1850
                // but not y = 1800 or 1920.
                if (this.selectingOnRelease) {
                    final float rawX = motionEvent.getRawX();
                    final float rawY = motionEvent.getRawY();
                    final int[] location = new int[2];
                    this.inputBar.getLocationOnScreen(location);
                    Log.d("InputBarActionsView", "isPointerOnTopOfView: x " + rawX);
                    Log.d("InputBarActionsView", "isPointerOnTopOfView: y " + rawY);
                    Log.d("InputBarActionsView", "isPointerOnTopOfView: outLocation[0] " + location[0]);
                    Log.d("InputBarActionsView", "isPointerOnTopOfView: outLocation[1] " + location[1]);
                    Log.d("InputBarActionsView", "isPointerOnTopOfView: this.getWidth() " + this.inputBar.getWidth());
                    Log.d("InputBarActionsView", "isPointerOnTopOfView: this.getHeight() " + this.inputBar.getHeight());
                    if (location[0] < rawX && this.inputBar.getWidth() + location[0] > rawX && location[1] < rawY && this.inputBar.getHeight() + location[1] > rawY) {
                        for (final ListenerRegistry.Listener listener : ListenerRegistry.getInstance().listeners) {
                            listener.getClass();
                        }
                        final ListenerRegistry instance = ListenerRegistry.getInstance();
                        // An empty tag makes the next press open the menu instead of setting
                        // selectingOnRelease.
                        instance.tag = "";
                        for (final ListenerRegistry.Listener listener : instance.listeners) {
                            listener.getClass();
                        }
                    }
                }
                else {
                    final InputActionsMenuView conversationMenuView3 = this.inputBar.conversationMenuView;
                    final List<? extends ActionItem> items = conversationMenuView3.items;
                    // Null items or a selectedIndex outside 0..size-1, such as -1, run nothing;
                    // selectedIndex is read here before the cancel block below calls
                    // selectItem(-1).
                    if (items != null && conversationMenuView3.selectedIndex >= 0 && conversationMenuView3.selectedIndex < items.size()) {
                        conversationMenuView3.items.get(conversationMenuView3.selectedIndex).callback.run();
                    }
                }
            }
            // releasing also hides the menu
            case 3: {
                final InputActionsMenuView conversationMenuView4 = this.inputBar.conversationMenuView;
                conversationMenuView4.setLayoutParams(conversationMenuView4.getLayoutParams());
                this.inputBar.conversationMenuView.selectItem(-1);
                // withEndAction attaches the hide actions, so they run only after each fade to
                // alpha 0 has finished.
                this.inputBar.conversationMenuView.animate().alpha(0.0f).setDuration(this.inputBar.conversationMenuView.animationDuration).withEndAction(new MenuHideAction(this.inputBar.conversationMenuView)).start();
                this.inputBar.conversationMenuView.popupLayout.animate().alpha(0.0f).setDuration(this.inputBar.conversationMenuView.animationDuration).withEndAction(new MenuPanelHideAction(this.inputBar.conversationMenuView)).start();
                // Every release and cancel sends true here, pairing with the false sent when the
                // menu opened.
                ListenerRegistry.getInstance().notifyChanged(true);
                return true;
            }
        }
    }
}
