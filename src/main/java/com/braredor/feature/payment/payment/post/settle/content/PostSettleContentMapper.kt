/*
 * Builds the settle screen's four texts from Android string resources and picks the second one by
 * error type. Each of the two babysitter account errors gets its own fixed message, any other
 * error gets a formatted message, and no error gives no text.
 */
package com.braredor.feature.payment.payment.post.settle.content

import android.content.Context
import app.errors.AppError
import app.errors.ErrorType
import resources.StringIds
import app.payment.settle2.PaymentPostSettleContentMapper
import app.state.describe

class PostSettleContentMapper(private val context: Context) : PaymentPostSettleContentMapper() {
    override fun getWording(errorType: ErrorType?): PaymentPostSettleContentMapper.Wording {
        val titleInfoText =
            context.getString(StringIds.paymentSettleTitle)
        // A null error gives null text. Any other unmatched error falls through to the format
        // string, which gets an empty argument when describe returns null.
        val alreadyPayedInfoText =
            when (errorType) {
                AppError.ApiError.PaymentError.NoBabysitterAccountError -> context.getString(
                    StringIds.paymentSettleNoBabysitterAccount,
                )

                AppError.ApiError.PaymentError.NoBabysitterBankAccountError -> context.getString(
                    StringIds.paymentSettleNoBabysitterBankAccount,
                )

                null -> null

                else -> context.getString(StringIds.paymentSettleErrorFormat, errorType.describe(context) ?: "")
            }

        val buttonInfoText = context.getString(
            StringIds.paymentSettleButton,
        )
        val subtitleInfoText = context.getString(
            StringIds.paymentSettleSubtitle,
        )

        // The subtitle is passed before the button text, the reverse of the order they are built
        // in.
        return PaymentPostSettleContentMapper.Wording(
            titleInfoText,
            alreadyPayedInfoText,
            subtitleInfoText,
            buttonInfoText,
        )
    }
}
