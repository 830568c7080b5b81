/*
 * Models a load as loading, error or success, where success privately records a cache flag, and
 * converts it to the resource status.
 */
package app.state

import app.fetch.DataResource

sealed class Status {

    object Loading : Status()

    object Error : Status()

    class Success(private val fromCache: Boolean) : Status()

    companion object StatusConverter {
        /**
         * The cache flag is dropped; a null status maps to null.
         */
        fun toResourceStatus(status: Status?): DataResource.Status? {
            return when (status) {
                Loading -> DataResource.Status.LOADING
                Error -> DataResource.Status.ERROR
                is Success -> DataResource.Status.SUCCESS
                null -> null
            }
        }

    }
}
