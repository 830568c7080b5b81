package pool

/**
 * Takes the items handed to it one at a time.
 */
fun interface ActionDispatcher {
    fun accept(item: Any?)
}
