/*
 * Starts a WhatsApp voice call for a looked-up contact. When the entry is chosen, it reads the
 * stored voip contact id and asks for the call permission, passing a WhatsAppCallRunnable built
 * from that id with the request.
 */
package app.conversation.action;

import android.content.Context;

import app.contacts2.ContactLookupResult;
import app.contacts2.WhatsAppContacts;
import app.notification.whatsapp.WhatsAppCallRunnable;

public final class ContactActionRunnable implements ActionItem.ActionCallback {
    public final Context context;
    public final ContactLookupResult contact;

    public ContactActionRunnable(Context context, ContactLookupResult contactLookupResult) {
        this.context = context;
        this.contact = contactLookupResult;
    }

    @Override // app.conversation.action.ActionItem.ActionCallback
    public final void run() {
        String str = this.contact.voipCallId;
        Context context = this.context;
        WhatsAppContacts.requestCallPermission(context, new WhatsAppCallRunnable(1, context, str));
    }
}
