/*
 * Maps each resource status onto the UI status of the same name; the exhaustive when stops
 * compiling if a status is added.
 */
package app.state

import app.fetch.DataResource
import com.braredor.kmm.ui.UIStatus

fun DataResource.Status.toUiStatus(): UIStatus {

    return when (this) {
        DataResource.Status.SUCCESS -> UIStatus.SUCCESS
        DataResource.Status.ERROR -> UIStatus.ERROR
        DataResource.Status.JOB_SCHEDULER -> UIStatus.JOB_SCHEDULER
        DataResource.Status.LOADING -> UIStatus.LOADING
    }
}
