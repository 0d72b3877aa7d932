/*
 * Holds one log tag, prefixed through WorkManager's Logger and built once.
 */
package app.worker

import androidx.work.Logger

internal object WorkerTags {
    @JvmField
    val tag: String =
        Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
