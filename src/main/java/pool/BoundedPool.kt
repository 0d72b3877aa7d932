package pool

import androidx.core.util.Pools

/**
 * A [Pools.Pool] implementation that holds a limited number of instances inside its internal
 * buffer. Based on [androidx.core.util.Pools.SimplePool].
 *
 * @see [androidx.core.util.Pools.SimplePool]
 */
open class BoundedPool<T : Any>(maxSize: Int) : Pools.Pool<T> {
  init {
    require(maxSize > 0) { "The max pool size must be > 0" }
  }

  private val items = arrayOfNulls<Any>(maxSize)
  private var size: Int = 0

  override fun release(instance: T): Boolean {
    // Identity check over filled slots only; releasing an already pooled instance throws
    // IllegalStateException.
    check(items.take(size).none { it === instance }) { "Already in the pool!" }

    if (size < items.size) {
      items[size] = instance
      size++
      return true
    }
    // Pool is full, so the instance is not kept.
    return false
  }

  @Suppress("UNCHECKED_CAST")
  override fun acquire(): T? {
    if (size > 0) {
      val lastPooledIndex = size - 1
      val instance = items[lastPooledIndex]
      // Clear the slot so a handed-out instance isn't still referenced here.
      items[lastPooledIndex] = null

      size--
      return instance as T
    }
    return null
  }
}
