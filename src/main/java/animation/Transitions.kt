package animation

/** Shared-element transition settings of the details screens. */
object Transitions {

    /**
     * Whether a screen leaves with its return transition even when its shared element has
     * scrolled away. It does not: the return transition runs only while the element shows.
     */
    fun isReturnForced(): Boolean = false
}
