package threads

/** Opens a conversation thread of the inbox. */
interface ThreadOpener {
    fun openThread(threadId: Long)
}
