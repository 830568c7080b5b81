/*
 * Shows a community network row made of three sections. A header built from the addressBook
 * fields, a status section built from the facebook fields with a progress state, and a details
 * section built from the enterprise fields each have text, a button and visibility flags.
 * NetworkBinder works only through the NetworkViewHolder interface, and NetworkHolder finds the
 * views in its layout and forwards to the binder. bindListeners attaches the click handlers once.
 * Each handler reads the item stored by the latest bindItem and passes that section's road to the
 * RoadSolutionListener, so taps always use the data now shown, and taps before any bind pass null.
 */
package com.braredor.ui.community.viewholder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.community.home.item.network.CommunityHomeItemNetworkData
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.inflate2
import com.braredor.util.getHintColor
import app.intent.RoadSolutionListener
import res.R

interface NetworkViewHolder {
    val icon: ImageView
    val primaryText: TextView
    val primaryButton: Button

    val thumbnail: ImageView
    val statusText: TextView
    val statusButton: Button
    val progressBar: ProgressBar

    val statusIcon: ImageView
    val detailText: TextView
    val secondaryButton: Button
    val detailsView: View

    /**
     * The data from the last non-null bindItem, read by the click handlers.
     */
    var item: CommunityHomeItemNetworkData?

    fun bindItem(item: CommunityHomeItemNetworkData?)
    fun bindListeners(listener: RoadSolutionListener)

    companion object {
        /** The factory under the name the community list adapter calls. */
        val CREATOR: Companion get() = this
        // Only inflates and wraps the layout; click handlers are attached later through
        // bindListeners.
        fun create(parent: ViewGroup): NetworkHolder {
            val view = parent.inflate2(R.layout.item_community_network)
            return NetworkHolder(view)
        }
    }
    object NetworkBinder {
        /**
         * Both texts are always set, but only the icon and the primary button change visibility;
         * primaryText stays as the layout left it.
         */
        private fun bindHeader(holder: NetworkViewHolder, item: CommunityHomeItemNetworkData) = with(holder) {
            primaryText.text = item.addressBookTitleText
            primaryButton.text = item.addressBookButtonText

            icon.visibility = if (item.addressBookShowDisplay.isVisible) View.VISIBLE else View.GONE
            primaryButton.visibility =
                if (item.addressBookButtonDisplay.isVisible) View.VISIBLE else View.GONE
        }

        /**
         * The details container follows the divider flag, while the text, the button and the
         * status icon each follow their own flag.
         */
        private fun bindDetails(holder: NetworkViewHolder, item: CommunityHomeItemNetworkData) = with(holder) {
            detailText.text = item.enterpriseTitleText
            secondaryButton.text = item.enterpriseButtonText

            detailsView.visibility =
                if (item.enterpriseDividerDisplay.isVisible) View.VISIBLE else View.GONE
            detailText.visibility = if (item.enterpriseDisplay.isVisible) View.VISIBLE else View.GONE
            secondaryButton.visibility =
                if (item.enterpriseButtonDisplay.isVisible) View.VISIBLE else View.GONE
            statusIcon.visibility = if (item.enterpriseShowDisplay.isVisible) View.VISIBLE else View.GONE
        }

        /**
         * The progress bar follows its own flag, separate from the button status that drives the
         * label color below.
         */
        private fun bindStatus(holder: NetworkViewHolder, item: CommunityHomeItemNetworkData) = with(holder) {
            statusText.text = item.facebookTitleText
            statusButton.text = item.facebookButtonText

            thumbnail.visibility = if (item.facebookShowDisplay.isVisible) View.VISIBLE else View.GONE
            statusButton.visibility = if (item.facebookButtonDisplay.isVisible) View.VISIBLE else View.GONE
            progressBar.visibility = if (item.facebookProgressDisplay.isVisible) View.VISIBLE else View.GONE
            // Every UIStatus value and null are listed with no else branch. LOADING hides the
            // label by making its text transparent, and SUCCESS sets no color, so the button keeps
            // whatever color it already has.
            when (item.facebookButtonUIStatus) {
                UIStatus.LOADING -> {
                    statusButton.setTextColor(Color.TRANSPARENT)
                }
                UIStatus.SUCCESS -> Unit
                UIStatus.ERROR,
                UIStatus.JOB_SCHEDULER,
                null -> {
                    // ERROR, JOB_SCHEDULER and a missing status all show the label in the hint
                    // color.
                    statusButton.setTextColor(statusButton.context.getHintColor())
                }
            }
        }


        /**
         * A null item returns at once, so the views and the stored item keep their earlier values.
         * The three section binders touch separate sets of views, so their order has no effect,
         * and the item is stored only after all three have run.
         */
        fun bindItem(holder: NetworkViewHolder, item: CommunityHomeItemNetworkData?) {
            val data = item ?: return
            bindHeader(holder, data)
            bindStatus(holder, data)
            bindDetails(holder, data)
            holder.item = data
        }

        /**
         * In each section the text and its button share one handler, so tapping either one sends
         * the same road.
         */
        fun bindListeners(holder: NetworkViewHolder, listener: RoadSolutionListener) {
            listOf(holder.primaryButton, holder.primaryText).forEach {
                it.setOnClickListener {
                    onPrimaryClick(listener, holder, it)
                }
            }
            listOf(holder.statusButton, holder.statusText).forEach {
                it.setOnClickListener {
                    onStatusClick(listener, holder, it)

                }
            }
            listOf(holder.secondaryButton, holder.detailText).forEach {
                it.setOnClickListener {
                    onDetailClick(listener, holder, it)
                }
            }
        }

        /**
         * Sends the addressBook road, or null if no item has been bound.
         */
        private fun onPrimaryClick(listener: RoadSolutionListener, holder: NetworkViewHolder, view: View) {
            listener.onRoadSolved(holder.item?.addressBookRoad)

        }

        /**
         * Sends the facebook road, or null if no item has been bound.
         */
        private fun onStatusClick(listener: RoadSolutionListener, holder: NetworkViewHolder, view: View) {
            listener.onRoadSolved(holder.item?.facebookRoad)
        }

        /**
         * Sends the enterprise road, or null if no item has been bound.
         */
        private fun onDetailClick(listener: RoadSolutionListener, holder: NetworkViewHolder, view: View) {
            listener.onRoadSolved(holder.item?.enterpriseRoad)
        }

    }

    /**
     * Finds every view once, when the holder is built, and forwards binding and listener setup to
     * NetworkBinder.
     */
    class NetworkHolder(view: View) : RecyclerView.ViewHolder(view), NetworkViewHolder {
        override val icon: ImageView = view.findViewById(R.id.network_icon)
        override val primaryText: TextView = view.findViewById(R.id.network_primary_text)
        override val primaryButton: Button = view.findViewById(R.id.network_primary_button)

        override val thumbnail: ImageView = view.findViewById(R.id.network_thumbnail)
        override val statusText: TextView = view.findViewById(R.id.network_status_text)
        override val statusButton: Button = view.findViewById(R.id.network_status_button)
        override val progressBar: ProgressBar = view.findViewById(R.id.network_progress_bar)

        override val statusIcon: ImageView = view.findViewById(R.id.network_status_icon)
        override val detailText: TextView = view.findViewById(R.id.network_detail_text)
        override val secondaryButton: Button = view.findViewById(R.id.network_secondary_button)
        override val detailsView: View = view.findViewById(R.id.network_details)
        private val container: ViewGroup = view.findViewById(R.id.network_container)

        override var item: CommunityHomeItemNetworkData? = null

        override fun bindItem(item: CommunityHomeItemNetworkData?) {
            NetworkBinder.bindItem(this, item)
        }

        override fun bindListeners(listener: RoadSolutionListener) {
            NetworkBinder.bindListeners(this, listener)
        }

    }

}
