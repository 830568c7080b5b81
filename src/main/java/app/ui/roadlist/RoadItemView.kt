/*
 * Shows a UserDetailsItemTrust as a list row with a number title, a badges subtitle and five
 * icons, and sends clicks to a RoadSolutionListener. FACTORY.create inflates the road_item layout
 * into a RoadItemViewHolder, which looks up each child view by id. bind stores the item, and the
 * click handlers set once by bindListener read that stored item when the click happens, so they
 * act on whatever item is bound by then.
 */
package app.ui.roadlist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import app.res1.LayoutIds
import app.res1.ViewIds
import rh.UserDetailsItemTrust
import app.ui.holder.ItemHolder
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.inflate2

public interface RoadItemView {
    public fun bind(item: UserDetailsItemTrust?) {
        // A null item changes neither the views nor the stored item, so the row keeps its previous
        // content.
        if (item != null) {
            // The title width grows with the length of the number text
            titleView.width = (item.numberText.length * ItemHolder.getSpacing(titleView.context)).toInt()
            titleView.text = item.numberText
            subtitleView.text = item.badgesText
            // A hidden icon is set to GONE, not INVISIBLE, so it takes up no space in the row.
            iconFirst.visibility = if (item.profileDisplay.isVisible) View.VISIBLE else View.GONE
            iconSecond.visibility = if (item.contactDisplay.isVisible) View.VISIBLE else View.GONE
            iconThird.visibility = if (item.chartDisplay.isVisible) View.VISIBLE else View.GONE
            iconFourth.visibility = if (item.rescueDisplay.isVisible) View.VISIBLE else View.GONE
            iconFifth.visibility = if (!item.goldDisplay.isVisible) View.GONE else View.VISIBLE

            // Stored after the views are updated; the click handlers read this value.
            this.item = item
        }
    }

    /**
     * Each handler reads item when it is clicked, so one call per holder is enough; a click before
     * any bind passes a null road.
     */
    public fun bindListener(listener: RoadSolutionListener) {
        container.setOnClickListener {
            listener.onRoadSolved(item?.layoutRoad)
        }

        iconFirst.setOnClickListener {
            listener.onRoadSolved(item?.profileRoad)
        }

        iconSecond.setOnClickListener {
            listener.onRoadSolved(item?.contactRoad)
        }

        iconThird.setOnClickListener {
            listener.onRoadSolved(item?.chartRoad)
        }

        iconFourth.setOnClickListener {
            listener.onRoadSolved(item?.rescueRoad)
        }

        iconFifth.setOnClickListener {
            listener.onRoadSolved(item?.goldRoad)
        }
    }

    /**
     * Holds the last non-null item passed to bind.
     */
    public var item: UserDetailsItemTrust?

    public val container: ViewGroup
    public val titleView: TextView
    public val subtitleView: TextView
    public val iconFirst: ImageView
    public val iconSecond: ImageView
    public val iconThird: ImageView
    public val iconFourth: ImageView
    public val iconFifth: ImageView

    /**
     * create wraps the inflated road_item view in a RoadItemViewHolder.
     */
    public companion object FACTORY {
        public fun create(parent: ViewGroup): RoadItemViewHolder {
            val view = parent.inflate2(LayoutIds.road_item)
            return RoadItemViewHolder(view)
        }

    }

    /**
     * The views are looked up once at construction, so the road_item layout must hold every one of
     * these ids.
     */
    public class RoadItemViewHolder(view: View): RecyclerView.ViewHolder(view), RoadItemView {
        public override val container: ViewGroup = itemView.findViewById(ViewIds.container)
        public override val titleView: TextView = itemView.findViewById(ViewIds.number_text)
        public override val subtitleView: TextView = itemView.findViewById(ViewIds.badges_text)
        public override val iconFirst: ImageView = itemView.findViewById(ViewIds.profile_icon)
        public override val iconSecond: ImageView = itemView.findViewById(ViewIds.contact_icon)
        public override val iconThird: ImageView = itemView.findViewById(ViewIds.chart_icon)
        public override val iconFourth: ImageView = itemView.findViewById(ViewIds.rescue_icon)
        public override val iconFifth: ImageView = itemView.findViewById(ViewIds.gold_icon)

        /**
         * Stays null until the first bind with a non-null item.
         */
        public override var item: UserDetailsItemTrust? = null
    }
}
