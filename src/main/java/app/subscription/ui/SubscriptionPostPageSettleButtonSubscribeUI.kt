/*
 * Parcelable wrapper for the subscribe button's display data and optional event parameters. The
 * parcel holds the display data first, then an int flag, then the parameters only when the flag is
 * nonzero; writeToParcel and the Parcel constructor must keep that same order.
 */
package app.subscription.ui

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.data.config.RepositoryConfigDefaults

data class SubscriptionPostPageSettleButtonSubscribeUI(
    val dataUI: SubscriptionPostPageSettleButtonSubscribeDataUI,
    val eventParamsUI: RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams?
) : Parcelable {

    constructor(source: Parcel) : this(
        dataUI = SubscriptionPostPageSettleButtonSubscribeDataUI.CREATOR.createFromParcel(source),
        eventParamsUI = source.readInt().run {
            if (this == 0) {
                null
            } else {
                RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams.CREATOR.createFromParcel(source)
            }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dataUI.writeToParcel(dest, flags)
        // Writes 0 for null, or 1 followed by the parameters, matching the constructor's read.
        eventParamsUI.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPostPageSettleButtonSubscribeUI> = object : Parcelable.Creator<SubscriptionPostPageSettleButtonSubscribeUI> {
            override fun createFromParcel(parcel: Parcel): SubscriptionPostPageSettleButtonSubscribeUI =
                SubscriptionPostPageSettleButtonSubscribeUI(parcel)

            override fun newArray(size: Int): Array<SubscriptionPostPageSettleButtonSubscribeUI?> = arrayOfNulls(size)
        }
    }
}
