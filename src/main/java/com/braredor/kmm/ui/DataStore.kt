/*
 * Holds one store snapshot as a StoreState: its payload, load status, error and the ConfigEntry
 * request. The companion builds loading snapshots and tests which status a snapshot has.
 */
package com.braredor.kmm.ui

import app.errors.ErrorType
import com.braredor.kmm.data.config.ConfigEntry

data class DataStore(override val data: Any?, override val status: DataStatus, override val error: ErrorType?, override val request: ConfigEntry) : StoreState {
    companion object DataStoreCompanion {

        /**
         * Carries the given data through unchanged and sets error to null.
         */
        fun createLoading(currentData: Any?, request: ConfigEntry): DataStore {
            return DataStore(currentData, DataStatus.LoadingStatus, null, request)
        }

        fun DataStore.isError(): Boolean {
            return status == DataStatus.ErrorStatus
        }

        fun DataStore.isLoading(): Boolean {
            return status == DataStatus.LoadingStatus
        }

        fun DataStore.isSuccess(): Boolean {
            // Uses is where the siblings use ==; for a singleton object both match only that one
            // instance.
            return status is DataStatus.SuccessStatus
        }
    }
}
