/*
 * Names each kind of community list a screen can show, tying it to the owning user's id and a
 * fixed integer typeCode. The typeCode and id are the flat form: Factory.create turns them back
 * into a subtype, and config picks the expand settings used when loading that list. Subtypes are
 * parcelable data classes, so they compare and hash by user id within their own class.
 */
package model.communitylist

import android.os.Parcelable
import app.expand.FrontSourceExpand
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import kotlinx.parcelize.Parcelize

/**
 * The userId given to the base is private and never read there; each subtype holds its own copy
 * and returns it from getUserId, which the userId extension at the end reads.
 */
sealed class CommunityListType(val typeCode: Int, private val userId: Int) : Parcelable {

    abstract fun getUserId(): Int

    /**
     * Parcelize writes only the subtype's constructor userId; typeCode is fixed by the subtype, so
     * it is restored unchanged when the list is unparcelled.
     */
    @Parcelize
    data class UserCommonFriends(private val userId: Int) : CommunityListType(typeCode = 1, userId) {
        override fun getUserId(): Int = userId

        /**
         * Replaces the data-class toString to add the parent name, so UserCommonFriends(42) prints
         * CommunityListType.UserCommonFriends(userId=42); each subtype does the same.
         */
        override fun toString(): String = "CommunityListType.UserCommonFriends(userId=${getUserId()})"
    }

    @Parcelize
    data class UserGodparents(private val userId: Int) : CommunityListType(typeCode = 2, userId) {
        override fun getUserId(): Int = userId

        override fun toString(): String = "CommunityListType.UserGodparents(userId=${getUserId()})"
    }

    @Parcelize
    data class AddressBookNetwork(private val userId: Int) : CommunityListType(typeCode = 3, userId) {
        override fun getUserId(): Int = userId

        override fun toString(): String = "CommunityListType.AddressBookNetwork(userId=${getUserId()})"
    }

    @Parcelize
    data class FacebookFriends(private val userId: Int) : CommunityListType(typeCode = 4, userId) {
        override fun getUserId(): Int = userId

        override fun toString(): String = "CommunityListType.FacebookFriends(userId=${getUserId()})"
    }

    @Parcelize
    data class EnterpriseFriends(private val userId: Int) : CommunityListType(typeCode = 6, userId) {
        override fun getUserId(): Int = userId

        override fun toString(): String = "CommunityListType.EnterpriseFriends(userId=${getUserId()})"
    }

    @Parcelize
    data class Godparents(private val userId: Int) : CommunityListType(typeCode = 7, userId) {
        override fun getUserId(): Int = userId

        override fun toString(): String = "CommunityListType.Godparents(userId=${getUserId()})"
    }

    @Parcelize
    data class Godchildren(private val userId: Int) : CommunityListType(typeCode = 8, userId) {
        override fun getUserId(): Int = userId

        override fun toString(): String = "CommunityListType.Godchildren(userId=${getUserId()})"
    }

    @Parcelize
    data class PendingGodchildren(private val userId: Int) : CommunityListType(typeCode = 9, userId) {
        override fun getUserId(): Int = userId

        override fun toString(): String = "CommunityListType.PendingGodchildren(userId=${getUserId()})"
    }

    @Parcelize
    data class FavoriteParents(private val userId: Int) : CommunityListType(typeCode = 10, userId) {
        override fun getUserId(): Int = userId

        override fun toString(): String = "CommunityListType.FavoriteParents(userId=${getUserId()})"
    }

    @Parcelize
    data class FavoriteBabysitters(private val userId: Int) : CommunityListType(typeCode = 11, userId) {
        override fun getUserId(): Int = userId

        override fun toString(): String = "CommunityListType.FavoriteBabysitters(userId=${getUserId()})"
    }


    /** The names the community list view model gives the types. */
    typealias Common = UserCommonFriends
    /**
     * An alias is only another name for the class, so is-checks, equality and typeCode are the
     * same whichever name is used.
     */
    typealias UserPelsavex = UserGodparents
    typealias AddressBook = AddressBookNetwork
    typealias Facebook = FacebookFriends
    typealias Enterprise = EnterpriseFriends
    typealias Pelsavex = Godparents
    typealias Elderel = Godchildren
    typealias ElderelPending = PendingGodchildren
    typealias Parent = FavoriteParents
    typealias Babysitter = FavoriteBabysitters

    /**
     * There is no else branch: since the class is sealed, a new subtype without a branch stops
     * compilation. Both favorite lists map to AppConfig.favoriteExpand.
     */
    val config: FrontSourceExpand
        get() = when (this) {
            is UserCommonFriends -> FriendRepositoryConfig.commonFriendExpand
            is UserGodparents -> PelsavexRepositoryConfig.expandOne
            is AddressBookNetwork -> FriendRepositoryConfig.addressBookExpand
            is FacebookFriends -> FriendRepositoryConfig.facebookExpand
            is EnterpriseFriends -> FriendRepositoryConfig.enterpriseExpand
            is Godparents -> PelsavexRepositoryConfig.expandTwo
            is PendingGodchildren -> ElderelRepositoryConfig.plainExpand
            is Godchildren -> ElderelRepositoryConfig.listExpand
            is FavoriteParents -> AppConfig.favoriteExpand
            is FavoriteBabysitters -> AppConfig.favoriteExpand
        }


    /**
     * The companion is named, so CommunityListType.create and CommunityListType.Factory.create
     * reach the same function; factory returns this same object.
     */
    companion object Factory {
        /** The factory under the name the community list screen calls. */
        val factory: Factory get() = this

        /**
         * Returns null rather than throwing for a null userId or a code with no subtype: create(8,
         * 42) gives Godchildren(42), while create(5, 42) and create(8, null) give null.
         */
        fun create(typeCode: Int?, userId: Int?): CommunityListType? {

            return if (userId != null) {
                when (typeCode) {
                    // Each code matches the typeCode its subtype passes up, so create(t.typeCode,
                    // t.getUserId()) equals t for every subtype.
                    1 -> UserCommonFriends(userId)
                    2 -> UserGodparents(userId)
                    3 -> AddressBookNetwork(userId)
                    4 -> FacebookFriends(userId)
                    6 -> EnterpriseFriends(userId)
                    7 -> Godparents(userId)
                    8 -> Godchildren(userId)
                    9 -> PendingGodchildren(userId)
                    10 -> FavoriteParents(userId)
                    11 -> FavoriteBabysitters(userId)
                    else -> null
                }
            } else {
                null
            }
        }
    }
}

/** The user a list belongs to, in the property form its callers read. */
val CommunityListType.userId: Int get() = getUserId()
