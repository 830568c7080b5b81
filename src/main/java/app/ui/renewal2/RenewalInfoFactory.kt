/*
 * Turns an optional subscription into the title and subtitle state used by the renewal screen.
 */
package app.ui.renewal2

import android.content.Context
import android.view.View
import app.model.Subscription
import app.res.strings.StringIds
import app.util.extensions.isPastDueAction
import com.braredor.ui.subscription.renewal.RenewalUiState

object RenewalInfoFactory {
    fun createRenewalInfo(context: Context, subscription: Subscription?): RenewalUiState.DetailsDataUI {
        // A null subscription short-circuits to null. Because of that, title and subtitle become
        // INVISIBLE and keep their layout space.
        val isPastDue = subscription?.isPastDueAction()

        return RenewalUiState.DetailsDataUI(
            titleVisibility = if (isPastDue != null) View.VISIBLE else View.INVISIBLE,
            titleText = context.getString(StringIds.renewalTitle),
            subtitleVisibility = if (isPastDue != null) View.VISIBLE else View.INVISIBLE,
            subtitleText = if (isPastDue == true) context.getString(StringIds.renewalPastDue) else context.getString(
                StringIds.renewalActive
            )
        )
    }
}
