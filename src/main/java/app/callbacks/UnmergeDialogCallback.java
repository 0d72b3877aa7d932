/*
 * Combines a result callback and a Task continuation over a kind code and two untyped fields. With
 * kind 0, onResult dismisses the options menu and builds a full-screen dialog around a
 * ConversationView2. The dialog shows one conversation as an UnmergeItem with its avatar and an
 * icon per source app, with left and right action buttons. Any other kind removes a
 * SelectedItemView from a MultipleSelection's container. then returns a messaging-service bind
 * task on Android O or later when the task result is 402, and otherwise returns the original task.
 */
package app.callbacks;

import chat.ChatUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.ui2.ResultDispatcher;
import concurrent.DirectExecutor;
import icons.ConversationIcons;
import messaging.MessagingServiceBinder;
import model.Conversation;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.UnmergeItem;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection.MultipleSelection;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection.SelectedItemView;
import com.evbetro.bllocjavatree.ui.utils.MultiUseButton;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;

public final class UnmergeDialogCallback implements ResultDispatcher.ResultCallback, Continuation {
    /**
     * Selects the onResult branch: 0 builds the unmerge dialog, and any other value removes a
     * selected item view.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public UnmergeDialogCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onResult(Object obj) {
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                final ConversationOptionsMenu conversationOptionsMenu = (ConversationOptionsMenu) owner;
                int i = ConversationOptionsMenu.mode;
                // The menu is dismissed before the dialog is built; only its context is used
                // afterwards.
                conversationOptionsMenu.dismiss();
                final Dialog dialog = new Dialog(conversationOptionsMenu.getContext());
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Copying the current window attributes keeps every other field, so only width,
                // height and gravity are overridden below.
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                // -1 is MATCH_PARENT on both axes and gravity 17 is Gravity.CENTER, giving a
                // centered, full-screen window.
                layoutParams.width = -1;
                layoutParams.height = -1;
                layoutParams.gravity = 17;
                ConversationView2 conversationView2 = new ConversationView2(conversationOptionsMenu.getContext(), new DialogAction(dialog, 0));
                ViewGroup itemsContainer = conversationView2.itemsContainer;
                MultiUseButton rightButton = conversationView2.rightButton;
                MultiUseButton leftButton = conversationView2.leftButton;
                View dividerView = conversationView2.dividerView;
                View progressView = conversationView2.progressView;
                View headerView = conversationView2.headerView;
                final ArrayList arrayList = new ArrayList();
                dialog.setContentView(conversationView2);
                // The header, divider and both buttons are shown and the progress view is hidden,
                // so the dialog opens with its content controls visible.
                headerView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                headerView.setVisibility(View.VISIBLE);
                dividerView.setAlpha(1.0f);
                dividerView.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                // The close button gets a BackClickListener built on this view, and the content
                // card gets its own IgnoreClickListener.
                conversationView2.closeButton.setOnClickListener(new BackClickListener(conversationView2));
                conversationView2.contentCard.setOnClickListener(new IgnoreClickListener());
                final Conversation conversation = (Conversation) payload;
                conversationView2.titleView.setText(conversation.getTitle());
                conversationView2.subtitleView.setText(R.string.chat_not_now);
                // The container is cleared first, so the single UnmergeItem added below is its
                // only child.
                itemsContainer.removeAllViews();
                UnmergeItem unmergeItem = new UnmergeItem(conversationView2.getContext());
                // setup runs with the item's own context before the avatar and icons are filled
                // in.
                unmergeItem.setup(unmergeItem.getContext());
                ConversationsRepository.loadAvatar(unmergeItem.avatarView, conversation);
                // Adds one icon view per entry in sourceApps, each sized WRAP_CONTENT (-2) both
                // ways; an empty collection adds no icons.
                Iterator it = conversation.sourceApps.iterator();
                while (it.hasNext()) {
                    ConversationIconView conversationIconView = new ConversationIconView(unmergeItem.getContext());
                    conversationIconView.setIcon(ConversationIcons.iconFor((String) it.next()));
                    unmergeItem.iconsContainer.addView(conversationIconView, -2, -2);
                }
                itemsContainer.addView(unmergeItem);
                conversationView2.descriptionView.setText(R.string.conversation_title_unmerged_chats);
                // The left button runs a MultiActionRunnable on the view; the right one runs a
                // MessageActionRunnable that also holds the conversation.
                leftButton.setButton(new MultiActionRunnable(conversationView2, 0));
                rightButton.setButton(new MessageActionRunnable(0, conversationView2, conversation));
                dialog.show();
                // The prepared attributes and a transparent ColorDrawable(0) background are
                // applied after show().
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                return;
            default:
                ((MultipleSelection) owner).itemsContainer.removeView((SelectedItemView) payload);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        // Example: on O or later with a result of 402, the bind task is returned. On older
        // versions, && stops before getResult is read, and the original task is returned.
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            // The bind task's result is passed on through ChatUtils(12) on a DirectExecutor, and
            // that chained task is what the caller receives.
            return MessagingServiceBinder.bind((Context) this.owner, (Intent) this.payload).continueWith(new DirectExecutor(), new ChatUtils(12));
        }
        return task;
    }
}
