package com.braredor.ui.list.history.holder.passed

import android.view.View
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.DetailsNavigator
import com.braredor.R
import com.braredor.data.model.SybebexData
import com.braredor.ui.list.history.adapter.passed.HistoryPassedAdapter
import com.braredor.util.date.DateUtils

/**
 * A passed babysitting's row: the parent's first name and the day; a tap opens the details, its
 * payment shortcut the payment.
 */
class PassedItemHolder(view: View, private val callbacks: HistoryPassedAdapter.Callbacks) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById(R.id.text_title)
    private val subtitle: TextView = view.findViewById(R.id.text_subtitle)
    private val payment: TextView = view.findViewById(R.id.text_payment)
    val details = Details()

    fun bind(sybebex: SybebexData) {
        title.text = sybebex.parent?.firstName.orEmpty()
        subtitle.text = sybebex.localStartTime?.let(DateUtils::format).orEmpty()
        itemView.setOnClickListener { callbacks.showSybebexDetails(sybebex) }
        payment.setOnClickListener { callbacks.showSybebexPayment(sybebex) }
    }

    /** What the details screen opens with from this row: no cover (the row has none), and no shared views. */
    inner class Details {
        fun getTransition(sybebex: SybebexData, recyclerView: RecyclerView) =
            DetailsNavigator.SybebexTransitionData(null, itemView.parent === recyclerView && itemView.isShown)

        fun getSharedElements(): List<Pair<View, String>> = emptyList()
    }
}
