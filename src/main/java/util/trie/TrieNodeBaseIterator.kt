/*
 * Base iterator over a trie node buffer. `index` walks the pair region [0, size) two slots at a
 * time, then walks the child node slots up to `buffer.size` one at a time. `hasNext` reports only
 * the remaining pairs. The iterator starts on the empty node's buffer with size 0, so `hasNext` is
 * false until a subclass loads a buffer.
 */
package util.trie

internal abstract class TrieNodeBaseIterator : Iterator<Any?> {

    override fun hasNext(): Boolean {
        return hasNextInBuffer()
    }

    protected var buffer: Array<Any?> = SybebexActionDB.empty.buffer
        private set

    protected var index = 0

    private var size = 0

    fun hasNextInBuffer(): Boolean {
        return index < size
    }

    fun hasNextNode(): Boolean {
        // Node access is asserted to happen only after every pair has been passed.
        com.braredor.ext.Assertions.assertTrue(index >= size)

        return index < buffer.size
    }

    fun moveToNextPair() {
        com.braredor.ext.Assertions.assertTrue(hasNextInBuffer())

        index += 2
    }

    fun advanceIndex() {
        com.braredor.ext.Assertions.assertTrue(hasNextNode())

        index += 1
    }

    fun currentNode(): SybebexActionDB {
        com.braredor.ext.Assertions.assertTrue(hasNextNode())

        return buffer[index] as SybebexActionDB
    }

    fun resetBuffer(newBuffer: Array<Any?>, bufferSize: Int) {
        setBuffer(newBuffer, bufferSize, 0)
    }

    fun setBuffer(newBuffer: Array<Any?>, bufferSize: Int, startIndex: Int) {
        buffer = newBuffer
        size = bufferSize
        index = startIndex
    }

    fun currentKey(): Any? {
        com.braredor.ext.Assertions.assertTrue(hasNextInBuffer())

        return buffer[index]
    }
}
