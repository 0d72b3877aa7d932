/*
 * Works out which NotificationCompat style class matches a posted notification, returning null
 * when its extras are missing or nothing matches. It checks the androidx compat template name
 * first, then the extras keys written by the styles, then the platform template name.
 */
package app.notification;

import android.app.Notification;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

public final class NotificationStyleResolver {

    public static Class<?> resolveStyleClass(Notification notification) {
        Bundle bundle = notification.extras;
        // A notification without extras has no style to find.
        if (bundle == null) {
            return null;
        }
        Class<?> result = null;
        String compatTemplate = bundle.getString("androidx.core.app.extra.COMPAT_TEMPLATE");
        // This starting value is always replaced by the branches below.
        Class<?> compatClass = NotificationCompat.BigTextStyle.class;
        if (compatTemplate != null) {
            if (compatTemplate.equals("androidx.core.app.NotificationCompat$BigTextStyle")) {
                compatClass = NotificationCompat.BigTextStyle.class;
            } else if (compatTemplate.equals("androidx.core.app.NotificationCompat$BigPictureStyle")
                    || compatTemplate.equals("androidx.core.app.NotificationCompat$InboxStyle")
                    || compatTemplate.equals("androidx.core.app.NotificationCompat$DecoratedCustomViewStyle")) {
                // These compat templates are not resolved by name; they fall through to the key
                // checks. A BigPictureStyle template with an android.picture extra therefore still
                // resolves to BigPictureStyle.
                compatClass = null;
            } else if (compatTemplate.equals("androidx.core.app.NotificationCompat$MessagingStyle")) {
                compatClass = NotificationCompat.MessagingStyle.class;
            } else {
                compatClass = null;
            }
        } else {
            compatClass = null;
        }
        if (compatClass == null) {
            // Either messaging key wins over the picture, big text and text lines keys.
            if (!bundle.containsKey("android.selfDisplayName")
                    && !bundle.containsKey("android.messagingStyleUser")) {
                if (bundle.containsKey("android.picture")) {
                    compatClass = NotificationCompat.BigPictureStyle.class;
                } else if (bundle.containsKey("android.bigText")) {
                    compatClass = NotificationCompat.BigTextStyle.class;
                } else if (bundle.containsKey("android.textLines")) {
                    compatClass = NotificationCompat.InboxStyle.class;
                } else {
                    // Last resort: only the platform MessagingStyle and DecoratedCustomViewStyle
                    // template names map to a compat class; anything else yields null.
                    String template = bundle.getString("android.template");
                    if (template != null) {
                        if (template.equals(Notification.MessagingStyle.class.getName())) {
                            result = NotificationCompat.MessagingStyle.class;
                        } else if (template.equals(Notification.DecoratedCustomViewStyle.class.getName())) {
                            result = NotificationCompat.DecoratedCustomViewStyle.class;
                        }
                    }
                    return result;
                }
            } else {
                compatClass = NotificationCompat.MessagingStyle.class;
            }
        }
        return compatClass;
    }
}
