/*
 * Turns an item mapper into a lookup by list index.
 */
package app.whitelist.ui

class IndexedItemMapper<T, R>(
    private val mapper: Function1<T, R>,
    private val items: List<T>
) : Function1<Int, R> {
    override fun invoke(index: Int): R {
        return mapper.invoke(items[index])
    }
}
