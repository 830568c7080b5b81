/*
 * Builds one shared default FrontSourceExpand tree and uses it as the default expand for
 * GetSybebexParams, a parcelable GET config for one sybebexId. Each config takes its path from the
 * id, its pagination from limit and its value from expand. It writes to and reads from a Parcel in
 * one fixed field order.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.ChargeExpand
import app.expand.CreditCardExpand
import app.expand.FrontSourceExpand
import app.expand.PayDayExpand
import app.expand.PayWeekExpand
import app.model.Sybebex
import paging.Pagination
import kotlinx.datetime.LocalDateTime
import parceling.DateTimeParcelizer

object DefaultExpandHolder {

    /**
     * Kotlin's lazy is synchronized by default, so the tree is built once, on the first read of
     * defaultExpand. Every config that keeps the default expand then holds this same instance.
     */
    private val defaultExpandLazy = lazy {
        val payDay = PayDayExpand
        // The one PayDayExpand value sits under both ChargeExpand and PayWeekExpand, and the one
        // payWeek fills both FrontSourceExpand slots.
        val payWeek = PayWeekExpand(ChargeExpand(CreditCardExpand, payDay), payDay)
        FrontSourceExpand(payWeek, payWeek)
    }

    val defaultExpand: FrontSourceExpand
        get() = defaultExpandLazy.value


    // configs for GET actions
    class GetSybebexParams(
        val sybebexId: Int,
        val actualDateTime: LocalDateTime? = null,
        override val expand: FrontSourceExpand = defaultExpand,
        val limit: Int = 9999
    ) : ConfigMultiSource {
        /**
         * The key comes from sybebexId alone, so configs that differ only in date, expand or
         * limit share a key.
         */
        override val path: String
            get() = Sybebex.payWeeksKey(sybebexId)

        override val pagination: Pagination get() = request

        /**
         * A new Pagination is built from limit on each read, with limit defaulting to 9999.
         */
        val request: Pagination
            get() = Pagination(limit)

        override val value
            get() = expand

        override fun toString(): String {
            return "GetParams(sybebexId=$sybebexId, actualDateTime=$actualDateTime)"
        }

        override fun describeContents(): Int = 0

        /**
         * Compares all four fields, so two configs with the same sybebexId, and so the same path,
         * are still unequal when date, expand or limit differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetSybebexParams) return false

            if (sybebexId != other.sybebexId) return false
            if (actualDateTime != other.actualDateTime) return false
            if (expand != other.expand) return false
            return limit == other.limit
        }

        override fun hashCode(): Int {
            var result = sybebexId
            result = 31 * result + (actualDateTime?.hashCode() ?: 0)
            result = 31 * result + expand.hashCode()
            result = 31 * result + limit
            return result
        }

        companion object CREATOR : Parcelable.Creator<GetSybebexParams> {
            /**
             * Fields are read in the order writeToParcel writes them: id, date, expand, limit. If
             * either side changes order, the values are read from the wrong positions.
             */
            override fun createFromParcel(parcel: Parcel): GetSybebexParams =
                GetSybebexParams(
                    sybebexId = parcel.readInt(),
                    actualDateTime = DateTimeParcelizer.read(parcel),
                    expand = FrontSourceExpand.CREATOR.createFromParcel(parcel),
                    limit = parcel.readInt()
                )

            override fun newArray(size: Int): Array<GetSybebexParams?> = arrayOfNulls(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(sybebexId)
            DateTimeParcelizer.write(actualDateTime, out, flags)
            value.writeToParcel(out, flags)
            out.writeInt(limit)
        }
    }
}
