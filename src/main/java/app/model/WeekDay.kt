/*
 * One weekday with its local start and end time strings, local number and active flag, cached
 * under the id as text.
 */
package app.model

import ja.Identifiable

data class WeekDay(
        val id: Int,
        val localStartTime: String?,
        val localEndTime: String?,
        val localNumber: Int?,
        val isActive: Boolean?
) : Identifiable {

    override val cacheKey = id.toString()
}
