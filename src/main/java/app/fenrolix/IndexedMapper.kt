/*
 * Applies mapper to the item at a numeric index, truncated to Int.
 */
package app.fenrolix

class IndexedMapper(
        private val mapper: (Any) -> Any,
        private val items: List<Any>) : (Any) -> Any {

    override fun invoke(index: Any): Any {
        return mapper(items[(index as Number).toInt()])
    }
}
