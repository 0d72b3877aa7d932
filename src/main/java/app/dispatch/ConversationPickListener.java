/*
 * Click handler for one conversation in the picker dialog. It records the conversation id on the
 * FocusHourView, shows the contact as "name #number" in contactText and dismisses the dialog.
 */
package app.dispatch;

import android.app.Dialog;
import android.view.View;

import app.conversations.Conversation;

public final class ConversationPickListener implements View.OnClickListener {
    public final FocusHourView owner;
    public final Conversation conversation;
    public final Dialog dialog;

    public ConversationPickListener(FocusHourView owner, Conversation conversation, Dialog dialog) {
        this.owner = owner;
        this.conversation = conversation;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FocusHourView owner = this.owner;
        Conversation conversation = this.conversation;
        owner.conversationId = conversation.id;
        owner.contactText.setText(conversation.name + " #" + conversation.number);
        dialog.dismiss();
    }
}
