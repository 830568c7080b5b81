/*
 * Drives the delete menu item of a toolbar from two LiveData streams: a visibility flag whose
 * changes are animated, and a nullable busy flag that swaps in a loading action view.
 * VisibilityToolbarHolder finds the item and calls VisibilityMenuItemBinder.bindMenuItem. That
 * method hides the item until visibility has a value and keeps the last applied visibility in a
 * local shared with the observer. It also sets the item's title from a string resource.
 */
package com.braredor.ui

import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.braredor.util.distinctLiveData
import uiresources.LayoutIds
import uiresources.StringIds
import uiresources.ViewIds

interface VisibilityMenuItemHolder {

    val toolbar: Toolbar
    val menuItem: MenuItem

    class VisibilityToolbarHolder(menu: Menu, override val toolbar: Toolbar) : VisibilityMenuItemHolder {
        /**
         * Unlike MenuItemHolder, there is no first-item fallback; the menu must already hold the
         * delete item when menuItem is first read.
         */
        private val menuItemLazy = lazy { menu.findItem(ViewIds.menuitem_delete) }
        override val menuItem: MenuItem
            get() = menuItemLazy.value

        override fun setupMenuItem(
            itemStatusObserver: LiveData<Boolean?>,
            itemVisibilityObserver: LiveData<Boolean>,
            owner: LifecycleOwner
        ) = VisibilityMenuItemBinder.bindMenuItem(
            holder = this,
            itemStatusObserver = itemStatusObserver,
            itemVisibilityObserver = itemVisibilityObserver,
            owner = owner
        )
    }

    fun setupMenuItem(
        itemStatusObserver: LiveData<Boolean?>,
        itemVisibilityObserver: LiveData<Boolean>,
        owner: LifecycleOwner
    )

    object VisibilityMenuItemBinder {
        fun bindMenuItem(
            holder: VisibilityMenuItemHolder,
            itemStatusObserver: LiveData<Boolean?>,
            itemVisibilityObserver: LiveData<Boolean>,
            owner: LifecycleOwner
        ) {
            // With no value yet the item starts hidden, so it does not appear before the
            // visibility stream decides.
            if (itemVisibilityObserver.value == null) {
                holder.menuItem.isVisible = false
            }
            var lastVisibility: Boolean? = null // last applied visibility, so repeated values are skipped

            // Null and repeated emissions are skipped the same way as in MenuItemHolder, so only
            // real changes are animated.
            itemVisibilityObserver.observe(owner) { visibilityStatus ->
                lastVisibility = updateVisibilityAnimated(holder, lastVisibility, visibilityStatus)
            }

            itemStatusObserver.distinctLiveData().observe(owner) { itemStatus ->
                updateActionView(holder, itemStatus)
            }
            holder.menuItem.setTitle(StringIds.contacts_edit_list_delete)
        }

        private fun updateVisibilityAnimated(
            holder: VisibilityMenuItemHolder,
            lastVisibility: Boolean?,
            newVisibility: Boolean?
        ): Boolean? {
            newVisibility ?: return lastVisibility
            lastVisibility?.let { if (it == newVisibility) return lastVisibility }
            // The transition must begin before isVisible changes, so that the toolbar's layout
            // change is animated instead of jumping.
            TransitionManager.beginDelayedTransition(holder.toolbar)
            holder.menuItem.isVisible = newVisibility
            holder.toolbar.apply {
                requestLayout()
            }
            return newVisibility
        }

        private fun updateActionView(holder: VisibilityMenuItemHolder, itemStatus: Boolean?) {
            // The status stream may carry null, which leaves the current action view as it is.
            itemStatus ?: return
            if (itemStatus) {
                holder.menuItem.setActionView(LayoutIds.menu_item_loading)
            } else if (!itemStatus) {
                holder.menuItem.actionView = null
            }
        }
    }

}
