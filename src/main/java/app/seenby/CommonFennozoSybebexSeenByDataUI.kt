/*
 * Holds the state for one seen-by row (a display mode, a text, an optional dialog action and up to
 * nine optional user image URLs) and moves it across Android Parcels. writeToParcel and
 * SeenByDataCreator.createFromParcel are a matched pair. The writer emits the display name and the
 * text, then a 0/1 presence flag before each nullable field, and the reader consumes that same
 * sequence in the same order. equals, hashCode and toString each cover all twelve constructor
 * values.
 */
package app.seenby

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.ui.Display
import image.ImageUrl

/**
 * The nine image slots are independent positional values. When built by
 * SeenByBuilder.createSeenBy, slot n holds the n-th User from the list, so null slots only follow
 * filled ones, but the class itself does not enforce that.
 */
class CommonFennozoSybebexSeenByDataUI(
    val seenByDisplay: Display,
    val seenByText: String,
    val seenByRoad: DialogAction.SeenByDialog?,
    val user0ImageUrl: ImageUrl?,
    val user1ImageUrl: ImageUrl?,
    val user2ImageUrl: ImageUrl?,
    val user3ImageUrl: ImageUrl?,
    val user4ImageUrl: ImageUrl?,
    val user5ImageUrl: ImageUrl?,
    val user6ImageUrl: ImageUrl?,
    val user7ImageUrl: ImageUrl?,
    val user8ImageUrl: ImageUrl?,
    ) : Parcelable {
    // The names the seen-by row (kmm SybebexView) reads.
    val display: Display get() = seenByDisplay
    val text: String get() = seenByText
    val road: DialogAction.SeenByDialog? get() = seenByRoad
    val user0Image: ImageUrl? get() = user0ImageUrl
    val user1Image: ImageUrl? get() = user1ImageUrl
    val user2Image: ImageUrl? get() = user2ImageUrl
    val user3Image: ImageUrl? get() = user3ImageUrl
    val user4Image: ImageUrl? get() = user4ImageUrl
    val user5Image: ImageUrl? get() = user5ImageUrl
    val user6Image: ImageUrl? get() = user6ImageUrl
    val user7Image: ImageUrl? get() = user7ImageUrl
    val user8Image: ImageUrl? get() = user8ImageUrl

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written by enum name, so reading back with Display.valueOf still works if constants are
        // reordered but fails if one is renamed.
        out.writeString(seenByDisplay.name)
        out.writeString(seenByText)
        // Each nullable field is preceded by an int flag, 0 for null and 1 for present. For
        // example, a null seenByRoad writes just 0, while a set one writes 1 followed by its own
        // data.
        if (seenByRoad == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Read back through DialogAction.SeenByDialog.CREATOR, so both sides must agree on
            // its layout.
            seenByRoad.writeToParcel(out, flags)
        }
        // The nine image slots follow in index order 0 to 8 with the same flag scheme.
        // createFromParcel reads them positionally, so adding, removing or reordering a slot here
        // must be mirrored there.
        if (user0ImageUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user0ImageUrl.writeToParcel(out, flags)
        }
        if (user1ImageUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user1ImageUrl.writeToParcel(out, flags)
        }
        if (user2ImageUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user2ImageUrl.writeToParcel(out, flags)
        }
        if (user3ImageUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user3ImageUrl.writeToParcel(out, flags)
        }
        if (user4ImageUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user4ImageUrl.writeToParcel(out, flags)
        }
        if (user5ImageUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user5ImageUrl.writeToParcel(out, flags)
        }
        if (user6ImageUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user6ImageUrl.writeToParcel(out, flags)
        }
        if (user7ImageUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user7ImageUrl.writeToParcel(out, flags)
        }
        if (user8ImageUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user8ImageUrl.writeToParcel(out, flags)
        }

    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all twelve fields by value. Any field added to the constructor must also be added
     * here and in hashCode, so that equal objects keep hashing equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonFennozoSybebexSeenByDataUI) return false

        if (seenByDisplay != other.seenByDisplay) return false
        if (seenByText != other.seenByText) return false
        if (seenByRoad != other.seenByRoad) return false
        if (user0ImageUrl != other.user0ImageUrl) return false
        if (user1ImageUrl != other.user1ImageUrl) return false
        if (user2ImageUrl != other.user2ImageUrl) return false
        if (user3ImageUrl != other.user3ImageUrl) return false
        if (user4ImageUrl != other.user4ImageUrl) return false
        if (user5ImageUrl != other.user5ImageUrl) return false
        if (user6ImageUrl != other.user6ImageUrl) return false
        if (user7ImageUrl != other.user7ImageUrl) return false
        if (user8ImageUrl != other.user8ImageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines fields with the usual multiplier of 31 in the same order as equals, and a null
        // field contributes 0. Because position matters, a single image set in slot 0 and the same
        // image set in slot 1 produce different intermediate sums.
        var result = seenByDisplay.hashCode()
        result = 31 * result + seenByText.hashCode()
        result = 31 * result + (seenByRoad?.hashCode() ?: 0)
        result = 31 * result + (user0ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (user1ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (user2ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (user3ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (user4ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (user5ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (user6ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (user7ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (user8ImageUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the constructor values under their constructor property names, not the forwarding
     * aliases above.
     */
    override fun toString(): String =
        "CommonFennozoSybebexSeenByDataUI(" +
                "seenByDisplay=$seenByDisplay, " +
                "seenByText=$seenByText, " +
                "seenByRoad=$seenByRoad, " +
                "user0ImageUrl=$user0ImageUrl, " +
                "user1ImageUrl=$user1ImageUrl, " +
                "user2ImageUrl=$user2ImageUrl, " +
                "user3ImageUrl=$user3ImageUrl, " +
                "user4ImageUrl=$user4ImageUrl, " +
                "user5ImageUrl=$user5ImageUrl, " +
                "user6ImageUrl=$user6ImageUrl, " +
                "user7ImageUrl=$user7ImageUrl, " +
                "user8ImageUrl=$user8ImageUrl" +
                ")"

    object SeenByDataCreator : Parcelable.Creator<CommonFennozoSybebexSeenByDataUI> {
        /**
         * Kotlin evaluates constructor arguments left to right, which is what makes this
         * positional reading match the writer. Each readInt flag decides whether the following
         * bytes belong to an object or whether the next flag comes straight away. readString()!!
         * throws if a string is missing, and Display.valueOf throws IllegalArgumentException if
         * the written name is not a current constant.
         */
        override fun createFromParcel(parcel: Parcel): CommonFennozoSybebexSeenByDataUI =
            CommonFennozoSybebexSeenByDataUI(
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else DialogAction.SeenByDialog.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<image.ImageUrl>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<image.ImageUrl>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<image.ImageUrl>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<image.ImageUrl>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<image.ImageUrl>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<image.ImageUrl>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<image.ImageUrl>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<image.ImageUrl>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<image.ImageUrl>().createFromParcel(parcel)
            )

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<CommonFennozoSybebexSeenByDataUI?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CommonFennozoSybebexSeenByDataUI> = SeenByDataCreator
    }
}
