package com.braredor.kmm.ui

import app.errors.ErrorType
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.InitRequest

/**
 * The state a use case hands to its screen: the data so far, its status, the error type when the
 * last load failed, and the request it answers.
 */
data class DataStore2<T>(
    override val data: T?,
    override val status: DataStatus,
    override val error: ErrorType?,
    override val request: ConfigEntry
) : StoreState {
    companion object UiStateFactory {

        /**
         * The state before or while a load runs: it keeps the data given, if any, and no error.
         */
        fun <T> create(data: T? = null, request: ConfigEntry = InitRequest): DataStore2<T> {
            return DataStore2(data, DataStatus.LoadingStatus, null, request)
        }

        fun <T> initial(data: T? = null, request: ConfigEntry = InitRequest): DataStore2<T> = create(data, request)

        fun <T> loading(data: T? = null, request: ConfigEntry = InitRequest): DataStore2<T> = create(data, request)

        fun <T> of(data: T? = null, request: ConfigEntry = InitRequest): DataStore2<T> = create(data, request)

        fun <T> init(data: T? = null, request: ConfigEntry = InitRequest): DataStore2<T> = create(data, request)

        fun <T> empty(data: T? = null, request: ConfigEntry = InitRequest): DataStore2<T> = create(data, request)

        fun <T> createState(data: T? = null, request: ConfigEntry = InitRequest): DataStore2<T> = create(data, request)

        fun isSuccess(store: DataStore2<*>): Boolean = store.status == DataStatus.SuccessStatus

        fun isError(store: DataStore2<*>): Boolean = store.status == DataStatus.ErrorStatus

        fun isLoading(store: DataStore2<*>): Boolean = store.status == DataStatus.LoadingStatus

        /** A state whose load is over (the kmm/util second filter passes these). */
        fun isReady(store: DataStore2<*>): Boolean = !isLoading(store)
    }
}
