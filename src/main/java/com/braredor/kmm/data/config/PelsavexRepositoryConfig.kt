/*
 * Holds page-size constants and Parcelable parameter objects for reading and posting pending
 * entries tied to a user. All expand values are lazy delegates, so UserRepositoryConfig is only
 * read on their first access. GetParams pages through a path keyed by the target user and uses
 * startingAfter as its cursor. PostParams sends a list of pending ids, and PostParam sends a
 * single one.
 */
package com.braredor.kmm.data.config

import app.expand.FrontSourceExpand
import kotlinx.parcelize.Parcelize
import app.model.UserFeed
import paging.Pagination

object PelsavexRepositoryConfig {
    /**
     * Lazy, so UserRepositoryConfig.loginConfig is read on first access, not when the object loads. The
     * same value fills both sides.
     */
    val expandWithSelf: FrontSourceExpand by lazy {
        val self = UserRepositoryConfig.loginConfig
        FrontSourceExpand(self, self)
    }

    val retryCount = 3

    /**
     * expandOne through expandFour all resolve to UserRepositoryConfig.userIdConfig, each read lazily on
     * first use.
     */
    val expandOne: FrontSourceExpand by lazy { UserRepositoryConfig.userIdConfig }

    val pageSize = 10

    val expandTwo: FrontSourceExpand by lazy { UserRepositoryConfig.userIdConfig }

    val maxPageSize = 10

    /** Page sizes of the godparent lists (own and another user's) of the community list screen. */
    object Defaults {
        /**
         * Both functions return pageSize, so each list currently gets 10.
         */
        fun pelsavexListOptions(): Int = pageSize
        fun userPelsavexListOptions(): Int = pageSize
    }

    val expandThree: FrontSourceExpand by lazy { UserRepositoryConfig.userIdConfig }

    val expandFour: FrontSourceExpand by lazy { UserRepositoryConfig.userIdConfig }

    interface PelsavexParams: ParamsBase

    @Parcelize
    data class GetParams(
        val targetUserId: Int,
        val startingAfter: Int?,
        override val expand: FrontSourceExpand,
        val limit: Int
    ) : ParamsBase, PelsavexParams, ConfigMultiSource, ConfigCountLimit {
        override val countLimit = targetUserId
        private val targetUserIdText = targetUserId.toString()
        /**
         * Built from targetUserId through UserFeed.pendingGodparentsKey and re-read on each
         * access.
         */
        override val path: String get() = UserFeed.pendingGodparentsKey(targetUserId)
        /**
         * The cursor is the decimal text of startingAfter; for example, 42 gives "42". A null
         * stays null.
         */
        override val pagination: Pagination? get() = Pagination(limit, startingAfter = startingAfter?.toString())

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
        /**
         * Leaves out expand, like the other toString overrides here.
         */
        override fun toString() =
            "PelsavexRepositoryConfig.PostParams(userId=$userId, pendingPelsavexIds=$pendingPelsavexIds)"
    }

    @Parcelize
    data class PostParam(
        val userId: Int,
        val pendingPelsavexId: Int,
        override val expand: FrontSourceExpand
    ) : PelsavexPostParams, ConfigCountLimit {
        override val countLimit = pendingPelsavexId

        override fun toString() =
            "PelsavexRepositoryConfig.PostParam(userId=$userId, pendingPelsavexId=$pendingPelsavexId)"
    }
}
