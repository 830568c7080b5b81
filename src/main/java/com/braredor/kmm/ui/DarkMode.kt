package com.braredor.kmm.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DarkMode : Parcelable {

    @Parcelize
    data object DarkModeNo : DarkMode()

    @Parcelize
    data object DarkModeYes : DarkMode()

    @Parcelize
    data object DarkModeSystem : DarkMode()

    companion object {

        /**
         * Indexes 0 to 2 round-trip through fromIndex.
         */
        fun toIndex(darkMode: DarkMode) =
            when(darkMode) {
                DarkModeNo -> 0
                DarkModeYes -> 1
                DarkModeSystem -> 2
            }

        /**
         * Any other index, including a negative one, falls back to System.
         */
        fun fromIndex(index: Int) =
            when(index) {
                0 -> DarkModeNo
                1 -> DarkModeYes
                else -> DarkModeSystem
            }

        /**
         * Cycles No, System, Yes, which differs from the index order.
         */
        fun next(oldDarkMode: DarkMode) =
            when(oldDarkMode) {
                DarkModeNo -> DarkModeSystem
                DarkModeSystem -> DarkModeYes
                DarkModeYes -> DarkModeNo
            }
    }
}
