/*
 * Declares a read-only List whose subList also returns an ImmutableList. ImmutableSubList serves
 * as a view over a root list. It checks its range once when it is created and maps each index by
 * adding the offset.
 */
package immutable

import checks.checkElementIndex
import checks.checkRangeIndexes
import kotlin.collections.AbstractList
import kotlinx.collections.immutable.ImmutableCollection

public interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {
    public override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E>

    class ImmutableSubList<E>(
        private val root: ImmutableList<E>,
        private val offset: Int,
        private val toIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {
        private var length: Int

        init {
            checkRangeIndexes(offset, toIndex, root.size)
            // The view's size is fixed here. A root list of size 10 with offset 2 and toIndex 7
            // gives a length of 5.
            this.length = toIndex - offset
        }

        override val size: Int get() = length

        override fun get(index: Int): E {
            checkElementIndex(index, length)
            return root[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            checkRangeIndexes(fromIndex, toIndex, length)
            // Nested views always point at the root, never at another view. Taking subList(1, 3)
            // of the view over 2..7 gives a view over root indexes 3..5.
            return ImmutableSubList(root, fromIndex + offset, toIndex + offset)
        }
    }
}
