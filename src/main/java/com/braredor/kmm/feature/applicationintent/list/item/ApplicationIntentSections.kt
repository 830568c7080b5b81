package com.braredor.kmm.feature.applicationintent.list.item

import app.applicationdata.CommonApplicationInfoDataUI
import app.fetch.DataResource2
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataList.DataListCompanion.isComplete
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ui.cover.ApplicationIntentPlaceItem

// What the application intent list reads of one section page: the section and the sybebex it was
// asked for, and the page itself as the section's state.
internal val DataResource2.section: String?
    get() = (request as? ApplicationIntentRepositoryConfig.GetParams)?.rawSection
internal val DataResource2.itemId: Int?
    get() = (request as? ApplicationIntentRepositoryConfig.GetParams)?.sybebexId
internal val DataResource2.state: DataResource2 get() = this

/** True once every row of the list is loaded. */
internal fun DataList.DataListCompanion.isFullyLoaded(data: DataList): Boolean = data.isComplete()

// The application row the margin divider after it is keyed by: its application intent.
internal val ApplicationIntentPlaceItem.content: CommonApplicationInfoDataUI get() = info
internal val CommonApplicationInfoDataUI.id: Int get() = applicationIntentId

/**
 * The inputs of a list whose rows ask for (re)loads: the screen's requests merged with those
 * emitted on [events].
 */
interface RequestAction {
    val scope: CoroutineScope
    val events: MutableSharedFlow<Any?>
    val requestEventUI: Flow<Any?>
}
