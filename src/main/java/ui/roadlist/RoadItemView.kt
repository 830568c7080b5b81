/*
 * Renders one road entry as eight labelled button groups and routes their clicks to two listeners.
 * Factory inflates the row and wraps it in a ViewHolder that looks up every child view once; bind
 * passes the road to RoadViewBinder, which sets each group's visibility and text, sets spinner and
 * icon state for the four groups that have them, and stores the road on the holder last.
 * bindListeners attaches click handlers that read the stored road when clicked, not when attached,
 * so they follow later binds. The four stateful groups act only while all four of their statuses
 * are null or ERROR.
 */
package ui.roadlist

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import sybebex.details.action.DetailsBelviNexActionDataUI
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.inflate2

interface RoadItemView {
    /**
     * Last non-null road passed to bind; every click handler reads its payloads from here at click
     * time.
     */
    val road: DetailsBelviNexActionDataUI?

    val view: View

    /**
     * Title group shows the road's decline fields and, when clicked, sends declineParams to the
     * config listener.
     */
    val titleButton: Button
    val titleProgress: ProgressBar
    val titleIcon: ImageView
    val titleContainer: FrameLayout

    /**
     * Subtitle group shows the hide fields and sends hideParams.
     */
    val subtitleButton: Button
    val subtitleProgress: ProgressBar
    val subtitleIcon: ImageView
    val subtitleContainer: FrameLayout

    /**
     * Detail group shows the withdraw fields and sends withdrawParams.
     */
    val detailButton: Button
    val detailProgress: ProgressBar
    val detailIcon: ImageView
    val detailContainer: FrameLayout

    /**
     * These four groups have no spinner or icon; their buttons map to full, booked, delete and
     * inactive in that order, and their clicks are never gated by status.
     */
    val extraButton: Button
    val extraContainer: FrameLayout
    val noteButton: Button
    val noteContainer: FrameLayout
    /**
     * Action group shows the accept fields, but its click sends acceptByPassRoad rather than any
     * accept value.
     */
    val actionButton: Button
    val actionProgress: ProgressBar
    val actionIcon: ImageView
    val actionContainer: FrameLayout
    val footerButton: Button
    val footerContainer: FrameLayout
    val lastButton: Button
    val lastContainer: FrameLayout

    fun updateRoad(road: DetailsBelviNexActionDataUI?)

    fun bind(road: DetailsBelviNexActionDataUI?)

    fun bindListeners(roadListener: RoadSolutionListener, requestListener: app.intent.ConfigListener)

    companion object Factory {
        // The companion under the name the sybebex details adapter reads.
        val factory get() = this

        // Inflates the roadItem layout through inflate2 against parent; the new holder has no road
        // until bind runs.
        fun create(parent: ViewGroup): ViewHolder {
            val view = parent.inflate2(res.LayoutIds.roadItem)
            return ViewHolder(view)
        }
    }

    /**
     * Every view is looked up once at construction; assigning the lookup result to a non-null
     * property fails at construction if the layout lacks any of these ids.
     */
    class ViewHolder(override val view: View) : RecyclerView.ViewHolder(view), RoadItemView {

        override var road: DetailsBelviNexActionDataUI? = null

        override val titleButton: Button = view.findViewById<Button>(res.ViewIds.titleButton)
        override val titleProgress: ProgressBar = view.findViewById<ProgressBar>(res.ViewIds.titleProgress)
        override val titleIcon: ImageView = view.findViewById<ImageView>(res.ViewIds.titleIcon)
        override val titleContainer: FrameLayout = view.findViewById<FrameLayout>(res.ViewIds.titleContainer)

        override val subtitleButton: Button = view.findViewById<Button>(res.ViewIds.subtitleButton)
        override val subtitleProgress: ProgressBar = view.findViewById<ProgressBar>(res.ViewIds.subtitleProgress)
        override val subtitleIcon: ImageView = view.findViewById<ImageView>(res.ViewIds.subtitleIcon)
        override val subtitleContainer: FrameLayout = view.findViewById<FrameLayout>(res.ViewIds.subtitleContainer)

        override val detailButton: Button = view.findViewById<Button>(res.ViewIds.detailButton)
        override val detailProgress: ProgressBar = view.findViewById<ProgressBar>(res.ViewIds.detailProgress)
        override val detailIcon: ImageView = view.findViewById<ImageView>(res.ViewIds.detailIcon)
        override val detailContainer: FrameLayout = view.findViewById<FrameLayout>(res.ViewIds.detailContainer)

        override val extraButton: Button = view.findViewById<Button>(res.ViewIds.extraButton)
        override val extraContainer: FrameLayout = view.findViewById<FrameLayout>(res.ViewIds.extraContainer)
        override val noteButton: Button = view.findViewById<Button>(res.ViewIds.noteButton)
        override val noteContainer: FrameLayout = view.findViewById<FrameLayout>(res.ViewIds.noteContainer)
        override val actionButton: Button = view.findViewById<Button>(res.ViewIds.actionButton)
        override val actionProgress: ProgressBar = view.findViewById<ProgressBar>(res.ViewIds.actionProgress)
        override val actionIcon: ImageView = view.findViewById<ImageView>(res.ViewIds.actionIcon)
        override val actionContainer: FrameLayout = view.findViewById<FrameLayout>(res.ViewIds.actionContainer)
        override val footerButton: Button = view.findViewById<Button>(res.ViewIds.footerButton)
        override val footerContainer: FrameLayout = view.findViewById<FrameLayout>(res.ViewIds.footerContainer)
        override val lastButton: Button = view.findViewById<Button>(res.ViewIds.lastButton)
        override val lastContainer: FrameLayout = view.findViewById<FrameLayout>(res.ViewIds.lastContainer)

        /**
         * Only stores the road and touches no view; bind calls it after all views are set.
         */
        override fun updateRoad(road: DetailsBelviNexActionDataUI?) {
            this.road = road
        }

        override fun bind(road: DetailsBelviNexActionDataUI?) {
            RoadViewBinder.bind(this, road)
        }

        override fun bindListeners(roadListener: RoadSolutionListener, requestListener: app.intent.ConfigListener) {
            RoadViewBinder.bindListeners(this, roadListener, requestListener)
        }
    }

    /**
     * Keeps no state of its own, so one instance serves every holder; all per-row state lives on
     * the holder's views and road.
     */
    object RoadViewBinder {
        fun bind(holder: RoadItemView, road: DetailsBelviNexActionDataUI?) {
            // A null road leaves both the views and the stored road as they were.
            if (road == null) return

            // GONE rather than INVISIBLE, so a hidden group takes no space in the row.
            holder.titleContainer.visibility = if (road.declineDisplay.isVisible()) View.VISIBLE else View.GONE
            holder.titleButton.setText(road.declineText)
            applyState(holder, road.declineUIStatus, holder.titleButton, holder.titleProgress, holder.titleIcon)

            holder.subtitleContainer.visibility = if (road.hideDisplay.isVisible()) View.VISIBLE else View.GONE
            holder.subtitleButton.setText(road.hideText)
            applyState(holder, road.hideUIStatus, holder.subtitleButton, holder.subtitleProgress, holder.subtitleIcon)

            holder.detailContainer.visibility = if (road.withdrawDisplay.isVisible()) View.VISIBLE else View.GONE
            holder.detailButton.setText(road.withdrawText)
            applyState(holder, road.withdrawUIStatus, holder.detailButton, holder.detailProgress, holder.detailIcon)

            holder.actionContainer.visibility = if (road.acceptDisplay.isVisible()) View.VISIBLE else View.GONE
            holder.actionButton.setText(road.acceptText)
            applyState(holder, road.acceptUIStatus, holder.actionButton, holder.actionProgress, holder.actionIcon)

            // The four plain groups get only visibility and text; their clickability is never
            // changed here.
            holder.footerContainer.visibility = if (road.deleteDisplay.isVisible()) View.VISIBLE else View.GONE
            holder.footerButton.setText(road.deleteText)

            holder.noteContainer.visibility = if (road.bookedDisplay.isVisible()) View.VISIBLE else View.GONE
            holder.noteButton.setText(road.bookedText)

            holder.extraContainer.visibility = if (road.fullDisplay.isVisible()) View.VISIBLE else View.GONE
            holder.extraButton.setText(road.fullText)

            holder.lastContainer.visibility = if (road.inactiveDisplay.isVisible()) View.VISIBLE else View.GONE
            holder.lastButton.setText(road.inactiveText)

            // Stored last so the road is kept only once its views are set; click handlers read
            // this stored value.
            holder.updateRoad(road)
            // Asks for a fresh layout pass after the visibility and text changes above.
            holder.view.requestLayout()
        }

        /**
         * Maps one status onto a button, spinner and icon: LOADING shows the spinner, SUCCESS and
         * JOB_SCHEDULER show the icon, and ERROR or null shows neither and makes the button
         * clickable again.
         */
        private fun applyState(
            holder: RoadItemView,
            status: UIStatus?,
            button: Button,
            progressBar: ProgressBar,
            icon: ImageView
        ) {
            // Any other status matches the else branch, which changes nothing, so the button,
            // spinner and icon keep the state from the previous bind of this holder.
            when (status) {
                UIStatus.LOADING -> {
                    button.isClickable = false
                    progressBar.visibility = View.VISIBLE
                    icon.visibility = View.GONE
                }

                UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER -> {
                    button.isClickable = false
                    progressBar.visibility = View.GONE
                    icon.visibility = View.VISIBLE
                }

                UIStatus.ERROR, null -> {
                    button.isClickable = true
                    progressBar.visibility = View.GONE
                    icon.visibility = View.GONE
                }

                else -> Unit
            }
        }

        private fun isTerminalState(holder: RoadItemView, status: UIStatus?): Boolean {
            // Null and ERROR are exactly the two statuses for which applyState leaves the button
            // clickable.
            return status == null || status == UIStatus.ERROR
        }

        /**
         * True only when all four stateful statuses are null or ERROR; with no stored road, all
         * four read as null, so it is true. Example: accept LOADING and the rest null gives false,
         * so a click on any of the four stateful buttons is ignored.
         */
        private fun areAllTerminalStates(holder: RoadItemView): Boolean {
            return isTerminalState(holder, holder.road?.declineUIStatus) &&
                isTerminalState(holder, holder.road?.hideUIStatus) &&
                isTerminalState(holder, holder.road?.withdrawUIStatus) &&
                isTerminalState(holder, holder.road?.acceptUIStatus)
        }

        /**
         * Android's setOnClickListener makes a view clickable, so running this after bind turns
         * the buttons that applyState had set non-clickable back on; the areAllTerminalStates
         * check still gates the four stateful buttons.
         */
        fun bindListeners(
            holder: RoadItemView,
            roadListener: RoadSolutionListener,
            requestListener: app.intent.ConfigListener
        ) {
            holder.extraButton.setOnClickListener { handlePrimaryAction(roadListener, holder, it) }
            holder.noteButton.setOnClickListener { handleSecondaryAction(roadListener, holder, it) }
            holder.footerButton.setOnClickListener { handleTertiaryAction(roadListener, holder, it) }
            holder.lastButton.setOnClickListener { handleQuaternaryAction(roadListener, holder, it) }

            holder.titleButton.setOnClickListener { handleLoadRequest(holder, requestListener, it) }
            holder.subtitleButton.setOnClickListener { handleRetryRequest(holder, requestListener, it) }
            holder.actionButton.setOnClickListener { handleFallbackAction(holder, roadListener, it) }
            holder.detailButton.setOnClickListener { handleSupportRequest(holder, requestListener, it) }
        }

        /**
         * The four plain buttons forward their payload without any status check, and they forward
         * null when no road is stored.
         */
        private fun handlePrimaryAction(roadListener: RoadSolutionListener, holder: RoadItemView, view: View) {
            roadListener.onRoadSolved(holder.road?.fullRoad)
        }

        private fun handleSecondaryAction(roadListener: RoadSolutionListener, holder: RoadItemView, view: View) {
            roadListener.onRoadSolved(holder.road?.bookedRoad)
        }

        private fun handleTertiaryAction(roadListener: RoadSolutionListener, holder: RoadItemView, view: View) {
            roadListener.onRoadSolved(holder.road?.deleteRoad)
        }

        private fun handleQuaternaryAction(roadListener: RoadSolutionListener, holder: RoadItemView, view: View) {
            roadListener.onRoadSolved(holder.road?.inactiveRoad)
        }

        /**
         * Title, subtitle, action and detail clicks go through the same gate, so while any one of
         * the four requests is loading or done, all four buttons do nothing.
         */
        private fun handleLoadRequest(holder: RoadItemView, requestListener: app.intent.ConfigListener, view: View) {
            if (areAllTerminalStates(holder)) requestListener.onConfigUpdated(holder.road?.declineParams)
        }

        private fun handleRetryRequest(holder: RoadItemView, requestListener: app.intent.ConfigListener, view: View) {
            if (areAllTerminalStates(holder)) requestListener.onConfigUpdated(holder.road?.hideParams)
        }

        /**
         * Unlike the other three gated clicks, this one goes to the road listener rather than the
         * config listener.
         */
        private fun handleFallbackAction(holder: RoadItemView, roadListener: RoadSolutionListener, view: View) {
            if (areAllTerminalStates(holder)) roadListener.onRoadSolved(holder.road?.acceptByPassRoad)
        }

        private fun handleSupportRequest(holder: RoadItemView, requestListener: app.intent.ConfigListener, view: View) {
            if (areAllTerminalStates(holder)) requestListener.onConfigUpdated(holder.road?.withdrawParams)
        }
    }
}
