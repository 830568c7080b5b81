/*
 * Holds PUT configs for one payDayId: PutActiveParams carries an active flag and PutTimeParams
 * carries a LocalTimeSchedule. Both default expand to a single FrontSourceExpand with PayDayExpand
 * in both slots and report that expand as value. Each writes id, payload and expand to a Parcel in
 * that order, and its CREATOR reads them back in the same order. Their toString leaves out expand,
 * while equals and hashCode include it.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand
import app.expand.PayDayExpand
import com.braredor.kmm.util.LocalTimeSchedule
import parceler.DayTimeHelper

object PayDayRepositoryConfig {

    /**
     * Built when the object is first initialized. activeExpand and timeExpand are aliases of this
     * one instance, so configs built with the defaults share it and compare equal on expand.
     */
    private val defaultExpand = FrontSourceExpand(PayDayExpand, PayDayExpand)
    val activeExpand = defaultExpand
    val timeExpand = activeExpand

    // configs for PUT actions
    class PutActiveParams(
        val payDayId: Int,
        val isActive: Boolean,
        override val expand : FrontSourceExpand = activeExpand
    ) : ConfigBase {
        override val value
            get() = expand

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PutActiveParams) return false

            if (payDayId != other.payDayId) return false
            if (isActive != other.isActive) return false
            if (expand != other.expand) return false

            return true
        }

        override fun hashCode(): Int {
            var result = payDayId
            result = 31 * result + isActive.hashCode()
            result = 31 * result + expand.hashCode()
            return result
        }

        companion object CREATOR : Parcelable.Creator<PutActiveParams> {

            /**
             * Positional arguments are evaluated left to right, matching the write order of id,
             * flag, expand. The flag is written as 1 or 0, and any nonzero int reads back as true.
             */
            override fun createFromParcel(parcel: Parcel): PutActiveParams =
                PutActiveParams(parcel.readInt(), parcel.readInt() != 0, expand = FrontSourceExpand.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<PutActiveParams?> = arrayOfNulls(size)
        }

        override fun toString(): String {
            return "PayDayRepositoryConfig.PutActiveParams(payDayId=$payDayId, isActive=$isActive)"
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(payDayId)
            out.writeInt(if (isActive) 1 else 0)
            value.writeToParcel(out, flags)
        }
    }

    class PutTimeParams(
        val payDayId: Int,
        val dayTime: LocalTimeSchedule,
        override val expand : FrontSourceExpand = timeExpand
    ) : ConfigBase {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PutTimeParams) return false

            if (payDayId != other.payDayId) return false
            if (dayTime != other.dayTime) return false
            if (expand != other.expand) return false

            return true
        }

        /**
         * Uses the same three fields as equals, so equal configs hash alike.
         */
        override fun hashCode(): Int {
            var result = payDayId
            result = 31 * result + dayTime.hashCode()
            result = 31 * result + expand.hashCode()
            return result
        }

        companion object CREATOR : Parcelable.Creator<PutTimeParams> {

            /**
             * Reads in the same order as writeToParcel: id, then the DayTimeHelper payload, then
             * expand. DayTimeHelper.read must consume exactly what DayTimeHelper.write produced,
             * or expand is read from the wrong position.
             */
            override fun createFromParcel(parcel: Parcel): PutTimeParams = PutTimeParams(parcel.readInt(), DayTimeHelper.read(parcel), expand = FrontSourceExpand.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<PutTimeParams?> = arrayOfNulls(size)
        }

        override val value
            get() = expand

        override fun toString(): String {
            return "PayDayRepositoryConfig.PutTimeParams(payDayId=$payDayId, dayTime=$dayTime)"
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(payDayId)
            DayTimeHelper.write(dayTime, out, flags)
            value.writeToParcel(out, flags)
        }
    }
}
