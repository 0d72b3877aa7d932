package app.util3

/**
 * Removals during iteration null entries out so iterator indexes stay valid; nulls are compacted
 * when the outermost iteration ends.
 */
class DeferredRemovalList<E> : Iterable<E?> {
    /**
     * The list of items being managed. This list may contain nulls that represent items that were removed.
     */
    private val items: MutableList<E?> = ArrayList()

    /**
     * Current depth of nested iterations. 0 means not currently iterating.
     */
    private var iterationDepth = 0

    /**
     * Flag set when there are pending removals that have not yet been applied.
     * Only relevant while iterationDepth > 0.
     */
    private var hasPendingRemovals = false

    /**
     * Adds the given item to this list unless it is null or already present.
     */
    fun addIfAbsent(item: E?) {
        if (item == null) return
        if (!items.contains(item)) {
            // Items added while iterating land past the running iterators' snapshot size, so they
            // are not visited.
            items.add(item)
        }
    }

    /**
     * Removes all items. While iterating, entries are nulled out instead of removed.
     */
    fun clear() {
        if (iterationDepth == 0) {
            items.clear()
        } else {
            val size = items.size
            // Clearing an empty list leaves no pending work to compact.
            hasPendingRemovals = hasPendingRemovals || size != 0
            for (i in 0 until size) {
                items[i] = null
            }
        }
    }

    /**
     * Marks the given `item` for removal from this list.
     */
    fun removeDeferred(item: E?) {
        if (item == null) return

        // addIfAbsent prevents duplicates, and nulled entries never equal an item, so a second
        // removal does nothing.
        val index = items.indexOf(item)
        if (index == -1) return

        if (iterationDepth == 0) {
            items.removeAt(index)
        } else {
            hasPendingRemovals = true
            items[index] = null
        }
    }

    override fun iterator(): MutableIterator<E?> {
        return DeferredIterator()
    }

    inner class DeferredIterator : MutableIterator<E?> {
        private val snapshotSize: Int
        private var index: Int
        private var closed = false

        init {
            // Only elements present when iteration starts are visited.
            snapshotSize = items.size
            index = 0
            // Depth drops only when hasNext returns false or next throws, so callers must run the
            // iterator to its end.
            iterationDepth++
        }

        /**
         * Releases this iterator once. When the last iteration ends, null entries
         * left by removals are dropped from the list.
         */
        private fun release() {
            // Guards against a repeated release, since hasNext may be called again at the end.
            if (closed) return
            closed = true
            iterationDepth--
            if (iterationDepth <= 0 && hasPendingRemovals) {
                hasPendingRemovals = false
                // Move non-null entries to the front, keeping their order.
                var write = 0
                // Example: [a, null, b, null] leaves write = 2, and the list becomes [a, b].
                for (read in 0 until items.size) {
                    val v = items[read]
                    if (v != null) {
                        if (write != read) {
                            items[write] = v
                        }
                        write++
                    }
                }
                // Clear the tail after compaction.
                val firstNullIndex = write
                items.subList(firstNullIndex, items.size).clear()
            }
        }

        override fun hasNext(): Boolean {
            // Skip forward to the next non-null entry in our snapshot window.
            var i = index
            // Does not move index; next repeats the same skip.
            while (i < snapshotSize && items[i] == null) {
                i++
            }
            val hasMore = i < snapshotSize
            if (!hasMore) {
                // We've reached the end of the snapshot. Clean up iteration state.
                release()
            }
            return hasMore
        }

        override fun next(): E? {
            // Advance to the next non-null entry within the snapshot.
            while (index < snapshotSize && items[index] == null) {
                index++
            }
            if (index >= snapshotSize) {
                // We've reached the end of the snapshot. Clean up iteration state.
                release()
                throw NoSuchElementException()
            }
            return items[index++]
        }

        override fun remove() {
            // Use removeDeferred instead.
            throw UnsupportedOperationException()
        }
    }
}
