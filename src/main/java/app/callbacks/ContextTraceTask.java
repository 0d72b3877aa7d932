/*
 * Serves three interfaces from two untyped fields, each cast differently per method. create reads
 * context as a trace section name and request as a Component, and builds the component through its
 * factory inside an android.os.Trace section. onResult uses them as a ConversationOptionsMenu and
 * a list, queues a DispatchRunnable of kind 1 per conversation on the repository executor, and
 * then dismisses the menu. run reads a Context and a Contact and passes a CallAction for the
 * contact's phone to requestCallPermission.
 */
package app.callbacks;

import android.content.Context;
import android.os.Trace;

import app.conversation.action.ActionItem;
import app.contacts2.CallAction;
import app.contacts2.Contact;
import app.contacts2.WhatsAppContacts;
import app.ui2.ResultDispatcher;
import components.Component;
import components.ComponentContainer;
import components.ComponentFactory;
import app.notifications.sms.DispatchRunnable;
import model.Conversation;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;

import java.util.List;

public final class ContextTraceTask implements ResultDispatcher.ResultCallback, ComponentFactory, ActionItem.ActionCallback {
    public final Object context;
    public final Object request;

    public ContextTraceTask(Object context, Object request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public Object create(ComponentContainer container) {
        String sectionName = (String) this.context;
        Component component = (Component) this.request;
        try {
            Trace.beginSection(sectionName);
            return component.factory.create(container);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = (ConversationOptionsMenu) this.context;
        conversationOptionsMenu.getClass();
        for (Conversation conversation : (List<Conversation>) this.request) {
            ConversationsRepository instance = ConversationsRepository.getInstance(conversationOptionsMenu.getContext());
            DispatchRunnable dispatchRunnable = new DispatchRunnable(1, instance, conversation);
            // execute only hands the runnable to the executor, so the loop does not wait for any
            // conversation's work.
            instance.executor.execute(dispatchRunnable);
        }
        // The menu is dismissed right after queueing, whatever the runnables later do.
        conversationOptionsMenu.dismiss();
    }

    @Override
    public void run() {
        String phone = ((Contact) this.request).phone;
        Context context = (Context) this.context;
        WhatsAppContacts.requestCallPermission(context, new CallAction(context, phone));
    }
}
