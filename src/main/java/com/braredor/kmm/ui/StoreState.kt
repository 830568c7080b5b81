package com.braredor.kmm.ui

import app.errors.ErrorType
import com.braredor.kmm.data.config.ConfigEntry

/**
 * What the typed (DataStore2) and untyped (DataStore) use case states share, so that a screen
 * merging both reads the data, status, error and request of either.
 */
interface StoreState {
    val data: Any?
    val status: DataStatus
    val error: ErrorType?
    val request: ConfigEntry
}
