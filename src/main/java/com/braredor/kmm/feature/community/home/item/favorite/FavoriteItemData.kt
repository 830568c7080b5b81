/*
 * Holds the display data for the favorites item on the community home screen and moves it across
 * Android parcels. FavoriteItemFactory builds it. It carries two titles, a Display value, up to
 * eight optional image URLs and the DialogAction.CommunityList to run. writeToParcel and
 * FavoriteItemCreator.createFromParcel must use the same field order, because a Parcel has no
 * field names and is read back strictly in the order it was written. equals and hashCode are
 * written by hand over all twelve constructor values, so instances compare by content.
 */
package com.braredor.kmm.feature.community.home.item.favorite

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.feature.community.home.item.CommunityHomeItem
import com.braredor.kmm.ui.Display
import image.ImageUrl
import kotlinx.parcelize.parcelableCreator

/**
 * Image slots 1 to 8 follow the order of the user list the factory received, and any slot can be
 * null.
 */
class FavoriteItemData(
        val favoriteNumberTitleText: String,
        val favoriteTitleText: String,
        val favoriteImagesDisplay: Display,
        val favorite1ImageUrl: ImageUrl?,
        val favorite2ImageUrl: ImageUrl?,
        val favorite3ImageUrl: ImageUrl?,
        val favorite4ImageUrl: ImageUrl?,
        val favorite5ImageUrl: ImageUrl?,
        val favorite6ImageUrl: ImageUrl?,
        val favorite7ImageUrl: ImageUrl?,
        val favorite8ImageUrl: ImageUrl?,
        val favoriteRoad: DialogAction.CommunityList,
) : CommunityHomeItem() {

    private val screenName:String="community_home_item_favorite"

    /**
     * Always returns the same constant string, whatever the instance holds.
     */
    override val subtitle get() = screenName

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteItemData) return false

        if (favoriteNumberTitleText != other.favoriteNumberTitleText) return false
        if (favoriteTitleText != other.favoriteTitleText) return false
        // Display is an enum, since it is rebuilt with valueOf, so a reference check on it gives
        // the same result as equality.
        if (favoriteImagesDisplay !== other.favoriteImagesDisplay) return false
        if (favorite1ImageUrl != other.favorite1ImageUrl) return false
        if (favorite2ImageUrl != other.favorite2ImageUrl) return false
        if (favorite3ImageUrl != other.favorite3ImageUrl) return false
        if (favorite4ImageUrl != other.favorite4ImageUrl) return false
        if (favorite5ImageUrl != other.favorite5ImageUrl) return false
        if (favorite6ImageUrl != other.favorite6ImageUrl) return false
        if (favorite7ImageUrl != other.favorite7ImageUrl) return false
        if (favorite8ImageUrl != other.favorite8ImageUrl) return false
        if (favoriteRoad != other.favoriteRoad) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 fold over the same fields that equals checks, with null images
     * adding 0. This keeps equal instances on equal hashes.
     */
    override fun hashCode(): Int {
        var result = favoriteNumberTitleText.hashCode()
        result = 31 * result + favoriteTitleText.hashCode()
        result = 31 * result + favoriteImagesDisplay.hashCode()
        result = 31 * result + (favorite1ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (favorite2ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (favorite3ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (favorite4ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (favorite5ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (favorite6ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (favorite7ImageUrl?.hashCode() ?: 0)
        result = 31 * result + (favorite8ImageUrl?.hashCode() ?: 0)
        result = 31 * result + favoriteRoad.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommunityHomeItemFavoriteDataUI(favoriteNumberTitleText=$favoriteNumberTitleText, favoriteTitleText=$favoriteTitleText, " +
                "favoriteImagesDisplay=$favoriteImagesDisplay, favorite1ImageUrl=$favorite1ImageUrl, " +
                "favorite2ImageUrl=$favorite2ImageUrl, favorite3ImageUrl=$favorite3ImageUrl, " +
                "favorite4ImageUrl=$favorite4ImageUrl, favorite5ImageUrl=$favorite5ImageUrl, " +
                "favorite6ImageUrl=$favorite6ImageUrl, favorite7ImageUrl=$favorite7ImageUrl, " +
                "favorite8ImageUrl=$favorite8ImageUrl, favoriteRoad=$favoriteRoad" +
                ")"
    }

    /**
     * Writes the fields in constructor order: the two strings, the Display name, eight images and
     * the action. createFromParcel depends on exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(favoriteNumberTitleText)
        out.writeString(favoriteTitleText)
        out.writeString(favoriteImagesDisplay.name)
        // Each image has a 0 or 1 marker in front of it. With 0 nothing else is written; with 1
        // the ImageUrl's own parcel data follows.
        if(favorite1ImageUrl==null) out.writeInt(0)
        else {
            out.writeInt(1)
            favorite1ImageUrl.writeToParcel(out,flags)
        }
        if(favorite2ImageUrl==null) out.writeInt(0)
        else {
            out.writeInt(1)
            favorite2ImageUrl.writeToParcel(out,flags)
        }
        if(favorite3ImageUrl==null) out.writeInt(0)
        else {
            out.writeInt(1)
            favorite3ImageUrl.writeToParcel(out,flags)
        }
        if(favorite4ImageUrl==null) out.writeInt(0)
        else {
            out.writeInt(1)
            favorite4ImageUrl.writeToParcel(out,flags)
        }
        if(favorite5ImageUrl==null) out.writeInt(0)
        else {
            out.writeInt(1)
            favorite5ImageUrl.writeToParcel(out,flags)
        }
        if(favorite6ImageUrl==null) out.writeInt(0)
        else {
            out.writeInt(1)
            favorite6ImageUrl.writeToParcel(out,flags)
        }
        if(favorite7ImageUrl==null) out.writeInt(0)
        else {
            out.writeInt(1)
            favorite7ImageUrl.writeToParcel(out,flags)
        }
        if(favorite8ImageUrl==null) out.writeInt(0)
        else {
            out.writeInt(1)
            favorite8ImageUrl.writeToParcel(out,flags)
        }
        // The action always comes last and has no null marker, because the field is non-null.
        favoriteRoad.writeToParcel(out,flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteItemData> = FavoriteItemCreator()
    }

    class FavoriteItemCreator:Parcelable.Creator<FavoriteItemData> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the reads happen in the written
         * order. The !! calls and Display.valueOf throw if the data does not match. For example, a
         * marker of 1 makes the next bytes be read as an ImageUrl.
         */
        override fun createFromParcel(parcel: Parcel): FavoriteItemData = FavoriteItemData(
                parcel.readString()!!,
                parcel.readString()!!,
                Display.valueOf(parcel.readString()!!),
                if(parcel.readInt() == 0) null else parcelableCreator<ImageUrl>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<ImageUrl>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<ImageUrl>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<ImageUrl>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<ImageUrl>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<ImageUrl>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<ImageUrl>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<ImageUrl>().createFromParcel(parcel),
                DialogAction.CommunityList.CREATOR.createFromParcel(parcel)
        )

        /**
         * Returns an array of the requested size with every element null.
         */
        override fun newArray(size: Int): Array<FavoriteItemData?> = arrayOfNulls(size)
    }
}
