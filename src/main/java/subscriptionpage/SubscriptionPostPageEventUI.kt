package subscriptionpage

import com.braredor.ui.util.ViewPagerExtensions
import kotlinx.coroutines.flow.Flow

/**
 * Holds the scroll and selection event flows of the subscription pager.
 */
data class SubscriptionPostPageEventUI constructor (
    val pageScrollEventUI: Flow<ViewPagerExtensions.PageScrollEventUI>,
    val pagePositionEventUI: Flow<ViewPagerExtensions.PagePositionEventUI>
)
