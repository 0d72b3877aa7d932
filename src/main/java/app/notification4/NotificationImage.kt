/*
 * Closed set of notification image kinds, each holding optional URIs: a person photo, a message
 * image, or a thread image.
 */
package app.notification4

import android.net.Uri

sealed class NotificationImage {
    data class PersonImage(
        val photoUri: Uri?,
    ) : NotificationImage()

    data class MessageImage(
        val messageUri: Uri?
    ) : NotificationImage()
    data class ThreadImage(
        val personUri: Uri? = null,
        val threadLargeUri: Uri?
    ) : NotificationImage()
}
