/*
 * Groups the parameter classes for picture operations with the shared expand defaults they fall
 * back to. Each params class is Parcelable: writeToParcel writes its fields in a fixed order, and
 * its CREATOR companion reads them back in exactly that order, handing the nested expand to
 * FrontSourceExpand's own parcel code. The lazy defaults are built on first access and then
 * reused, so params made without an explicit expand share one instance. The get query also exposes
 * a path and pagination for multi-source loading, while delete exposes an item id and a null
 * value.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.model.User
import app.expand.FrontSourceExpand
import app.expand.PictureExpand
import app.expand.UserExpand
import app.fetch.ItemIdentified
import paging.Pagination

object PictureRepositoryConfig {

    /**
     * Default for GetParams: one PictureExpand used as both front and source of the
     * FrontSourceExpand.
     */
    val defaultExpand
        get() = defaultExpandLazy.value
    private val defaultExpandLazy = lazy {
        PictureExpand()
            .let {
                FrontSourceExpand(it, it)
            }
    }
    /**
     * Default for PostParams: a UserExpand with the User relation and PictureExpand(100), used as
     * both front and source.
     */
    val pictureExpand
        get() = pictureExpandLazy.value
    private val pictureExpandLazy = lazy {
        UserExpand(
            nameValue = UserExpand.RelationType.User,
            pictures = PictureExpand(100)
        ).let {
            FrontSourceExpand(it, it)
        }
    }
    /**
     * Default for PostParams2; built the same way as defaultExpand but kept as a separate cached
     * instance.
     */
    val postExpand
        get() = postExpandLazy.value
    private val postExpandLazy = lazy {
        PictureExpand()
            .let {
                FrontSourceExpand(it, it)
            }
    }
    /**
     * Default for PutDefaultParams2, read there as PictureRepositoryConfig.expand so the member of
     * the same name is not picked instead.
     */
    val expand
        get() = getExpandLazy.value
    private val getExpandLazy = lazy {
        PictureExpand()
            .let {
                FrontSourceExpand(it, it)
            }
    }
    private val pictureLimitExpandLazy = lazy {
        UserExpand(
            nameValue = UserExpand.RelationType.User,
            pictures = PictureExpand(100)
        ).let {
            FrontSourceExpand(it, it)
        }
    }

    /**
     * Identifies one picture of one user to delete; it carries no expand, so value is always null.
     */
    class DeleteParams(
        val userId: Int,
        val pictureId: Int,
    ) : ConfigEntry, ItemIdentified {

        override val value: FrontSourceExpand?
            get() = null

        /**
         * Built from pictureId alone, e.g. pictureId 42 gives "delete_picture_42", so two params
         * that differ only in userId share an item id.
         */
        override val itemId: String
            get() = "delete_picture_$pictureId"

        override fun describeContents(): Int = 0

        /**
         * createFromParcel reads userId and then pictureId, so this write order must stay the
         * same.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(userId)
                writeInt(pictureId)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Exact class comparison, so an object of any other class never counts as equal.
            if (javaClass != other?.javaClass) return false

            other as DeleteParams

            if (userId != other.userId) return false
            if (pictureId != other.pictureId) return false

            return true
        }

        /**
         * Combines the fields with multiplier 31, e.g. userId 2 and pictureId 5 give 31 * 2 + 5 =
         * 67.
         */
        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + pictureId
            return result
        }

        override fun toString(): String {
            return "PictureRepositoryConfig.DeleteParams(userId=$userId, pictureId=$pictureId)"
        }

        companion object CREATOR : Parcelable.Creator<DeleteParams> {

            override fun createFromParcel(source: Parcel): DeleteParams {
                return DeleteParams(
                    userId = source.readInt(),
                    pictureId = source.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DeleteParams>(size)

        }

    }

    /**
     * Query for a user's pictures; the expand and page size defaults apply when the caller omits
     * them.
     */
    class GetParams(
        val userId: Int,
        override val expand: FrontSourceExpand = PictureRepositoryConfig.defaultExpand,
        val pageSize: Int = 9999,
    ) : ConfigMultiSource {

        override val value: FrontSourceExpand
            get() = expand

        /**
         * The source path comes from userId through User.picturesKey, so it changes whenever
         * userId does.
         */
        override val path: String
            get() =  User.picturesKey(userId)

        /**
         * A new Pagination is created on each access, sized by pageSize (9999 unless given).
         */
        override val pagination: Pagination
            get() = Pagination(pageSize)

        override fun describeContents(): Int = 0

        /**
         * Order is userId, then expand, then pageSize, and createFromParcel reads in that order;
         * expand writes its own fields in between, so nothing may be inserted before it without
         * changing both sides.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(userId)
                expand.writeToParcel(this, flags)
                writeInt(pageSize)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GetParams

            if (userId != other.userId) return false
            // Relies on FrontSourceExpand's equals, so equality here follows whatever that class
            // compares.
            if (expand != other.expand) return false
            if (pageSize != other.pageSize) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + expand.hashCode()
            result = 31 * result + pageSize
            return result
        }

        override fun toString(): String {
            // Shows only userId; expand and pageSize are left out.
            return "PictureRepositoryConfig.GetParams(userId=$userId)"
        }

        companion object CREATOR : Parcelable.Creator<GetParams> {

            /**
             * Named arguments run in written order, so the reads happen top to bottom and match
             * the write order.
             */
            override fun createFromParcel(source: Parcel): GetParams {
                return GetParams(
                    userId = source.readInt(),
                    expand = FrontSourceExpand.CREATOR.createFromParcel(source),
                    pageSize = source.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GetParams>(size)

        }

    }

    /**
     * Adds a picture by URL; isDefault is sent with it, and pictureExpand is the default expand.
     */
    class PostParams(
        val userId: Int,
        val url: String,
        val isDefault: Boolean,
        override val expand: FrontSourceExpand = PictureRepositoryConfig.pictureExpand,
    ) : ConfigBase {

        override val value: FrontSourceExpand
            get() = expand

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(userId)
                writeString(url)
                // Boolean goes out as 1 or 0 and is read back with != 0, so any non-zero int reads
                // as true.
                writeInt(if (isDefault) 1 else 0)
                expand.writeToParcel(this, flags)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PostParams

            if (userId != other.userId) return false
            if (url != other.url) return false
            if (isDefault != other.isDefault) return false
            if (expand != other.expand) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + url.hashCode()
            result = 31 * result + isDefault.hashCode()
            result = 31 * result + expand.hashCode()
            return result
        }

        override fun toString(): String {
            return "PictureRepositoryConfig.PostParams(userId=$userId, url='$url', isDefault=$isDefault)"
        }

        companion object CREATOR : Parcelable.Creator<PostParams> {

            /**
             * url is never null when written, so the !! only throws if the parcel data is out of
             * step or from elsewhere.
             */
            override fun createFromParcel(source: Parcel): PostParams {
                return PostParams(
                    userId = source.readInt(),
                    url = source.readString()!!,
                    isDefault = source.readInt() != 0,
                    expand = FrontSourceExpand.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PostParams>(size)

        }

    }

    /**
     * Adds a picture from raw bytes instead of a URL; otherwise it mirrors PostParams, with
     * postExpand as the default.
     */
    class PostParams2(
        val userId: Int,
        val picture: ByteArray,
        val isDefault: Boolean,
        override val expand: FrontSourceExpand = PictureRepositoryConfig.postExpand,
    ) : ConfigBase {

        override val value: FrontSourceExpand
            get() = expand

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(userId)
                // Writes the array with its length first, which createByteArray reads back as a
                // fresh array.
                writeByteArray(picture)
                writeInt(if (isDefault) 1 else 0)
                expand.writeToParcel(this, flags)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PostParams2

            if (userId != other.userId) return false
            // Compares array contents, not references, so two params holding equal bytes in
            // separate arrays are equal, and hashCode uses contentHashCode to match.
            if (!picture.contentEquals(other.picture)) return false
            if (isDefault != other.isDefault) return false
            if (expand != other.expand) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + picture.contentHashCode()
            result = 31 * result + isDefault.hashCode()
            result = 31 * result + expand.hashCode()
            return result
        }

        override fun toString(): String {
            // The bytes are left out so the text stays short whatever the picture size.
            return "PictureRepositoryConfig.PostParams2(userId=$userId, isDefault=$isDefault)"
        }

        companion object CREATOR : Parcelable.Creator<PostParams2> {

            override fun createFromParcel(source: Parcel): PostParams2 {
                return PostParams2(
                    userId = source.readInt(),
                    picture = source.createByteArray()!!,
                    isDefault = source.readInt() != 0,
                    expand = FrontSourceExpand.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PostParams2>(size)

        }

    }

    /**
     * Names a user's picture by id with an expand, whose default is the object-level expand.
     */
    class PutDefaultParams2(
        val userId: Int,
        val pictureId: Int,
        override val expand: FrontSourceExpand = PictureRepositoryConfig.expand,
    ) : ConfigBase {

        override val value: FrontSourceExpand
            get() = expand

        override fun describeContents(): Int = 0

        /**
         * Order is userId, pictureId, expand, matched field for field by createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(userId)
                writeInt(pictureId)
                expand.writeToParcel(this, flags)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PutDefaultParams2

            if (userId != other.userId) return false
            if (pictureId != other.pictureId) return false
            if (expand != other.expand) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + pictureId
            result = 31 * result + expand.hashCode()
            return result
        }

        override fun toString(): String {
            return "PictureRepositoryConfig.PutDefaultParams2(userId=$userId, pictureId=$pictureId)"
        }

        companion object CREATOR: Parcelable.Creator<PutDefaultParams2> {

            override fun createFromParcel(source: Parcel): PutDefaultParams2 {
                return PutDefaultParams2(
                    userId = source.readInt(),
                    pictureId = source.readInt(),
                    expand = FrontSourceExpand.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PutDefaultParams2>(size)

        }

    }

}
