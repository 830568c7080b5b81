package feature.details

import kotlinx.coroutines.flow.Flow

/**
 * Merged refresh intents from both list sections, plus the header's error signal.
 */
data class DetailsSybebexContentEventUI(
    val refreshEventUI: Flow<IntentRefresh>,
    val errorEventUI: Flow<Unit>
)

/** A refresh asked for by one of the content cards. */
typealias IntentRefresh = Unit
