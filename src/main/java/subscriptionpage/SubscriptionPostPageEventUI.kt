/*
 * Pairs the pager's scroll-event flow with its page-selection flow, as returned by bindEvents.
 */
package subscriptionpage

import com.braredor.kmm.ui.PageScrolled
import com.braredor.kmm.ui.PageSelected
import kotlinx.coroutines.flow.Flow

data class SubscriptionPostPageEventUI constructor (
    val pageScrollEventUI: Flow<PageScrolled>,
    val pagePositionEventUI: Flow<PageSelected>
)
