/*
 * Holds a view's detach listeners in a list. A listener added twice is stored and notified twice,
 * and removeListener drops only its first match.
 */
package app.view

internal class DetachListenerList {

    private val listeners = mutableListOf<ViewDetachListener>()

    fun addListener(listener: ViewDetachListener) {
        listeners.add(listener)
    }

    // Notifies in reverse order of registration
    fun notifyListeners() {
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onDetached()
        }
    }

    fun removeListener(listener: ViewDetachListener) {
        listeners.remove(listener)
    }
}
