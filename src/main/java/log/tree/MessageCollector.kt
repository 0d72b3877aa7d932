/*
 * Keeps matching lines in memory in arrival order. A throwable adds its message, or an empty
 * string when that is null, then its stack trace.
 */
package log.tree

/** Collects messages logged with the Tiles-Tree tag. */
class MessageCollector : timber.log.Timber.Tree() {

    val messages = ArrayList<String>()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (tag != "Tiles-Tree") {
            return
        }

        messages.add(message)
        if (t != null) {
            messages.add(t.message ?: "")
            messages.add(t.stackTraceToString())
        }
    }
}
