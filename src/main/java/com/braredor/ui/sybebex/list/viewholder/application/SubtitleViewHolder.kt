/*
 * Binds a withdraw item's text into a TextView and passes its withdraw road to a
 * RoadSolutionListener on tap. Helper does the work, and the implementation delegates to it after
 * a lazy view lookup.
 */
package com.braredor.ui.sybebex.list.viewholder.application

import android.view.View
import android.widget.TextView
import ids.ViewIds
import app.intent.RoadSolutionListener
import app.withdraw.WithdrawData

interface SubtitleViewHolder {

    val textView: TextView

    var item: WithdrawData?

    fun bind(data: WithdrawData?)

    fun setListener(listener: RoadSolutionListener)


    object Helper {

        internal fun bindText(holder: SubtitleViewHolder, data: WithdrawData?) {
            // Null data keeps the earlier text and item, so a click still reports the previous
            // road.
            data ?: return
            holder.textView.text = data.withdrawText
            holder.item = data
        }

        internal fun bindListener(holder: SubtitleViewHolder, listener: RoadSolutionListener) {
            with(holder) {
                textView.setOnClickListener { notifyClick(listener, holder, it) }
            }
        }

        private fun notifyClick(listener: RoadSolutionListener, holder: SubtitleViewHolder, view: View) {
            // Without a prior bind the item is null, and a null road is passed on.
            val road = holder.item?.withdrawRoad
            listener.onRoadSolved(road)
        }
    }

    class SubtitleViewHolderImpl(view: View) : SubtitleViewHolder {

        override val textView by lazy { view.findViewById<TextView>(ViewIds.subtitle) }

        override var item: WithdrawData? = null

        override fun bind(data: WithdrawData?) {
            Helper.bindText(this, data)
        }

        override fun setListener(listener: RoadSolutionListener) {
            Helper.bindListener(this, listener)
        }

    }
}
