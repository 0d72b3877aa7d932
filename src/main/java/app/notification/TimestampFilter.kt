package app.notification

import androidx.core.app.NotificationCompat

/**
 * A filter function that checks if the timestamp of a message is less than or equal to a given timestamp.
 */
class TimestampFilter(
    private val timestamp: Long
) : (NotificationCompat.MessagingStyle.Message) -> Boolean {

    override fun invoke(p1: NotificationCompat.MessagingStyle.Message): Boolean {
        // The comparison is inclusive. With a limit of 100, a message at 100 passes and one at 101
        // does not.
        return p1.timestamp <= timestamp
    }
}
