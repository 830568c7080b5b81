/*
 * Holds the parameters for connecting an account through a Facebook value, sent through an Android
 * Parcel. The default expand asks for the User relation on both front and source.
 * ActionFacebookParams writes facebook and then expand, and its creator reads them back in that
 * order.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand
import app.expand.UserExpand

object ConnectRepositoryConfig {

    val defaultExpand = FrontSourceExpand(
        front = UserExpand(
            nameValue = UserExpand.RelationType.User,
        ),
        source = UserExpand(
            nameValue = UserExpand.RelationType.User,
        )
    )

    /**
     * Being a sealed interface, its implementations must live in this module and package, which
     * lets a when over ConnectParams be checked for exhaustiveness.
     */
    sealed interface ConnectParams : ConfigBase

    data class ActionFacebookParams(
        val facebook: String,
        override val expand: FrontSourceExpand = defaultExpand
    ) : ConnectParams {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.facebook)
            expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActionFacebookParams> = ActionFacebookParamsCreator()
        }

        class ActionFacebookParamsCreator : Parcelable.Creator<ActionFacebookParams> {
            /**
             * readString()!! holds because facebook is a non-null String on the write side.
             */
            override fun createFromParcel(parcel: Parcel): ActionFacebookParams {
                return ActionFacebookParams(
                    parcel.readString()!!,
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ActionFacebookParams?> = arrayOfNulls(size)
        }

        /**
         * Compares facebook and expand. hashCode below combines the same two fields, so equal
         * objects hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionFacebookParams) return false

            if (facebook != other.facebook) return false
            if (expand != other.expand) return false

            return true
        }

        override fun hashCode(): Int {
            var result = facebook.hashCode()
            result = 31 * result + expand.hashCode()
            return result
        }

        /**
         * expand is left out of the text.
         */
        override fun toString(): String {
            return "ConnectRepositoryConfig.ActionFacebookParams(facebook='$facebook')"
        }
    }
}
