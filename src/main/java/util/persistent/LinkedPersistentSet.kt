package util.persistent

import y0.PersistentSet
import util.internal.Sentinel
import util.trie.PersistentHashMap

/**
 * Persistent set that maintains insertion ordering.
 *
 * @param first Oldest/root element, [Sentinel] if empty
 * @param last Newest/tail element, [Sentinel] if empty
 * @param nodes Map of elements to node metadata
 */
class LinkedPersistentSet(
    private val first: Any,
    private val last: Any,
    private val nodes: PersistentHashMap<Any, LinkedNode>
) : AbstractSet<Any>(), PersistentSet<Any> {

    /**
     * Returns a new set with [element] appended if not already present.
     *
     * Returns this set unchanged if [element] is already present.
     */
    override fun add(element: Any): PersistentSet<Any> {
        // Re-adding a present element keeps its original position; it is not moved to the tail.
        if (nodes.containsKey(element)) return this

        return when {
            isEmpty() -> {
                val newNodes = nodes.put(element, LinkedNode())
                LinkedPersistentSet(element, element, newNodes)
            }
            else -> {
                val oldLast = last
                // A non-empty set always has its tail as a key in nodes, so the lookup cannot
                // miss.
                val lastNode = nodes[oldLast]!!
                // The old tail gains a forward link and the new node links back to it. Both puts
                // build a new map, so this set stays unchanged.
                val newNodes = nodes
                    .put(oldLast, lastNode.withNext(element))
                    .put(element, LinkedNode(oldLast))

                LinkedPersistentSet(first, element, newNodes)
            }
        }
    }

    /** Returns the number of elements. */
    override val size: Int
        get() = nodes.size

    /** Returns true if [element] exists in the set. */
    override fun contains(element: Any): Boolean {
        return nodes.containsKey(element)
    }

    /** Returns an iterator over elements in insertion order. */
    override fun iterator(): Iterator<Any> {
        return SetIterator(first, nodes)
    }

    /**
     * Returns a new set with [element] removed.
     *
     * Returns this set unchanged if [element] is not present.
     */
    override fun remove(element: Any): PersistentSet<Any> {
        val node = nodes[element] ?: return this

        // The element's own entry goes first; only its neighbours are relinked afterwards, past
        // the removed node.
        var newNodes = nodes.remove(element)

        if (node.hasPrevious) {
            val prev = newNodes[node.previous]!!
            newNodes = newNodes.put(node.previous, prev.withNext(node.next))
        }

        if (node.hasNext) {
            val next = newNodes[node.next]!!
            newNodes = newNodes.put(node.next, next.withPrevious(node.previous))
        }

        // Removing the head moves first to its successor, and removing the tail moves last back to
        // its predecessor.
        val newFirst = if (!node.hasPrevious) node.next else first
        val newLast = if (!node.hasNext) node.previous else last

        return LinkedPersistentSet(newFirst, newLast, newNodes)
    }

    companion object {
        /**
         * One shared empty instance; isEmpty works because size comes from nodes.
         */
        private val EMPTY: PersistentSet<Any> =
            LinkedPersistentSet(
                first = Sentinel,
                last = Sentinel,
                nodes = PersistentHashMap.empty()
            )

        /** Returns an empty set. */
        fun empty(): PersistentSet<Any> = EMPTY
    }
}
