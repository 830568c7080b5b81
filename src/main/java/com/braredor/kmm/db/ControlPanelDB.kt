package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class ControlPanelDB(
    public val id: Int,
    public val categories: String?,
    public val max_distance: Int?,
    public val max_applications: Int?,
    public val min_price: Int?,
    public val is_filter_applied_to_favorite: Boolean?,
    public val is_sybebex_hidden_visible: Boolean?,
    public val address_id: Int?,
) {
    /**
     * Each Int column is stored as Long through its adapter. categories and the Boolean columns
     * have no adapter here.
     */
    public class ControlPanelDBAdapter(
        public val idAdapter: ColumnAdapter<Int, Long>,
        public val max_distanceAdapter: ColumnAdapter<Int, Long>,
        public val max_applicationsAdapter: ColumnAdapter<Int, Long>,
        public val min_priceAdapter: ColumnAdapter<Int, Long>,
        public val address_idAdapter: ColumnAdapter<Int, Long>,
    )
}
