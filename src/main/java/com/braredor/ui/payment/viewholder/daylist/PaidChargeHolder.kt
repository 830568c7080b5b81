/*
 * Lists the paid charges of a pay week as rows in a container, following the same steps as
 * ChargeRowHolder but with its own layout and strings. The companion binder keeps only CHARGE and
 * REBILL charges and logs what it binds. It hides the container when nothing remains, and
 * otherwise clears it and adds one inflated row per charge. Each row shows the full formatted
 * amount, an arrow icon and a title with the pluralised paid day count.
 */
package com.braredor.ui.payment.viewholder.daylist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.account.ChargeType
import app.account.ChargeTypeResolver
import app.model.Charge
import app.ui.cell.PayWeekCell
import common.StringIds
import app.util.extensions.formatAmount
import logging.Logger
import payment.Layout
import payment.ViewIds

interface PaidChargeHolder {
    val container: ViewGroup

    class ChargeHolderImpl(
        view: View
    ) : PaidChargeHolder {
        /**
         * Found on first access and cached for later binds.
         */
        override val container: ViewGroup by lazy {
            view.findViewById(ViewIds.chargesContainer)
        }
    }

    /**
     * A null cell returns at once, leaving the container untouched.
     */
    fun bind(payWeekCell: PayWeekCell?, context: Context) = ChargeBinder.bindPaidCharges(this, payWeekCell, context)

    abstract class ChargeBinder {

        companion object {

            fun bindPaidCharges(
                holder: PaidChargeHolder,
                payWeekCell: PayWeekCell?,
                context: Context
            ) {
                if (payWeekCell == null) return
                /**
                 * keep only charge and rebill entries
                 */
                val charges = payWeekCell.payWeek.charges?.data?.filterIsInstance<Charge>()?.filter {
                    ChargeTypeResolver.resolve(it) == ChargeType.CHARGE || ChargeTypeResolver.resolve(it) == ChargeType.REBILL
                }
                if (charges.isNullOrEmpty()) {
                    // Interpolates the list itself, so a null list and an empty one print
                    // differently in the log.
                    val message = "PaidBS -> Bind no charge : $charges"
                    Logger.log("VH $message")
                    holder.container.isVisible = false
                } else {
                    val message = "PaidBS -> Bind charges : $charges"
                    Logger.log("VH $message")
                    holder.container.isVisible = true
                    // Drops rows from earlier binds of this recycled holder before adding new
                    // ones.
                    holder.container.removeAllViews()
                    charges.forEach { charge ->
                        val chargeType = ChargeTypeResolver.resolve(charge)
                        // Not attached here; the row joins the container only inside the matching
                        // branch.
                        val chargeRow = LayoutInflater.from(holder.container.context)
                            .inflate(Layout.paidChargeRow, holder.container, false)
                        val amountLabel = chargeRow.findViewById<TextView>(ViewIds.amount)
                        val chargeReason = chargeRow.findViewById<TextView>(ViewIds.chargeReason)
                        val arrow = chargeRow.findViewById<ImageView>(ViewIds.statusIcon)
                        // An absent day count falls back to 0, which like 1 selects the singular
                        // string; 2 and above, or a negative count, select the plural.
                        val totalCount = charge.payDays?.totalCount ?: 0
                        val countRes =
                            if (totalCount < 2 && totalCount >= 0) StringIds.paidDaysCountOne else StringIds.paidDaysCountOther

                        when (chargeType) {
                            ChargeType.CHARGE, ChargeType.REBILL -> {
                                arrow.isVisible = true

                                val amountText =
                                    context.getString(StringIds.paidChargeTitle) + " (" + context.getString(
                                        countRes,
                                        totalCount
                                    ) + ")"
                                chargeReason.text = amountText

                                // Uses formatAmount here, not the remaining amount that
                                // ChargeRowHolder shows.
                                amountLabel.text = charge.formatAmount()

                                // Any type other than CHARGE and REBILL falls to the empty branch
                                // and adds no row.
                                holder.container.addView(chargeRow)
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }
}
