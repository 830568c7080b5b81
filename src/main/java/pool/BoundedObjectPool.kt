package pool

import androidx.core.util.Pools.Pool as ObjectPool

/**
 * A simple, bounded, *non thread-safe* object pool.
 *
 * @param maxPoolSize The maximum capacity of this pool
 */
open class BoundedObjectPool(maxPoolSize: Int): ObjectPool<Any> {

    private val elements: Array<Any?>

    /**
     * A size of zero or less throws before any array is allocated.
     */
    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        elements = arrayOfNulls(maxPoolSize)
    }

    private var size = 0

    /**
     * @return `true` if this pool contains the desired `obj`, `false` otherwise.
     */
    private operator fun contains(obj: Any): Boolean {

        // Only slots below size hold pooled objects. The match is by identity, so an equal but
        // distinct object counts as absent.
        for (i in 0 until size) {
            if (elements[i] === obj) {
                return true
            }
        }

        // If here we did not find the object.
        return false
    }

    /**
     * Releasing an instance already in the pool throws instead of storing it twice. When the pool
     * is full the instance is not kept and false is returned.
     */
    override fun release(instance: Any): Boolean {
        if (contains(instance)) {
            throw IllegalStateException("Already in the pool!")
        }

        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }

        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            size--
            val result = elements[size]
            // Clearing the slot drops the pool's reference to the object it hands out.
            elements[size] = null
            return result
        } else {
            return null
        }
    }
}
