/*
 * Defines a RecyclerView row whose only behaviour is a click. The factory inflates
 * Layouts.clickableItem into a ClickableViewHolder. setClickListener hands the row's view to
 * ClickBinder, which installs a handler that calls ClickListener.onClick with no arguments.
 */
package app.ui.holder2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.util.inflate2
import resources.Layouts

interface Clickable {
    val itemView: View
    fun setClickListener(listener: ClickListener)
    class ClickableViewHolder(view: View): RecyclerView.ViewHolder(view), Clickable {
        override val itemView: View = view

        override fun setClickListener(listener: ClickListener) {
            ClickBinder.bindClick(this, listener)
        }
    }

    interface ClickListener {
        fun onClick()
    }

    companion object HolderFactory {
        /** The factory under the name the child list adapter calls. */
        val factory: HolderFactory get() = this

        fun create(parent: ViewGroup): ClickableViewHolder {
            val view = parent.inflate2(Layouts.clickableItem)
            return ClickableViewHolder(view)
        }
    }

    object ClickBinder {
        /**
         * Calling this again replaces the earlier handler, since a view holds only one click
         * listener.
         */
        fun bindClick(clickable: Clickable, listener: ClickListener) {
            clickable.itemView.let { view ->
                view.setOnClickListener {
                    notifyClick(listener, view)
                }
            }
        }
        /**
         * The view is passed in but not read, so every click on the row produces the same onClick
         * call.
         */
        private fun notifyClick(
            listener: ClickListener,
            view: View
        ) {
            listener.onClick()
        }
    }
}
