package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class SybebexFeedDB(
    public val id: Int,
    public val parent_babysittings_id: String?,
    public val to_rate_babysittings_id: String?,
    public val parent_channel_for_babysittings_id: String?,
    public val need_to_confirm_applications_id: String?,
    public val active_applications_id: String?,
    public val withdraw_applications_id: String?,
    public val inactive_applications_id: String?,
    public val home_pa_babysittings_id: String?,
    public val history_failed_pa_babysittings_id: String?,
    public val history_success_pa_babysittings_id: String?,
    public val history_bs_babysittings_id: String?,
    public val booked_bs_babysittings_id: String?,
) {
    /**
     * Only id needs an adapter: it is Int in Kotlin but Long in storage. The other fields are
     * plain strings.
     */
    public class SybebexFeedDBAdapter(
        public val idAdapter: ColumnAdapter<Int, Long>,
    )
}
