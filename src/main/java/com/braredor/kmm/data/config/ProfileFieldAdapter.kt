/*
 * Describes friend-list requests as parcelable parameter objects that a repository reads through
 * shared config interfaces. Each Get class turns a user id into a feed path through a UserFeed key
 * function, packs limit and startingAfter into a Pagination, and exposes its expand as value.
 * PostAddressBookParams carries emails and telephones for an upload and asks for no page. Default
 * expands come from lazily computed properties of the object, and all six resolve to
 * UserRepositoryConfig.userIdConfig, which is read only when a default is first needed.
 */
package com.braredor.kmm.data.config

import app.expand.FrontSourceExpand
import kotlinx.parcelize.Parcelize
import app.model.UserFeed
import paging.Pagination

object FriendRepositoryConfig {

    /**
     * These add nothing to ConfigBase; they let code tell the four paged request kinds apart by
     * type.
     */
    interface AddressBookRequest : ConfigBase
    interface CommonFriendRequest : ConfigBase
    interface EnterpriseRequest : ConfigBase
    interface FacebookRequest : ConfigBase

    /**
     * Pages through a user's address-book friends. When no expand is passed, the default is
     * evaluated at construction, and the first such construction forces addressBookExpandLazy.
     */
    @Parcelize
    data class GetAddressBookParams(
        val targetUserId: Int,
        val startingAfter: Int?,
        override val expand: FrontSourceExpand = addressBookExpand,
        val limit: Int = 10,
    ) : ConfigBase, AddressBookRequest, ConfigMultiSource, ConfigCountLimit {
        private val userIdText = targetUserId.toString()

        override val countLimit: Int = targetUserId


        override val path: String
            get() = UserFeed.addressBookFriendsKey(targetUserId)

        /**
         * Built anew on each read. The cursor becomes a string, so startingAfter = 42 with the
         * default limit gives Pagination(limit = 10, startingAfter = "42"), and a null cursor
         * stays null for the first page.
         */
        override val pagination: Pagination?
            get() = Pagination(
                limit = limit,
                startingAfter = startingAfter?.toString()
            )

        override val value: FrontSourceExpand
            get() = expand

        /**
         * Leaves out expand and limit, so two instances that differ only there print the same,
         * while the generated equals still tells them apart.
         */
        override fun toString(): String =
            "FriendRepositoryConfig.GetAddressBookParams(targetUserId=$targetUserId, startingAfter=$startingAfter)"
    }

    /**
     * Same shape as GetAddressBookParams, but keyed by UserFeed.commonFriendsKey.
     */
    @Parcelize
    data class GetCommonFriendParams(
        val targetUserId: Int,
        val startingAfter: Int?,
        override val expand: FrontSourceExpand = commonFriendExpand,
        val limit: Int = 10
    ) : ConfigBase, CommonFriendRequest, ConfigMultiSource, ConfigCountLimit {
        private val userIdText = targetUserId.toString()

        override val countLimit: Int = targetUserId


        override val path: String
            get() = UserFeed.commonFriendsKey(targetUserId)

        override val pagination: Pagination?
            get() = Pagination(
                limit = limit,
                startingAfter = startingAfter?.toString()
            )

        override val value: FrontSourceExpand
            get() = expand

        override fun toString(): String =
            "FriendRepositoryConfig.GetCommonFriendParams(targetUserId=$targetUserId, startingAfter=$startingAfter)"
    }

    /**
     * Same shape as GetAddressBookParams, but keyed by UserFeed.enterpriseFriendsKey.
     */
    @Parcelize
    data class GetEnterpriseParams(
        val targetUserId: Int,
        val startingAfter: Int?,
        override val expand: FrontSourceExpand = enterpriseExpand,
        val limit: Int = 10
    ) : ConfigBase, EnterpriseRequest, ConfigMultiSource, ConfigCountLimit {
        private val userIdText = targetUserId.toString()

        override val countLimit: Int = targetUserId


        override val path: String
            get() = UserFeed.enterpriseFriendsKey(targetUserId)

        override val pagination: Pagination?
            get() = Pagination(
                limit = limit,
                startingAfter = startingAfter?.toString()
            )

        override val value: FrontSourceExpand
            get() = expand

        override fun toString(): String =
            "FriendRepositoryConfig.GetEnterpriseParams(targetUserId=$targetUserId, startingAfter=$startingAfter)"
    }

    /**
     * Same shape as GetAddressBookParams, but keyed by UserFeed.facebookFriendsKey.
     */
    @Parcelize
    data class GetFacebookParams(
        val targetUserId: Int,
        val startingAfter: Int?,
        override val expand: FrontSourceExpand = facebookExpand,
        val limit: Int = 10
    ) : ConfigBase, FacebookRequest, ConfigMultiSource, ConfigCountLimit {
        private val userIdText = targetUserId.toString()

        override val countLimit: Int = targetUserId

        override val path: String
            get() = UserFeed.facebookFriendsKey(targetUserId)

        override val pagination: Pagination?
            get() = Pagination(
                limit = limit,
                startingAfter = startingAfter?.toString()
            )

        override val value: FrontSourceExpand
            get() = expand

        override fun toString(): String =
            "FriendRepositoryConfig.GetFacebookParams(targetUserId=$targetUserId, startingAfter=$startingAfter)"
    }

    /**
     * Unlike the other Get classes, it implements only ConfigMultiSource and keys by
     * currentUserId. Its limit defaults to 9999, so a request built with defaults asks for up to
     * 9999 friends in one page.
     */
    @Parcelize
    data class GetFriendParams(
        val currentUserId: Int,
        val startingAfter: Int?,
        override val expand: FrontSourceExpand = friendExpand,
        val limit: Int = 9999
    ) : ConfigMultiSource {
        override val path: String
            get() = UserFeed.friendsKey(currentUserId)

        override val pagination: Pagination?
            get() = Pagination(
                limit = limit,
                startingAfter = startingAfter?.toString()
            )

        override val value: FrontSourceExpand
            get() = expand

        override fun toString(): String =
            "FriendRepositoryConfig.GetFriendParams(currentUserId=$currentUserId, startingAfter=$startingAfter)"
    }

    /**
     * Upload payload sent to the same address-book path that GetAddressBookParams reads; emails
     * and telephones are passed on as given.
     */
    @Parcelize
    data class PostAddressBookParams(
        val userId: Int,
        val emails: List<String>,
        val telephones: List<String>
    ) : ConfigBase, ConfigMultiSource {
        override val path: String
            get() = UserFeed.addressBookFriendsKey(userId)

        // An upload asks for no page.
        override val pagination: Pagination?
            get() = null

        /**
         * Declared in the body rather than the constructor, so it is outside equals, hashCode and
         * copy, and callers cannot override it. Parcelize does not write it, so it is set again
         * from the default whenever an instance is recreated.
         */
        override val expand: FrontSourceExpand = postAddressBookExpand
        override val value: FrontSourceExpand
            get() = expand

    }


    /**
     * Each public getter reads through a lazy below; the first read runs that lazy's initializer,
     * and later reads return the cached value.
     */
    val postAddressBookExpand: FrontSourceExpand
        get() = postAddressBookExpandLazy.value

    val addressBookExpand: FrontSourceExpand
        get() = addressBookExpandLazy.value
    val commonFriendExpand: FrontSourceExpand
        get() = commonFriendExpandLazy.value
    val enterpriseExpand: FrontSourceExpand
        get() = enterpriseExpandLazy.value
    val facebookExpand: FrontSourceExpand
        get() = facebookExpandLazy.value
    val friendExpand: FrontSourceExpand
        get() = friendExpandLazy.value

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads compute each value
     * only once.
     */
    private val addressBookExpandLazy = lazy { UserRepositoryConfig.userIdConfig }
    private val facebookExpandLazy = lazy { UserRepositoryConfig.userIdConfig }
    private val enterpriseExpandLazy = lazy { UserRepositoryConfig.userIdConfig }
    private val commonFriendExpandLazy = lazy { UserRepositoryConfig.userIdConfig }
    private val friendExpandLazy = lazy { UserRepositoryConfig.userIdConfig }
    private val postAddressBookExpandLazy = lazy { UserRepositoryConfig.userIdConfig }
}
