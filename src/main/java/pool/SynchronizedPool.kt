package pool

/**
 * A [BoundedPool] guarded by a monitor lock.
 */
class SynchronizedPool<T : Any>(maxSize: Int) : BoundedPool<T>(maxSize) {
  private val lock = Any()

  override fun release(instance: T): Boolean {
    // Holds the lock across the duplicate check and insert as one step.
    synchronized(lock) {
      return super.release(instance)
    }
  }

  override fun acquire(): T? {
    synchronized(lock) {
      return super.acquire()
    }
  }
}
