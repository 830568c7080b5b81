/*
 * Converts iterables to persistent lists, returning the input itself when it already is one and
 * otherwise copying its elements into an empty list.
 */
package persistent

import kotlinx.collections.immutable.implementations.immutableList.l_2

fun <E> emptyPersistentList(): PersistentList<E> = l_2.b()

internal fun <E> PersistentList<E>.addAllTo(elements: Iterable<E>): PersistentList<E> {
    // Collections are added in one addAll call, and other iterables go through a builder.
    if (elements is Collection<E>) return addAll(elements)

    return builder().apply { addAll(elements) }.build()
}

internal fun <E> Iterable<E>.toImmutableList(): ImmutableList<E> {
    (this as? ImmutableList<E>)?.let { return it }

    return this.toPersistentList()
}

internal fun <E> Iterable<E>.toPersistentList(): PersistentList<E> {
    (this as? PersistentList<E>)?.let { return it }

    // A builder is turned into its list by build() rather than by copying.
    val builder = this as? PersistentList.PersistentListBuilder<E>
    val builtList = builder?.build()
    if (builtList != null) return builtList

    return emptyPersistentList<E>().addAllTo(this)
}
