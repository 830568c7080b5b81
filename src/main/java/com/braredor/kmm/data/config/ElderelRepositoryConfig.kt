/*
 * Defines the elderel request settings: page-size constants, FrontSourceExpand values built from
 * UserRepositoryConfig, and Parcelable parameter classes for post, delete and list requests on
 * elderel, pending and suggested entries. Each parameter class carries an expand and implements
 * value equality over all its constructor fields, with hashCode mixing the same fields by repeated
 * multiplication by 31. Instances travel as a Parcel: writeToParcel lays the fields out in a fixed
 * order and each CREATOR reads them back in that same order, handing the expand to
 * FrontSourceExpand's own writer and CREATOR. The two list classes also supply a storage path from
 * UserFeed and a Pagination built from limit and startingAfter.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand
import app.model.UserFeed
import paging.Pagination

/**
 * Holds the paging constants, shared expand values and the parameter classes for elderel
 * requests. Each parameter class writes itself to a Parcel and rebuilds itself through its
 * CREATOR.
 */
object ElderelRepositoryConfig {

    /**
     * defaultPageSize feeds both list-size functions below, and maxPageSize holds the same 10, so
     * a default-sized page sits exactly at that cap.
     */
    val defaultPageSize = 10
    val initialOffset = 0
    val maxPageSize = 10
    val pageLimit = 3

    /** Page sizes of the godchildren and pending godchildren lists of the community list screen. */
    fun elderelListOptions(): Int = defaultPageSize
    /**
     * Reads the same defaultPageSize as elderelListOptions, so both lists page by 10 and a change
     * to defaultPageSize changes both together.
     */
    fun pendingElderelListOptions(): Int = defaultPageSize

    /**
     * The lazy values read UserRepositoryConfig only on first access and then keep the result;
     * plainExpand and userIdExpand both return userIdConfig itself rather than a new
     * FrontSourceExpand.
     */
    val plainExpand: FrontSourceExpand by lazy { UserRepositoryConfig.userIdConfig }
    /**
     * let reads loginConfig once and passes it as both arguments, which gives the same pairing
     * that loginPairExpand builds by reading loginConfig twice; each lazy still builds its own
     * instance.
     */
    val pairExpand: FrontSourceExpand by lazy { UserRepositoryConfig.loginConfig.let { FrontSourceExpand(it, it) } }
    val loginPairExpand: FrontSourceExpand by lazy { FrontSourceExpand(UserRepositoryConfig.loginConfig, UserRepositoryConfig.loginConfig) }
    val userIdExpand: FrontSourceExpand by lazy { UserRepositoryConfig.userIdConfig }

    /**
     * Unlike the lazy values above, these are computed when ElderelRepositoryConfig is first
     * initialized, so UserRepositoryConfig's values are read at that moment.
     */
    val requestExpand: FrontSourceExpand = UserRepositoryConfig.userIdConfig
    /**
     * requestPairExpand, listPairExpand and deletePairExpand each hold a separate
     * FrontSourceExpand built with loginConfig in both slots.
     */
    val requestPairExpand: FrontSourceExpand = FrontSourceExpand(UserRepositoryConfig.loginConfig, UserRepositoryConfig.loginConfig)
    val listExpand: FrontSourceExpand = UserRepositoryConfig.userIdConfig
    val detailExpand: FrontSourceExpand = UserRepositoryConfig.userIdConfig
    val listPairExpand: FrontSourceExpand = FrontSourceExpand(UserRepositoryConfig.loginConfig, UserRepositoryConfig.loginConfig)
    val deleteExpand: FrontSourceExpand = UserRepositoryConfig.userIdConfig
    val deletePairExpand: FrontSourceExpand = FrontSourceExpand(UserRepositoryConfig.loginConfig, UserRepositoryConfig.loginConfig)

    /**
     * These interfaces add nothing to ConfigBase; they group the parameter classes by request
     * kind, so a value typed as ElderelRequestParams can be either PostElderelParams or
     * DeleteElderelParams.
     */
    interface ElderelRequestParams : ConfigBase
    interface ElderelListParams : ConfigBase
    interface PendingElderelRequestParams : ConfigBase
    interface PendingElderelListParams : ConfigBase
    interface SuggestedElderelRequestParams : ConfigBase

    /**
     * Parameters for the post request: two ids and an expand, all read-only vals, so an instance's
     * hashCode stays fixed once built and it can serve as a stable map key.
     */
    class PostElderelParams(val userId: Int, val elderelId: Int, override val expand: FrontSourceExpand) : ElderelRequestParams, ConfigCountLimit {
        override val countLimit
            get() = elderelId

        /**
         * The text leaves out expand, so two instances that print the same ids may still be
         * unequal.
         */
        override fun toString(): String {
            return "ElderelRepositoryConfig.PostElderelParams(userId=$userId, elderelId=$elderelId)"
        }

        override fun equals(others: Any?): Boolean {
            // The result starts true and is cleared by the first failing check: an identical
            // reference skips every check, null or another class fails the is test, and the fields
            // are compared in the order userId, elderelId, expand, stopping at the first mismatch.
            var equalsValue = true
            if (this !== others) {
                if (others !is ElderelRepositoryConfig.PostElderelParams) {
                    equalsValue = false
                } else {
                    if (this.userId != others.userId) {
                        equalsValue = false
                    } else {
                        if (this.elderelId != others.elderelId) {
                            equalsValue = false
                        } else {
                            // != calls FrontSourceExpand.equals, so whether two expands match
                            // depends on how that class defines equality.
                            if (this.expand != others.expand) {
                                equalsValue = false
                            }
                        }
                    }
                }
            }
            return equalsValue
        }

        /**
         * Built from the same fields as equals, so equal instances hash alike. Int overflow wraps
         * and does not throw. For example, userId=2 and elderelId=5 give (2*31+5)*31 = 2077, plus
         * expand.hashCode().
         */
        override fun hashCode(): Int {
            return (this.userId * 31 + this.elderelId) * 31 + this.expand.hashCode()
        }

        /**
         * 0 reports that the flattened form holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order (userId, elderelId, expand) must match the read order in
         * CREATOR.createFromParcel. If the two differ, ids are swapped or the expand is read from
         * the wrong offset.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.userId)
            out.writeInt(this.elderelId)
            this.expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PostElderelParams> = object : Parcelable.Creator<PostElderelParams> {
                override fun createFromParcel(parcel: Parcel): PostElderelParams {
                    // Kotlin evaluates named arguments in the order they are written, so the reads
                    // run userId, elderelId, expand, matching writeToParcel.
                    return PostElderelParams(
                        userId = parcel.readInt(),
                        elderelId = parcel.readInt(),
                        expand = FrontSourceExpand.CREATOR.createFromParcel(parcel)
                    )
                }

                // Lets the framework allocate typed arrays when unparceling arrays of this class;
                // the slots start null and are filled through createFromParcel.
                override fun newArray(size: Int): Array<PostElderelParams?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same layout and rules as PostElderelParams, with the type check in equals limited to this
     * class.
     */
    class DeleteElderelParams(val userId: Int, val elderelId: Int, override val expand: FrontSourceExpand) : ElderelRequestParams, ConfigCountLimit {
        override val countLimit
            get() = elderelId

        override fun toString(): String {
            return "ElderelRepositoryConfig.DeleteElderelParams(userId=$userId, elderelId=$elderelId)"
        }

        override fun equals(others: Any?): Boolean {
            var equalsValue = true
            // Kotlin classes are final by default, so the is check admits only
            // DeleteElderelParams; a PostElderelParams with the same ids and expand is never equal
            // to this one, even though both compute the same hashCode.
            if (this !== others) {
                if (others !is ElderelRepositoryConfig.DeleteElderelParams) {
                    equalsValue = false
                } else {
                    if (this.userId != others.userId) {
                        equalsValue = false
                    } else {
                        if (this.elderelId != others.elderelId) {
                            equalsValue = false
                        } else {
                            if (this.expand != others.expand) {
                                equalsValue = false
                            }
                        }
                    }
                }
            }
            return equalsValue
        }

        override fun hashCode(): Int {
            return (this.userId * 31 + this.elderelId) * 31 + this.expand.hashCode()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is identical to PostElderelParams, so the bytes alone don't say which of the
         * two was written; the CREATOR used to read them decides the type.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.userId)
            out.writeInt(this.elderelId)
            this.expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeleteElderelParams> = object : Parcelable.Creator<DeleteElderelParams> {
                override fun createFromParcel(parcel: Parcel): DeleteElderelParams {
                    return DeleteElderelParams(
                        userId = parcel.readInt(),
                        elderelId = parcel.readInt(),
                        expand = FrontSourceExpand.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<DeleteElderelParams?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds the paging arguments for the elderel list. equals, hashCode and the parcel cover
     * targetUserId, startingAfter, expand and limit.
     */
    class GetElderelParams(val targetUserId: Int, val startingAfter: Int?, override val expand: FrontSourceExpand, val limit: Int) : ElderelListParams, ConfigMultiSource, ConfigCountLimit {
        private val targetUserIdText = this.targetUserId.toString()

        // The godchildren's own list, where the elderel post and delete write (it was the colleagues' list's key, so
        // each list showed the other's users).
        override val path
            get(): String {
                return UserFeed.godchildrenKey(this.targetUserId)
            }
        override val countLimit
            get() = targetUserId

        /**
         * Built anew on each read: limit becomes the page size and startingAfter is passed as
         * text, so limit=10 with startingAfter=42 gives Pagination(10, startingAfter = "42"),
         * while a null startingAfter stays null.
         */
        override val pagination: Pagination
            get(): Pagination {
                return Pagination(this.limit, startingAfter = this.startingAfter?.toString())
            }

        /**
         * Prints only targetUserId and startingAfter, so instances that differ only in expand or
         * limit print alike.
         */
        override fun toString(): String {
            return "ElderelRepositoryConfig.GetElderelParams(targetUserId=$targetUserId, startingAfter=$startingAfter)"
        }

        /**
         * Four fields are compared in declaration order; startingAfter is an Int?, so != is
         * null-aware: null matches null and differs from every number, including 0.
         */
        override fun equals(others: Any?): Boolean {
            var equalsValue = true
            if (this !== others) {
                if (others !is ElderelRepositoryConfig.GetElderelParams) {
                    equalsValue = false
                } else {
                    if (this.targetUserId != others.targetUserId) {
                        equalsValue = false
                    } else {
                        if (this.startingAfter != others.startingAfter) {
                            equalsValue = false
                        } else {
                            if (this.expand != others.expand) {
                                equalsValue = false
                            } else {
                                if (this.limit != others.limit) {
                                    equalsValue = false
                                }
                            }
                        }
                    }
                }
            }
            return equalsValue
        }

        /**
         * A null startingAfter adds 0. For example, targetUserId=4, startingAfter=null and
         * limit=10 give ((4*31+0)*31 + e)*31 + 10 = 119174 + 31*e, where e is expand.hashCode();
         * overflow wraps.
         */
        override fun hashCode(): Int {
            return ((this.targetUserId * 31 + (this.startingAfter?.hashCode() ?: 0)) * 31 + this.expand.hashCode()) * 31 + this.limit
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: targetUserId, a presence flag (1 followed by the value, or 0 alone), the expand,
         * then limit. For startingAfter=null the leading ints are targetUserId, 0; for
         * startingAfter=7 they are targetUserId, 1, 7.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.targetUserId)
            // The let block ends with writeInt, which returns Unit and never null, so the elvis
            // branch that writes 0 runs only when startingAfter itself is null.
            this.startingAfter?.let {
                out.writeInt(1)
                out.writeInt(it)
            } ?: out.writeInt(0)

            this.expand.writeToParcel(out, flags)
            // limit comes after the expand's bytes, so CREATOR finds it only if
            // FrontSourceExpand's reader consumes exactly what its writer wrote.
            out.writeInt(this.limit)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetElderelParams> = object : Parcelable.Creator<GetElderelParams> {
                override fun createFromParcel(parcel: Parcel): GetElderelParams {
                    // Arguments are evaluated top to bottom, so the flag is read before deciding
                    // whether to read a value: 0 gives null without consuming another int, and any
                    // other flag reads the next int as startingAfter.
                    return GetElderelParams(
                        targetUserId = parcel.readInt(),
                        startingAfter = if (parcel.readInt() == 0) null else parcel.readInt(),
                        expand = FrontSourceExpand.CREATOR.createFromParcel(parcel),
                        limit = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<GetElderelParams?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same layout and rules as DeleteElderelParams, with pendingElderelId in the second slot.
     */
    class DeletePendingElderelParams(val userId: Int, val pendingElderelId: Int, override val expand: FrontSourceExpand) : PendingElderelRequestParams, ConfigCountLimit {
        override val countLimit
            get() = pendingElderelId

        override fun toString(): String {
            return "ElderelRepositoryConfig.DeletePendingElderelParams(userId=$userId, pendingElderelId=$pendingElderelId)"
        }

        /**
         * Same checks as DeleteElderelParams.equals, with pendingElderelId as the second field
         * compared.
         */
        override fun equals(others: Any?): Boolean {
            var equalsValue = true
            if (this !== others) {
                if (others !is ElderelRepositoryConfig.DeletePendingElderelParams) {
                    equalsValue = false
                } else {
                    if (this.userId != others.userId) {
                        equalsValue = false
                    } else {
                        if (this.pendingElderelId != others.pendingElderelId) {
                            equalsValue = false
                        } else {
                            if (this.expand != others.expand) {
                                equalsValue = false
                            }
                        }
                    }
                }
            }
            return equalsValue
        }

        override fun hashCode(): Int {
            return (this.userId * 31 + this.pendingElderelId) * 31 + this.expand.hashCode()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes userId, then pendingElderelId, then the expand; the CREATOR below reads them in
         * that same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.userId)
            out.writeInt(this.pendingElderelId)
            this.expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeletePendingElderelParams> = object : Parcelable.Creator<DeletePendingElderelParams> {
                override fun createFromParcel(parcel: Parcel): DeletePendingElderelParams {
                    return DeletePendingElderelParams(
                        userId = parcel.readInt(),
                        pendingElderelId = parcel.readInt(),
                        expand = FrontSourceExpand.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<DeletePendingElderelParams?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same fields, parcel layout and null flag for startingAfter as GetElderelParams. Only path
     * and the class checked in equals differ.
     */
    class GetPendingElderelParams(val targetUserId: Int, val startingAfter: Int?, override val expand: FrontSourceExpand, val limit: Int) : PendingElderelListParams, ConfigMultiSource, ConfigCountLimit {
        private val targetUserIdText = this.targetUserId.toString()

        // The pending godchildren's own list, where an accept or decline writes (it was the Facebook friends' key).
        override val path
            get(): String {
                return UserFeed.pendingGodchildrenKey(this.targetUserId)
            }
        override val countLimit
            get() = targetUserId

        /**
         * Same mapping as GetElderelParams.pagination: limit as the page size and startingAfter as
         * text, or null.
         */
        override val pagination: Pagination
            get(): Pagination {
                return Pagination(this.limit, startingAfter = this.startingAfter?.toString())
            }

        override fun toString(): String {
            return "ElderelRepositoryConfig.GetPendingElderelParams(targetUserId=$targetUserId, startingAfter=$startingAfter)"
        }

        override fun equals(others: Any?): Boolean {
            var equalsValue = true
            if (this !== others) {
                // A GetElderelParams with the same four fields is not equal to this one, although
                // hashCode gives both the same number, so the two kinds can share a hash bucket
                // but never match.
                if (others !is ElderelRepositoryConfig.GetPendingElderelParams) {
                    equalsValue = false
                } else {
                    if (this.targetUserId != others.targetUserId) {
                        equalsValue = false
                    } else {
                        if (this.startingAfter != others.startingAfter) {
                            equalsValue = false
                        } else {
                            if (this.expand != others.expand) {
                                equalsValue = false
                            } else {
                                if (this.limit != others.limit) {
                                    equalsValue = false
                                }
                            }
                        }
                    }
                }
            }
            return equalsValue
        }

        override fun hashCode(): Int {
            // The same mix as GetElderelParams.hashCode; Int overflow wraps without throwing, and
            // a negative result is a valid hash.
            return ((this.targetUserId * 31 + (this.startingAfter?.hashCode() ?: 0)) * 31 + this.expand.hashCode()) * 31 + this.limit
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The presence flag for startingAfter must stay before the expand, because
         * createFromParcel reads the flag before it knows whether a value int follows.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.targetUserId)
            this.startingAfter?.let {
                out.writeInt(1)
                out.writeInt(it)
            } ?: out.writeInt(0)

            this.expand.writeToParcel(out, flags)
            out.writeInt(this.limit)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetPendingElderelParams> = object : Parcelable.Creator<GetPendingElderelParams> {
                // Reads in the write order: targetUserId, flag, optional startingAfter, expand,
                // limit; a flag of 0 leaves the next int for the expand.
                override fun createFromParcel(parcel: Parcel): GetPendingElderelParams {
                    return GetPendingElderelParams(
                        targetUserId = parcel.readInt(),
                        startingAfter = if (parcel.readInt() == 0) null else parcel.readInt(),
                        expand = FrontSourceExpand.CREATOR.createFromParcel(parcel),
                        limit = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<GetPendingElderelParams?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same layout and rules as DeleteElderelParams, with suggestedElderelId in the second slot.
     */
    class DeleteSuggestedElderelParams(val userId: Int, val suggestedElderelId: Int, override val expand: FrontSourceExpand) : SuggestedElderelRequestParams, ConfigCountLimit {
        override val countLimit
            get() = suggestedElderelId

        override fun toString(): String {
            return "ElderelRepositoryConfig.DeleteSuggestedElderelParams(userId=$userId, suggestedElderelId=$suggestedElderelId)"
        }

        /**
         * Same checks as the other delete classes, with suggestedElderelId as the second field
         * compared and only DeleteSuggestedElderelParams admitted by the is test.
         */
        override fun equals(others: Any?): Boolean {
            var equalsValue = true
            if (this !== others) {
                if (others !is ElderelRepositoryConfig.DeleteSuggestedElderelParams) {
                    equalsValue = false
                } else {
                    if (this.userId != others.userId) {
                        equalsValue = false
                    } else {
                        if (this.suggestedElderelId != others.suggestedElderelId) {
                            equalsValue = false
                        } else {
                            if (this.expand != others.expand) {
                                equalsValue = false
                            }
                        }
                    }
                }
            }
            return equalsValue
        }

        override fun hashCode(): Int {
            return (this.userId * 31 + this.suggestedElderelId) * 31 + this.expand.hashCode()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The second int is suggestedElderelId; since the layout matches the other delete classes,
         * only the CREATOR used decides which kind is rebuilt.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.userId)
            out.writeInt(this.suggestedElderelId)
            this.expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeleteSuggestedElderelParams> = object : Parcelable.Creator<DeleteSuggestedElderelParams> {
                // Named arguments run in written order, so userId is read before
                // suggestedElderelId and the expand is read last, as writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel): DeleteSuggestedElderelParams {
                    return DeleteSuggestedElderelParams(
                        userId = parcel.readInt(),
                        suggestedElderelId = parcel.readInt(),
                        expand = FrontSourceExpand.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<DeleteSuggestedElderelParams?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
