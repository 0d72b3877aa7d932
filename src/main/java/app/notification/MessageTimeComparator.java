package app.notification;

import app.util.ThemeUtils;

import compat.NotificationActionCompat;

import java.util.Comparator;

public final class MessageTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Orders Message2 entries by timestamp through ThemeUtils.compareTimes; any other element
        // type throws ClassCastException.
        return ThemeUtils.compareTimes(
                ((NotificationActionCompat.MessagingStyle.Message2) a).timestamp,
                ((NotificationActionCompat.MessagingStyle.Message2) b).timestamp
        );
    }
}
