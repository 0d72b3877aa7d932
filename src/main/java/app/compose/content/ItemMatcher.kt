/*
 * Declares a matcher contract that compares two values and accepts a ReadOnlyItemSet, a Collection
 * backed by a private mutable set that also exposes methods for adding, removing and filtering
 * items.
 */
package app.compose.content

interface ItemMatcher {

    fun matches(a: Any?, b: Any?): Boolean

    fun accept(set: ReadOnlyItemSet)

    /**
     * capacity is never used; the backing mutableSetOf drops duplicates, so add returns false for
     * an element already present.
     */
    class ReadOnlyItemSet(capacity: Int) : Collection<Any?> {

        private val items = mutableSetOf<Any?>()

        override fun contains(element: Any?): Boolean = items.contains(element)

        override val size: Int get() = items.size

        fun add(element: Any?): Boolean = items.add(element)

        fun clear() = items.clear()

        override fun containsAll(elements: Collection<Any?>): Boolean = items.containsAll(elements)

        fun remove(element: Any?): Boolean = items.remove(element)
        override fun iterator(): Iterator<Any?> = items.iterator()

        override fun isEmpty(): Boolean = items.isEmpty()

        fun retainAll(elements: Collection<Any?>): Boolean = items.retainAll(elements)

        fun removeAll(elements: Collection<Any?>): Boolean {
            return items.removeAll(elements)
        }
    }
}
