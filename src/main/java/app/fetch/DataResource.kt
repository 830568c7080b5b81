package app.fetch

import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.UIStatus
import app.errors.RepositoryError
import app.expand.Expand
import app.model.InfoList

data class DataResource(
    val status: Status,
    val data: Any? = null,
    val error: RepositoryError? = null,
    var expand: Expand? = null,
    var parameter: Any? = null,
    var section: String? = null,
    var pageId: Int? = null,
    var timestamp: Long? = null,
    var request: ConfigEntry = InitRequest
) {
    enum class Status {

        // The data was successfully fetched
        SUCCESS,

        JOB_SCHEDULER,

        // Something went wrong
        ERROR,

        // The data is being fetched
        LOADING;

        override fun toString(): String = when (this) {
            Status.SUCCESS -> "DataResource.DRStatus.SUCCESS"
            Status.JOB_SCHEDULER -> "DataResource.DRStatus.JOB_SCHEDULER"
            Status.ERROR -> "DataResource.DRStatus.ERROR"
            Status.LOADING -> "DataResource.DRStatus.LOADING"
        }
    }

    /**
     * True when the loaded list holds at least totalCount items, e.g. 20 of 25 gives false; data
     * that is not an InfoList counts as 0 >= 0, so complete.
     */
    fun isComplete(): Boolean {
        val infoList = data as? InfoList
        val count = infoList?.data?.size ?: 0
        return count >= (infoList?.totalCount ?: 0)
    }

    // The parameter, when it is an Int
    val parameterAsInt: Int?
        get() = parameter as? Int

    /** [isComplete] under the name the community scan screen reads. */
    val complete: Boolean get() = isComplete()

    /** The check a finished action's result passes: it loaded successfully. */
    object ActionChecks {
        fun check(resource: DataResource): Boolean = resource.status == Status.SUCCESS

        fun accept(resource: DataResource?): Boolean = resource != null && check(resource)
    }

    companion object {
        fun Status.toUiStatus(): DataStatus = when (this) {
            Status.SUCCESS -> DataStatus.SuccessStatus
            Status.ERROR -> DataStatus.ErrorStatus
            Status.LOADING -> DataStatus.LoadingStatus
            // The UI sees JOB_SCHEDULER as success here, while toUiStatusEnum keeps it distinct.
            Status.JOB_SCHEDULER -> DataStatus.SuccessStatus
        }

        fun Status.toUiStatusEnum(): UIStatus = when (this) {
            Status.SUCCESS -> UIStatus.SUCCESS
            Status.ERROR -> UIStatus.ERROR
            Status.LOADING -> UIStatus.LOADING
            Status.JOB_SCHEDULER -> UIStatus.JOB_SCHEDULER
        }

        /** toUiStatus in the call form the application action use case uses. */
        fun mapStatus(status: Status): DataStatus = status.toUiStatus()
        fun toState(status: Status): DataStatus = status.toUiStatus()

        /** A load may start again once the last one is over, whatever its outcome. */
        fun canReload(resource: DataResource): Boolean = resource.status != Status.LOADING

        /** A list result that brings nothing to show yet: still loading, or failed. */
        fun shouldSkipProcessing(resource: DataResource): Boolean = resource.status != Status.SUCCESS

        /** A result worth passing on to a reload: one whose load is over. */
        fun shouldEmit(resource: DataResource): Boolean = resource.status != Status.LOADING

        /** A result to act on: one whose load is over. */
        fun isActionable(resource: DataResource): Boolean = resource.status != Status.LOADING
        fun isGated(resource: DataResource): Boolean = isActionable(resource)

        fun DataResource.isError() = status == Status.ERROR
        fun DataResource.isLoading() = status == Status.LOADING
        fun DataResource.isNotSuccess() = status != Status.SUCCESS
        fun DataResource.isSuccess() = status == Status.SUCCESS
        @JvmName("isSuccessOf")
        fun isSuccess(resource: DataResource) = resource.status == Status.SUCCESS
        @JvmName("isErrorOf")
        fun isError(resource: DataResource) = resource.status == Status.ERROR

        /** A finished action result, as the sybebex details state checks it. */
        fun isActionAllowed(resource: DataResource) = isSuccess(resource)

        /** A result that is no longer loading: succeeded or failed. */
        fun isFinished(resource: DataResource) = isSuccess(resource) || isError(resource)
        // A completed (successful) result, on which the smart alert screen reloads.
        fun isAction(resource: DataResource) = ActionChecks.accept(resource)
        // Of the favorites, an action's (a favorite added): the list loads that the reload makes are
        // none, else each of them reloaded the list again, without end.
        fun isAction(result: com.braredor.model.viewmodel.soldenor.FavoriteResult) =
            ActionChecks.accept(result.resource) && result.resource.request !is com.braredor.kmm.data.config.AppConfig.BabysitterListRequest
        @JvmName("isLoadingOf")
        fun isLoading(resource: DataResource) = resource.status == Status.LOADING

        // A result that carries data, the only kind worth mapping.
        fun isValid(resource: DataResource) = resource.data != null
        fun DataResource.isEmptyOrComplete() = when (status) {
            // Unpaged success is always complete; paged success is false only when hasMore is
            // false, and true when it is true or unknown.
            Status.SUCCESS -> if (pageId == null) true else (data as? InfoList)?.hasMore != false
            Status.LOADING -> false
            Status.ERROR, Status.JOB_SCHEDULER -> true
        }
    }
}
