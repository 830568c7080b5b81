package com.braredor.util.resettable

import java.util.LinkedList

class ResettableManager : Resettable {
    /**
     * Guarded by locking the list itself.
     */
    private val resettables: MutableList<Resettable> = LinkedList()

    fun register(managed: Resettable) {
        synchronized(resettables) {
            resettables.add(managed)
        }
    }

    /**
     * Resets and unregisters everything; each instance re-registers on its next read.
     */
    fun resetAll() {
        synchronized(resettables) {
            resettables.forEach(Resettable::reset)
            resettables.clear()
        }
    }

    /**
     * A manager is itself resettable: resetting it resets everything it holds.
     */
    override fun reset() = resetAll()

    /** A lazy value of this manager: manager.resettableLazy { } is ResettableLazy(manager) { }. */
    fun <T> resettableLazy(init: () -> T): ResettableLazy<T> = ResettableLazy(this, init)
}
