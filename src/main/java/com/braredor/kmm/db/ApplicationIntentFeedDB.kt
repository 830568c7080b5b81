/*
 * Models one row of the application-intent feed table: an Int id plus four nullable String
 * references, kept as given.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class ApplicationIntentFeedDB(
    val id: Int,
    val relationInCommonApplicationIntentsId: String?,
    val soldeNorApplicationIntentsId: String?,
    val otherApplicationIntentsId: String?,
    val homeApplicationIntentsId: String?
) {
    /**
     * Only id needs an adapter, between Int and Long; the String columns have none.
     */
    class ApplicationIntentFeedDBAdapter(
        val applicationIntentFeedIdAdapter: ColumnAdapter<Int, Long>
    )
}
