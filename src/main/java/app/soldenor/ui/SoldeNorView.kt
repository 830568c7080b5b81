/*
 * Shows a user row as an avatar, a rating, a distance label and a switch, and reports switch
 * changes as selection events with the user's id. Events flow only once bind has stored an item,
 * because the listener forwards only when item is non-null and bind clears item while it sets the
 * switch. The companion inflates the row layout and wraps it in the view holder, which finds each
 * view by id.
 */
package app.soldenor.ui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.imagetext.ImageTextView
import app.ui.label3.LabelView
import com.braredor.ui.util.inflate2
import layouts.LayoutIds
import widgets.ViewIds
import ui.row.InfoRowView

interface SoldeNorView {

    fun interface CheckedListener {
        fun onChecked(event: SelectionEvent)
    }

    val avatarView: ImageTextView

    val ratingView: InfoRowView

    val distanceView: LabelView

    var item: SoldeNorUserDataUI?

    val switch: SwitchCompat

    fun bind(item: SoldeNorUserDataUI?) {
        // A null item leaves the previous contents and the stored item untouched.
        item ?: return
        avatarView.bind(item.avatarNameDataUI)
        ratingView.bind(item.ratingDataUI)
        distanceView.bind(item.distanceFriendDataUI)
        // No item is stored while the switch is set, so binding sends no event.
        this.item = null
        switch.isChecked = item.isChecked
        this.item = item
    }

    fun setListener(listener: CheckedListener) {
        // Replaces any earlier listener on the switch, and toggles before the first bind are
        // dropped because item is still null.
        switch.setOnCheckedChangeListener { _, isChecked ->
            item?.let {
                listener.onChecked(SelectionEvent(it.userId, isChecked))
            }
        }
    }

    companion object SoldeNorViewFactory {
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate2(LayoutIds.soldeNorUser)
            return SoldeNorViewHolder(view)
        }

        // The name the smart alert adapter calls.
        fun create(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)
    }

    class SoldeNorViewHolder(view: View) : RecyclerView.ViewHolder(view),
        SoldeNorView {

        override var item: SoldeNorUserDataUI? = null

        override val avatarView: ImageTextView = ImageTextView.ImageTextViewHolder(view)

        override val ratingView: InfoRowView = InfoRowView.InfoRowViewHolder(view)

        override val distanceView: LabelView = LabelView.LabelHolder(view)

        override val switch: SwitchCompat = view.findViewById(ViewIds.switchView)
    }
}
