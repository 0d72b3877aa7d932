package log.tree

/** Collects messages logged with the Tiles-Tree tag. */
class MessageCollector : Pl.a_2.c_2() {

    val messages = ArrayList<String>()

    override fun i(tag: String?, priority: Int, message: String, t: Throwable?) {
        // Messages under any other tag are ignored, so only Tiles-Tree output collects.
        if (tag != "Tiles-Tree") {
            return
        }

        messages.add(message)
        // A throwable adds two more entries: its message, empty when absent, then its stack trace.
        if (t != null) {
            messages.add(t.message ?: "")
            messages.add(t.stackTraceToString())
        }
    }
}
