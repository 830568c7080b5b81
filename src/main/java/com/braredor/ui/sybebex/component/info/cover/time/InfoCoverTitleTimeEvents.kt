/*
 * Holds the three click streams of the cover title time view, for the start date, start time and
 * end time, each a MutableLiveData<Unit>. Two instances are equal when all three fields are
 * pairwise equal, and hashCode combines the three field hashes with factor 31, so equal instances
 * hash alike.
 */
package com.braredor.ui.sybebex.component.info.cover.time

import androidx.lifecycle.MutableLiveData

class InfoCoverTitleTimeEvents(
    val startDateClickObserver: MutableLiveData<Unit>,
    val startTimeClickObserver: MutableLiveData<Unit>,
    val endTimeClickObserver: MutableLiveData<Unit>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InfoCoverTitleTimeEvents) {
            return false
        }
        return startDateClickObserver == other.startDateClickObserver && startTimeClickObserver == other.startTimeClickObserver && endTimeClickObserver == other.endTimeClickObserver
    }

    override fun hashCode(): Int {
        return ((startDateClickObserver.hashCode() * 31) + startTimeClickObserver.hashCode()) * 31 + endTimeClickObserver.hashCode()
    }

    override fun toString(): String {
        return "InfoCoverTitleTimeEventUI(startDateClickObserver=" + startDateClickObserver + ", startTimeClickObserver=" + startTimeClickObserver + ", endTimeClickObserver=" + endTimeClickObserver + ")"
    }
}
