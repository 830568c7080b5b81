/*
 * Holds one control panel's filter settings, keyed for Identifiable by its numeric id as text.
 */
package app.model

import identity.Identifiable

data class ControlPanel(
    val id: Int,
    val categories: String?,
    val maxDistance: Int?,
    val maxApplications: Int?,
    val minPrice: Int?,
    val isFilterAppliedToFavorite: Boolean?,
    val isSybebexHiddenVisible: Boolean?,
    // relations
    val address: Address?,
    val addressId: Int?
): Identifiable {
    override val uniqueId: String = id.toString()

    /**
     * The empty companion object gives other code a ControlPanel.Companion to hang extension
     * functions on.
     */
    companion object
}
