/*
 * Bundles a kind code with two untyped fields that each method casts differently. onResult
 * dismisses the options menu and opens a full-screen Dialog whose content is a ConversationView2
 * filled with the conversations list. invoke forwards its fields by kind. run opens a
 * ConversationEntity through ConversationOpener, using menu as the Context.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import app.conversation.action.ActionItem;
import app.conversation.action.ConversationOpener;
import app.ui2.ResultDispatcher;
import signals.SignalSource;

import com.applovin.exoplayer2.am;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;
import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.zu;

import java.util.ArrayList;
import java.util.List;

public final class ConversationDialogCallback implements ResultDispatcher.ResultCallback, SignalSource.Listener, com.applovin.exoplayer2.l.p_2.a_2, bl0.a_2, ActionItem.ActionCallback {
    public final int kind;
    public final Object menu;
    public final Object conversations;

    public ConversationDialogCallback(int kind, Object menu, Object conversations) {
        this.kind = kind;
        this.menu = menu;
        this.conversations = conversations;
    }

    @Override
    public void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = (ConversationOptionsMenu) this.menu;
        // The menu is dismissed first; after this only its context is used to build the dialog.
        conversationOptionsMenu.dismiss();
        Dialog dialog = new Dialog(conversationOptionsMenu.getContext());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the window's current attributes keeps every other field, so only size and
        // gravity are overridden below.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so with the height set the same way the
        // dialog fills the screen in both directions.
        layoutParams.width = -1;
        layoutParams.height = -1;
        // 17 is Gravity.CENTER.
        layoutParams.gravity = 17;
        // DialogAction receives the dialog itself, so the view's action is tied to this dialog
        // instance.
        ConversationView2 conversationView2 = new ConversationView2(conversationOptionsMenu.getContext(), new DialogAction(dialog, 0));
        final ArrayList arrayList = new ArrayList();
        dialog.setContentView(conversationView2);
        conversationView2.setConversations((List) this.conversations);
        dialog.show();
        // The prepared width, height and gravity are applied to the window after show().
        dialog.getWindow().setAttributes(layoutParams);
        // A ColorDrawable of color 0 is fully transparent, so the window adds no background of its
        // own behind the view.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void invoke(Object obj) {
        // Kind 2 casts conversations to am and forwards it to a_2.W. Every other kind casts it to
        // Exception for zu.f0, so a kind that does not match the payload throws
        // ClassCastException.
        switch (this.kind) {
            case 2:
                am eventData = (am) this.conversations;
                com.applovin.exoplayer2.a.b_2 listener = (com.applovin.exoplayer2.a.b_2) obj;
                com.applovin.exoplayer2.a.a_2.W((com.applovin.exoplayer2.a.b_2.a_2) this.menu, eventData, listener);
                return;
            default:
                zu.f0((ua_2.a_2) this.menu, (Exception) this.conversations, (ua_2) obj);
                return;
        }
    }

    @Override
    public void run() {
        ConversationOpener.openConversation((Context) this.menu, (ConversationEntity) this.conversations);
    }
}
