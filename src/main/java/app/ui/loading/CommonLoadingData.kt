/*
 * Parcelable holder for one Display value, written to the parcel as its enum name and rebuilt
 * through CREATOR; equality and hash follow layoutDisplay alone.
 */
package app.ui.loading

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display

class CommonLoadingData(val layoutDisplay: Display) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CommonLoadingData) return false

    return layoutDisplay == other.layoutDisplay
  }

  override fun hashCode(): Int {
    return layoutDisplay.hashCode()
  }

  override fun toString(): String {
    return "CommonLoadingDataUI(layoutDisplay=$layoutDisplay)"
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Only the name is written, and createFromParcel reads it back with Display.valueOf, so the
    // two must stay in step.
    out.writeString(layoutDisplay.name)
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable support
     * looks for it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<CommonLoadingData> = CommonLoadingDataCreator()
  }

  class CommonLoadingDataCreator : Parcelable.Creator<CommonLoadingData> {
    override fun createFromParcel(parcel: Parcel): CommonLoadingData {
      // The !! throws if the string read is null, and valueOf throws for a name that Display
      // lacks.
      return CommonLoadingData(Display.valueOf(parcel.readString()!!))

    }

    override fun newArray(size: Int): Array<CommonLoadingData?> {
      return arrayOfNulls(size)

    }
  }
}
