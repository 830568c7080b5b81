package persistent

interface PersistentList<E> : ImmutableList<E> {

    fun addAll(elements: Collection<E>): PersistentList<E>

    /**
     * A builder lets many elements be added at once, as addAllTo does for non-Collection
     * iterables.
     */
    fun builder(): PersistentListBuilder<E>

    /**
     * A mutable list that builds a [PersistentList].
     */
    interface PersistentListBuilder<E> : MutableList<E> {

        fun build(): PersistentList<E>
    }

}
