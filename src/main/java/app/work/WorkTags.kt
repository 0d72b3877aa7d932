/*
 * Holds one WorkManager log tag, built once when the object first loads.
 */
package app.work

import androidx.work.Logger

object WorkTags {

    val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
