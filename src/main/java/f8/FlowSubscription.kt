package f8

import kotlinx.coroutines.flow.Flow

/** The clicks on the subscription message page's next message, shared in one scope. */
internal class FlowSubscription(val clicks: Flow<Unit>)
