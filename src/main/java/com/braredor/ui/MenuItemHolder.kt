/*
 * Binds one toolbar menu item to three LiveData streams: a visibility flag, a busy flag that swaps
 * in a loading action view, and a title. ToolbarMenuItemHolder supplies the item and toolbar. Both
 * setup names lead into MenuItemBinder.bindMenuItem. Its observers share one local record of the
 * last applied visibility, so a repeated value is not applied again. The observers stop when the
 * given lifecycle owner is destroyed.
 */
package com.braredor.ui

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import uiresources.LayoutIds
import uiresources.ViewIds

interface MenuItemHolder {

    /**
     * Invalidated and asked for a new layout after each applied visibility change, so the shown or
     * hidden item gets its space.
     */
    val toolbar: Toolbar
    val menuItem: MenuItem

    class ToolbarMenuItemHolder(menu: Menu, override val toolbar: Toolbar) : MenuItemHolder {
        /**
         * The item is looked up on first access, so the menu must be inflated by then; a screen's
         * menu without that id holds its action (save, next) as its first item.
         */
        private val menuItemLazy = lazy { menu.findItem(ViewIds.menuitem_closed) ?: menu.getItem(0) }
        override val menuItem: MenuItem
            get() = menuItemLazy.value

        /**
         * Binds this holder the same way as the interface default; each call adds another set of
         * observers to owner.
         */
        override fun setupMenuItemSave(
            itemStatusObserver: LiveData<Boolean>,
            itemVisibilityObserver: LiveData<Boolean>,
            owner: LifecycleOwner,
            title: String,
            titleObserver: LiveData<String>
        ) = MenuItemBinder.bindMenuItem(
            holder = this,
            itemStatusObserver = itemStatusObserver,
            itemVisibilityObserver = itemVisibilityObserver,
            owner = owner,
            title = title,
            titleObserver = titleObserver
        )
    }

    /**
     * The default MutableLiveData holds no value, so its observer never fires. The item then keeps
     * the fixed title and whatever visibility the visibility stream sets.
     */
    fun setupMenuItemSave(
        itemStatusObserver: LiveData<Boolean>,
        itemVisibilityObserver: LiveData<Boolean>,
        owner: LifecycleOwner,
        title: String,
        titleObserver: LiveData<String> = MutableLiveData()
    ) = MenuItemBinder.bindMenuItem(
        holder = this,
        itemStatusObserver = itemStatusObserver,
        itemVisibilityObserver = itemVisibilityObserver,
        owner = owner,
        title = title,
        titleObserver = titleObserver
    )

    // The name the sybebex post and duplicate screens call.
    fun setupMenuItem(
        itemStatusObserver: LiveData<Boolean>,
        itemVisibilityObserver: LiveData<Boolean>,
        owner: LifecycleOwner,
        title: String,
        titleObserver: LiveData<String> = MutableLiveData()
    ) = setupMenuItemSave(itemStatusObserver, itemVisibilityObserver, owner, title, titleObserver)

    object MenuItemBinder {
        // Each call registers three new observers on owner. The fixed title is set at once, before
        // any stream emits.
        fun bindMenuItem(
            holder: MenuItemHolder,
            itemStatusObserver: LiveData<Boolean>,
            itemVisibilityObserver: LiveData<Boolean>,
            owner: LifecycleOwner,
            title: String,
            titleObserver: LiveData<String>
        ) {

            var lastVisibility: Boolean? = null // last applied visibility, so repeated values are skipped
            // A null emission leaves lastVisibility as it was. For emissions true, true, false,
            // the item is shown, the second true is skipped, and then the item is hidden.
            itemVisibilityObserver.observe(owner) { visibilityStatus ->
                lastVisibility = updateVisibility(holder, lastVisibility, visibilityStatus)
            }

            // Busy flag: true shows the loading layout as the item's action view, false removes
            // it, and null is ignored.
            itemStatusObserver.distinctLiveData().observe(owner) { itemStatus ->
                updateActionView(holder, itemStatus)
            }
            holder.menuItem.title = title
            // Every title emission also makes the item visible. This is recorded in
            // lastVisibility, so a later false is still applied.
            titleObserver.observe(owner) { title ->
                holder.menuItem.apply {
                    this.title = title
                    isVisible = true
                }
                lastVisibility = true
            }
        }

        private fun updateVisibility(
            holder: MenuItemHolder,
            lastVisibility: Boolean?,
            newVisibility: Boolean?
        ): Boolean? {
            // Null means no decision yet, so the previous value is kept and nothing on screen
            // changes.
            newVisibility ?: return lastVisibility
            // While lastVisibility is still null, the first non-null value is always applied.
            lastVisibility?.let { if (it == newVisibility) return lastVisibility }
            holder.menuItem.isVisible = newVisibility
            holder.toolbar.apply {
                invalidate()
                requestLayout()
            }
            return newVisibility
        }

        private fun updateActionView(holder: MenuItemHolder, itemStatus: Boolean?) {
            itemStatus ?: return
            if (itemStatus) {
                holder.menuItem.setActionView(LayoutIds.menu_item_loading)
            } else if (!itemStatus) {
                holder.menuItem.actionView = null
            }
        }
    }

}
