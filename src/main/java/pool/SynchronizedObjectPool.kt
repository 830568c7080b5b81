package pool

/**
 * A simple, bounded, **thread-safe** object pool.
 *
 * @param maxPoolSize The maximum capacity of this pool
 */
open class SynchronizedObjectPool(maxPoolSize: Int): BoundedObjectPool(maxPoolSize) {

    /**
     * Lock used to lock.
     */
    private val lock: Any = Any()

    override fun release(instance: Any): Boolean {
        // Both operations share one lock, so the duplicate check and the store in release cannot
        // interleave with an acquire.
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
