/*
 * Orders MessagingStyle messages by timestamp, oldest first. Long.compare avoids the overflow a
 * subtraction could hit, and elements of any other type fail the cast.
 */
package app.notification;

import androidx.core.app.NotificationCompat;

import java.util.Comparator;

public final class MessageTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return Long.compare(
                ((NotificationCompat.MessagingStyle.Message) a).getTimestamp(),
                ((NotificationCompat.MessagingStyle.Message) b).getTimestamp()
        );
    }
}
