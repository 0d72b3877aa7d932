/*
 * Presents one list item with view type -1 and id 0 at every position, and hands both its items
 * and key lookups to the held resolver.
 */
package app.adapter

import app.descriptors.ClassDescriptor
import app.items.ListItemSource
import app.keys.Key
import app.resolvers.Resolver

class ResolverItemSource : ListItemSource {
    private lateinit var resolver: Resolver<*>

    override fun getViewType(position: Long): Int {
        return -1
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getItems(view: Long): MutableList<out Any> {
        return resolver as MutableList<out Any>
    }
    /**
     * Resolution rules live in the resolver; this only forwards the key.
     */
    fun resolve(key: Key): ClassDescriptor = resolver.resolve(key)
}
