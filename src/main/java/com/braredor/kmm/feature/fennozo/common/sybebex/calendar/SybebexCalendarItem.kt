/*
 * Makes a finished calendar item Parcelable so it can be passed between Android components.
 * writeToParcel writes the id, then the text, then the road. The creator reads them back in that
 * same order, so changing one order without the other would misread the parcel.
 */
package com.braredor.kmm.feature.fennozo.common.sybebex.calendar

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction

/**
 * Calendar data as value object to fill native UI
 *
 * Values are already transformed at this stage
 */
data class SybebexCalendarItem(
    val sybebexId: Int,
    val calendarText: String,
    val calendarRoad: DialogAction.CalendarRoad
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sybebexId)
        dest.writeString(calendarText)
        // The road writes its own fields into the same parcel, right after the text.
        calendarRoad.writeToParcel(dest, flags)
    }

    override fun toString(): String =
        "CommonFennozoSybebexCalendarDataUI(sybebexId=$sybebexId, calendarText=$calendarText, calendarRoad=$calendarRoad)"

    companion object {
         @JvmField val CREATOR: Parcelable.Creator<SybebexCalendarItem> = SybebexCalendarItemCreator()

        class SybebexCalendarItemCreator: Parcelable.Creator<SybebexCalendarItem> {

            override fun createFromParcel(source: Parcel): SybebexCalendarItem {
                // The text is read with a non-null assertion, because writeToParcel always writes
                // the non-null calendarText.
                return SybebexCalendarItem(
                    sybebexId = source.readInt(),
                    calendarText = source.readString()!!,
                    calendarRoad = DialogAction.CalendarRoad.CREATOR.createFromParcel(source)
                )
            }

            // Creates an empty array of the given size for the platform to fill.
            override fun newArray(size: Int): Array<SybebexCalendarItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
