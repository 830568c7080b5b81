/*
 * Lets a RecyclerView item turn clicks on its label into events. ViewHolder supplies the label and
 * its own events LiveData, and the actions helper is built around that same LiveData.
 */
package app.ui.actions

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.res.common.ViewIds
import com.braredor.util.emitEvent

interface ActionsHolder {
    // A new helper is built on each access
    val actions: ItemHelper
        get() = ItemHelper(events)
    val label: TextView
    val events: MutableLiveData<Any>

    /**
     * Call this once the label is bound. Each click passes Unit to events.emitEvent, and setting
     * the listener again replaces the previous one.
     */
    fun bindClickListener() {
        label.setOnClickListener { events.emitEvent(Unit) }
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), ActionsHolder {

        /**
         * Each holder owns its own LiveData, so every ItemHelper built from actions on this holder
         * shares one events object.
         */
        override val events: MutableLiveData<Any> = MutableLiveData()
        override val label: TextView = itemView.findViewById(ViewIds.actionLabel)
    }
}
