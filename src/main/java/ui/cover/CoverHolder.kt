/*
 * Shows a CommonApplicationInfoDataUI as a cover block inside a view group and forwards clicks on
 * it. CoverHolderImpl finds its child views once at construction and delegates to
 * CoverHolderHelper. renderCover fills the views and stores the cover, and attachListener sets a
 * click handler that reads the stored cover when clicked. The stored cover is the only state the
 * two paths share, so bindListener and bindCover may run in either order.
 */
package ui.cover

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.applicationdata.CommonApplicationInfoDataUI
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.sybebex.list.viewholder.cover.CoverBinder
import app.imagetext.ImageTextView
import app.intent.RoadSolutionListener
import ui.row.InfoRowView
import views.ViewIds

interface CoverHolder {

    val container: ViewGroup
    val photoSection: InfoRowView
    val infoSection: ImageTextView
    val titleView: TextView
    val subtitleView: TextView
    val coverViewHolder: CoverBinder
    val cover: CommonApplicationInfoDataUI?

    fun setCover(cover: CommonApplicationInfoDataUI?)

    fun bindListener(listener: RoadSolutionListener)

    fun bindCover(cover: CommonApplicationInfoDataUI?)

    class CoverHolderImpl(
        view: ViewGroup
    ) : CoverHolder {

        override val container: ViewGroup = view
        // All sub-views come from the same container at construction, so the container must
        // already hold these children. A missing text view id fails here because the properties
        // are non-null.
        override val photoSection: InfoRowView = InfoRowView.InfoRowViewHolder(container)
        override val infoSection: ImageTextView = ImageTextView.ImageTextViewHolder(container)
        override val titleView: TextView = container.findViewById(ViewIds.titleText)
        override val subtitleView: TextView = container.findViewById(ViewIds.subtitleText)
        override val coverViewHolder: CoverBinder = CoverBinder.CoverViewHolder(container)

        // Holds the last cover given to renderCover, or null after a null render. Only setCover
        // changes it.
        override var cover: CommonApplicationInfoDataUI? = null
            private set

        override fun setCover(cover: CommonApplicationInfoDataUI?) {
            this.cover = cover
        }

        override fun bindListener(listener: RoadSolutionListener) {
            CoverHolderHelper.attachListener(this, listener)
        }

        override fun bindCover(cover: CommonApplicationInfoDataUI?) {
            CoverHolderHelper.renderCover(this, cover)
        }

    }

    abstract class CoverHolderHelper {
        companion object {
            fun renderCover(
                holder: CoverHolder,
                cover: CommonApplicationInfoDataUI?
            ) {
                // A null cover hides the whole block and clears the stored cover, so a later click
                // passes a null road.
                if (cover == null) {
                    holder.container.visibility = View.GONE
                    holder.setCover(null)
                } else {
                    // A non-null cover with a hidden layoutDisplay is still bound and stored; only
                    // the container is hidden.
                    holder.container.visibility = if (cover.layoutDisplay.isVisible()) View.VISIBLE else View.GONE

                    // section
                    holder.infoSection.bind(cover.avatarNameDataUI)
                    holder.photoSection.bind(cover.userRatingDataUI)

                    // title
                    holder.subtitleView.visibility = if (cover.applicationStateDataUI.stateDisplay.isVisible()) View.VISIBLE else View.GONE
                    holder.subtitleView.text = cover.applicationStateDataUI.stateText
                    holder.titleView.visibility = if (cover.idDataUI.display.isVisible()) View.VISIBLE else View.GONE
                    holder.titleView.text = cover.idDataUI.text

                    holder.coverViewHolder.bind(cover.dayDataUI)

                    holder.setCover(cover)
                }
            }

            fun attachListener(
                holder: CoverHolder,
                listener: RoadSolutionListener
            ) {
                holder.container.setOnClickListener { listener.onRoadSolved(holder.cover?.road) }

                holder.coverViewHolder.resetLabels()
            }
        }
    }

}
