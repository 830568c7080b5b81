/*
 * Holds everything the cover time header shows: texts for the start date and the two times, a top
 * margin for the title, and a visibility value for each time-related view. Value equality over all
 * eight fields lets a rebuilt state be compared with the previous one field by field.
 */
package com.braredor.ui.sybebex.component.info.cover.time

/**
 * Visibility fields hold View visibility constants and titleTopMargin a pixel margin, as the time
 * view applies them.
 */
class InfoCoverTitleTimeData(
    val startDateText: String,
    val startTimeVisibility: Int,
    val startTimeText: String,
    val endTimeVisibility: Int,
    val endTimeText: String,
    val atTimeVisibility: Int,
    val separatorTimeVisibility: Int,
    val titleTopMargin: Int,
) {
    /**
     * Compares fields in declaration order and stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoCoverTitleTimeData) return false

        val that = other
        if (startDateText != that.startDateText) return false
        if (startTimeVisibility != that.startTimeVisibility) return false
        if (startTimeText != that.startTimeText) return false
        if (endTimeVisibility != that.endTimeVisibility) return false
        if (endTimeText != that.endTimeText) return false
        if (atTimeVisibility != that.atTimeVisibility) return false
        if (separatorTimeVisibility != that.separatorTimeVisibility) return false
        return titleTopMargin == that.titleTopMargin
    }

    /**
     * Combines the same fields in declaration order with the usual 31 multiplier, so instances
     * equal under equals hash equally.
     */
    override fun hashCode(): Int {
        var result = startDateText.hashCode()
        result = 31 * result + startTimeVisibility.hashCode()
        result = 31 * result + startTimeText.hashCode()
        result = 31 * result + endTimeVisibility.hashCode()
        result = 31 * result + endTimeText.hashCode()
        result = 31 * result + atTimeVisibility.hashCode()
        result = 31 * result + separatorTimeVisibility.hashCode()
        result = 31 * result + titleTopMargin.hashCode()
        return result
    }

    override fun toString(): String {
        return "InfoCoverTitleTimeDataUI(" +
                "startDateText=$startDateText, " +
                "startTimeVisibility=$startTimeVisibility, " +
                "startTimeText=$startTimeText, " +
                "endTimeVisibility=$endTimeVisibility, " +
                "endTimeText=$endTimeText, " +
                "atTimeVisibility=$atTimeVisibility, " +
                "separatorTimeVisibility=$separatorTimeVisibility, " +
                "titleTopMargin=$titleTopMargin" +
                ")"
    }
}
