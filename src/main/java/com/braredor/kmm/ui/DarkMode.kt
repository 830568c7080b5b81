/*
 * Three dark mode choices, with index conversion and a fixed cycle for toggling.
 */
package com.braredor.kmm.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DarkMode : Parcelable {

    @Parcelize
    data object No : DarkMode()

    @Parcelize
    data object Yes : DarkMode()

    @Parcelize
    data object System : DarkMode()

    companion object {

        fun toIndex(darkMode: DarkMode) =
            when(darkMode) {
                No -> 0
                Yes -> 1
                System -> 2
            }

        /**
         * Any index other than 0 or 1 maps to System, e.g. -1 or 5.
         */
        fun fromIndex(index: Int) =
            when(index) {
                0 -> No
                1 -> Yes
                else -> System
            }

        /**
         * Steps No → System → Yes → No, so three calls return to the start.
         */
        fun next(oldDarkMode: DarkMode) =
            when(oldDarkMode) {
                No -> System
                System -> Yes
                Yes -> No
            }
    }
}
