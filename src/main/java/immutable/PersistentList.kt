/*
 * Each modifying operation declares a PersistentList as its return value, in place of a Unit or
 * Boolean result. The builder gives a MutableList for batches of edits, and build() turns those
 * edits back into a PersistentList.
 */
package immutable

import kotlinx.collections.immutable.ImmutableCollection

public interface PersistentList<E> : ImmutableList<E>, ImmutableCollection<E> {
    public fun add(index: Int, element: E): PersistentList<E>
    public fun builder(): Builder<E>

    public fun add(element: E): PersistentList<E>

    public fun addAll(elements: Collection<E>): PersistentList<E>

    public fun remove(element: E): PersistentList<E>

    public fun removeAll(elements: Collection<E>): PersistentList<E>

    public fun removeAll(predicate: (E) -> Boolean): PersistentList<E>

    public operator fun set(index: Int, element: E): PersistentList<E>

    public fun removeAt(index: Int): PersistentList<E>

    public interface Builder<E> : MutableList<E> {
        public fun build(): PersistentList<E>
    }
}
