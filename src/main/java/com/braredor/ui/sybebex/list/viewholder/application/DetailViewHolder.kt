/*
 * Binds a confirmation item's text into a TextView and reports that item's road to a
 * RoadSolutionListener when the text is tapped. Helper holds the logic, so the implementation only
 * looks up its view and delegates; bind stores the item that a later click reads.
 */
package com.braredor.ui.sybebex.list.viewholder.application

import android.view.View
import android.widget.TextView
import app.sybebex.confirm.NeedToConfirmData
import ids.ViewIds
import app.intent.RoadSolutionListener

interface DetailViewHolder {

    val textView: TextView

    var item: NeedToConfirmData?

    fun bind(data: NeedToConfirmData?)

    fun setListener(listener: RoadSolutionListener)

    object Helper {

        internal fun bindText(holder: DetailViewHolder, data: NeedToConfirmData?) {
            // Null data leaves both the shown text and the stored item from any earlier bind
            // unchanged.
            data ?: return
            holder.textView.text = data.text
            holder.item = data
        }

        internal fun bindListener(holder: DetailViewHolder, listener: RoadSolutionListener) {
            with(holder) {
                textView.setOnClickListener { notifyClick(listener, holder, it) }
            }
        }

        private fun notifyClick(listener: RoadSolutionListener, holder: DetailViewHolder, view: View) {
            // Before any bind the item is null, so the listener receives a null road.
            val road = holder.item?.road
            listener.onRoadSolved(road)
        }
    }

    class DetailViewHolderImpl(view: View) : DetailViewHolder {

        override val textView by lazy { view.findViewById<TextView>(ViewIds.detailText) }

        override var item: NeedToConfirmData? = null

        override fun bind(data: NeedToConfirmData?) {
            Helper.bindText(this, data)
        }

        override fun setListener(listener: RoadSolutionListener) {
            Helper.bindListener(this, listener)
        }

    }
}
