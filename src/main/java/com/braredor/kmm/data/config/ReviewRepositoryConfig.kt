/*
 * Builds the parameter objects for reading and posting reviews, each carrying a FrontSourceExpand
 * that defaults to one of two lazily built shared instances. GetParams names a page of one user's
 * reviews by user id, limit and optional startingAfter cursor, and turns these into a Pagination.
 * PostParams carries a score and two optional descriptions for a sybebex. Both define equality
 * over all constructor fields. Both write their fields to a Parcel in a fixed order that their
 * creators read back in the same order, handing the expand to FrontSourceExpand's own writer and
 * CREATOR.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.model.User
import app.expand.ChildExpand
import app.expand.FrontSourceExpand
import app.expand.ReviewExpand
import app.expand.RoleExpand
import app.expand.UserExpand
import app.history.count.PropertyHistoryCountExpand
import app.history.count.PropertyHistoryCountReset
import paging.Pagination
import app.model.Sybebex

object ReviewRepositoryConfig {
    /**
     * The fullest expand tree: review role, the user with its own role, history count and relation
     * type, children and sybebexAt; GetParams reaches it through sharedExpand, which places it in
     * both slots of a FrontSourceExpand.
     */
    @JvmStatic
    val defaultConfig : ReviewExpand = ReviewExpand(
        role = RoleExpand(RoleExpand.RoleNameValue.Role),
        user = UserExpand(
            role = RoleExpand(RoleExpand.RoleNameValue.Role),
            historyCount = PropertyHistoryCountExpand(),
            nameValue = UserExpand.RelationType.User,
        ),
        children = ChildExpand,
        sybebexAt = PropertyHistoryCountReset(),
    )
    /**
     * Built on the first read of sharedExpand, after defaultConfig is initialized, and the same
     * instance is returned on every later read.
     */
    private val sharedExpandLazy: Lazy<FrontSourceExpand> = lazy{ FrontSourceExpand(defaultConfig, defaultConfig) }

    val defaultExpand : FrontSourceExpand
        get() = defaultExpandLazy.value
    /**
     * Uses ReviewExpand's constructor defaults, with one instance in both slots; PostParams falls
     * back to it when no value is passed.
     */
    private val defaultExpandLazy: Lazy<FrontSourceExpand> = lazy{
        val expand = ReviewExpand()
        FrontSourceExpand(expand, expand)
    }

    val sharedExpand : FrontSourceExpand
        get() = sharedExpandLazy.value

    interface ReviewParams : ConfigBase

    /**
     * startingAfter is optional and, when set, becomes the text cursor of the Pagination; value
     * defaults to sharedExpand and limit to 10.
     */
    class GetParams(
        val userId : Int,
        val startingAfter : Int? = null,
        override val value: FrontSourceExpand = sharedExpand,
        val limit: Int = 10,
    ) : ConfigBase, ConfigMultiSource, ConfigCountLimit {

        override val countLimit: Int = userId

        override val expand: FrontSourceExpand get() = value

        private val userIdText : String = countLimit.toString()

        override val path: String
            get() = User.reviewsKey(userId)

        /** The id the fetched reviews page is stored under: the path. */
        fun formatUserId(): String = path

        override fun toString(): String = "ReviewRepositoryConfig.GetParams(userId=$userId, startingAfter=$startingAfter)"

        /** The reviewed user's id, under the name the review list reads. */
        val id: Int get() = userId

        override fun describeContents(): Int = 0

        override val pagination: Pagination? get() = toRequest()

        /**
         * Always constructs a Pagination despite the nullable return type; for example, limit 10
         * and startingAfter 25 give Pagination(10, startingAfter = "25"), and a null startingAfter
         * passes null through.
         */
        fun toRequest(): Pagination? =
            Pagination(limit, startingAfter = startingAfter?.toString())

        /**
         * Compares every constructor field, including value, so equal user ids with different
         * expands or limits are different requests.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetParams) return false

            if (userId != other.userId) return false
            if (startingAfter != other.startingAfter) return false
            if (value != other.value) return false
            if (limit != other.limit) return false

            return true
        }

        /**
         * Mixes the same four fields as equals with multiplier 31; a null startingAfter
         * contributes 0, the same as a cursor of 0, which equals still tells apart.
         */
        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + (startingAfter ?: 0)
            result = 31 * result + value.hashCode()
            result = 31 * result + limit
            return result
        }

        /**
         * The write order is the parcel format: userId, presence flag, optional startingAfter, the
         * expand's own data, then limit; GetParamsCreator must read in exactly this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(userId)
            // presence flag, then the value if present
            if (startingAfter == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(startingAfter)
            }
            value.writeToParcel(out, flags)
            out.writeInt(limit)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetParams> = GetParamsCreator()
        }

        class GetParamsCreator : Parcelable.Creator<GetParams> {
            /**
             * Named arguments are evaluated in the order written, which matches writeToParcel; the
             * flag read decides whether the next int is consumed as startingAfter, keeping the
             * expand and limit reads aligned.
             */
            override fun createFromParcel(parcel: Parcel): GetParams {
                return GetParams(
                    userId = parcel.readInt(),
                    startingAfter = if (parcel.readInt() == 0) null else parcel.readInt(),
                    value = FrontSourceExpand.CREATOR.createFromParcel(parcel),
                    limit = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<GetParams?> = arrayOfNulls(size)
        }
    }

    /** The page of the reviews of [userReviewedId] after the review [expand] (the review list's call form). */
    fun GetParams(userReviewedId: Int, expand: Int? = null): GetParams = GetParams(userId = userReviewedId, startingAfter = expand)

    /**
     * A new review for the sybebex with sybebexId: a score plus optional private and public text,
     * with value defaulting to defaultExpand rather than sharedExpand.
     */
    class PostParams(
        val sybebexId: Int,
        val score: Float,
        val privateDescription: String?,
        val publicDescription: String?,
        override val value: FrontSourceExpand = defaultExpand,
    ) : ReviewParams {
        override val expand: FrontSourceExpand get() = value

        override fun toString(): String = "ReviewRepositoryConfig.PostParams(sybebexId=$sybebexId, score=$score, privateDescription=$privateDescription, publicDescription=$publicDescription)"

        override fun describeContents(): Int = 0


        // Score is compared with compareTo, so NaN equals NaN and 0.0f differs from -0.0f,
        // consistent with Float.hashCode in hashCode.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PostParams) return false

            if (sybebexId != other.sybebexId) return false
            if (score.compareTo(other.score) != 0) return false
            if (privateDescription != other.privateDescription) return false
            if (publicDescription != other.publicDescription) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = sybebexId
            result = 31 * result + score.hashCode()
            result = 31 * result + (privateDescription?.hashCode() ?: 0)
            result = 31 * result + (publicDescription?.hashCode() ?: 0)
            result = 31 * result + value.hashCode()
            return result
        }

        // writeString accepts null descriptions and readString in the creator returns them as
        // null, so both optional texts survive the round trip in this order.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(sybebexId)
            out.writeFloat(score)
            out.writeString(privateDescription)
            out.writeString(publicDescription)
            value.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PostParams> = PostParamsCreator()
        }

        class PostParamsCreator : Parcelable.Creator<PostParams> {
            override fun createFromParcel(parcel: Parcel): PostParams {
                return PostParams(
                    sybebexId = parcel.readInt(),
                    score = parcel.readFloat(),
                    privateDescription = parcel.readString(),
                    publicDescription = parcel.readString(),
                    value = FrontSourceExpand.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<PostParams?> = arrayOfNulls(size)
        }
    }
}
