/*
 * Holds one control-panel row as an immutable data class. A nested holder maps its Int columns to
 * and from Long storage through ColumnAdapter.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class ControlPanelDB(
    public val id: Int,
    public val categories: String?,
    public val maxDistance: Int?,
    public val maxApplications: Int?,
    public val minPrice: Int?,
    public val isFilterAppliedToFavorite: Boolean?,
    public val isSybebexHiddenVisible: Boolean?,
    public val addressId: Int?,
) {
    /**
     * There is one Int-to-Long adapter for each Int field. The String categories and both Boolean
     * fields have none here.
     */
    public class ControlPanelDBAdapter(
        public val idAdapter: ColumnAdapter<Int, Long>,
        public val maxDistanceAdapter: ColumnAdapter<Int, Long>,
        public val maxApplicationsAdapter: ColumnAdapter<Int, Long>,
        public val minPriceAdapter: ColumnAdapter<Int, Long>,
        public val addressIdAdapter: ColumnAdapter<Int, Long>,
    )
}
