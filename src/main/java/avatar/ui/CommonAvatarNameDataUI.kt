/*
 * Parcelable holder of an avatar image URL and its name text. writeToParcel writes the image URL
 * first and the name second, and the creator reads them back in that order, so both sides must
 * change together.
 */
package avatar.ui

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import image.ImageUrl

data class CommonAvatarNameDataUI(
    val imageUrl: ImageUrl,
    val nameText: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        imageUrl.writeToParcel(out, i)
        out.writeString(nameText)
    }

    class CommonAvatarNameDataUICreator : Parcelable.Creator<CommonAvatarNameDataUI> {
        /**
         * A null name string in the parcel makes this throw.
         */
        override fun createFromParcel(parcel: Parcel) = CommonAvatarNameDataUI(imageUrl = parcelableCreator<ImageUrl>().createFromParcel(parcel), nameText = parcel.readString()!!)

        override fun newArray(size: Int): Array<CommonAvatarNameDataUI?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonAvatarNameDataUI> = CommonAvatarNameDataUICreator()
    }
}
