package persistent

import checks.checkElementIndex
import checks.checkRangeIndexes

/**
 * A read-only list whose sub lists are immutable lists as well.
 */
interface ImmutableList<out E> : List<E> {

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> =
        SubImmutableList(this, fromIndex, toIndex)

    /**
     * A view of the range from [start] to [end] of [source], made without copying it.
     */
    private class SubImmutableList<E>(
        private val source: ImmutableList<E>,
        private val start: Int,
        private val end: Int,
    ) : AbstractList<E>(), ImmutableList<E> {

        // Invalid ranges fail at construction, so get only needs to check against length.
        init {
            checkRangeIndexes(start, end, source.size)
        }

        private val length = end - start

        override val size: Int get() = length

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            checkRangeIndexes(fromIndex, toIndex, length)
            // A nested view points at the original source with offsets added, so nesting never
            // deepens. For example, subList(2, 8) and then subList(1, 3) reads source indexes 3 to
            // 4.
            return SubImmutableList(source, fromIndex + start, start + toIndex)
        }

        override fun get(index: Int): E {
            // The index is checked against the view's length, not the source size, so reads never
            // go past end.
            checkElementIndex(index, length)
            return source[start + index]
        }
    }
}
