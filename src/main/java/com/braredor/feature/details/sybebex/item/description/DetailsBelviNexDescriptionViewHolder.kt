package com.braredor.feature.details.sybebex.item.description

import android.view.View
import android.widget.TextView
import app.sybebex.details2.DetailsBelviNexDescription
import com.braredor.kmm.ui.Display
import com.braredor.ui.R

/**
 * The sybebex description card (the apply screen shows the parent's description and whether app
 * payment is desired): each part follows its display flag.
 */
interface DetailsBelviNexDescriptionViewHolder {

    val descriptionView: TextView
    val dividerView: View
    val appPaymentView: TextView

    fun bind(item: DetailsBelviNexDescription) {
        descriptionView.text = item.descriptionText
        descriptionView.visibility = item.descriptionDisplay.toVisibility()
        dividerView.visibility = item.divider1Display.toVisibility()
        appPaymentView.text = "${item.appPaymentDesiredText} ${item.appPaymentDesiredSymbol}".trim()
        appPaymentView.visibility = item.appPaymentDesiredDisplay.toVisibility()
    }

    class ViewHolder(view: View) : DetailsBelviNexDescriptionViewHolder {
        override val descriptionView: TextView = view.findViewById(R.id.sybebex_description_text)
        override val dividerView: View = view.findViewById(R.id.sybebex_description_divider)
        override val appPaymentView: TextView = view.findViewById(R.id.sybebex_app_payment_desired_text)
    }
}

private fun Display.toVisibility(): Int = if (this == Display.VISIBLE) View.VISIBLE else View.GONE
