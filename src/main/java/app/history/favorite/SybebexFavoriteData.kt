/*
 * Holds a sybebex's favorite button data and writes it to a Parcel by hand. FavoriteDataCreator
 * reads the fields back in the same order: the id, then the display name, then a presence flag
 * followed by the request, then the button state.
 */
package app.history.favorite

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display

data class SybebexFavoriteData(
    private val sybebexId: Int,
    val favoriteDisplay: Display,
    val favoriteRequest: AppConfig.AddFavoriteParam?,
    val favoriteButtonState: ButtonState?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(sybebexId)
            // The enum is written by name and read back with Display.valueOf, which needs a
            // non-null string that matches a constant.
            writeString(favoriteDisplay.name)
            // 0 marks a missing favorite request, 1 a written one
            if(favoriteRequest == null){
                writeInt(0)
            } else {
                writeInt(1)
                // The request writes itself right after the flag. The creator reads it through
                // parcelableCreator only when the flag is not 0.
                favoriteRequest.writeToParcel(out, flags)
            }

            writeParcelable(favoriteButtonState, flags)
        }
    }

    override fun describeContents() = 0

    override fun toString() =
        "CommonFennozoSybebexFavoriteDataUI(sybebexId=$sybebexId, favoriteDisplay=$favoriteDisplay, favoriteRequest=$favoriteRequest, favoriteButtonState=$favoriteButtonState)"

    class FavoriteDataCreator : Parcelable.Creator<SybebexFavoriteData> {
        override fun createFromParcel(parcel: Parcel) = with(parcel){
            SybebexFavoriteData(
                sybebexId = readInt(),
                favoriteDisplay = Display.valueOf(readString()!!),
                favoriteRequest = if(readInt() == 0) null else parcelableCreator<AppConfig.AddFavoriteParam>().createFromParcel(parcel),
                favoriteButtonState = readParcelable(SybebexFavoriteData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SybebexFavoriteData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SybebexFavoriteData> = FavoriteDataCreator()
    }

}
