package app.tasks

import app.definitions.DefinitionIndex
import kotlinx.coroutines.internal.LockFreeLinkedListNode

class JobRegistry {

    private val index = DefinitionIndex()

    fun clearWaiters(definition: Definition, exception: Any?) {
        // A definition with no entry in the index leaves nothing to walk, so this returns at once.
        val head = index[definition] ?: return
        // Walks the definition's node list once, stopping back at the head.
        var node = head.next as LockFreeLinkedListNode
        while (node != head) {
            node = node.nextNode
        }
    }
}
