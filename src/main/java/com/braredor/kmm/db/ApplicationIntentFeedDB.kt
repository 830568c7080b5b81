package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class ApplicationIntentFeedDB(
    val id: Int,
    val relation_in_common_application_intents_id: String?,
    val smart_alert_application_intents_id: String?,
    val other_application_intents_id: String?,
    val home_application_intents_id: String?
) {
    /**
     * id is the only Int column, so it alone needs an Int-to-Long adapter.
     */
    class ApplicationIntentFeedDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>
    )
}
