package intentaction

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import appintent.res.LayoutIds
import appintent.res.ViewIds
import com.braredor.ui.util.inflate2
import ui.cover.CoverHolder

/** The row of a relation_in_common application of the application intent list. */
interface ApplicationIntentActionItemView {
    val container: ViewGroup
    val rowBinder: CoverHolder

    // A null item leaves the row as it was last bound.
    fun bind(item: ApplicationIntentActionItem?) {
        item ?: return
        rowBinder.bindCover(item.infoDataUI)
        container.alpha = item.layoutAlpha
    }

    // The payload is ignored: a partial update rebinds the whole row.
    fun bindWithPayload(item: ApplicationIntentActionItem?, payload: List<*>) = bind(item)

    fun setListener(listener: RoadSolutionListener) {
        rowBinder.bindListener(listener)
    }

    private class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view), ApplicationIntentActionItemView {
        override val container: ViewGroup = view.findViewById(ViewIds.container)
        override val rowBinder: CoverHolder = CoverHolder.CoverHolderImpl(view as ViewGroup)
    }

    companion object Creator {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder =
            ActionViewHolder(parent.inflate2(LayoutIds.applicationIntentItem))
    }
}
