package app.fetch

import com.braredor.kmm.data.config.ConfigEntry
import app.errors.RepositoryError

/**
 * Read-only counterpart of DataResource reusing its Status, with no expand, parameter or paging
 * fields.
 */
data class DataResource2(
    val status: DataResource.Status,
    val data: Any?,
    val error: RepositoryError?,
    val timestamp: Long?,
    val request: ConfigEntry
) {
    /** The time the result was stored at, which keys one result (review list). */
    fun getEventTime(): Long? = timestamp


    companion object {
        fun DataResource2.isLoading() = status == DataResource.Status.LOADING
        fun DataResource2.isNotSuccess() = status != DataResource.Status.SUCCESS
        fun DataResource2.isSuccess() = status == DataResource.Status.SUCCESS
    }
}
