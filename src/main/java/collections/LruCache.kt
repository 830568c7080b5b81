/*
 * Wraps a LinkedHashMap built in access order, so reads reorder entries.
 */
package collections

class LruCache(initialCapacity: Int, loadFactor: Float) {

  /**
   * The true flag makes get and put move an entry to the end, so entries() iterates from least to
   * most recently used.
   */
  private val map = LinkedHashMap<Any, Any>(initialCapacity, loadFactor, true)

  operator fun get(key: Any): Any? {
    return map[key]
  }

  fun entries(): MutableSet<MutableMap.MutableEntry<Any, Any>> {
    return map.entries
  }

  val isEmpty: Boolean
    get() = map.isEmpty()

  fun put(key: Any, value: Any): Any? {
    return map.put(key, value)
  }

  fun remove(key: Any): Any? {
    return map.remove(key)
  }
}
