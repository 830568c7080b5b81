/*
 * Builds one row per charge of a pay week inside a container of a recycled item view. The
 * interface's bind hands the holder to the companion binder. The binder keeps only the week's
 * CHARGE and REBILL charges and hides the container when none remain. Otherwise it clears the
 * container and inflates a fresh row for each charge, showing the remaining amount, the card brand
 * icon, a status icon and a title with a pluralised day count.
 */
package com.braredor.ui.payment.viewholder.daylist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.account.ChargeType
import app.account.ChargeTypeResolver
import app.model.Charge
import app.ui.cell.PayWeekCell
import com.braredor.ui.util.ImageFilter
import com.braredor.ui.util.cardBrandDrawable
import com.braredor.ui.util.setDrawableWithTintType
import common.DrawableRes
import common.StringIds
import app.util.extensions.formatRemainingAmount
import payment.Layout
import payment.ViewIds

interface ChargeRowHolder {
    val container: ViewGroup

    class ChargeRowHolderImpl(
        view: View
    ) : ChargeRowHolder {
        /**
         * Looked up on first access and then cached, so the lookup runs once per holder rather
         * than on every bind.
         */
        override val container: ViewGroup by lazy {
            view.findViewById(ViewIds.chargesContainer)
        }
    }

    /**
     * Delegates to the companion binder; a null cell returns at once and leaves every view as it
     * was.
     */
    fun bind(payWeekCell: PayWeekCell?, context: Context) =
        ChargeRowBinder.bindChargeRows(this, payWeekCell, context)

    abstract class ChargeRowBinder {
        companion object {
            fun bindChargeRows(
                holder: ChargeRowHolder,
                payWeekCell: PayWeekCell?,
                context: Context
            ) {
                if (payWeekCell == null) return
                payWeekCell.payWeek.charges?.data?.firstOrNull()

                // Null when the week has no charge list; an empty list after filtering is handled
                // the same way, and both hide the container.
                val charges = payWeekCell.payWeek.charges?.data?.filterIsInstance<Charge>()
                    ?.filter { ChargeTypeResolver.resolve(it) == ChargeType.CHARGE || ChargeTypeResolver.resolve(it) == ChargeType.REBILL }
                if (charges.isNullOrEmpty()) {
                    holder.container.isVisible = false
                } else {
                    holder.container.isVisible = true
                    // Clears rows from an earlier bind, since a recycled holder would otherwise
                    // keep its old rows beside the new ones.
                    holder.container.removeAllViews()
                    charges.forEach { charge ->
                        val rowLayout = LayoutInflater.from(holder.container.context)
                            .inflate(Layout.chargeRow, holder.container, false)

                        rowLayout.findViewById<TextView>(ViewIds.amount).text =
                            charge.formatRemainingAmount()

                        val chargeTypeStatus =
                            rowLayout.findViewById<ImageView>(ViewIds.cardBrand)

                        val chargeStatusHighlighted =
                            rowLayout.findViewById<ImageView>(ViewIds.statusIcon)

                        val chargeStatus = rowLayout.findViewById<TextView>(ViewIds.chargeStatus)


                        // A missing day count is treated as 0.
                        val totalCount = charge.payDays?.totalCount ?: 0
                        // Counts 0 and 1 pick the singular string, and 2 and up pick the plural;
                        // for example, 3 gives the plural resource formatted with 3, and a
                        // negative count also picks the plural.
                        val countRes =
                            if (totalCount < 2 && totalCount >= 0) StringIds.chargeDaysCountOne else StringIds.chargeDaysCountOther

                        val chargeType = ChargeTypeResolver.resolve(charge)
                        when (chargeType) {
                            ChargeType.CHARGE, ChargeType.REBILL -> {
                                chargeTypeStatus.setImageDrawable(
                                    charge.creditCard.cardBrandDrawable(context)
                                )
                                chargeTypeStatus.isVisible = true

                                val chargeTitle: String = context.getString(StringIds.chargeTitle)
                                // The text is the title, a space, and the formatted count in
                                // parentheses, with totalCount passed as the count string's format
                                // argument.
                                val amountText =
                                    chargeTitle + " (" + context.getString(
                                        countRes, totalCount
                                    ) + ")"

                                chargeStatusHighlighted.background =
                                    ContextCompat.getDrawable(
                                        context,
                                        DrawableRes.statusBackground
                                    )
                                chargeStatusHighlighted.setDrawableWithTintType(
                                    DrawableRes.statusIcon,
                                    ImageFilter.TintFilter
                                )
                                chargeStatusHighlighted.isVisible = true
                                chargeStatus.isEnabled = true
                                chargeStatus.text = amountText
                                holder.container.addView(rowLayout)
                                // Ends only this lambda call, so the loop moves on to the next
                                // charge; any other type falls to the empty branch and adds no
                                // row.
                                return@forEach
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
