/*
 * Serializable notification text with a delay in hours; the serial name fixes its type tag in
 * polymorphic JSON.
 */
package app.notifications3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evbetro.common.managers.notifications.DelayedNotification")
data class DelayedNotification
(
        val delayHours: Float,
        val title: String,
        val msg: String
)
{
    // The two-argument form sets delayHours to 0f.
    constructor(title: String, msg: String) : this(0f, title, msg)
}
