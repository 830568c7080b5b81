package com.braredor.model.api

/**
 * A deferred request's result as the job services observe it: its status, the data it carries, and
 * the id of the request (the job's service_param_id) and its task, so that results on a shared LiveData can be told apart.
 */
data class Resource<T>(val status: ResourceStatus, val data: T? = null, val id: Int = 0, val task: Any? = null, val error: app.errors.ErrorType? = null, val isComplete: Boolean = true) {
    // The legacy applications list's call forms; isComplete is false while more pages follow.
    fun data(): T? = data

    fun error(): app.errors.ErrorType? = error

    fun requestId(): Int = id

    fun status(): ResourceStatus = status

    /** The task that asked for this result, where a repository runs several kinds on one LiveData. */
    fun task(): Any? = task
}
