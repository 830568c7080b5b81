/*
 * Holds one SybebexFeedDB row: an Int id plus twelve nullable String fields whose names end in Id.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class SybebexFeedDB(
    public val id: Int,
    public val parentBabysittingsId: String?,
    public val toRateBabysittingsId: String?,
    public val parentChannelForBabysittingsId: String?,
    public val needToConfirmApplicationsId: String?,
    public val activeApplicationsId: String?,
    public val withdrawApplicationsId: String?,
    public val inactiveApplicationsId: String?,
    public val homePaBabysittingsId: String?,
    public val historyFailedPaBabysittingsId: String?,
    public val historySuccessPaBabysittingsId: String?,
    public val historyBsBabysittingsId: String?,
    public val bookedBsBabysittingsId: String?,
) {
    /**
     * Only id has an adapter, mapping Int to Long. The twelve String fields have none.
     */
    public class SybebexFeedDBAdapter(
        public val idAdapter: ColumnAdapter<Int, Long>,
    )
}
