/*
 * Renders a row's action state as a spinner, a success image or a tappable message. When the
 * message is tapped, it reports the row's active road to a RoadSolutionListener. Helper holds the
 * logic, and the implementation looks up its four views lazily and delegates. bindState stores the
 * last bound data, which click handling reads.
 */
package com.braredor.ui.sybebex.list.viewholder.application

import fennozo.sybebex.action.ActiveDataUI
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.braredor.kmm.ui.ButtonState
import ids.ViewIds
import app.intent.RoadSolutionListener

interface StatusViewHolder {

    val progressBar: ProgressBar

    val imageView: ImageView

    val messageView: TextView

    val container: ViewGroup

    var state: ActiveDataUI?

    fun bind(data: ActiveDataUI?)

    fun setListener(listener: RoadSolutionListener)

    object Helper {

        internal fun bindState(holder: StatusViewHolder, data: ActiveDataUI?) {
            // Null data returns before any visibility change, so the row keeps whatever an earlier
            // bind showed.
            data ?: return
            with(holder) {
                container.visibility = View.VISIBLE
                // Hiding all three children first means a reused holder never shows leftovers from
                // its previous state. INVISIBLE rather than GONE keeps their space, so the row
                // does not change size between states.
                messageView.visibility = View.INVISIBLE
                imageView.visibility = View.INVISIBLE
                progressBar.visibility = View.INVISIBLE
                // Loading shows only the progress bar, a normal state shows only the message with
                // its text, and success shows only the image.
                when (val state = data.activeButtonState) {
                    ButtonState.LoadingButtonState -> {
                        progressBar.visibility = View.VISIBLE
                    }
                    is ButtonState.NormalButtonState -> {
                        messageView.visibility = View.VISIBLE
                        messageView.text = state.text
                    }
                    is ButtonState.SuccessButtonState -> {
                        imageView.visibility = View.VISIBLE
                    }
                }

                this.state = data
            }
        }

        internal fun bindListener(holder: StatusViewHolder, listener: RoadSolutionListener) {
            with(holder) {
                // The message is made visible only in the normal state, so on-screen taps reach
                // this listener only then.
                messageView.setOnClickListener { notifyClick(listener, holder, it) }
            }
        }

        private fun notifyClick(listener: RoadSolutionListener, holder: StatusViewHolder, view: View) {
            // Before any bind the state is null, and the listener receives a null road.
            val road = holder.state?.activeRoad
            listener.onRoadSolved(road)
        }
    }

    class StatusViewHolderImpl(view: View) : StatusViewHolder {

        override var state: ActiveDataUI? = null

        override val messageView by lazy { view.findViewById<TextView>(ViewIds.message) }

        override val progressBar by lazy { view.findViewById<ProgressBar>(ViewIds.progressBar) }

        override val imageView by lazy { view.findViewById<ImageView>(ViewIds.image) }

        override val container: ViewGroup by lazy { view.findViewById<ViewGroup>(ViewIds.container) }

        override fun bind(data: ActiveDataUI?) {
            Helper.bindState(this, data)
        }

        override fun setListener(listener: RoadSolutionListener) {
            Helper.bindListener(this, listener)
        }

    }
}
