package app.fenrolix

/**
 * Maps an index to the transform of the item at that index.
 */
class IndexedItemMapper(
    private val transform: Function1<Any?, Any?>,
    private val items: List<*>
) : Function1<Int, Any?> {
    /**
     * Throws when index is outside items. Null elements reach transform unchanged.
     */
    override fun invoke(index: Int): Any? = transform.invoke(items[index])
}
