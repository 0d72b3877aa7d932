/*
 * Runnable whose kind selects one of three deferred actions over an untyped target and payload.
 * Kind 0 cancels the payload task's notification through the target processor. Kind 1 passes the
 * target context, a fixed voip call MIME type and the payload string to
 * WhatsAppContacts.openWhatsAppChat. Any other kind passes the payload as a Typeface to the
 * target's callback. Target and payload must have the types their kind expects, or run throws
 * ClassCastException.
 */
package app.notification.whatsapp;

import app.contacts2.WhatsAppContacts;
import app.notifications2.TreeNotificationProcessor;

import android.content.Context;
import android.graphics.Typeface;
import android.service.notification.StatusBarNotification;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredAction(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Shortcut for kind 0: the task becomes the payload and the processor the target, the reverse
     * of the argument order.
     */
    public DeferredAction(MediaDownloadTask task, TreeNotificationProcessor processor) {
        kind = 0;
        payload = task;
        target = processor;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                StatusBarNotification sbn = ((MediaDownloadTask) payload).notification;
                ((TreeNotificationProcessor) target).cancelNotification(sbn);
                break;
            }
            case 1: {
                Context context = (Context) target;
                String data = (String) payload;
                WhatsAppContacts.openWhatsAppChat(
                        context,
                        "vnd.android.cursor.item/vnd.com.whatsapp.voip.call",
                        data
                );
                break;
            }
            // Reads field a from the target and skips the call when it is null, so a target
            // without a callback does nothing.
            default: {
                n1.g_2.f_2 callback = ((o1.i_2.a_2) target).a;
                if (callback != null) {
                    callback.c((Typeface) payload);
                }
                break;
            }
        }
    }
}
