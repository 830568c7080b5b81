package renewaltitle

import android.view.View
import app.model.Subscription
import com.braredor.ui.subscription.renewal.RenewalUiState

/**
 * The renewal screen's frame: the progress until the subscription is known, then the content.
 */
object RenewalTitleFactory {
    fun create(subscription: Subscription?): RenewalUiState.LayoutDataUI =
        RenewalUiState.LayoutDataUI(
            progressVisibility = if (subscription == null) View.VISIBLE else View.GONE,
            contentVisibility = if (subscription == null) View.GONE else View.VISIBLE,
        )
}
