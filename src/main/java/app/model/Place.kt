/*
 * Holds a place's id, display texts and placeId, and writes them into a Parcel and reads them back
 * in a fixed order of four strings.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.common.Identifiable

data class Place(val id: String, val mainText: String?, val secondaryText: String?, val placeId: String) : Identifiable, Parcelable {

  override val key: String = id

  companion object {
    /**
     * Lives on the companion so the name can be read without a Place instance.
     */
    fun getCollectionName() = "places"

    @JvmField
    val CREATOR = object : Parcelable.Creator<Place> {
      override fun createFromParcel(parcel: Parcel) =
        Place(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString()!!)
      override fun newArray(size: Int) = arrayOfNulls<Place?>(size)
    }
  }

  override fun describeContents() = 0
  /**
   * Changing this order requires the same change in createFromParcel, or fields are read into the
   * wrong properties.
   */
  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeString(id)
    writeString(mainText)
    writeString(secondaryText)
    writeString(placeId)
  }
}
