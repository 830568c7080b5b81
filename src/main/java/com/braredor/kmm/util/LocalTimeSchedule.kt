/*
 * A numbered time slot with start and end text, plus a compact key.
 */
package com.braredor.kmm.util

data class LocalTimeSchedule(
    val number: Int,
    val startTime: String,
    val endTime: String,
) {
    val startTimeText: String
        get() = startTime
    val endTimeText: String
        get() = endTime
    /**
     * Number 2, "09:00" and "10:30" give "2:0900_1030".
     */
    fun toKeyString() = "$number:${startTime.replace(":", "")}_${endTime.replace(":", "")}"
}
