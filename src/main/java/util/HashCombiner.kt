package util

import android.util.Log

object HashCombiner {
    /**
     * Logs the message followed by the count at debug level.
     */
    fun logCount(count: Int, message: String, tag: String) {
        Log.d(tag, message + count)
    }
}
