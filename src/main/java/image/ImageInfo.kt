/*
 * A sealed, parcelable set of picture references: user pictures by url or id, custom pictures by
 * url or id, and two cases with no data. The shared methods switch on the concrete case to give a
 * display name, a url query parameter, an identity key and an emptiness test. ImageUrl combines
 * these to decide whether and how to build a request url.
 */
package image

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ImageInfo : Parcelable {
    /**
     * Only the two user cases carry a name, so every other case gives "", which makes
     * ImageUrl.getInitials return "".
     */
    fun nameOrEmpty(): String {
        return when (this) {
            is User -> name
            is UserV2 -> name
            else -> ""
        }
    }

    /**
     * Custom and User give "url=<value>", or null when that url is null, while every other case
     * gives "" rather than null; for example, Custom("a.png") gives "url=a.png".
     */
    fun toUrlParam(): String? {
        return when (this) {
            is Custom -> customUrl?.let { "url=$it" }
            is User -> userPictureUrl?.let { "url=$it" }
            else -> ""
        }
    }

    /** What tells two pictures apart: the picture id, or the url where there is none. */
    val id: Any?
        get() = when (this) {
            is CustomV2 -> pictureId
            is UserV2 -> pictureId
            is Custom -> customUrl
            is User -> userPictureUrl
            else -> null
        }

    // True when the info carries no usable picture reference; External and UserDeleted always count as set.
    fun isEmpty(): Boolean {
        // An id counts as empty when it is null, zero or negative, so CustomV2(0) and
        // UserV2("Ann", null) are both empty.
        return when (this) {
            is Custom -> customUrl.isNullOrBlank()
            is CustomV2 -> pictureId?.let { it <= 0 } ?: true
            is User -> userPictureUrl.isNullOrBlank()
            is UserV2 -> pictureId?.let { it <= 0 } ?: true
            else -> false
        }
    }

    @Parcelize
    data class User(val name: String, val userPictureUrl: String?) : ImageInfo() {
        /**
         * The url is quoted even when it is null, so it prints as userPictureUrl="null".
         */
        override fun toString(): String = "ImageInfo.User(name=\"$name\", userPictureUrl=\"$userPictureUrl\")"
    }

    @Parcelize
    data class UserV2(val name: String, val pictureId: Int?) : ImageInfo() {
        override fun toString(): String = "ImageInfo.UserV2(name=\"$name\", pictureId=$pictureId)"
    }

    @Parcelize
    data class Custom(val customUrl: String?) : ImageInfo() {
        override fun toString(): String = "ImageInfo.Custom(customUrlEncoded=$customUrl)"
    }

    @Parcelize
    data class CustomV2(val pictureId: Int?) : ImageInfo() {
        override fun toString(): String = "ImageInfo.CustomV2(pictureId=$pictureId)"
    }

    @Parcelize
    data object External : ImageInfo()

    @Parcelize
    data object UserDeleted : ImageInfo()
}
