/*
 * Builds the reminder's title and subtitle strings. The subtitle embeds a description of the error
 * that the given code maps to.
 */
package app.ui.summary

import android.content.Context
import app.errors.ErrorCodeMapper
import app.payment.reminder.PaymentReminderMapper
import app.state.describeWith
import strings.StringIds

class SummaryReminderMapper(private val context: Context) : PaymentReminderMapper() {

    override fun getWording(errorCode: String?): PaymentReminderMapper.Wording {
        // Only the code is passed. The other three arguments are null.
        val error = ErrorCodeMapper().mapErrorCode(errorCode, null, null, null)
        return PaymentReminderMapper.Wording(
            titleText = context.getString(StringIds.paymentReminderTitle),
            subtitleText = context.getString(StringIds.paymentReminderMessage, error.describeWith(context))
        )
    }

}
