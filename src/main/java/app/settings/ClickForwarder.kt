/*
 * Exposes a fixed list of nullable strings through ItemSource.ListProvider, returning the same
 * instance on every call.
 */
package app.settings

import listing.ItemSource

class ClickForwarder(private val list: List<String?>) : ItemSource.ListProvider {
    override fun getList(): List<String?> = list
}
