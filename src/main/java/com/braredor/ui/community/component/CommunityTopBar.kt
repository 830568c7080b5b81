/*
 * Drives a community top bar held in an Android menu: MenuTopBar finds its menu item, that item's
 * action view and a title TextView lazily, each on first read, and the private extensions below do
 * the work. bindAction makes clicks on the action view emit an event into the given LiveData and
 * hides the view. render then shows or hides the item and the action view from the
 * pending-godchildren display flag, sets the count text and records the data in uiData. The
 * lookups chain: titleView needs actionView2, which needs menuItem.
 */
package com.braredor.ui.community.component

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.kmm.feature.community.home.topbar.CommunityHomeTopbarData
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.isVisible
import com.braredor.util.emitEvent

interface CommunityTopBar {
    // Last data passed to render
    var uiData: CommunityHomeTopbarData?
    val menuItem: MenuItem
    val actionView2: ViewGroup?
    val titleView: TextView?

    fun bindAction(owner: LifecycleOwner, action: MutableLiveData<Any>)
    fun render(dataUI: CommunityHomeTopbarData)

    class MenuTopBar(menu: Menu) : CommunityTopBar {

        // The menu must already hold R.id.menuItem when menuItem is first read, because the lookup
        // result is stored in a non-null MenuItem property.
        private val menuItemLazy = lazy { menu.findItem(R.id.menuItem) }
        // The safe cast yields null when the item has no action view or it is not a ViewGroup, and
        // titleView is then null too, so every ?. call on them does nothing.
        private val actionViewLazy = lazy { menuItem.actionView as? ViewGroup }
        private val titleViewLazy = lazy { actionView2?.findViewById<TextView>(R.id.titleView) }

        override val menuItem: MenuItem by menuItemLazy
        override var uiData: CommunityHomeTopbarData? = null
        override val actionView2: ViewGroup? by actionViewLazy
        override val titleView: TextView? by titleViewLazy

        override fun bindAction(owner: LifecycleOwner, action: MutableLiveData<Any>) {
            bindActionImpl(owner, action)
        }

        override fun render(dataUI: CommunityHomeTopbarData) {
            renderUi(dataUI)
        }
    }
}

private fun CommunityTopBar.bindActionImpl(owner: LifecycleOwner, action: MutableLiveData<Any>) {
    // Each click emits Unit.
    actionView2?.setOnClickListener { action.emitEvent(Unit) }
    // Stays hidden until render receives a visible display flag.
    actionView2?.visibility = View.GONE
}

private fun CommunityTopBar.renderUi(dataUI: CommunityHomeTopbarData) {
    menuItem.setVisible(dataUI.isPendingGodchildrenDisplay == Display.VISIBLE)
    // GONE rather than INVISIBLE, so a hidden action view takes no space in the bar.
    actionView2?.visibility = if (dataUI.isPendingGodchildrenDisplay.isVisible()) View.VISIBLE else View.GONE
    titleView?.text = dataUI.pendingGodchildrenCountText
    // Recorded only after the views are updated.
    uiData = dataUI
}
