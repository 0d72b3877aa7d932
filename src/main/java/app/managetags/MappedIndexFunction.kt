package app.managetags

/**
 * A class that represents a function that maps an index to a value from a list and applies a transform function to that value.
 * Implements the `(Any?) -> Any?` function type; the argument is the index as a [Number].
 *
 * @param T The type of elements in the list.
 * @param transform The function used to transform the element at the mapped index.
 * @property list The list of elements.
 */
internal class MappedIndexFunction<in T, out R>(
    private val transform: (T) -> R,
    private val list: List<T>
) : (Any?) -> Any? {
    /**
     * Throws ClassCastException if p1 is not a Number; toInt truncates fractions, so 2.9 reads
     * element 2.
     */
    override fun invoke(p1: Any?): Any? {
        // Retrieve the item at the specified index and apply the transform function to it
        return transform(list[(p1 as Number).toInt()])
    }
}
