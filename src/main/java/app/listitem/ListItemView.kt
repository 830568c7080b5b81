/*
 * Drives a list row that shows one of three action states: a text button, a progress spinner or a
 * success image. Binding stores the item on the holder, and the click listener later reads the
 * road from that stored item. The listener therefore follows whatever item is bound at click time
 * without being attached again. A companion creates holders by inflating the list item layout, and
 * the progress drawable can be synced with another row's holder.
 */
package app.listitem

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.inflate2
import com.braredor.ui.util.swapIndeterminateDrawable
import contactitem.LayoutIds
import contactitem.ViewIds
import details2.ContactItemData

interface ListItemView {
    val itemView: View
    val button: Button
    val imageView: ImageView
    val progressBar: ProgressBar
    val container: FrameLayout

    fun setListener(listener: RoadSolutionListener)

    fun bindItem(newDataUI: ContactItemData?)

    fun syncProgressWith(other: ListItemView?)

    var item: ContactItemData?

    abstract class ListItemViewBinder {
        companion object {
            fun bindState(listItemView: ListItemView, item: ContactItemData?) {
                // Null data leaves the row's visibility, text and stored item unchanged.
                item ?: return
                listItemView.container.visibility = when {
                    isVisible(item.contactDisplay) -> View.VISIBLE
                    else -> View.GONE
                }
                // All three state views are hidden first so that at most one is shown after the
                // switch. INVISIBLE keeps their layout space, so the row does not change size
                // between states.
                listItemView.button.visibility = View.INVISIBLE
                listItemView.imageView.visibility = View.INVISIBLE
                listItemView.progressBar.visibility = View.INVISIBLE

                // Any state not matched below leaves all three views invisible.
                when (val buttonState = item.contactButton) {
                    ButtonState.LoadingButtonState -> listItemView.progressBar.visibility =
                        View.VISIBLE
                    is ButtonState.NormalButtonState -> {
                        listItemView.button.visibility = View.VISIBLE
                        listItemView.button.text = buttonState.text
                    }
                    is ButtonState.SuccessButtonState -> listItemView.imageView.visibility =
                        View.VISIBLE
                    else -> Unit
                }
                // The item is stored only after the views are updated. The click handler reads it
                // from here.
                listItemView.item = item
                listItemView.itemView.requestLayout()
            }

            fun setClickListener(
                listItemView: ListItemView,
                listener: RoadSolutionListener
            ) {
                // The handler reads the item when clicked, not when attached. Before any non-null
                // bind, it passes a null road.
                listItemView.button.setOnClickListener {
                    onClick(listener, listItemView, it)
                }
            }

            private fun onClick(
                listener: RoadSolutionListener,
                listItemView: ListItemView,
                it: View?
            ) {
                listener.onRoadSolved(listItemView.item?.contactRoad)
            }

            fun syncProgress(listItemView: ListItemView, other: ListItemView?) {
                // Nothing is synced when no other row is given.
                other ?: return
                other.progressBar.swapIndeterminateDrawable(listItemView.progressBar)
            }
        }
    }

    class ListItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
        ListItemView {

        /**
         * Stays null until bindItem receives non-null data.
         */
        override var item: ContactItemData? = null

        override val itemView: View = view
        override val button: Button = view.findViewById(ViewIds.actionButton)
        override val imageView: ImageView = view.findViewById(ViewIds.successImage)
        override val progressBar: ProgressBar = view.findViewById(ViewIds.progressBar)
        override val container: FrameLayout = view.findViewById(ViewIds.container)

        override fun setListener(listener: RoadSolutionListener) {
            ListItemViewBinder.setClickListener(this, listener)
        }

        override fun bindItem(newDataUI: ContactItemData?) {
            ListItemViewBinder.bindState(this, newDataUI)
        }

        override fun syncProgressWith(other: ListItemView?) {
            ListItemViewBinder.syncProgress(this, other)
        }
    }

    companion object {
        fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
            val view = parent.inflate2(LayoutIds.listItem)
            return ListItemViewHolder(view)
        }

        /**
         * Same result as createViewHolder.
         */
        fun create(parent: ViewGroup): ListItemViewHolder = createViewHolder(parent)
    }
}
