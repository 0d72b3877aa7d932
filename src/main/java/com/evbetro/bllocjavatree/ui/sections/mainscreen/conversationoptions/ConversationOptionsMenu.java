/*
 * Horizontal options menu for selected conversations: it inflates a scrollable row of eight option
 * views and reports to two listeners. The height listener is called from setVisibility, and a
 * resize posts a runnable half a second later with the new and old heights. showTagsDialog builds
 * a full-screen dialog around a tag chooser, binds its views and loads tags on a background
 * thread. resetUnreadCounts zeroes counts in memory and queues a task per conversation on the
 * repository's executor.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions;

import app.callbacks.ChooseTagsMenu;
import app.callbacks.LoadTagsRunnable;
import app.callbacks.MenuItemClickRunnable;
import app.callbacks.MultiTaskRunnable;
import app.callbacks.TimestampCallback;
import app.callbacks.ProgressCallback;
import app.callbacks.ConversationActionRunnable;

import app.dock.DockTileRunnable;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;
import com.evbetro.bllocjavatree.ui.utils.MultiUseButton;
import com.evbetro.bllocjavatree.ui.utils.MultiUseOption;

import miravia.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal menu of options for the selected conversations.
 */
public class ConversationOptionsMenu extends LinearLayout {
    public static final int DEFAULT_FLAGS = 0;
    public enum SelectionState {
        YES,
        NO,
        SOME
    }

    /**
     * Receives the height the menu now takes; called from setVisibility.
     */
    public OptionsResultListener heightChangedListener = null;
    /**
     * Told when the menu is dismissed through notifyItemClickDone.
     */
    public ConversationOptionsListener itemClickedListener = null;

    public final HorizontalScrollView optionsScroll;
    /**
     * Repository instance obtained once in the constructor.
     */
    public final ConversationsRepository conversationsDatabase;

    /**
     * The eight option views from the inflated layout, in row order.
     */
    public final MultiUseOption firstOption;
    public final MultiUseOption secondOption;
    public final MultiUseOption thirdOption;
    public final MultiUseOption fourthOption;
    public final MultiUseOption fifthOption;
    public final MultiUseOption sixthOption;
    public final MultiUseOption seventhOption;
    public final MultiUseOption eighthOption;

    public ConversationOptionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        conversationsDatabase = ConversationsRepository.getInstance(context);
        View rootView = inflate(context, R.layout.conversation_options_menu, this);

        optionsScroll = rootView.findViewById(R.id.options_scroll);
        firstOption = rootView.findViewById(R.id.first_option);
        secondOption = rootView.findViewById(R.id.second_option);
        thirdOption = rootView.findViewById(R.id.third_option);
        fourthOption = rootView.findViewById(R.id.fourth_option);
        fifthOption = rootView.findViewById(R.id.fifth_option);
        sixthOption = rootView.findViewById(R.id.sixth_option);
        seventhOption = rootView.findViewById(R.id.seventh_option);
        eighthOption = rootView.findViewById(R.id.eighth_option);
    }

    public interface OptionsResultListener {
        void onHeightChanged(int newHeight);
    }

    public interface ConversationOptionsListener {
        void onItemsChanged(List<Conversation> selectedConversations);
        void onItemClicked(Conversation conversation);
        void onDismissed();
    }

    // resets the unread count of each conversation and stores it
    public final void resetUnreadCounts(List<Conversation> conversations) {
        // Only conversations with a positive count are changed, so already-read ones queue no
        // work.
        for (Conversation selectedConversation : conversations) {
            if (selectedConversation.unreadNotificationCount > 0) {
                ConversationsRepository db = ConversationsRepository.getInstance(getContext());
                selectedConversation.unreadNotificationCount = 0;
                // The field is zeroed on the caller's thread before the task carrying the
                // conversation is queued on the repository executor.
                db.executor.execute(new DockTileRunnable(2, db, selectedConversation));
            }
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    public final void notifyItemClickDone() {
        if (itemClickedListener != null) {
            itemClickedListener.onDismissed();
        }
    }

    public final void showTagsDialog(List<Conversation> selectedConversations) {
        // Create custom dialog object
        final Context context = getContext();
        final Dialog dialog = new Dialog(context);
        // Copies the window's current attributes and widens them to full screen; they are applied
        // only after show, below.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;

        // Passed to the chooser as its finish listener and holds the dialog.
        MultiTaskRunnable action = new MultiTaskRunnable(dialog, 0);

        // custom dialog
        ChooseTagsMenu newMergeDialog = new ChooseTagsMenu(context);
        newMergeDialog.viewState = 0;
        newMergeDialog.multipleSelection = false;
        newMergeDialog.finishListener = action;
        newMergeDialog.conversationsDatabase = ConversationsRepository.getInstance(context);
        // The chooser's views are bound by hand from raw resource ids right after its layout is
        // inflated into it; an id with no matching view leaves that field null.
        inflate(context, 2131558833, newMergeDialog);
        newMergeDialog.rootLayout = newMergeDialog.findViewById(2131362195);
        newMergeDialog.contentLayout = newMergeDialog.findViewById(2131362194);
        newMergeDialog.titleText = newMergeDialog.findViewById(2131363558);
        newMergeDialog.subtitleText = newMergeDialog.findViewById(2131363559);
        newMergeDialog.selectTagsLayout = newMergeDialog.findViewById(2131363553);
        newMergeDialog.tagsListLayout = newMergeDialog.findViewById(2131363552);
        newMergeDialog.selectCancelButton = newMergeDialog.findViewById(2131363554);
        newMergeDialog.selectConfirmButton = newMergeDialog.findViewById(2131363555);
        newMergeDialog.editTagLayout = newMergeDialog.findViewById(2131361900);
        newMergeDialog.tagEditor = newMergeDialog.findViewById(2131361897);
        newMergeDialog.editCancelButton = newMergeDialog.findViewById(2131361899);
        newMergeDialog.editConfirmButton = newMergeDialog.findViewById(2131361901);
        new ArrayList<>();
        dialog.setContentView(newMergeDialog);

        //init the UI
        newMergeDialog.selectTagsLayout.setVisibility(View.VISIBLE);
        newMergeDialog.editTagLayout.setVisibility(View.GONE);
        // A single conversation: tags are loaded for its id, except when the id is -100, in which
        // case nothing is loaded.
        if (selectedConversations.size() == 1) {
            newMergeDialog.multipleSelection = false;
            long conversationId = selectedConversations.get(0).id;
            newMergeDialog.conversationId = conversationId;
            if (conversationId != -100L) {
                TimestampCallback callback = new TimestampCallback(newMergeDialog, -1L);
                // Loading runs on a new thread, and the callback holds the chooser.
                new Thread(new LoadTagsRunnable(newMergeDialog, conversationId, callback)).start();
            }
        } else {
            // Several conversations: the chooser keeps the whole list and a runnable with action
            // code 0 runs on its own thread.
            newMergeDialog.multipleSelection = true;
            newMergeDialog.conversations = selectedConversations;
            ProgressCallback callback = new ProgressCallback(newMergeDialog, -1L);
            new Thread(new ConversationActionRunnable(0, newMergeDialog, callback)).start();
        }

        // Display the dialog
        dialog.show();
        // Done after show so the root view comes from the attached dialog; the tag editor later
        // builds its emoji popup from it.
        newMergeDialog.tagEditor.setRootView(newMergeDialog.getRootView());
        // The full-screen size and centring are applied only after show.
        dialog.getWindow().setAttributes(layoutParams);

        // Transparent window background so only the chooser's own layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Only real height changes are passed on; the runnable gets the new and old heights and runs
     * 500 ms later.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //if my height changed
        if (h != oldh) {
            postDelayed(new MenuItemClickRunnable(this, h, oldh), 500);
        }
    }

    ///////SETTING LISTENER
    public void setOnHeightChangedListener(OptionsResultListener listener) {
        heightChangedListener = listener;
    }
    public void setOnItemClickedListener(ConversationOptionsListener listener) {
        itemClickedListener = listener;
    }

    /**
     * Calls the height listener only when visibility actually changes. It sends getHeight() when
     * the view was GONE before this call and 0 otherwise: GONE to VISIBLE with a height of 120
     * sends 120, while VISIBLE to INVISIBLE sends 0.
     */
    @Override
    public void setVisibility(int visibility) {
        // Read before super changes it, so the old and new states can be compared.
        int current = getVisibility();
        //before updating this view
        super.setVisibility(visibility);
        if (current != visibility) {
            if (heightChangedListener != null) {
                int height = 0;
                //if becoming Fully Visible, the notification will be 0 -> their height
                if (current == GONE) {
                    height = getHeight();
                }
                //if becoming Fully hidden, the notification will be 0
                if (current != GONE) {
                    getHeight();
                }
                heightChangedListener.onHeightChanged(height);
            }
        }
    }
}
