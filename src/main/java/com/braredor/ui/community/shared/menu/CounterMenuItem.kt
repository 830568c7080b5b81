package com.braredor.ui.community.shared.menu

import android.view.Menu
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.braredor.R

/** A menu item that shows a count and reports its taps. */
interface CounterMenuItem {
    fun bind(count: LiveData<Int>, owner: LifecycleOwner, clicks: MutableLiveData<Unit>)

    /** The pendings item of the menu (R.id.action_pendings): its title carries the count; hidden at zero. */
    class Default(private val menu: Menu) : CounterMenuItem {
        override fun bind(count: LiveData<Int>, owner: LifecycleOwner, clicks: MutableLiveData<Unit>) {
            val item = menu.findItem(R.id.action_pendings) ?: return
            count.observe(owner, Observer { value ->
                val pendings = value ?: 0
                item.isVisible = pendings > 0
                item.title = "$pendings"
            })
            item.setOnMenuItemClickListener {
                clicks.value = Unit
                true
            }
        }
    }
}
