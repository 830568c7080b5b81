/*
 * Holds the place search parameters and the expand they default to. PlaceGetParams carries the
 * query text, session token, filtering flag and location bias. It points multi-source loading at
 * the place collection, with pagination capped by limit. It writes and reads these values in the
 * same fixed order, so a parcel round trip rebuilds an equal object.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.model.Place
import app.expand.FrontSourceExpand
import app.expand.PlaceExpand
import paging.Pagination

object PlaceRepositoryConfig {

    /**
     * Built eagerly when the object is first used, from PlaceExpand itself as both front and
     * source.
     */
    val defaultExpand: FrontSourceExpand = PlaceExpand.let {
        FrontSourceExpand(
            front = it,
            source = it
        )
    }


    /**
     * Every string field is non-null, and limit defaults to 6 results.
     */
    class PlaceGetParams(
        val input: String,
        val sessionToken: String,
        val isFiltering: Boolean,
        val locationBias: String,
        override val expand: FrontSourceExpand = defaultExpand,
        val limit: Int = 6,
    ) : ConfigMultiSource {

        override val value: FrontSourceExpand get() = expand

        /**
         * Uses the place collection name for every query, whatever the input text.
         */
        override val path: String
            get() = Place.getCollectionName()

        override val pagination: Pagination
            get() = Pagination(limit = limit)

        override fun describeContents(): Int = 0

        /**
         * Order is input, sessionToken, isFiltering as 1 or 0, locationBias, expand, then limit;
         * createFromParcel must read in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(input)
                writeString(sessionToken)
                writeInt(if (isFiltering) 1 else 0)
                writeString(locationBias)
                expand.writeToParcel(this, flags)
                writeInt(limit)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PlaceGetParams

            if (input != other.input) return false
            if (sessionToken != other.sessionToken) return false
            if (isFiltering != other.isFiltering) return false
            if (locationBias != other.locationBias) return false
            if (expand != other.expand) return false
            if (limit != other.limit) return false

            return true
        }

        override fun hashCode(): Int {
            var result = input.hashCode()
            result = 31 * result + sessionToken.hashCode()
            result = 31 * result + isFiltering.hashCode()
            result = 31 * result + locationBias.hashCode()
            result = 31 * result + expand.hashCode()
            result = 31 * result + limit
            return result
        }

        override fun toString(): String {
            // The label reads GetParams and leaves out expand and limit, so two params with
            // different limits print the same.
            return "PlaceRepositoryConfig.GetParams(input='$input', sessionToken='$sessionToken', isFiltering=$isFiltering, locationBias='$locationBias')"
        }

        companion object CREATOR : Parcelable.Creator<PlaceGetParams> {
            /**
             * The three strings are written non-null, so each !! holds as long as the parcel came
             * from writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): PlaceGetParams {
                return PlaceGetParams(
                    input = parcel.readString()!!,
                    sessionToken = parcel.readString()!!,
                    isFiltering = parcel.readInt() != 0,
                    locationBias = parcel.readString()!!,
                    expand = FrontSourceExpand.CREATOR.createFromParcel(parcel),
                    limit = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PlaceGetParams?> {
                return arrayOfNulls(size)
            }
        }

    }

}
