/*
 * Describes a page of items with counts and a more-flag; totalCount, hasMore and data can be
 * reassigned.
 */
package app.model

data class InfoList(
        val id: String,
        var totalCount: Int?,
        val activeTotalCount: Int?,
        var hasMore: Boolean?,
        var data: List<*>?,
        val dataIds: String?,
        val dataOrderedIds: String?
)
