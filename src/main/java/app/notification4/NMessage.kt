/*
 * Holds one conversation message: its text, timestamp, optional attached data, extras and sender.
 */
package app.notification4

import android.net.Uri
import android.os.Bundle

data class NMessage (
    val text: String,
    val timeStamp: Long,
    val dataMimeType: String?,
    val dataUri: Uri?,
    val extras: Bundle,
    val person: NPerson?
)
