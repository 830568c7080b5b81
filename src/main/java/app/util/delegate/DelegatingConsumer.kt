/*
 * Forwards each accepted item to a replaceable ActionDispatcher, and setListener must be called
 * before accept.
 */
package app.util.delegate

import pool.ActionDispatcher

open class DelegatingConsumer : ActionDispatcher {
    private var listener: ActionDispatcher? = null

    fun setListener(newListener: ActionDispatcher?) {
        listener = newListener
    }

    override fun accept(item: Any?) {
        // Calling accept with no listener, or after it is reset to null, throws instead of
        // silently dropping the item.
        val current = listener ?: throw NullPointerException("Listener is not set.")
        current.accept(item)
    }
}
