/*
 * Copy-on-write helpers for a trie node buffer that keeps key/value pairs at the front and child
 * node references after them. Each public function hands off to a private copier that allocates a
 * new array and never writes into the input buffer.
 */
package util.trie

internal abstract class TrieNodeArrays {

    companion object {
        fun insertPair(buffer: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            return copyWithInsertedPair(buffer, index, key, value)
        }

        fun removePair(buffer: Array<Any?>, index: Int): Array<Any?> {
            return copyWithRemovedPair(buffer, index)
        }

        fun removeElement(buffer: Array<Any?>, index: Int): Array<Any?> {
            return copyWithRemovedElement(buffer, index)
        }

        fun replacePairWithNode(buffer: Array<Any?>, index: Int, bufferSize: Int, node: SybebexActionDB): Array<Any?> {
            return copyWithReplacedPair(buffer, index, bufferSize, node)
        }

        fun insertPairShifting(buffer: Array<Any?>, index: Int, bufferSize: Int, key: Any?, value: Any?): Array<Any?> {
            return copyWithInsertedPairShifting(buffer, index, bufferSize, key, value)
        }

        // 5-bit slice of the value starting at the given shift
        fun indexFragment(index: Int, shift: Int): Int {
            // For example, index 677 with shift 5 gives (677 shr 5) and 31 = 21 and 31 = 21.
            return (index shr shift) and 0x1F
        }

        private fun copyWithInsertedPair(buffer: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            val newBuffer = arrayOfNulls<Any>(buffer.size + 2)
            buffer.copyInto(newBuffer, endIndex = index)
            // For example, [a, b] with index 0 becomes [key, value, a, b].
            buffer.copyInto(newBuffer, destinationOffset = index + 2, startIndex = index)
            newBuffer[index] = key
            newBuffer[index + 1] = value
            return newBuffer as Array<Any?>
        }

        private fun copyWithRemovedPair(buffer: Array<Any?>, index: Int): Array<Any?> {
            val newBuffer = arrayOfNulls<Any>(buffer.size - 2)
            buffer.copyInto(newBuffer, endIndex = index)
            buffer.copyInto(newBuffer, destinationOffset = index, startIndex = index + 2)
            return newBuffer as Array<Any?>
        }

        private fun copyWithRemovedElement(buffer: Array<Any?>, index: Int): Array<Any?> {
            val newBuffer = arrayOfNulls<Any>(buffer.size - 1)
            buffer.copyInto(newBuffer, endIndex = index)
            buffer.copyInto(newBuffer, destinationOffset = index, startIndex = index + 1)
            return newBuffer as Array<Any?>
        }

        private fun copyWithReplacedPair(buffer: Array<Any?>, index: Int, bufferSize: Int, node: SybebexActionDB): Array<Any?> {
            // The array shrinks by one, because a pair (two slots) is replaced by one node slot.
            val newBuffer = arrayOfNulls<Any>(buffer.size - 2 + 1)
            buffer.copyInto(newBuffer, endIndex = index)
            buffer.copyInto(newBuffer, destinationOffset = index, startIndex = index + 2, endIndex = bufferSize)
            // The new node goes at the first slot of the shrunken node region, ahead of the
            // existing nodes. For example, [k0, v0, k1, v1, N0] with bufferSize 4 and index 0
            // becomes [k1, v1, node, N0].
            newBuffer[bufferSize - 1 - 1] = node
            buffer.copyInto(newBuffer, destinationOffset = bufferSize - 1, startIndex = bufferSize)
            return newBuffer as Array<Any?>
        }

        private fun copyWithInsertedPairShifting(buffer: Array<Any?>, index: Int, bufferSize: Int, key: Any?, value: Any?): Array<Any?> {
            // Here `index` is a node slot at or after `bufferSize`. That node is dropped and a
            // pair is added at the end of the pair region, so the array grows by one slot.
            val newBuffer = buffer.copyOf(buffer.size + 1)
            newBuffer.copyInto(newBuffer, destinationOffset = index + 2, startIndex = index + 1, endIndex = buffer.size)
            // Nodes after `index` are shifted first, and only then are the nodes before `index`
            // moved right by two. For example, [k0, v0, N0, N1] with bufferSize 2 and index 3
            // becomes [k0, v0, key, value, N0].
            newBuffer.copyInto(newBuffer, destinationOffset = bufferSize + 2, startIndex = bufferSize, endIndex = index)
            newBuffer[bufferSize] = key
            newBuffer[bufferSize + 1] = value
            return newBuffer as Array<Any?>
        }
    }

}
