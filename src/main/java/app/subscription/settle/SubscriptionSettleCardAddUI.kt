/*
 * Pairs the settle button data with the card config params and parcels both: the data inline and
 * the params as a Parcelable. SubscriptionSettleCardAddUI is a shorter alias for the type.
 */
package app.subscription.settle

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.data.config.CardConfig.ConfigValue

data class SubscriptionPostPageSettleButtonCardAddUI(
        val dataUI:SubscriptionPostPageSettleButtonCardAddDataUI,
        val creditCardEventParamsUI:ConfigValue
):Parcelable{
    class CardAddUICreator: Parcelable.Creator<SubscriptionPostPageSettleButtonCardAddUI>{
        override fun createFromParcel(parcel: Parcel): SubscriptionPostPageSettleButtonCardAddUI {
            return SubscriptionPostPageSettleButtonCardAddUI(
                    dataUI = SubscriptionPostPageSettleButtonCardAddDataUI.CREATOR.createFromParcel(parcel),
                    creditCardEventParamsUI = parcel.readParcelable(SubscriptionPostPageSettleButtonCardAddUI::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SubscriptionPostPageSettleButtonCardAddUI?> = arrayOfNulls(size)


    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPostPageSettleButtonCardAddUI> = CardAddUICreator ()
    }
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        dataUI.writeToParcel(out, flags)
        out.writeParcelable(creditCardEventParamsUI, flags)
    }


}

typealias SubscriptionSettleCardAddUI = SubscriptionPostPageSettleButtonCardAddUI
