/*
 * Attaches detach listener lists and a boolean flag to views through view tags, so any view can
 * carry them. notifyDetached reaches the view and all its descendants, while
 * notifyDetachedChildren reaches only direct children and not the group itself. hasFlaggedParent
 * walks up the ancestors looking for a view whose flag tag is true.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

private val listenersTagKey = ViewTagIds.listenerListTag

private val flagTagKey = ViewTagIds.flagTag

fun View.addOnDetachListener(listener: ViewDetachListener) {
    getListenerList().addListener(listener)
}

fun View.notifyDetached() {
    // allViews includes this view itself as well as every descendant.
    allViews.forEach { it.getListenerList().notifyListeners() }
}

fun ViewGroup.notifyDetachedChildren() {
    // Notifying a view that has no listeners still creates and stores an empty list on it through
    // getListenerList.
    this.children.forEach { it.getListenerList().notifyListeners() }
}

fun View.getFlag(): Boolean {
    // A missing or non-Boolean tag reads as false.
    return getTag(flagTagKey) as? Boolean ?: false
}

fun View.hasFlaggedParent(): Boolean {
    for (parent in ancestors) {
        if (parent is View && parent.getFlag()) {
            return true
        }
    }
    return false
}

fun View.removeOnDetachListener(listener: ViewDetachListener) {
    getListenerList().removeListener(listener)
}

fun View.setFlag(flag: Boolean) {
    setTag(flagTagKey, flag)
}

// Lazily creates the listener list and stores it as a tag on the view
private fun View.getListenerList(): DetachListenerList {
    var listenerList = getTag(listenersTagKey) as DetachListenerList?
    if (listenerList == null) {
        listenerList = DetachListenerList()
        setTag(listenersTagKey, listenerList)
    }
    return listenerList
}
