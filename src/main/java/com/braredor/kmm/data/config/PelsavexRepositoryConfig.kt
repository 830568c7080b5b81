package com.braredor.kmm.data.config

import app.expand.FrontSourceExpand
import kotlinx.parcelize.Parcelize
import app.model.UserFeed
import paging.Pagination
import com.braredor.model.viewmodel.ConfigRequests

object PelsavexRepositoryConfig {
    /**
     * Lazy, so ConfigRequests.loginConfig is read on first access, not when the object loads. The
     * same value fills both sides.
     */
    val expandWithSelf: FrontSourceExpand by lazy {
        val self = ConfigRequests.loginConfig
        FrontSourceExpand(self, self)
    }

    val retryCount = 3

    /**
     * expandOne through expandFour all resolve to ConfigRequests.userIdConfig, each read lazily on
     * first use.
     */
    val expandOne: FrontSourceExpand by lazy { ConfigRequests.userIdConfig }

    val pageSize = 10

    val expandTwo: FrontSourceExpand by lazy { ConfigRequests.userIdConfig }

    val maxPageSize = 10

    val expandThree: FrontSourceExpand by lazy { ConfigRequests.userIdConfig }

    val expandFour: FrontSourceExpand by lazy { ConfigRequests.userIdConfig }

    interface PelsavexParams: ParamsBase

    @Parcelize
    data class GetParams(
        val targetUserId: Int,
        val startingAfter: Int?,
        override val expand: FrontSourceExpand,
        val limit: Int
    ) : ParamsBase, PelsavexParams, ApiRequest, ExpandableParams {
        override val countLimit = targetUserId
        private val targetUserIdText = targetUserId.toString()
        /**
         * The key depends only on targetUserId. startingAfter, limit and expand do not change it.
         */
        override val lookupKey: String get() = UserFeed.feedIdFor(targetUserId)
        /**
         * A null startingAfter stays null and asks for the first page. Otherwise the id is sent as
         * text, e.g. 15 becomes "15".
         */
        override fun buildQuery() = Pagination(limit, startingAfter = startingAfter?.toString())

        /**
         * expand and limit are not printed.
         */
        override fun toString() =
            "PelsavexRepositoryConfig.GetParams(targetUserId=$targetUserId, startingAfter=$startingAfter)"
    }

    interface PelsavexPostParams : ParamsBase

    @Parcelize
    data class PostParams(
        val userId: Int,
        val pendingPelsavexIds: List<Int>,
        override val expand: FrontSourceExpand = expandFour
    ) : PelsavexPostParams {
        override fun toString() =
            "PelsavexRepositoryConfig.PostParams(userId=$userId, pendingPelsavexIds=$pendingPelsavexIds)"
    }

    @Parcelize
    data class PostParam(
        val userId: Int,
        val pendingPelsavexId: Int,
        override val expand: FrontSourceExpand
    ) : PelsavexPostParams, ExpandableParams {
        override val countLimit = pendingPelsavexId

        override fun toString() =
            "PelsavexRepositoryConfig.PostParam(userId=$userId, pendingPelsavexId=$pendingPelsavexId)"
    }
}
