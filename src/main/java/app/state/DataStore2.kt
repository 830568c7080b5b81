package app.state

import app.errors.RepositoryError

class DataStore2(
    val data: Any?,
    val status: Status,
    val error: RepositoryError?
) {

    override fun toString(): String {
        return "DataStore:{" +
                "status:'" + status + "'" +
                ", data:'" + data + "'" +
                ", error:'" + error + "'" +
                "}"
    }

    companion object DataStoreFactory {
        /** The factory under the name the list view models call. */
        val factory: DataStoreFactory get() = this

        /**
         * Cached and uncached successes differ only in the Success flag; neither carries an error.
         */
        fun successCached(data: Any?): DataStore2 {
            return DataStore2(data, Status.Success(true), null)
        }

        /**
         * error may be null even though the status is Error.
         */
        fun error(data: Any?, error: RepositoryError?): DataStore2 {
            return DataStore2(
                data,
                Status.Error,
                error
            )
        }

        /**
         * data can ride along with the loading status, so callers may still show it.
         */
        fun loading(data: Any?): DataStore2 {
            return DataStore2(
                data,
                Status.Loading,
                null
            )
        }

        fun success(data: Any?): DataStore2 = successUncached(data)

        /** A list that holds every item there is (its total count is reached): a success. */
        fun partial(data: Any?): DataStore2 = successCached(data)

        /** A success without a failure, else an error carrying it. */
        fun create(data: Any?, failure: RepositoryError?): DataStore2 = if (failure == null) success(data) else error(data, failure)

        fun successUncached(data: Any?): DataStore2 {
            return DataStore2(
                data,
                Status.Success(false),
                null
            )
        }
    }
}
