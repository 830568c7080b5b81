package app.state

import androidx.lifecycle.MutableLiveData
import app.errors.RepositoryError
import app.fetch.DataResource
import com.braredor.util.emitEvent

/**
 * Keeps status, error, expand, parameter and pageId of the resource; only data is replaced.
 */
fun toData(resource: DataResource, data: Any?): DataResource {
    return DataResource(
        resource.status,
        data,
        resource.error,
        resource.expand,
        resource.parameter,
        pageId = resource.pageId
    )
}

/** [toData] in the receiver form the contacts scan calls. */
fun DataResource.withData(data: Any?): DataResource = toData(this, data)

fun AppExecutors.reportError(resource: DataResource, errorLiveData: MutableLiveData<RepositoryError?>) {

    val error = resource.error ?: return

    // An error on a non-ERROR status is dropped; the event is emitted on the main thread.
    if (resource.status == DataResource.Status.ERROR) {
        mainThread().execute {
            errorLiveData.emitEvent(error)
        }
    }
}

/** A failed resource handed as it is to [resultLiveData] on the main thread (the contacts scan's refresh state). */
fun DataResource.reportError(executors: AppExecutors, resultLiveData: MutableLiveData<DataResource?>) {
    if (status == DataResource.Status.ERROR) {
        executors.mainThread().execute { resultLiveData.emitEvent(this) }
    }
}

// The same, in the form that takes the executors as its first argument
@JvmName("reportErrorOf")
fun reportError(executors: AppExecutors, resource: DataResource, errorLiveData: MutableLiveData<RepositoryError?>) =
    executors.reportError(resource, errorLiveData)
