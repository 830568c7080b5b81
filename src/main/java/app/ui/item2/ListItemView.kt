/*
 * Renders a list row with two call-to-action buttons, primary for adding and secondary for
 * removing, each with its own frame, progress bar and tick image, all driven by one
 * UserDetailsActionItem. create inflates the row and ViewHolder looks up every view once. bind
 * copies the item's visibility flags, texts and enabled state onto those views and keeps the item.
 * setListener attaches click handlers that read the kept item only when a click happens.
 */
package app.ui.item2

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.user.action.UserDetailsActionItem
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.inflate
import res.LayoutIds
import res.ViewIds

interface ListItemView {

    val primaryButton: Button
    val secondaryButton: Button
    val progress: ProgressBar
    val secondaryProgress: ProgressBar
    val icon: ImageView
    val badge: ImageView
    val headerFrame: FrameLayout
    val footerFrame: FrameLayout
    val rootView: View

    var item: UserDetailsActionItem?

    fun bind(addItem: UserDetailsActionItem?) {
        // A null item leaves the views and the kept item from the previous bind unchanged, so a
        // recycled row still shows its old content.
        if (addItem == null) return
        val addItemVm = addItem
        headerFrame.isVisible = addItemVm.addButtonDisplay.isVisible
        // Call to action
        primaryButton.text = addItemVm.addButtonText
        progress.isVisible = addItemVm.addButtonProgressDisplay.isVisible
        icon.isVisible = addItemVm.addButtonTickDisplay.isVisible
        // Clickability and enabled state follow the same flag.
        primaryButton.isClickable = addItemVm.isAddButtonEnabled
        primaryButton.isEnabled = addItemVm.isAddButtonEnabled

        // Remove call to action
        footerFrame.isVisible = addItemVm.removeButtonDisplay.isVisible
        secondaryButton.text = addItemVm.removeButtonText
        secondaryProgress.isVisible = addItemVm.removeButtonProgressDisplay.isVisible
        badge.isVisible = addItemVm.removeButtonTickDisplay.isVisible

        secondaryButton.isClickable = addItemVm.isRemoveButtonEnabled
        secondaryButton.isEnabled = addItemVm.isRemoveButtonEnabled

        // Click handlers read this field on each click, so rebinding changes what they send
        // without attaching new listeners.
        item = addItem

        // Asks for a new layout pass after the visibility changes above.
        rootView.requestLayout()
    }

    fun setListener(listener: ClickListener) {
        // If no item has been bound, or its addButtonParams is null, a click does nothing.
        primaryButton.setOnClickListener { _ ->
            item?.addButtonParams?.let(listener::onPrimaryClick)
        }

        // Same rule as the primary button, using removeButtonParams.
        secondaryButton.setOnClickListener { _ ->
            item?.removeButtonParams?.let(listener::onSecondaryClick)
        }
    }

    interface ClickListener {
        fun onPrimaryClick(params: AppConfig.AddFavoriteParam)
        fun onSecondaryClick(params: AppConfig.RemoveFavoriteParam)
    }

    class ViewHolder(
        rootView: View
    ) : RecyclerView.ViewHolder(rootView), ListItemView {

        override val rootView: View = rootView
        override val progress: ProgressBar = rootView.findViewById(ViewIds.progress)
        override val headerFrame: FrameLayout = rootView.findViewById(ViewIds.headerFrame)

        override val primaryButton: Button = rootView.findViewById(ViewIds.primaryButton)
        override val icon: ImageView = rootView.findViewById(ViewIds.icon)
        override val secondaryButton: Button = rootView.findViewById(ViewIds.secondaryButton)
        override val secondaryProgress: ProgressBar = rootView.findViewById(ViewIds.secondaryProgress)
        override val badge: ImageView = rootView.findViewById(ViewIds.badge)
        override val footerFrame: FrameLayout = rootView.findViewById(ViewIds.footerFrame)

        /**
         * Stays null until the first bind with a non-null item.
         */
        override var item: UserDetailsActionItem? = null
    }

    companion object {
        fun create(parent: ViewGroup): ViewHolder {
            // The lookups in ViewHolder rely on this layout containing every ViewIds id it uses.
            return ViewHolder(parent.inflate(LayoutIds.listItemView))
        }
    }

}
