/*
 * Stores up to ten integer settings by id 0 to 9, with a bitmask recording which ids were set so
 * an unset slot differs from a stored zero. set ignores ids outside that range and returns this
 * for chaining, and the typed getters fall back to a default when their id is absent.
 */
package app.http2

class Settings2 {
    // Bit i is set when values[i] holds a value
    private var presenceBits: Int = 0
    private val values: IntArray = IntArray(10)

    fun size(): Int {
        return Integer.bitCount(presenceBits)
    }

    operator fun set(id: Int, value: Int): Settings2 {
        if (id < 0 || id >= values.size) {
            return this
        }

        presenceBits = presenceBits or (1 shl id)
        values[id] = value
        return this
    }

    fun isSet(id: Int): Boolean {
        return presenceBits and (1 shl id) != 0
    }

    /**
     * Returns 0 for an id that was never set and throws for an id outside 0 to 9, so check isSet
     * first.
     */
    fun getValue(id: Int): Int {
        return values[id]
    }

    fun getHeaderTableSize(): Int {
        return if ((presenceBits and (1 shl 1)) != 0) {
            values[1]
        } else {
            -1
        }
    }

    fun getMaxConcurrentStreams(): Int {
        return if ((presenceBits and (1 shl 4)) != 0) {
            values[4]
        } else {
            Int.MAX_VALUE
        }
    }

    fun getInitialWindowSize(): Int {
        return if ((presenceBits and (1 shl 7)) != 0) {
            values[7]
        } else {
            65535
        }
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if ((presenceBits and (1 shl 5)) != 0) {
            values[5]
        } else {
            defaultValue
        }
    }

    fun merge(other: Settings2) {
        for (i in 0 until 10) {
            if (other.isSet(i)) {
                this[i] = other.getValue(i)
            }
        }
    }

    companion object
}
