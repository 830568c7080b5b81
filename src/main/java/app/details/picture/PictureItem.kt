/*
 * Models the picture strip shown in user, application and sybebex details as four variants: one,
 * two or three picture slots, or three slots plus a count label. Each slot pairs an optional image
 * URL with the picture-list action for that slot. Every variant writes its slots to a Parcel in
 * order. Each image is preceded by an int presence flag (1 present, 0 absent) and followed by its
 * action, and PictureMore3 writes its count label last. The creators read the same sequence back,
 * so write and read order must stay in step for every field.
 */
package app.details.picture

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem
import image.ImageUrl
import kotlinx.parcelize.parcelableCreator

/**
 * All variants report the same subtitle string, so the concrete subclass, not the subtitle, tells
 * how many slots there are.
 */
sealed class PictureItem : UserDetailsItem, ApplicationDetailsItem, SybebexDetailsItem {

    override val subtitle: String
        get() = "user_details_item_picture"

    /**
     * The single-slot variant; road0 is the action tied to its only picture.
     */
    data class Picture1(
        val image0ImageUrl: ImageUrl?,
        val road0: DialogAction.PictureList,
    ) : PictureItem() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is the presence flag, then the image if present, then road0. A null image
         * writes only the 0 flag, so the reader must skip the image read when it sees 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (image0ImageUrl != null) {
                dest.writeInt(1)
                image0ImageUrl.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            road0.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<Picture1> {
            override fun createFromParcel(parcel: Parcel): Picture1 {
                // Any non-zero flag counts as present, which matches the 1 written for a non-null
                // image.
                val image0ImageUrl: ImageUrl? = if (parcel.readInt() != 0) {
                    parcelableCreator<ImageUrl>().createFromParcel(parcel)
                } else {
                    null
                }
                // road0 is read after the image block because it was written after it.
                return Picture1(
                    image0ImageUrl,
                    DialogAction.PictureList.CREATOR.createFromParcel(parcel),
                )
            }

            /**
             * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
             */
            override fun newArray(size: Int): Array<Picture1?> = arrayOfNulls(size)
        }
    }

    /**
     * The two-slot variant; each image may be null independently of the other, while both actions
     * are always present.
     */
    data class Picture2(
        val image0ImageUrl: ImageUrl?,
        val road0: DialogAction.PictureList,
        val image1ImageUrl: ImageUrl?,
        val road1: DialogAction.PictureList,
    ) : PictureItem() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Slots are written back to back: flag, image if present, road0, then flag, image if
         * present, road1. For example, with image0 null and image1 set, the stream holds 0, road0,
         * 1, image1, road1.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (image0ImageUrl != null) {
                dest.writeInt(1)
                image0ImageUrl.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            road0.writeToParcel(dest, flags)
            if (image1ImageUrl != null) {
                dest.writeInt(1)
                image1ImageUrl.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            road1.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<Picture2> {
            /**
             * Slots are read in written order. Reading road0 before the first flag, or skipping a
             * flag check, would shift every later field.
             */
            override fun createFromParcel(parcel: Parcel): Picture2 {
                val image0ImageUrl: ImageUrl? = if (parcel.readInt() != 0) {
                    parcelableCreator<ImageUrl>().createFromParcel(parcel)
                } else {
                    null
                }
                val road0 = DialogAction.PictureList.CREATOR.createFromParcel(parcel)
                val image1ImageUrl: ImageUrl? = if (parcel.readInt() != 0) {
                    parcelableCreator<ImageUrl>().createFromParcel(parcel)
                } else {
                    null
                }
                val road1 = DialogAction.PictureList.CREATOR.createFromParcel(parcel)
                return Picture2(
                    image0ImageUrl,
                    road0,
                    image1ImageUrl,
                    road1,
                )
            }

            override fun newArray(size: Int): Array<Picture2?> = arrayOfNulls(size)
        }
    }

    /**
     * The three-slot variant, with the same per-slot pairing of optional image and action.
     */
    data class Picture3(
        val image0ImageUrl: ImageUrl?,
        val road0: DialogAction.PictureList,
        val image1ImageUrl: ImageUrl?,
        val road1: DialogAction.PictureList,
        val image2ImageUrl: ImageUrl?,
        val road2: DialogAction.PictureList,
    ) : PictureItem() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same per-slot layout as Picture2, extended by a third flag, image and road2.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (image0ImageUrl != null) {
                dest.writeInt(1)
                image0ImageUrl.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            road0.writeToParcel(dest, flags)
            if (image1ImageUrl != null) {
                dest.writeInt(1)
                image1ImageUrl.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            road1.writeToParcel(dest, flags)
            if (image2ImageUrl != null) {
                dest.writeInt(1)
                image2ImageUrl.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            road2.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<Picture3> {
            /**
             * Each flag is checked before its image, and each action is read right after its image
             * block, slot by slot from 0 to 2.
             */
            override fun createFromParcel(parcel: Parcel): Picture3 {
                val image0ImageUrl: ImageUrl? = if (parcel.readInt() != 0) {
                    parcelableCreator<ImageUrl>().createFromParcel(parcel)
                } else {
                    null
                }
                val road0 = DialogAction.PictureList.CREATOR.createFromParcel(parcel)
                val image1ImageUrl: ImageUrl? = if (parcel.readInt() != 0) {
                    parcelableCreator<ImageUrl>().createFromParcel(parcel)
                } else {
                    null
                }
                val road1 = DialogAction.PictureList.CREATOR.createFromParcel(parcel)
                val image2ImageUrl: ImageUrl? = if (parcel.readInt() != 0) {
                    parcelableCreator<ImageUrl>().createFromParcel(parcel)
                } else {
                    null
                }
                val road2 = DialogAction.PictureList.CREATOR.createFromParcel(parcel)
                return Picture3(
                    image0ImageUrl,
                    road0,
                    image1ImageUrl,
                    road1,
                    image2ImageUrl,
                    road2,
                )
            }

            override fun newArray(size: Int): Array<Picture3?> = arrayOfNulls(size)
        }
    }

    /**
     * Three slots plus countText, the label the factory builds from the total picture count when
     * there are more pictures than slots.
     */
    data class PictureMore3(
        val image0ImageUrl: ImageUrl?,
        val road0: DialogAction.PictureList,
        val image1ImageUrl: ImageUrl?,
        val road1: DialogAction.PictureList,
        val image2ImageUrl: ImageUrl?,
        val road2: DialogAction.PictureList,
        val countText: String,
    ) : PictureItem() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The three slots use the same layout as Picture3, and countText follows them at the end.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (image0ImageUrl != null) {
                dest.writeInt(1)
                image0ImageUrl.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            road0.writeToParcel(dest, flags)
            if (image1ImageUrl != null) {
                dest.writeInt(1)
                image1ImageUrl.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            road1.writeToParcel(dest, flags)
            if (image2ImageUrl != null) {
                dest.writeInt(1)
                image2ImageUrl.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            road2.writeToParcel(dest, flags)

            // countText goes last, after all three slots, so the creator must read it only after
            // road2.
            dest.writeString(countText)
        }

        companion object CREATOR : Parcelable.Creator<PictureMore3> {
            override fun createFromParcel(parcel: Parcel): PictureMore3 {
                val image0ImageUrl: ImageUrl? = if (parcel.readInt() != 0) {
                    parcelableCreator<ImageUrl>().createFromParcel(parcel)
                } else {
                    null
                }
                val road0 = DialogAction.PictureList.CREATOR.createFromParcel(parcel)
                val image1ImageUrl: ImageUrl? = if (parcel.readInt() != 0) {
                    parcelableCreator<ImageUrl>().createFromParcel(parcel)
                } else {
                    null
                }
                val road1 = DialogAction.PictureList.CREATOR.createFromParcel(parcel)
                val image2ImageUrl: ImageUrl? = if (parcel.readInt() != 0) {
                    parcelableCreator<ImageUrl>().createFromParcel(parcel)
                } else {
                    null
                }
                val road2 = DialogAction.PictureList.CREATOR.createFromParcel(parcel)
                // requireNotNull throws IllegalArgumentException if the trailing string reads as
                // null, rather than building an item with no label.
                return PictureMore3(
                    image0ImageUrl,
                    road0,
                    image1ImageUrl,
                    road1,
                    image2ImageUrl,
                    road2,
                    requireNotNull(parcel.readString()),
                )
            }

            override fun newArray(size: Int): Array<PictureMore3?> = arrayOfNulls(size)
        }
    }

}
