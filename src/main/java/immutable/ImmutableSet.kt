/*
 * Marks a read-only Set that is also an ImmutableCollection, with no members of its own.
 */
package immutable

import kotlinx.collections.immutable.ImmutableCollection

public interface ImmutableSet<out E> : Set<E>, ImmutableCollection<E>
