/*
 * Pairs an image id with an optional url and writes both into a Parcel and reads them back, so a
 * Picture can be passed between Android components.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.common.Identifiable

data class Picture(val id: Int, val url: String?) : Identifiable, Parcelable {

  /**
   * Identifiable needs a string key, so the int id is turned into text, e.g. 42 gives "42".
   */
  override val key: String = id.toString()

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Picture> {
      // Reads the int then the nullable string, the same order writeToParcel writes them.
      override fun createFromParcel(parcel: Parcel) =
        Picture(parcel.readInt(), parcel.readString())
      override fun newArray(size: Int) = arrayOfNulls<Picture?>(size)
    }
  }

  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeInt(id)
    writeString(url)
  }
}
