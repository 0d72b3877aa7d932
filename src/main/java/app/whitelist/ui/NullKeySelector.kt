/*
 * Returns null for every item, so all rows share one content type.
 */
package app.whitelist.ui

object NullKeySelector : Function1<Any?, Any?> {
    override fun invoke(item: Any?) = null
}
