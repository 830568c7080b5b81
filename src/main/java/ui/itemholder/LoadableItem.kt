/*
 * Binds an ApplicationDetailsAction to a RecyclerView row and routes taps to a
 * RoadSolutionListener. bind sets the two containers' visibility from the item's display flags and
 * fills the button texts. It runs applyButtonState for the accept and decline statuses and then
 * stores the item. setClickListener attaches handlers that read that stored item at tap time.
 * ItemViewHolder looks up its views from loadable_item, which FACTORY.create inflates.
 */
package ui.itemholder

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.inflate
import app.details3.ApplicationDetailsAction
import itemlayout.R
import app.intent.RoadSolutionListener

interface LoadableItem {
    val clickArea: View
    /**
     * Last bound item. Click handlers read it when tapped, so a tap before any bind passes null
     * roads to the listener.
     */
    var item: ApplicationDetailsAction?
    val statusContainerTwo: FrameLayout
    val loadingProgress: ProgressBar
    val successIcon: ImageView
    val errorProgress: ProgressBar
    val errorIcon: ImageView
    val detailsContainer: FrameLayout
    val primaryButton: Button
    val secondaryButton: Button
    val detailsButton: Button
    val rootView: View

    fun bind(item: ApplicationDetailsAction?) {
        // A null item leaves the views and the stored item unchanged, so the row keeps showing
        // what was bound before.
        item ?: return
        detailsContainer.visibility = if (item.acceptDisplay.isVisible()) View.VISIBLE else View.GONE
        primaryButton.text = item.acceptText
        // The accept status drives primaryButton, with errorProgress and errorIcon as its progress
        // and done views. For example, LOADING makes primaryButton unclickable and shows
        // errorProgress.
        applyButtonState(
            this,
            item.acceptUiStatus,
            primaryButton,
            errorProgress,
            errorIcon
        )

        statusContainerTwo.visibility = if (item.needToConfirmDisplay.isVisible()) View.VISIBLE else View.GONE
        secondaryButton.text = item.needToConfirmText
        detailsButton.text = item.declineText
        // The decline status drives detailsButton, paired with loadingProgress and successIcon.
        // secondaryButton only gets its text.
        applyButtonState(
            this,
            item.declineUiStatus,
            detailsButton,
            loadingProgress,
            successIcon
        )
        // Stored after the views are updated. The handlers from setClickListener read this field,
        // not the argument.
        this.item = item

        // Requests a new layout, because text and GONE/VISIBLE changes can alter the row's size.
        rootView.requestLayout()
    }

    fun setClickListener(listener: RoadSolutionListener) {
        // Each handler resolves holder.item when tapped, so a single setClickListener call stays
        // valid as a recycled holder is rebound.
        clickArea.setOnClickListener { onFirstActionClick(listener, this, it) }
        detailsButton.setOnClickListener { onSecondActionClick(listener, this, it) }
        primaryButton.setOnClickListener { onThirdActionClick(listener, this, it) }
    }

    /**
     * Looks up all views once at construction, so the inflated layout must contain every id
     * referenced here.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), LoadableItem {
        private val statusContainer: FrameLayout = itemView.findViewById(R.id.status_container)
        override val detailsButton: Button = itemView.findViewById(R.id.details_button)
        override val rootView: View
            get() = itemView
        override val loadingProgress: ProgressBar = itemView.findViewById(R.id.loading_progress)
        override val successIcon: ImageView = itemView.findViewById(R.id.success_icon)
        override val primaryButton: Button = itemView.findViewById(R.id.primary_button)
        override val errorProgress: ProgressBar = itemView.findViewById(R.id.error_progress)
        override val errorIcon: ImageView = itemView.findViewById(R.id.error_icon)
        override val detailsContainer: FrameLayout = itemView.findViewById(R.id.details_container)
        override val secondaryButton: Button = itemView.findViewById(R.id.secondary_button)
        override val statusContainerTwo: FrameLayout = itemView.findViewById(R.id.status_container_two)

        override var item: ApplicationDetailsAction? = null

        override val clickArea: View = itemView.findViewById(R.id.click_area)
    }

    companion object FACTORY {
        fun create(parent: ViewGroup): ItemViewHolder {
            return ItemViewHolder(parent.inflate(R.layout.loadable_item))
        }
    }

    // Progress while loading, icon once done, neither (and clickable again) when idle or failed.
    private fun applyButtonState(
        holder: LoadableItem,
        status: UIStatus?,
        button: Button,
        bar: ProgressBar,
        view: ImageView
    ) {
        when (status) {
            UIStatus.LOADING -> {
                button.isClickable = false
                bar.visibility = View.VISIBLE
                view.visibility = View.GONE
            }
            // A null status is treated like ERROR, leaving the button tappable with both
            // indicators hidden.
            UIStatus.ERROR, null -> {
                button.isClickable = true
                bar.visibility = View.GONE
                view.visibility = View.GONE
            }
            // JOB_SCHEDULER gets the same finished look as SUCCESS: the button is locked and the
            // icon is shown.
            UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER -> {
                button.isClickable = false
                bar.visibility = View.GONE
                view.visibility = View.VISIBLE
            }
        }
    }

    private fun onFirstActionClick(
        listener: RoadSolutionListener,
        holder: LoadableItem,
        view: View
    ) {
        // clickArea taps forward needToConfirmRoad.
        listener.onRoadSolved(holder.item?.needToConfirmRoad)
    }

    private fun onSecondActionClick(
        listener: RoadSolutionListener,
        holder: LoadableItem,
        view: View
    ) {
        // detailsButton taps forward declineRoad.
        listener.onRoadSolved(holder.item?.declineRoad)
    }

    private fun onThirdActionClick(
        listener: RoadSolutionListener,
        holder: LoadableItem,
        view: View
    ) {
        // primaryButton taps forward acceptRoad.
        listener.onRoadSolved(holder.item?.acceptRoad)
    }
}
