/*
 * Keeps a backing store whose type the chosen constructor decides: a concurrent tag-to-factory
 * map, a tree repository, or a list. obtain and register need the map from the no-argument
 * constructor, while add and addSpread need the list from the capacity constructor. With any other
 * store, their cast throws ClassCastException.
 */
package app.threads

import android.view.View
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import app.tree.repository.TreeRepository
import views.ViewFactory
import views.ViewPool

class ViewRegistry : ViewPool {
    // Holds a view factory map, a tree repository or a spread list, depending on the constructor used
    val store: Any

    constructor() {
        store = ConcurrentHashMap<String, ViewFactory>()
    }

    constructor(treeRepository: TreeRepository) {
        store = treeRepository
    }

    constructor(initialCapacity: Int) {
        store = ArrayList<Any?>(initialCapacity)
    }

    /**
     * Looks up the factory for tag and asks it for a view on every call; an unregistered tag
     * throws NoSuchElementException.
     */
    override fun obtain(tag: String): View {
        @Suppress("UNCHECKED_CAST")
        val factories = store as ConcurrentHashMap<String, ViewFactory>
        val factory = factories[tag] ?: throw NoSuchElementException()
        return factory.createView()
    }

    /**
     * A second factory registered under the same tag replaces the first.
     */
    override fun register(tag: String, factory: ViewFactory, capacity: Int) {
        @Suppress("UNCHECKED_CAST")
        (store as ConcurrentHashMap<String, ViewFactory>)[tag] = factory
    }

    override fun changeCapacity(capacity: Int, tag: String) {}

    fun add(element: Any?) {
        @Suppress("UNCHECKED_CAST")
        (store as ArrayList<Any?>).add(element)
    }

    /**
     * Appends the elements of an array, collection, iterable or iterator in order, so [a] plus
     * arrayOf(b, c) gives [a, b, c]. Null adds nothing, an iterator is drained, and any other type
     * throws UnsupportedOperationException.
     */
    fun addSpread(container: Any?) {
        if (container == null) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val list = store as ArrayList<Any?>
        if (container is Array<*>) {
            if (container.isNotEmpty()) {
                list.ensureCapacity(list.size + container.size)
                Collections.addAll(list, *container)
            }
        } else if (container is Collection<*>) {
            // Collection is checked before Iterable because every Collection is also Iterable, and
            // this branch uses the bulk addAll.
            list.addAll(container)
        } else if (container is Iterable<*>) {
            for (element in container) {
                list.add(element)
            }
        } else {
            if (container !is Iterator<*>) {
                throw UnsupportedOperationException("Don't know how to spread " + container.javaClass)
            }
            while (container.hasNext()) {
                list.add(container.next())
            }
        }
    }
}
