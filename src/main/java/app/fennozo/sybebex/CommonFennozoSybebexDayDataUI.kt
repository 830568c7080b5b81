/*
 * Parcelable view state for one weekly schedule: its type, plus a label and an active flag for
 * each day from Monday to Sunday.
 */
package app.fennozo.sybebex

import android.os.Parcelable
import app.account.SybebexType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonFennozoSybebexDayDataUI(
    val sybebexType: SybebexType,
    val mondayText: String,
    val mondayEnabled: Boolean,
    val tuesdayText: String,
    val tuesdayEnabled: Boolean,
    val wednesdayText: String,
    val wednesdayEnabled: Boolean,
    val thursdayText: String,
    val thursdayEnabled: Boolean,
    val fridayText: String,
    val fridayEnabled: Boolean,
    val saturdayText: String,
    val saturdayEnabled: Boolean,
    val sundayText: String,
    val sundayEnabled: Boolean
) : Parcelable
