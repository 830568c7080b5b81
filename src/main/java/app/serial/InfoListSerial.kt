/*
 * Holds one decoded list response: items of an Identifiable type with total and active counts and
 * a has_more flag.
 */
package app.serial

import app.entity.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only active_total_count has a default, so only it may be missing from the input.
 */
@Serializable
data class InfoListSerial<T : Identifiable>(
    @SerialName("total_count") val totalCount: Int?,
    @SerialName("active_total_count") val activeTotalCount: Int? = null,

    @SerialName("has_more") val hasMore: Boolean?,
    val data: List<T>?,
)
