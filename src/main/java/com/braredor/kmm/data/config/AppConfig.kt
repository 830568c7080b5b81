/*
 * Holds the paging sizes, the request objects for loading favorite parent and babysitter lists and
 * for adding or removing favorites and suggested favorites, and the user expand settings those
 * requests carry. The list requests build their storage key from UserFeed using the target user
 * id. They build their Pagination from the limit and an optional startingAfter cursor, and sort
 * and id expose those same values again. Expand values come from UserRepositoryConfig: the lazy
 * ones are built on their first read, and the plain ones when AppConfig itself is initialized.
 */
package com.braredor.kmm.data.config

import app.expand.AffinityUserExpand
import app.expand.FrontSourceExpand
import app.expand.RoleExpand
import app.expand.UserExpand
import app.history.count.PropertyHistoryCountExpand
import kotlinx.parcelize.Parcelize
import app.model.UserFeed
import paging.Pagination
import app.model.Role

object AppConfig {
    /**
     * pageSize() returns this value, so it reads 10.
     */
    val pageLimit: Int = 10
    val fetchLimit: Int = 8
    /**
     * babysitterListOptions and parentListOptions both return this value, so changing it resizes
     * both community lists together.
     */
    val listLimit: Int = 10
    val shortLimit: Int = 8
    val maxLimit: Int = 9999

    /** Page sizes of the favorite babysitter and parent lists of the community list screen. */
    fun babysitterListOptions(): Int = listLimit
    fun parentListOptions(): Int = listLimit

    // The favorite babysitters as the smart alert (soldenor) screens load them, and their list size.
    // (the user expand that the favorites repository reads its pages by, as the community list does)
    fun frontExpand(): FrontSourceExpand = favoriteExpand
    /**
     * Both frontExpand and this method return the lazily built favoriteExpand, so whichever is
     * called first builds it and every later call gets that same instance.
     */
    fun getDefaultAlertConfig(): FrontSourceExpand = favoriteExpand
    fun pageSize(): Int = pageLimit
    /**
     * This delegates to babysitterListOptions, so it currently yields listLimit, 10.
     */
    fun getDefaultRadius(): Int = babysitterListOptions()

    /**
     * These interfaces declare no members of their own here, so they only group the request
     * classes by type; for example, BabysitterListRequest is a ConfigParams and ParentListRequest
     * is a ParentListParams.
     */
    interface ParentListParams : ConfigBase
    interface FavoriteParam : ConfigBase
    interface ConfigParams : ConfigBase
    interface SuggestedFavoriteParams : ConfigBase

    @Parcelize
    data class ParentListRequest(
        val targetUserId: Int,
        val startingAfter: Int?,
        override val expand: FrontSourceExpand,
        val limit: Int,
    ) : ConfigBase, ParentListParams, ConfigMultiSource, ConfigCountLimit {
        override val countLimit: Int = targetUserId

        private val targetUserIdText = targetUserId.toString()
        /**
         * This is a getter, so it is computed again on every read from targetUserId through
         * UserFeed.favoriteParentsKey; id returns the same string.
         */
        override val path get() = UserFeed.favoriteParentsKey(targetUserId)

        /**
         * A startingAfter of 42 becomes the string "42", and a null cursor stays null through the
         * safe call; each read builds a new Pagination, and sort goes through this same getter.
         */
        override val pagination get() = Pagination(limit, startingAfter = startingAfter?.toString())

        /** The page window the saver merges the fetched favorites with. */
        val sort: Pagination get() = pagination

        /** The key the favorites page is stored under: the path. */
        val id: String get() = path

        /**
         * This replaces the data class default, so log output shows only targetUserId and
         * startingAfter and leaves out expand and limit.
         */
        override fun toString(): String =
            "FavoriteRepositoryConfig.GetPAParams(targetUserId=$targetUserId, startingAfter=$startingAfter)"
    }

    @Parcelize
    data class BabysitterListRequest(
        val targetUserId: Int,
        val startingAfter: Int?,
        val addressId: Int?,
        override val expand: FrontSourceExpand,
        val limit: Int,
    ) : ConfigBase, ConfigParams, ConfigMultiSource, ConfigCountLimit {
        override val countLimit: Int = targetUserId

        private val targetUserIdText = targetUserId.toString()
        /**
         * addressId takes no part in the path or the pagination; it appears only in toString,
         * equality and hashing.
         */
        override val path get() = UserFeed.favoriteBabysittersKey(targetUserId)

        override val pagination get() = Pagination(limit, startingAfter = startingAfter?.toString())

        /** The page window the saver merges the fetched favorites with. */
        val sort: Pagination get() = pagination

        /** The key the favorites page is stored under: the path. */
        val id: String get() = path

        override fun toString(): String =
            "FavoriteRepositoryConfig.GetBSParams(targetUserId=$targetUserId, startingAfter=$startingAfter, addressId=$addressId)"
    }

    /**
     * Suggested-favorite requests carry only the two ids and an expand; they have no path or
     * pagination.
     */
    @Parcelize
    data class AddSuggestedFavoriteParam(
        val userId: Int,
        val suggestedBabysitterId: Int,
        override val expand: FrontSourceExpand
    ) : SuggestedFavoriteParams, ConfigCountLimit {
        override val countLimit: Int = suggestedBabysitterId

        override fun toString(): String =
            "FavoriteRepositoryConfig.PostSuggestedFavoriteBSParams(userId=$userId, suggestedBabysitterId=$suggestedBabysitterId)"
    }

    /**
     * Data class equality checks the concrete type, so an add request and a remove request with
     * identical fields are never equal.
     */
    @Parcelize
    data class RemoveSuggestedFavoriteParam(
        val userId: Int,
        val suggestedBabysitterId: Int,
        override val expand: FrontSourceExpand
    ) : SuggestedFavoriteParams, ConfigCountLimit {
        override val countLimit: Int = suggestedBabysitterId

        override fun toString(): String =
            "FavoriteRepositoryConfig.DeleteSuggestedFavoriteBSParams(userId=$userId, suggestedBabysitterId=$suggestedBabysitterId)"
    }

    @Parcelize
    data class AddFavoriteParam(val userId: Int, val babysitterId: Int, override val expand: FrontSourceExpand) : FavoriteParam, ConfigCountLimit {
        override val countLimit: Int = babysitterId

        override fun toString(): String =
            "FavoriteRepositoryConfig.PostFavoriteBSParams(userId=$userId, babysitterId=$babysitterId)"
    }

    @Parcelize
    data class RemoveFavoriteParam(val userId: Int, val babysitterId: Int, override val expand: FrontSourceExpand) : FavoriteParam, ConfigCountLimit {
        override val countLimit: Int = babysitterId

        override fun toString(): String =
            "FavoriteRepositoryConfig.DeleteFavoriteBSParams(userId=$userId, babysitterId=$babysitterId)"
    }

    /**
     * Each lazy delegate evaluates once, on its first read, and caches the result; the default and
     * the fallback both resolve to UserRepositoryConfig.userIdConfig.
     */
    val userIdExpandDefault by lazy {
        UserRepositoryConfig.userIdConfig
    }

    val userIdExpandFallback by lazy {
        UserRepositoryConfig.userIdConfig
    }

    /**
     * loginConfig is wrapped as both front and source; the fallback below builds its own equal
     * FrontSourceExpand on its own first read.
     */
    val loginExpandDefault by lazy {
        UserRepositoryConfig.loginConfig.let {
            FrontSourceExpand(
                front = it,
                source = it
            )
        }
    }
    val loginExpandFallback by lazy {
        UserRepositoryConfig.loginConfig.let {
            FrontSourceExpand(
                front = it,
                source = it
            )
        }
    }

    /**
     * Unlike the lazy values, this is built during AppConfig initialization, so
     * UserRepositoryConfig.loginConfig must already be readable by then.
     */
    val loginExpandPair = FrontSourceExpand(
        front = UserRepositoryConfig.loginConfig,
        source = UserRepositoryConfig.loginConfig
    )

    val loginExpandPairAlt = FrontSourceExpand(
        front = UserRepositoryConfig.loginConfig,
        source = UserRepositoryConfig.loginConfig
    )

    /**
     * These are eager aliases, read once when AppConfig initializes.
     */
    val userIdExpand = UserRepositoryConfig.userIdConfig
    val phoneVerifyExpand = UserRepositoryConfig.phoneVerifyExpand

    val userIdExpandAlt = UserRepositoryConfig.userIdConfig
    val phoneVerifyExpandAlt = UserRepositoryConfig.phoneVerifyExpand

    // Same user expand used as both source and fallback.
    val favoriteExpand by lazy {
        // The favorite lists request affinity, history counts, the role by RoleNameValue.Role, the
        // community action, and relation type User.
        UserExpand(
            userAffinity = AffinityUserExpand(),
            historyCount = PropertyHistoryCountExpand(),
            role = RoleExpand(RoleExpand.RoleNameValue.Role),
            communityAction = app.expand.CommunityActionExpand,
            nameValue = UserExpand.RelationType.User,
        ).let {
            // The let scope passes this single UserExpand into both slots rather than building
            // two.
            FrontSourceExpand(
                front = it,
                source = it
            )
        }
    }
}
