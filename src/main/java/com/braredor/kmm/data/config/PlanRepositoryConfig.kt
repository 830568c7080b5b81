/*
 * Holds the parameters for loading a user's plans and the expand they default to. PlanGetParam
 * points multi-source loading at a path taken from the user id and pages by limit. It writes
 * userId, expand and limit in that order and reads them back in the same order, so a round trip
 * gives an equal object.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.model.User
import app.expand.FrontSourceExpand
import app.expand.PlanExpand
import paging.Pagination

object PlanRepositoryConfig {

    /**
     * Built eagerly from PlanExpand itself as both front and source, and shared by every
     * PlanGetParam made without an expand.
     */
    val defaultExpand: FrontSourceExpand = PlanExpand.let {
        FrontSourceExpand(
            front = it,
            source = it
        )
    }

    /**
     * limit defaults to 9999, and each access to pagination wraps it in a new Pagination.
     */
    class PlanGetParam(
        val userId: Int,
        override val expand: FrontSourceExpand = defaultExpand,
        val limit: Int = 9999,
    ) : ConfigMultiSource {

        override val value: FrontSourceExpand get() = expand

        /**
         * The path comes from userId through User.plansKey.
         */
        override val path: String
            get() = User.plansKey(userId)

        override val pagination: Pagination
            get() = Pagination(limit = limit)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(userId)
                expand.writeToParcel(this, flags)
                writeInt(limit)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PlanGetParam

            if (userId != other.userId) return false
            if (expand != other.expand) return false
            if (limit != other.limit) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + expand.hashCode()
            result = 31 * result + limit
            return result
        }

        override fun toString(): String {
            // The label reads GetParam and shows only userId.
            return "PlanRepositoryConfig.GetParam(userId=$userId)"
        }

        companion object CREATOR : Parcelable.Creator<PlanGetParam> {
            override fun createFromParcel(parcel: Parcel): PlanGetParam {
                return PlanGetParam(
                    userId = parcel.readInt(),
                    expand = FrontSourceExpand.CREATOR.createFromParcel(parcel),
                    limit = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PlanGetParam?> {
                return arrayOfNulls(size)
            }
        }

    }

}
