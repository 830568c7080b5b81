/*
 * Gives the card-input mapper wording whose top hint is a localized title. The getter re-reads the
 * string on each access and passes isEditable to the base mapper.
 */
package com.braredor.feature.payment.common.creditcard.current

import android.content.Context
import app.payment.creditcard3.CreditCardInputMapper
import app.payment.creditcard3.CreditCardInputMapper.Wording
import resources.StringIds

internal class PlaceholderLabelProvider(
    private val context: Context,
    private val isEditable: Boolean,
) : CreditCardInputMapper(isEditable) {

    override val wording: Wording get() =
        Wording(
            topHint = context.getString(StringIds.creditCardCurrentTitle),
        )
}
