/*
 * Binary-searches the first size elements of sorted Int or Long arrays and rounds requested
 * capacities up to preset byte-based sizes. It also holds shared empty arrays. The two searches
 * are identical apart from the element type.
 */
package collections

object ArrayUtils {
  @JvmStatic fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
      // The infix ushr binds after +, so this is (lo + hi) shifted right without sign. Example:
      // [1,3,5], size 3, value 4 moves lo to 2 and hi to 1, then returns 2.inv() = -3. With
      // duplicates, any matching index may be returned.
      val mid = lo + hi ushr 1
      val midVal = array[mid]
      if (midVal < value) {
        lo = mid + 1
      } else if (midVal > value) {
        hi = mid - 1
      } else {
        return mid // value found
      }
    }
    return lo.inv() // value not present
  }

  @JvmStatic fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
      val mid = lo + hi ushr 1
      val midVal = array[mid]
      if (midVal < value) {
        lo = mid + 1
      } else if (midVal > value) {
        hi = mid - 1
      } else {
        return mid // value found
      }
    }
    return lo.inv() // value not present
  }

  @JvmStatic fun idealByteArraySize(need: Int): Int {
    // Returns the smallest 2^i - 12 that is at least need. For example, need 20 gives 32 - 12 =
    // 20, and need 21 gives 52.
    for (i in 4..31) if (need <= (1 shl i) - 12) return (1 shl i) - 12
    return need
  }

  @JvmStatic fun idealIntArraySize(need: Int): Int {
    return idealByteArraySize(need * 4) / 4
  }

  @JvmStatic fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
  }

  @JvmStatic fun equal(a: Any?, b: Any?): Boolean = a == b

  @JvmField val EMPTY_INTS = IntArray(0)
  @JvmField val EMPTY_LONGS = LongArray(0)
  @JvmField val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)
}
