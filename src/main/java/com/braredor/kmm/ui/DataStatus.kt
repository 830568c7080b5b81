/*
 * Models three load states as singletons, each with a fixed toString text. The companion's
 * toUiStatus extension maps each state one to one onto UIStatus, and both plain wrappers just call
 * it.
 */
package com.braredor.kmm.ui

sealed class DataStatus {

    object SuccessStatus: DataStatus() {
        override fun toString(): String {
            return "DataStatus.SUCCESS"
        }
    }
    object ErrorStatus: DataStatus() {
        override fun toString(): String {
            return "DataStatus.ERROR"
        }
    }
    object LoadingStatus: DataStatus() {
        override fun toString(): String {
            return "DataStatus.LOADING"
        }
    }

    companion object DataStatusCompanion {
        /**
         * Both this wrapper and the extension compile to toUiStatus(DataStatus) on the companion,
         * so this JvmName avoids a JVM signature clash.
         */
        @JvmName("toUiStatusOf")
        fun toUiStatus(status: DataStatus): UIStatus = status.toUiStatus()

        // The call form the sybebex proxies use.
        fun fromDataStatus(status: DataStatus): UIStatus = status.toUiStatus()

        /**
         * The when covers every subtype of the sealed class with no else branch, so a new subtype
         * will not compile until it is mapped here; JOB_SCHEDULER is never produced.
         */
        fun DataStatus.toUiStatus(): UIStatus {
            return when(this) {
                SuccessStatus -> UIStatus.SUCCESS
                ErrorStatus -> UIStatus.ERROR
                LoadingStatus -> UIStatus.LOADING
            }
        }
    }
}
